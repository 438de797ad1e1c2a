package com.solvarex.captain.ui.common;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音
 */
public class CharacterParser {

    /**
     * First pinyin letter of each Chinese character, lower case; other characters are kept.
     * For example "北京" gives "bj". A character with several readings uses its first one.
     */
    public String getPinYinHeadChar(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return sb.toString();
    }
}
