// Stand-in for the IM library's conversation (core.chat.api.message): the messages with one
// talker and how many of them are unread.
package core.chat.api.message;

import java.util.ArrayList;
import java.util.List;

public class SixinConversation {
    private final String talkerId;
    private final List<SixinMessage> messages = new ArrayList<>();
    private int unreadMsgCount;

    public SixinConversation(String talkerId) {
        this.talkerId = talkerId;
    }

    public String getTalkerId() {
        return talkerId;
    }

    public synchronized SixinMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public synchronized void addUnread(SixinMessage message) {
        messages.add(message);
        unreadMsgCount++;
    }
}
