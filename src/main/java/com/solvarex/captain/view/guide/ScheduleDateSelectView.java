/*
 * Loading-content-error view bound to a single FutureSchedule value.
 */
package com.solvarex.captain.view.guide;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.solvarex.captain.model.entity.FutureSchedule;

public interface ScheduleDateSelectView extends MvpLceView<FutureSchedule> {

}
