/*
 * Base for RecyclerView adapters whose data is any Collection. Subclasses create and bind their
 * own holder type through the onWrap methods. This class attaches a shared item click listener,
 * runs an optional post-bind callback, and toggles an empty view from the item count.
 */
package com.solvarex.captain.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public abstract class BaseAdapter<VH extends BaseViewHolder, M extends Collection> extends RecyclerView.Adapter<BaseViewHolder> {
    protected OnBindViewHolder<VH>  mOnBindViewHolder;
    protected View.OnClickListener mOnClickListener;
    private M dataList;
    private View emptyView;

    public BaseAdapter(M dataList) {
        this.dataList = dataList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        VH vh = onWrapCreateViewHolder(viewGroup,i);
        // The listener is attached only when a holder is created, so holders made before
        // setOnItemClickListener is called keep no listener.
        if(mOnClickListener != null){
            vh.getItemView().setOnClickListener(mOnClickListener);
        }
        return vh;
    }

    public void setDataList(M dataList) {
        setDataList(dataList, true);
    }

    public void setDataList(M dataList, boolean  isJudge) {
        this.dataList = dataList;
        // Only the list reference and the empty view change here; the RecyclerView is not
        // notified.
        if(isJudge) {
            judgeEmptyView();
        }
    }
    public M getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnCreateViewHolder(OnBindViewHolder<VH> listener) {
        mOnBindViewHolder = listener;
    }

    public abstract VH onWrapCreateViewHolder(ViewGroup viewGroup, int i);

    public abstract void onWrapBindViewHolder(VH holder, int i);

    @Override
    public void onBindViewHolder( BaseViewHolder baseViewHolder, int i) {
        onWrapBindViewHolder((VH) baseViewHolder, i);
        if (mOnBindViewHolder != null) {
            mOnBindViewHolder.onBindViewHolder((VH) baseViewHolder);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the collection, so the list must not be null.
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    protected void judgeEmptyView() {
        if (emptyView != null) {
            // Header and footer sizes are 0 here and are subtracted for subclasses that add such
            // rows; INVISIBLE keeps the empty view's space in the layout.
            emptyView.setVisibility(getItemCount() - getHeaderSize() - getFooterSize() == 0 ?  View.VISIBLE : View.INVISIBLE);
        }
    }
    public int getHeaderSize() {
        return 0;
    }
    protected int getFooterSize() {
        return 0;
    }



    public interface OnBindViewHolder<VH> {
        void onBindViewHolder(VH vh);
    }
}
