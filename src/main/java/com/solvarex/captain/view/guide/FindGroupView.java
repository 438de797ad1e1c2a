/*
 * Paged Group list view; reload is its only addition to MvpLoadMoreView.
 */
package com.solvarex.captain.view.guide;

import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface FindGroupView extends MvpLoadMoreView<List<Group>> {
    void reload();
}
