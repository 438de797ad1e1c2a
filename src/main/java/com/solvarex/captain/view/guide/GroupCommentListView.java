/*
 * Paged GroupComment list view that also carries an appeal action, with a loading dialog, status
 * text and an outcome callback.
 */
package com.solvarex.captain.view.guide;

import com.solvarex.captain.model.entity.GroupComment;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface GroupCommentListView extends MvpLoadMoreView<List<GroupComment>> {

    void showStatusMsg(String msg);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void appealSucc();
}
