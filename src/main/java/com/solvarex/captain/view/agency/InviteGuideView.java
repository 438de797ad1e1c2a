/*
 * Loading-content-error view over a list of Group items. It also covers an invite action, which
 * has its own dialog, status text and outcome callback, and a method to remove every group.
 */
package com.solvarex.captain.view.agency;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.solvarex.captain.model.entity.Group;

import java.util.List;

public interface InviteGuideView extends MvpLceView<List<Group>> {

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showStatusMsg(String msg);

    void inviteGuideSucc();

    void removeAllGroups();

}
