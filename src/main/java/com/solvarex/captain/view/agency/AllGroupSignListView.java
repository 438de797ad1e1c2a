/*
 * Paged list view of AllSignedLeader items. MvpLoadMoreView supplies the loading, content, error
 * and footer callbacks, and this type adds hooks for messages, a loading dialog, item deletion and
 * reload.
 */
package com.solvarex.captain.view.agency;

import com.solvarex.captain.model.entity.AllSignedLeader;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface AllGroupSignListView extends MvpLoadMoreView<List<AllSignedLeader>> {

    void showMsg(String msg);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void deleteItemSucc();

    void reload();
}
