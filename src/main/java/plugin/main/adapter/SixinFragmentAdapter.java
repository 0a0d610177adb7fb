/*
 * Drives a two-page pager of private messages with a text tab for each page: conversations and
 * contacts. The conversation page loads the list from SixinChatAPI only after its RecyclerView
 * adapter exists. Each row shows the talker's display name, or the talker id when that name is
 * empty, with a preview of the last message. A tap on a row opens the chat through
 * StartKnownPlugin. refreshConversation forwards to the page's refresh, which does nothing until
 * the page's view has been created.
 */
package plugin.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import core.chat.api.SixinChatAPI;
import core.chat.api.message.SixinContact;
import core.chat.api.message.SixinConversation;
import core.chat.api.message.SixinMessage;
import core.chat.api.message.TextMessageBody;
import core.chat.views.indicator.IndicatorViewPager;
import core.util.StartKnownPlugin;

import java.util.ArrayList;
import java.util.List;

import plugin.main.R;
import plugin.main.fragment.SixinContactFragment;

/**
 * Pages of the private messages: 0 the conversations, 1 the contacts.
 */
public class SixinFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The page count comes from this array, so fragments must keep the same length and the same
     * order.
     */
    private String[] tabNames = {"消息", "联系人"};
    /**
     * Held in its own field so that refreshConversation can reach the page without a cast.
     */
    private ConversationFragment conversationFragment = new ConversationFragment();
    /**
     * The same two instances are returned on every request, never new ones.
     */
    private Fragment[] fragments = {conversationFragment, new SixinContactFragment()};

    public SixinFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return tabNames.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The inflated root is cast to TextView below, so tab_top's root must be a TextView.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_top, container, false);
        }
        ((TextView) convertView).setText(tabNames[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }

    /** Reloads the conversation page from the IM service. */
    public void refreshConversation() {
        // Before onCreateView has run, the page's adapter is null and this call has no effect.
        conversationFragment.refresh();
    }

    /**
     * The IM conversations, talker and last message; a tap opens the chat.
     */
    public static class ConversationFragment extends Fragment {
        /**
         * Indexed by the last message's type value for types other than TXT. Any other value
         * outside 0 to 4 throws ArrayIndexOutOfBoundsException.
         */
        private static final String[] TYPE_LABELS = {"", "[图片]", "[语音]", "[视频]", "[订单]"};
        /**
         * refresh replaces this list as a whole instead of changing it, and getItemCount reads its
         * current size.
         */
        private List<SixinConversation> conversations = new ArrayList<>();
        /**
         * Stays null until onCreateView runs, which is how refresh tells whether the view exists.
         */
        private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.chat_fragment_conversation, container, false);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.chat_history_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.chat_fragment_conversation_item, parent, false)) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    final SixinConversation conversation = conversations.get(position);
                    // The contact is fetched again on every bind, so name changes show up on the
                    // next redraw.
                    final SixinContact contact = SixinChatAPI.getInstance().getSixinContact(conversation.getTalkerId());
                    final String name = TextUtils.isEmpty(contact.getDisplayName())
                            ? conversation.getTalkerId() : contact.getDisplayName();
                    SixinMessage last = conversation.getLastMessage();
                    // A text message's body is JSON that is parsed with fastjson on each bind.
                    // Other types show a fixed label.
                    String lastMsg = last.getType() == SixinMessage.Type.TXT.ordinal()
                            ? JSON.parseObject(last.getMessagebody(), TextMessageBody.class).getMessage()
                            : TYPE_LABELS[last.getType()];
                    ((TextView) holder.itemView.findViewById(R.id.chat_conversation_nickname_tv)).setText(name);
                    ((TextView) holder.itemView.findViewById(R.id.chat_converdation_last_msg_tv)).setText(lastMsg);
                    // The listener is set on every bind, so a recycled row opens the chat for its
                    // current talker and not a stale one.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the same name the row displays, so a talker whose display
                            // name is empty opens by id.
                            StartKnownPlugin.startChatActivity(v.getContext(), conversation.getTalkerId(), name, null);
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return conversations.size();
                }
            };
            recyclerView.setAdapter(adapter);
            // Runs after the adapter is assigned, because refresh skips everything while the
            // adapter is null.
            refresh();
            return view;
        }

        /**
         * Package-private and called from the outer adapter. The list is swapped before
         * notifyDataSetChanged, so rows bind against the new data.
         */
        void refresh() {
            if (adapter != null) {
                conversations = SixinChatAPI.getInstance().getConversationList();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
