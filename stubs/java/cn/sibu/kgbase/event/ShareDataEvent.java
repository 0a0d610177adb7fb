// Stand-in for the host's base library (cn.sibu.kgbase.event): what a share carries.
package cn.sibu.kgbase.event;

import android.graphics.Bitmap;

public class ShareDataEvent {
    public Bitmap bitmap;
    public String title;
    public String site;
    public String text;
    public String siteUrl;
    public String titleUrl;
    public String comment;
    public String url;
}
