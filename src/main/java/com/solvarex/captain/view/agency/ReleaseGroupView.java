/*
 * Plain Mosby view for publishing a group: a loading dialog, a status message and one outcome
 * callback.
 */
package com.solvarex.captain.view.agency;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ReleaseGroupView extends MvpView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showPublishGroupStatusMsg(String msg);

    void publishGroupSucc();

}
