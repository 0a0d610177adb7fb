/*
 * Holds the data for one menu row: a left icon resource, a right icon resource, a label, and
 * whether a divider is shown.
 */
package plugin.main.bean;

public class MenuBean {

	private int resId_Left;
	private int resId_right;
	private String menuName;
	private boolean isDivider;
	
	/**
	 * The right icon is not set here and stays 0 until setResId_right is called.
	 */
	public MenuBean(int resId_Left, String menuName, boolean isShowDivider) {
		this.isDivider = isShowDivider;
		this.menuName = menuName;

		this.resId_Left = resId_Left;
	}

	public int getResId_Left() {
		return resId_Left;
	}

	public void setResId_Left(int resId_Left) {
		this.resId_Left = resId_Left;
	}

	public int getResId_right() {
		return resId_right;
	}

	public void setResId_right(int resId_right) {
		this.resId_right = resId_right;
	}

	public boolean isShowDivider() {
		return isDivider;
	}

	public void setIsShowDivider(boolean isShowDivider) {
		this.isDivider = isShowDivider;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

}
