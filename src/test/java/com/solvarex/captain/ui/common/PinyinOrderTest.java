/*
 * Unit tests, run without Robolectric, of CharacterParser.getPinYinHeadChar and PinyinComparator.
 * Head chars are expected as one lowercase letter per Chinese character, with other characters
 * kept as given and "" giving "". The sort test expects letter order with "#" after every letter.
 */
package com.solvarex.captain.ui.common;

import static org.junit.Assert.assertEquals;

import com.solvarex.captain.model.entity.SortModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The city picker's order and search rest on these: pinyin head letters, and letters sorted with "#" last. */
public class PinyinOrderTest {

    @Test
    public void headCharsAreTheFirstPinyinLettersAndOtherCharactersStay() {
        CharacterParser parser = new CharacterParser();
        assertEquals("bjs", parser.getPinYinHeadChar("北京市"));
        assertEquals("hzs", parser.getPinYinHeadChar("杭州市"));
        assertEquals("A1-x", parser.getPinYinHeadChar("A1-x"));
        assertEquals("", parser.getPinYinHeadChar(""));
    }

    @Test
    public void modelsSortByLetterWithHashLastAndEqualLettersKeepTheirOrder() {
        List<SortModel> list = new ArrayList<>();
        // Each entry is "name:letter", and the letters are set directly so only the comparator
        // decides the order.
        String[] given = {"上海市:S", "澳门:#", "北京市:B", "深圳市:S", "香港:#", "广州市:G"};
        for (String s : given) {
            SortModel m = new SortModel();
            m.setName(s.split(":")[0]);
            m.setSortLetters(s.split(":")[1]);
            list.add(m);
        }
        // Collections.sort is stable, so when the comparator returns 0 for equal letters, 上海市
        // stays before 深圳市 and 澳门 before 香港.
        Collections.sort(list, new PinyinComparator());
        List<String> names = new ArrayList<>();
        for (SortModel m : list) {
            names.add(m.getName());
        }
        assertEquals("[北京市, 广州市, 上海市, 深圳市, 澳门, 香港]", names.toString());
    }
}
