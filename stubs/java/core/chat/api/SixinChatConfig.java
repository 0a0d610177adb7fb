// Stand-in for the IM library's settings (core.chat.api): the app's prefix of IM user ids.
package core.chat.api;

public class SixinChatConfig {
    public static String appName = "KuaiGou";
}
