/*
 * Shows the chat API's mobile-number list as RecyclerView rows. Each number is looked up as a
 * mobile contact, and that contact's user id is looked up as a chat contact to get the name and
 * avatar. Through SectionIndexer, rows are grouped by the first character of their sort letters,
 * and only the first row of each group shows the letter header. Tapping a row looks the contact up
 * again by position and opens a chat with that user. The number list is fetched once, in the
 * constructor.
 */
package plugin.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import core.chat.api.SixinChatAPI;
import core.chat.api.message.SixinContact;
import core.chat.api.message.SixinMobileContact;
import core.util.StartKnownPlugin;

import java.util.List;

import plugin.main.R;

public class ChatMobileListAdapter extends
		RecyclerView.Adapter<ChatMobileListAdapter.MobileViewHolder> implements
		SectionIndexer {

	/**
	 * Mobile numbers in display order; each one is the key passed to getMobileContact.
	 */
	private List<String> list = null;

	public ChatMobileListAdapter() {
		list = SixinChatAPI.getInstance().getMobileContactList();
	}

	@Override
	public MobileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The row is inflated with no parent, so it is not attached here; RecyclerView attaches it
		// later.
		View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.chat_mobile_contact_item, null);

		return new MobileViewHolder(itemLayoutView);
	}

	@Override
	public void onBindViewHolder(MobileViewHolder mobileViewHolder, int i) {

		String mobileNumber = list.get(i);
		SixinMobileContact mContent = SixinChatAPI.getInstance()
				.getMobileContact(mobileNumber);

		SixinContact sixinContact = SixinChatAPI.getInstance()
				.getSixinContact(mContent.getUserId());

		// Example: rows 0 and 1 both sort under "A". Section is 65 for both, and
		// getPositionForSection(65) returns 0, so only row 0 shows the "A" header.
		int section = getSectionForPosition(i);

		if (i == getPositionForSection(section)) {
			mobileViewHolder.tvLetter.setVisibility(View.VISIBLE);
			mobileViewHolder.tvLetter.setText(mContent.getSortLetters());
		} else {
			mobileViewHolder.tvLetter.setVisibility(View.GONE);
		}
		// An empty string is stored back on the contact, so the click handler also gets "" rather
		// than null.
		if (mContent.getMobileName() == null) {
			mContent.setMobileName("");
		}

		mobileViewHolder.tvTitle.setText(mContent.getMobileName());
		if (TextUtils.isEmpty(sixinContact.getTouxiangUrl())) {
			ImageLoader.getInstance().displayImage(
					"drawable://" + R.drawable.ic_mine_me_head,
					mobileViewHolder.touxiangIv);
		} else {
			ImageLoader.getInstance().displayImage(
					sixinContact.getTouxiangUrl(), mobileViewHolder.touxiangIv);
		}
	}

	@Override
	public int getItemCount() {
		return this.list.size();
	}

	public class MobileViewHolder extends RecyclerView.ViewHolder {
		@ViewInject(R.id.chat_mobile_contact_item_catalog)
		public TextView tvLetter;
		@ViewInject(R.id.chat_mobile_contact_item_username)
		public TextView tvTitle;
		@ViewInject(R.id.chat_mobile_contact_item_touxiang)
		public ImageView touxiangIv;

		public MobileViewHolder(View itemLayoutView) {
			super(itemLayoutView);

			// Fills the @ViewInject fields and wires the @OnClick handler from this item view.
			ViewUtils.inject(this, itemLayoutView);
		}

		@OnClick(R.id.plugin_main_chat_mobile_contact_item_root)
		public void rootListerner(View v) {
			// getPosition gives the row's position when it is clicked, so the number matches the
			// row the user tapped.
			String mobileNumber = list.get(getPosition());
			SixinMobileContact mContent = SixinChatAPI.getInstance()
					.getMobileContact(mobileNumber);
			StartKnownPlugin.startChatActivity(v.getContext(),
					mContent.getUserId(), mContent.getMobileName(), null);
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		String mobileNumber = list.get(position);
		SixinMobileContact mContent = SixinChatAPI.getInstance()
				.getMobileContact(mobileNumber);

		// The section is the numeric char code of the first sort letter, for example 'B' gives 66.
		return mContent.getSortLetters().charAt(0);
	}

	/**
	 * 根据分类首字母的Char ascii值获取其第一次出现的位置，没有则返回-1
	 */
	@Override
	public int getPositionForSection(int section) {

		// A linear scan from the top on every call, so each bound row costs one pass over the
		// list.
		for (int i = 0; i < getItemCount(); i++) {

			String mobileNumber = list.get(i);
			SixinMobileContact mContent = SixinChatAPI.getInstance()
					.getMobileContact(mobileNumber);

			String sortStr = mContent.getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// Returned when no row's uppercased first letter equals the section code.
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 */
	private String getAlpha(String str) {
		// A string that is empty after trimming makes substring throw.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		// No section labels are supplied; grouping relies only on the two position methods.
		return null;
	}

	/**
	 * The API adds the contact first, and then the last index of list is reported as inserted, so
	 * the new row is expected at the end.
	 */
	public void addMobileContact(String mobileNumber) {
		SixinChatAPI.getInstance().queryAndAddMobileContactList(mobileNumber);
		this.notifyItemInserted(list.size() - 1);
	}
}
