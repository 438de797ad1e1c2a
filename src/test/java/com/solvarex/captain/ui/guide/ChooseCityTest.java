/*
 * Opens ChooseCityActivity and checks its order, its section headers, its side bar and its search.
 * Cities come in pinyin-initial order, with a letter header before the first city of each letter,
 * and getPositionForSection gives -1 for a letter with no city. touch() turns a letter into a y
 * position on the side bar, so a touch shows the letter in the dialog and scrolls to that section.
 * Search matches head letters or characters, and empty text restores all six cities.
 */
package com.solvarex.captain.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.SortAdapter;
import com.solvarex.captain.ui.view.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The city picker's rules: pinyin order with one letter header a section, the side bar's letter lookup, search. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityTest {

    @Test
    public void citiesShowInPinyinOrderAndTheSideBarFindsALettersFirstCity() {
        ChooseCityActivity picker = AppDriver.start(new Intent(AppDriver.app(), ChooseCityActivity.class));
        RecyclerView rows = picker.findViewById(R.id.rvCountry);
        AppDriver.waitFor(() -> rows.getAdapter() != null);
        // Lets the list lay out its rows before the shown texts are read.
        AppDriver.pass(100);
        SortAdapter adapter = (SortAdapter) rows.getAdapter();
        assertEquals("[北京市, 成都市, 广州市, 杭州市, 上海市, 深圳市]", names(adapter));
        // The shown texts alternate header and city, and 深圳市 lies below the first screen.
        assertTrue(shown(picker).contains("B,北京市,C,成都市,G,广州市") && !shown(picker).contains("深圳市"));
        // -1 marks a letter that no city starts with.
        assertEquals(-1, adapter.getPositionForSection('A'));

        // a touch on a letter shows it and scrolls to its first city; a letter without cities leaves the list be
        SideBar bar = picker.findViewById(R.id.sidebar);
        TextView dialog = picker.findViewById(R.id.tvDialog);
        touch(bar, MotionEvent.ACTION_DOWN, "S");
        assertTrue(dialog.getVisibility() == View.VISIBLE && "S".equals(dialog.getText().toString()));
        // After touching S the list starts at the S section, so 北京市 has scrolled off.
        assertTrue(shown(picker).contains("S,上海市") && !shown(picker).contains("北京市"));
        touch(bar, MotionEvent.ACTION_MOVE, "A");
        // Moving onto A updates the dialog, but the list stays at the S section.
        assertTrue("A".equals(dialog.getText().toString()) && shown(picker).contains("S,上海市"));
        touch(bar, MotionEvent.ACTION_UP, "A");
        // Lifting the finger hides the dialog as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, dialog.getVisibility());

        // "hz" matches the pinyin head chars of 杭州市 only.
        AppDriver.type(picker, R.id.editSearch, "hz");
        assertEquals("[杭州市]", names(adapter));
        // "州" matches names containing the character: 广州市 and 杭州市.
        AppDriver.type(picker, R.id.editSearch, "州");
        assertEquals("[广州市, 杭州市]", names(adapter));
        AppDriver.type(picker, R.id.editSearch, "");
        assertEquals(6, adapter.getItemCount());
    }

    private static void touch(SideBar bar, int action, String letter) {
        // y is the middle of the letter's slot: height * (index + 0.5) / count. For example, index
        // 2 of 27 letters on a 540 px bar gives 540 * 2.5 / 27 = 50.
        float y = bar.getHeight() * (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f) / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        // x is the middle of the bar's width, and the event's down time and event time are both
        // now.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0));
        // Lets the scroll and the dialog update run before the caller checks them.
        AppDriver.pass(100);
    }

    private static String shown(ChooseCityActivity picker) {
        // Joins every shown text with commas, so the tests can use contains on runs such as
        // "S,上海市".
        return String.join(",", AppDriver.texts(picker));
    }

    private static String names(SortAdapter adapter) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Builds the same form as List.toString so the result can be compared with list
            // literals.
            out.append(i == 0 ? "" : ", ").append(adapter.getDataList().get(i).getName());
        }
        return "[" + out + "]";
    }
}
