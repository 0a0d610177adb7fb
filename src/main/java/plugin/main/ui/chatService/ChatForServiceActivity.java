/*
 * Lists the seller's customer-service chats. On create it binds views, registers on EventBus and
 * asks MineHttp for the service contacts; the reply arrives as a MyQuickBaseResponse event and
 * fills the adapter. The adapter always shows three rows: with no list yet they carry fixed
 * placeholder titles, otherwise each row shows a contact's name and avatar, plus an unread badge
 * and last-message preview read from the chat SDK conversation keyed by "KuaiGou" and the contact
 * id. IM notices and resuming the screen only rebind the rows, so counts and previews are re-read
 * from the SDK each time, and tapping a filled row opens that conversation.
 */
package plugin.main.ui.chatService;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.chat.api.SL;
import core.chat.api.SixinChatAPI;
import core.chat.api.imevent.IM_NoticeEvent;
import core.chat.api.message.SixinConversation;
import core.chat.api.message.SixinMessage;
import core.chat.api.message.TextMessageBody;
import core.chat.log.L;
import core.chat.time.ABTimeUtil;
import core.chat.views.drop.WaterDrop;
import core.dl.DLActivity;
import core.util.StartKnownPlugin;

import de.greenrobot.event.EventBus;

import java.sql.Date;
import java.util.List;

import plugin.main.R;
import plugin.main.bean.MyQuickBaseResponse;
import plugin.main.bean.QuickBaseResponse;
import plugin.main.http.MineHttp;
import plugin.main.utils.ImageLoaderUtil;

/**
 * <p>服务商或卖家聊天列表</p>
 * <p/>
 */
public class ChatForServiceActivity extends DLActivity {


    @Bind(R.id.rl_chat_list)
    RecyclerView recyclerView;

    @Bind(R.id.mall_headline_iv_left)
    ImageView left_arrow;

    @Bind(R.id.mall_headline_tv_middle) //标题
            TextView tv_title;

    @Bind(R.id.plugin_main_mall_titlebar_tv_map)
        //标题左边的文字
            TextView tv_title_left;

    @Bind(R.id.buyer_headline_tv_right)
    TextView tv_title_right;

    /**
     * Created in initView during onCreate; the list it shows stays null until the contact reply
     * arrives.
     */
    ChatListAdapter chatListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_for_service_layout);
        // Views must be bound before initView touches them, and the subscriber is registered
        // before the request below so that this activity is already listening when the reply event
        // is posted.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        MineHttp.getInstance().getKeFuInfo(that);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding re-reads unread counts and last messages from the SDK, so returning from a
        // chat screen shows the updated badge and preview.
        if (chatListAdapter != null) {
            chatListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * <p>初始化控件</p>
     * <p/>
     */
    public void initView() {
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("消息");
        tv_title_left.setVisibility(View.GONE);
        tv_title_right.setVisibility(View.INVISIBLE);
        left_arrow.setVisibility(View.VISIBLE);
        // This listener is set after ButterKnife.bind, so it replaces the one bound by
        // onReturnClick on the same view; both finish the activity.
        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        chatListAdapter = new ChatListAdapter(that);
        recyclerView.setAdapter(chatListAdapter);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(that);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * <p>获取消息服务列表</p>
     * <p/>
     */
    public void onEventMainThread(MyQuickBaseResponse myQuickBaseResponse) {
        L.e("quickBaseResponse=" + myQuickBaseResponse);
        // Only a reply whose code is "0" fills the list; any other code leaves the placeholder
        // rows in place.
        if ("0".equals(myQuickBaseResponse.quickBaseResponse.code)) {
            chatListAdapter.setData(myQuickBaseResponse.quickBaseResponse.customerList);
        }
    }

    public void onEventMainThread(IM_NoticeEvent noticeEvent) {
        SL.e(ChatForServiceActivity.this.getClass().getName(), "接收消息" + "noticeEvent=" + noticeEvent);
        // Events without a record are ignored; any event with one redraws every row instead of
        // locating the affected conversation.
        if (noticeEvent.record != null) {
            if (chatListAdapter != null) {
                chatListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * <p>服务列表布局类</p>
     * <p/>
     */
    class ChatListAdapter extends RecyclerView.Adapter<ChatListViewHolder> {

        Context context;
        /**
         * Its length, not the contact list, sets the row count, so there are always exactly three
         * rows.
         */
        String[] title = {"售后客服", "订单客服", "物流客服"};
        List<QuickBaseResponse.Customer> list;

        ChatListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the reference to the caller's list and redraws all rows.
         */
        public void setData(List<QuickBaseResponse.Customer> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public ChatListViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            L.e("position= " + position);
            View view = LayoutInflater.from(context).inflate(R.layout.chat_list_item_layout, viewGroup, false);
            return new ChatListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ChatListViewHolder holder, final int position) {
            L.e("position= " + position);
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position check keeps a tap on a placeholder row, or on a row past the
                    // end of a shorter list, from opening anything.
                    if (list != null && list.size() > position) {
                        // The badge is hidden at once; the real count is read again on the next
                        // rebind.
                        holder.waterDropNum.setVisibility(View.INVISIBLE);
                        // The conversation id must match the "KuaiGou" + id key used below to look
                        // up the unread count and last message.
                        StartKnownPlugin.startChatActivity(v.getContext(), "KuaiGou" + list.get(position).id, null, null);
                    }
                }
            });
            // Before the contact reply, every row shows one of the fixed titles with an empty time
            // and the contact prompt.
            if (list == null) {
                holder.textView_title.setText(title[position]);
                holder.textView_time.setText("");
                holder.textView_state.setText("联系");
            } else {
                // Rows at or beyond the list size are not filled in this branch.
                if (list.size() > position) {
                    holder.textView_title.setText(list.get(position).name);
                    ImageLoader.getInstance().displayImage(list.get(position).imgUrl, holder.imageView, ImageLoaderUtil.getImageLoaderOptions());
                    // The time shown is the moment the row is bound, not the time of the last
                    // message.
                    holder.textView_time.setText(ABTimeUtil.getTimestampString(new Date(System.currentTimeMillis())));
                    SixinConversation conversation = SixinChatAPI.getInstance().getConversation("KuaiGou" + list.get(position).id);
                    SixinMessage message = conversation.getLastMessage();
                    int num = conversation.getUnreadMsgCount();
                    if (holder.waterDropNum != null && num != 0) {
                        holder.waterDropNum.setVisibility(View.VISIBLE);
                        // Counts from 1 to 99 show as the number, and anything higher is capped,
                        // so 120 unread messages display "99+"; a count of 0 hides the badge.
                        if (num <= 99) {
                            holder.waterDropNum.setText(String.valueOf(num));
                        } else {
                            holder.waterDropNum.setText("99+");
                        }
                        holder.waterDropNum.setTextSize(7);
                    } else {
                        holder.waterDropNum.setVisibility(View.INVISIBLE);
                    }
                    if (conversation != null) {
                        if (conversation.getLastMessage() != null) {
                            if (conversation.getLastMessage() != null) {
                                String lastMsg = "";
                                if (message != null) {
                                    // The message type is compared with enum ordinals. Text bodies
                                    // are stored as JSON and parsed into TextMessageBody for their
                                    // message text, the media and order types get a bracketed
                                    // label, and any other type leaves the preview empty.
                                    if (message.getType() == SixinMessage.Type.TXT.ordinal()) {
                                        TextMessageBody textMsgbody = JSON.parseObject(message.getMessagebody(), TextMessageBody.class);
                                        lastMsg = textMsgbody.getMessage();
                                    } else if (message.getType() == SixinMessage.Type.IMAGE.ordinal()) {
                                        lastMsg = "[图片]";
                                    } else if (message.getType() == SixinMessage.Type.VOICE.ordinal()) {
                                        lastMsg = "[语音]";
                                    } else if (message.getType() == SixinMessage.Type.VIDEO.ordinal()) {
                                        lastMsg = "[视频]";
                                    } else if (message.getType() == SixinMessage.Type.ORDER.ordinal()) {
                                        lastMsg = "[订单]";
                                    }
                                }
                                L.e("conversation=" + conversation.getLastMessage().getMessagebody());
                                holder.textView_state.setText(lastMsg);
                            } else {
                                holder.textView_state.setText("");
                            }
                        } else {
                            holder.textView_state.setText("");
                        }
                    }
                }
            }

        }

        @Override
        public int getItemCount() {
            // Always three, matching the placeholder titles; a longer contact list is cut to its
            // first three entries.
            return title.length;
        }
    }

    /**
     * <p>服务列表布局</p>
     * <p/>
     */
    class ChatListViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeLayout;
        ImageView imageView;
        TextView textView_title;
        TextView textView_state;
        TextView textView_time;
        WaterDrop waterDropNum;

        public ChatListViewHolder(View itemView) {
            super(itemView);
            // Looks up each child view once when the holder is created, so binding only sets
            // values.
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.item_rl);
            imageView = (ImageView) itemView.findViewById(R.id.chat_item_left_iv);
            textView_title = (TextView) itemView.findViewById(R.id.chat_item_title_tv);
            textView_state = (TextView) itemView.findViewById(R.id.chat_item_type_desc_tv);
            textView_time = (TextView) itemView.findViewById(R.id.chat_item_time);
            waterDropNum = (WaterDrop) itemView.findViewById(R.id.waterdrop_notice_num);
        }
    }

    @OnClick({R.id.mall_headline_iv_left})
    public void onReturnClick(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed activity, matching the register call
        // in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
