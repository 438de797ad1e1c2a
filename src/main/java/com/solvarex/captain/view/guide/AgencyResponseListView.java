/*
 * Paged ResponseGroup list view that adds message, loading dialog, item deletion and reload hooks
 * to MvpLoadMoreView.
 */
package com.solvarex.captain.view.guide;

import com.solvarex.captain.model.entity.ResponseGroup;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface AgencyResponseListView extends MvpLoadMoreView<List<ResponseGroup>> {

    void showMsg(String msg);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void deleteItemSucc();

    void reload();
}
