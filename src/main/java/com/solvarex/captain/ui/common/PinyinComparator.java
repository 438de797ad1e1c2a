/*
 * Comparator for sorting SortModel lists by pinyin letter: letters other than "#" compare with
 * String.compareTo, by char code, so upper and lower case differ.
 */
package com.solvarex.captain.ui.common;

import com.solvarex.captain.model.entity.SortModel;

import java.util.Comparator;

/**
 * Orders by sort letter, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        if (other1 || other2) {
            // Two "#" entries tie; a single "#" goes after the other entry.
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
