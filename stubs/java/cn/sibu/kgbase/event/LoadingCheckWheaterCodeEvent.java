// Stand-in for the host's base library (cn.sibu.kgbase.event): the logged-in user's record.
package cn.sibu.kgbase.event;

public class LoadingCheckWheaterCodeEvent {
    public User user;

    public static class User {
        public String uid;
        public String token;
    }
}
