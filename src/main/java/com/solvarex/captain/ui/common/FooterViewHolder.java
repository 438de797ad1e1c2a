/*
 * Row holder for a list footer that looks up the loading, error and end-of-list views so an
 * adapter can toggle which one shows.
 */
package com.solvarex.captain.ui.common;

import android.view.View;

import com.solvarex.captain.R;

public class FooterViewHolder  extends BaseViewHolder  {
    View loadingView;
    View errorView;
    View tvEnd;

    public FooterViewHolder(View itemView) {
        super(itemView);
        loadingView = itemView.findViewById(R.id.loading);
        errorView = itemView.findViewById(R.id.error);
        tvEnd = itemView.findViewById(R.id.tvEnd);
    }
}
