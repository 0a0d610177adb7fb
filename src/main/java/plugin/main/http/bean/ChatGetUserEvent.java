/*
 * Holds one user lookup reply: message and code strings, nickname, icon and a numeric user center
 * id, printable through toString.
 */
package plugin.main.http.bean;

public class ChatGetUserEvent {
	public String msg;
	public String code;
	public String nickname;
	public String icon;
	public int user_center_id;
	@Override
	public String toString() {
		return "ChatGetUserEvent{" +
				"msg='" + msg + '\'' +
				", code='" + code + '\'' +
				", nickname='" + nickname + '\'' +
				", icon='" + icon + '\'' +
				", user_center_id=" + user_center_id +
				'}';
	}
}
