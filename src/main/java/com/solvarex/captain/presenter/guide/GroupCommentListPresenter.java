/*
 * Contract for a paged comment list that can reload its first page and submit an appeal against
 * one comment.
 */
package com.solvarex.captain.presenter.guide;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.guide.GroupCommentListView;

public interface GroupCommentListPresenter extends MvpLoadMorePresenter<GroupCommentListView> {
	void loadGroupComments(boolean pullToRefresh);
	void appeal(String commentId, String detail);
}
