/*
 * Paged view whose items are CustomCalendar UI objects rather than model entities, plus a reload
 * hook.
 */
package com.solvarex.captain.view.guide;

import com.solvarex.captain.ui.view.CustomCalendar;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface ScheduleManagerView extends MvpLoadMoreView<List<CustomCalendar>> {

    void reload();
}
