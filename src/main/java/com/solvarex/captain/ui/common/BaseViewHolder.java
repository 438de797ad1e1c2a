/*
 * RecyclerView holder that adds no fields; getItemView exposes the holder's itemView to callers
 * outside a subclass.
 */
package com.solvarex.captain.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }
}
