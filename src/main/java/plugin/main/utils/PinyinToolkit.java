package plugin.main.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin spellings of names, for sorting and searching contacts.
 */
public class PinyinToolkit {
    private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    static {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * The whole spelling: each Chinese character by its first reading, other characters as they
     * are. "张三" gives "zhangsan".
     */
    public static String cn2Spell(String chinese) {
        StringBuilder spell = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            spell.append(pinyin == null || pinyin.length == 0 ? String.valueOf(c) : pinyin[0]);
        }
        return spell.toString();
    }

    /**
     * The upper-case first letter of the spelling: "张三" gives "Z", "anna" gives "A"; "" for an
     * empty name.
     */
    public static String cn2FirstSpell(String chinese) {
        String spell = cn2Spell(chinese.trim());
        return spell.isEmpty() ? "" : spell.substring(0, 1).toUpperCase();
    }
}
