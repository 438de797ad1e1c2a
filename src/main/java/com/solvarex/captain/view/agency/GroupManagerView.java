/*
 * Paged Group list view that relies only on the callbacks inherited from MvpLoadMoreView.
 */
package com.solvarex.captain.view.agency;

import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface GroupManagerView extends MvpLoadMoreView<List<Group>> {

}
