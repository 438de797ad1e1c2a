/*
 * Marker view type for Mosby MVP; declares nothing beyond MvpView itself.
 */
package com.solvarex.captain.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AgencyNavView extends MvpView {

}
