/*
 * Loading-content-error view bound to a single Group, not to a list.
 */
package com.solvarex.captain.view.guide;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.solvarex.captain.model.entity.Group;

public interface ConfirmedScheduleView extends MvpLceView<Group> {



}
