/*
 * Holder for a header row; it adds nothing to BaseViewHolder.
 */
package com.solvarex.captain.ui.common;

import android.view.View;

public class HeaderViewHolder  extends BaseViewHolder  {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
