package plugin.main.http.bean;

/**
 * Answer of the mobile-number check; empty on a failure.
 */
public class SibuCheckMobileEvent {
    public String code;
    public String msg;
}
