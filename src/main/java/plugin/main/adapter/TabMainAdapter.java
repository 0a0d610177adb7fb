/*
 * Supplies the pages and tab indicators for a four-tab main screen through IndicatorViewPager.
 * Each position indexes a label, an icon selector and a fragment, and the tab count comes from the
 * label array. The fragments are created once per adapter, and the same instance is returned each
 * time. Tab views are reused through convertView.
 */
package plugin.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import core.chat.views.indicator.IndicatorViewPager;

import plugin.main.R;
import plugin.main.fragment.ClassifyFragment;
import plugin.main.fragment.IndexFragment;
import plugin.main.fragment.MineFragment;
import plugin.main.fragment.ShopCartFragment25;

public class TabMainAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

	/**
	 * The length of this array sets getCount, and each index here matches the same index in
	 * tabIcons and tabMainFragments.
	 */
	private String[] tabNames = { "首页", "分类", "购物车", "我" };
	private int[] tabIcons = { R.drawable.maintab_index_selector,
			R.drawable.maintab_sixin_selector,
			R.drawable.maintab_shopcart_selector,
			R.drawable.maintab_mine_selector,
			R.drawable.maintab_mine_selector };
	/**
	 * Created eagerly when the adapter is built; getFragmentForPage hands back these same
	 * instances rather than new ones.
	 */
	private Fragment[] tabMainFragments = { new IndexFragment(),
			new ClassifyFragment(), new ShopCartFragment25(), new MineFragment() };

	public TabMainAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public int getCount() {
		return tabNames.length;
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			// Inflated only when there is no view to reuse, and with attach set to false so the
			// indicator container adds it itself.
			convertView = LayoutInflater.from(container.getContext()).inflate(
					R.layout.tab_main, container, false);
		}

		TextView textView = (TextView) convertView
				.findViewById(R.id.plugin_main_tabmain_indicator_tv);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.plugin_main_tabmain_indicator_img);
		textView.setText(tabNames[position]);
		// The icon is a selector drawable, so its look follows the tab's state.
		imageView.setImageResource(tabIcons[position]);
		return convertView;
	}

	@Override
	public Fragment getFragmentForPage(int position) {
		return tabMainFragments[position];
	}
}
