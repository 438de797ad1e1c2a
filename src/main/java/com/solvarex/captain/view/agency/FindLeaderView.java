/*
 * Paged Leader list view that adds nothing to the loading and footer callbacks of MvpLoadMoreView.
 */
package com.solvarex.captain.view.agency;

import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.view.MvpLoadMoreView;

import java.util.List;

public interface FindLeaderView extends MvpLoadMoreView<List<Leader>> {

}
