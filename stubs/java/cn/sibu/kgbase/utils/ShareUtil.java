// Stand-in for the host's share service (cn.sibu.kgbase.utils): hands the activity in front a
// system share Intent with the title, text and address; the share SDK is not rebuilt.
package cn.sibu.kgbase.utils;

import android.app.Activity;
import android.content.Intent;

import cn.sibu.kgbase.event.ShareDataEvent;
import core.chat.manager.AppManager;

public class ShareUtil {
    public static void oneKeyShare(ShareDataEvent event, String platform) {
        Activity current = AppManager.getAppManager().currentActivity();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, event.title)
                .putExtra(Intent.EXTRA_TEXT, event.text + " " + event.url);
        current.startActivity(Intent.createChooser(send, event.site));
    }
}
