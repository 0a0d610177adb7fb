/*
 * Shows a fixed contact list, read from a string-array resource, sorted by pinyin initials, with a
 * letter side bar for jumping. listviewData turns each name into a bean with a one-letter sort
 * key, or # when the name has no plain A–Z initial. It also adds three command entries keyed to
 * the side bar's first two letters. setupListview sorts the result and hands it to the adapter.
 * Touching a side bar letter scrolls to the adapter's first position for that letter, and tapping
 * a row shows its title in a toast.
 */
package plugin.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import core.chat.fragment.LazyFragment;
import core.chat.views.navi.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import plugin.main.R;
import plugin.main.adapter.SixinContactSortAdapter;
import plugin.main.customviews.sortlistview.PinyinComparator;
import plugin.main.customviews.sortlistview.SixinContactSortBean;
import plugin.main.utils.PinyinToolkit;

public class SixinContactFragment extends LazyFragment {

    private PinyinComparator pinyinComparator;
    private SixinContactSortAdapter adapter;
    /**
     * Full sorted list the adapter is created with; filterData and the two section lookups read
     * it.
     */
    private List<SixinContactSortBean> friendList;
    @Bind(R.id.fragment_sixin_contact_listview)
    ListView sortListView;
    @Bind(R.id.fragment_sixin_contact_sidebar)
    SideBar sideBar;
    @Bind(R.id.fragment_sixin_contact_letterdialog)
    TextView dialog;

    /**
     * Keeps entries whose title contains filterStr or whose full pinyin spelling starts with it,
     * then sorts them and pushes them to the adapter. A null or empty filter uses friendList
     * itself, so that case re-sorts the shared list in place instead of a copy.
     */
    private void filterData(String filterStr) {
        List<SixinContactSortBean> filterDateList = new ArrayList<SixinContactSortBean>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = friendList;
        } else {
            filterDateList.clear();
            for (SixinContactSortBean sortModel : friendList) {
                String name = sortModel.title;
                // Both tests are case-sensitive, so the spelling test only matches when filterStr
                // uses the same case that cn2Spell returns.
                if (name.indexOf(filterStr) != -1 || PinyinToolkit.cn2Spell(name).startsWith(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        Collections.sort(filterDateList, pinyinComparator);
        adapter.refreshList(filterDateList);
    }

    /**
     * listview滚动
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the entry's first sort letter, for example 65 for a key of A;
        // it throws if position is outside the list.
        return friendList.get(position).sortLetters.charAt(0);
    }

    /**
     * 字母头跳转
     */
    public int getPositionForSection(int section) {
        // Linear scan for the first entry whose upper-cased first sort character equals section,
        // so section 66 finds the first B. Returns -1 when no entry starts with it. The first
        // match is the start of its group only because friendList is kept sorted.
        for (int i = 0; i < friendList.size(); i++) {
            String sortStr = friendList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_sixin_contact);
        ButterKnife.bind(this, getContentView());
        setupUI();
        setupListview();
        Log.d("cccc", "Fragment 将要创建View " + SixinContactFragment.this);
    }

    /**
     * This and the later lifecycle overrides only log each lazy-fragment transition together with
     * this instance.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Log.d("cccc", "Fragment所在的Activity onResume, onResumeLazy " + SixinContactFragment.this);
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc", "Fragment 显示 " + SixinContactFragment.this);
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc", "Fragment 掩藏 " + SixinContactFragment.this);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        Log.d("cccc", "Fragment所在的Activity onPause, onPauseLazy " + SixinContactFragment.this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        Log.d("cccc", "Fragment View将被销毁 " + SixinContactFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("cccc", "Fragment 所在的Activity onDestroy " + SixinContactFragment.this);
    }


    /**
     * Builds the beans unsorted. data must not be null; an empty array still yields the three
     * command entries.
     */
    private List<SixinContactSortBean> listviewData(String[] data) {
        List<SixinContactSortBean> mSortList = new ArrayList<SixinContactSortBean>();

        for (int i = 0; i < data.length; i++) {
            SixinContactSortBean sortModel = new SixinContactSortBean(SixinContactSortBean.TYPE_NORMALCONTACT);
            sortModel.title = data[i];
            String sortString = PinyinToolkit.cn2FirstSpell(data[i]);
            // matches requires the whole string to be one uppercase letter: Z keeps Z, while a
            // lowercase letter, a digit or a longer string all become #.
            if (sortString.matches("[A-Z]")) {
                sortModel.sortLetters = sortString.toUpperCase();
            } else {
                sortModel.sortLetters = "#";
            }
            mSortList.add(sortModel);
        }
        // The command rows take their sort letters from SideBar.b, so they share keys with the
        // side bar's first two entries instead of a name initial.
        SixinContactSortBean newFriend = new SixinContactSortBean(SixinContactSortBean.TYPE_CMD);
        newFriend.title = "新的朋友";
        newFriend.sortLetters = SideBar.b[0];

        SixinContactSortBean group = new SixinContactSortBean(SixinContactSortBean.TYPE_CMD);
        group.title = "群聊";
        group.sortLetters = SideBar.b[0];

        mSortList.add(newFriend);
        mSortList.add(group);

        SixinContactSortBean star = new SixinContactSortBean(SixinContactSortBean.TYPE_CMD);
        star.title = "我是星标朋友";
        star.sortLetters = SideBar.b[1];
        mSortList.add(star);
        return mSortList;
    }

    /**
     * 本类的其他设置
     */
    private void setupUI() {
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // The adapter's lookup gives -1 for a letter with no entries, and the list then
                // stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
    }

    /**
     * 设置listview
     */
    private void setupListview() {
        // The names come from R.array.date, and the list is built once per view creation.
        friendList = listviewData(getResources().getStringArray(R.array.date));
        Collections.sort(friendList, pinyinComparator);// 一定要放到setadapter前面
        adapter = new SixinContactSortAdapter(getActivity(), friendList);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getActivity(), ((SixinContactSortBean) adapter.getItem(position)).title, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
