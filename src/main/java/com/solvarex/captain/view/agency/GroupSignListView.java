/*
 * Paged SignedLeader list view. Besides the callbacks from MvpLoadMoreView, it adds hooks for
 * messages, a loading dialog, item deletion and reload.
 */
package com.solvarex.captain.view.agency;

import com.solvarex.captain.model.entity.SignedLeader;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface GroupSignListView extends MvpLoadMoreView<List<SignedLeader>> {

    void showMsg(String msg);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void deleteItemSucc();

    void reload();
}
