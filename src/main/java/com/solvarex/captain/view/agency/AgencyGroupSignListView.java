/*
 * Plain Mosby view without data binding; it has a loading dialog, status text and separate
 * callbacks for the delete, close and complete group actions.
 */
package com.solvarex.captain.view.agency;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AgencyGroupSignListView extends MvpView {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void deleteGroupSucc();

    void closeGroupSucc();

    void completeGroupSucc();

    void showStatusMsg(String msg);
}
