// Stand-in for the IM service (core.chat.api): a server that can't be had, kept in memory. It
// holds the contacts, the phone's mobile contacts, and the conversations that received messages.
package core.chat.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.chat.api.imevent.IM_NoticeEvent;
import core.chat.api.message.SixinContact;
import core.chat.api.message.SixinConversation;
import core.chat.api.message.SixinMessage;
import core.chat.api.message.SixinMobileContact;
import de.greenrobot.event.EventBus;

public class SixinChatAPI {
    private static SixinChatAPI instance = new SixinChatAPI();
    private final Map<String, SixinContact> contacts = new HashMap<>();
    private final Map<String, SixinMobileContact> mobileContacts = new HashMap<>();
    private final List<String> mobileContactList = new ArrayList<>();
    private final Map<String, SixinConversation> conversations = new LinkedHashMap<>();
    private final List<String> groupInfoRequests = new ArrayList<>();

    public static SixinChatAPI getInstance() {
        return instance;
    }

    public synchronized SixinContact getSixinContact(String userId) {
        return contacts.computeIfAbsent(userId, SixinContact::new);
    }

    public synchronized void updateSixinContact(SixinContact contact) {
        contacts.put(contact.getUserid(), contact);
    }

    /** Group details come from the IM server; the request is kept until it answers. */
    public synchronized void reqGroupGetInfo(String groupId) {
        groupInfoRequests.add(groupId);
    }

    public synchronized List<String> getGroupInfoRequests() {
        return new ArrayList<>(groupInfoRequests);
    }

    public synchronized SixinMobileContact getMobileContact(String mobileNumber) {
        return mobileContacts.computeIfAbsent(mobileNumber, SixinMobileContact::new);
    }

    /** The numbers shown as mobile contacts; the same list grows as numbers are added. */
    public List<String> getMobileContactList() {
        return mobileContactList;
    }

    public synchronized void queryAndAddMobileContactList(String mobileNumber) {
        getMobileContact(mobileNumber);
        mobileContactList.add(mobileNumber);
    }

    public synchronized SixinConversation getConversation(String talkerId) {
        return conversations.computeIfAbsent(talkerId, SixinConversation::new);
    }

    /** The conversations that hold messages, most recent first. */
    public synchronized List<SixinConversation> getConversationList() {
        List<SixinConversation> list = new ArrayList<>();
        for (SixinConversation conversation : conversations.values()) {
            if (conversation.getLastMessage() != null) {
                list.add(0, conversation);
            }
        }
        return list;
    }

    /** A message arriving from the IM server: kept as unread, then announced. */
    public void receiveMessage(SixinMessage message) {
        synchronized (this) {
            SixinConversation conversation = getConversation(message.talkerId);
            conversations.remove(message.talkerId);
            conversations.put(message.talkerId, conversation);
            conversation.addUnread(message);
        }
        EventBus.getDefault().post(new IM_NoticeEvent(message));
    }
}
