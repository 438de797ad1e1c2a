/*
 * Contract for a paged message list that can reload its first page and mark one message as read.
 */
package com.solvarex.captain.presenter.guide;

import com.solvarex.captain.presenter.MvpLoadMorePresenter;
import com.solvarex.captain.view.login.MsgListView;

public interface MsgListPresenter extends MvpLoadMorePresenter<MsgListView> {
	void loadMsgs(boolean pullToRefresh);

	void readMsg(String messageId);
}
