// Stand-in for the IM library's contact record (core.chat.api.message).
package core.chat.api.message;

import android.os.SystemClock;

public class SixinContact {
    /** Details of one contact are asked from a server at most once a minute. */
    private static final long REQUEST_INTERVAL = 60 * 1000;
    private final String userid;
    private String displayName;
    private String userNick;
    private String realName;
    private String touxiangUrl;
    private String showWord;
    private long lastRequest = -REQUEST_INTERVAL;

    public SixinContact(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTouxiangUrl() {
        return touxiangUrl;
    }

    public void setTouxiangUrl(String touxiangUrl) {
        this.touxiangUrl = touxiangUrl;
    }

    public String getShowWord() {
        return showWord;
    }

    public void setShowWord(String showWord) {
        this.showWord = showWord;
    }

    /** True, and counted as a request, when no request was made in the last minute. */
    public synchronized boolean canRequest() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastRequest < REQUEST_INTERVAL) {
            return false;
        }
        lastRequest = now;
        return true;
    }
}
