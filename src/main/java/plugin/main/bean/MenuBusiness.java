package plugin.main.bean;

import java.io.Serializable;

/**
 * One menu row: left icon (-1 for none), title, and dividerFlag ("0" hides the divider).
 */
public class MenuBusiness implements Serializable {
    public int imgID;
    public String title;
    public String dividerFlag;

    public MenuBusiness(int imgID, String title, String dividerFlag) {
        this.imgID = imgID;
        this.title = title;
        this.dividerFlag = dividerFlag;
    }
}
