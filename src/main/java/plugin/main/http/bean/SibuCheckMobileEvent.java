package plugin.main.http.bean;

import java.util.List;

/**
 * Answer of the mobile-number check; empty on a failure.
 */
public class SibuCheckMobileEvent {
    public String code;
    public String msg;
    /** The checked numbers that belong to users. */
    public List<MobileUser> data;

    public static class MobileUser {
        public String mobile;
        public String uid;
    }
}
