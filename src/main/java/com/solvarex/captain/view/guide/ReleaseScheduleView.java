/*
 * Plain Mosby view for releasing, modifying and deleting a schedule. All three share one submit
 * dialog and status message, and fillData takes no arguments.
 */
package com.solvarex.captain.view.guide;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ReleaseScheduleView extends MvpView {

    void showSubmitStatusMsg(String msg);

    void showSubmitDialog();

    void dismissSubmitDialog();

    void releaseScheduleSucc();

    void fillData();

    void modifyScheduleSucc();

    void deleteScheduleSucc();

}
