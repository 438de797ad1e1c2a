/*
 * Paged Message list view that adds one callback for the read-message outcome.
 */
package com.solvarex.captain.view.login;

import com.solvarex.captain.model.entity.Message;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface MsgListView extends MvpLoadMoreView<List<Message>> {

    void readMsgSucc();

}
