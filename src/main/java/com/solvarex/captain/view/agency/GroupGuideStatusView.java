/*
 * Loading-content-error view for a Leader list, without the load-more footer callbacks.
 */
package com.solvarex.captain.view.agency;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.solvarex.captain.model.entity.Leader;

import java.util.List;

public interface GroupGuideStatusView extends MvpLceView<List<Leader>> {

}
