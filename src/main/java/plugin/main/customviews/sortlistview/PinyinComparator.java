/*
 * Compares contact rows by index letter. The two SideBar top markers come first, in order, then
 * letters, then "#". Rows in the same top or "#" group compare as equal. Rows with letters compare
 * as strings.
 */
package plugin.main.customviews.sortlistview;

import core.chat.views.navi.SideBar;

import java.util.Comparator;

/**
 * Orders rows by index letter: SideBar.b[0] rows first, then b[1], then A to Z, then "#".
 */
public class PinyinComparator implements Comparator<SixinContactSortBean> {

    @Override
    public int compare(SixinContactSortBean o1, SixinContactSortBean o2) {
        int rank1 = rank(o1.sortLetters);
        int rank2 = rank(o2.sortLetters);
        if (rank1 != rank2) {
            return rank1 - rank2;
        }
        // Only letter rows are compared as strings. For example, "B" against "A" gives a positive
        // value. Any other string that is not a marker or "#" also ranks 2 and is compared the
        // same way.
        return rank1 == 2 ? o1.sortLetters.compareTo(o2.sortLetters) : 0;
    }

    private static int rank(String letter) {
        if (SideBar.b[0].equals(letter)) {
            return 0;
        }
        if (SideBar.b[1].equals(letter)) {
            return 1;
        }
        return "#".equals(letter) ? 3 : 2;
    }
}
