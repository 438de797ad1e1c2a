/*
 * Wraps BaseAdapter's data rows with header rows before them and footer rows after them in one
 * RecyclerView list. Headers and footers are holders built by the caller and stored with a view
 * type. getItemViewType maps each position to a header, a data row or a footer. onCreateViewHolder
 * hands back the stored holder when the type matches, and onBindViewHolder binds data rows only.
 * Footers carry loading, error and end views that the show methods switch between, and
 * judgeEmptyView hides the extra rows while there is no data.
 */
package com.solvarex.captain.ui.common;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class LoadMoreAdapter
        <VH extends BaseViewHolder, VHH extends HeaderViewHolder, VHF extends FooterViewHolder, M extends Collection>
        extends BaseAdapter<VH, M>{

    /**
     * Items added without an explicit type share these values; BaseAdapter's own view types must
     * differ from every header and footer type, or onCreateViewHolder would return a stored holder
     * for a data row.
     */
    private static final int DEFAULT_HEADER_TYPE = 100;
    private static final int DEFAULT_FOOTER_TYPE = 101;

    private final List<HeaderItem> headers = new ArrayList<>();
    private final List<FooterItem> footers = new ArrayList<>();

    private View.OnClickListener mFooterErrorViewOnClickListener;

    public LoadMoreAdapter(M dataList) {
        super(dataList);
    }

    @Override
    public int getItemCount() {
        // Total rows are data rows plus headers plus footers.
        return super.getItemCount() + getHeaderSize() + getFooterSize();
    }

    @Override
    public final int getItemViewType(int position) {
        // With 2 headers, 5 data rows and 1 footer, positions 0–1 give header types, 2–6 give the
        // data types of indexes 0–4, and position 7 gives footers.get(0).type.
        return position < getHeaderSize() ? headers.get(position).type :
                position >= getHeaderSize() + super.getItemCount() ? footers.get(position - (getHeaderSize() + super.getItemCount())).type
                        : super.getItemViewType(position - getHeaderSize());
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers are searched before footers and the first match wins, so a header and a footer
        // with the same type both resolve to the header's holder.
        for(HeaderItem headerItem : headers){
            if(viewType == headerItem.type){
                return headerItem.view;
            }
        }
        for(FooterItem footerItem : footers){
            if(viewType == footerItem.type){
                return footerItem.view;
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header and footer holders arrive already filled, so only data positions are bound,
        // shifted back by the header count.
        if(position >= getHeaderSize() && position < super.getItemCount() + getHeaderSize()) {
            super.onBindViewHolder(holder, position - getHeaderSize());
        }
    }

    public FooterItem addFooter(VHF footerView) {
        FooterItem footerItem = new FooterItem(DEFAULT_FOOTER_TYPE, footerView);
        addFooter(footerItem);
        return footerItem;
    }

    public FooterItem addFooter(int type, VHF footerView) {
        FooterItem footerItem = new FooterItem(type, footerView);
        addFooter(footerItem);
        return footerItem;
    }

    /**
     * The error-view click listener is set only on footers added after
     * setFooterMoreErrorViewOnClickListener, so set it before adding footers.
     */
    private void addFooter(FooterItem footerView) {
        if(mFooterErrorViewOnClickListener != null){
            footerView.view.errorView.setOnClickListener(mFooterErrorViewOnClickListener);
        }
        footers.add(footerView);
        // The new footer is the last row, so it is reported at getItemCount() - 1.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Each of the three show methods leaves exactly one of the error, loading and end views
     * visible in every footer.
     */
    public void showFooterErrorView(){
        for(FooterItem item : footers){
            item.view.errorView.setVisibility(View.VISIBLE);
            item.view.loadingView.setVisibility(View.GONE);
            item.view.tvEnd.setVisibility(View.GONE);
        }
    }

    public void showFooterLoadingView(){
        for(FooterItem item : footers){
            item.view.loadingView.setVisibility(View.VISIBLE);
            item.view.errorView.setVisibility(View.GONE);
            item.view.tvEnd.setVisibility(View.GONE);
        }
    }

    public void showFooterEndView(){
        for(FooterItem item : footers){
            item.view.loadingView.setVisibility(View.GONE);
            item.view.errorView.setVisibility(View.GONE);
            item.view.tvEnd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the item view is hidden; the footer rows still count in getItemCount.
     */
    public void hideFooter(){
        for (FooterItem item : footers)
            item.view.getItemView().setVisibility(View.GONE);
    }

    public void showFooter(){
        for (FooterItem item : footers)
            item.view.getItemView().setVisibility(View.VISIBLE);
    }

    public void setFooterMoreErrorViewOnClickListener(View.OnClickListener listener){
        this.mFooterErrorViewOnClickListener = listener;
    }

    public HeaderItem addHeaderView(VHH headerView){
        HeaderItem headerItem = new HeaderItem(DEFAULT_HEADER_TYPE, headerView);
        addHeaderView(headerItem);
        return headerItem;
    }

    public HeaderItem addHeaderView(int type, VHH headerView){
        HeaderItem headerItem = new HeaderItem(type, headerView);
        addHeaderView(headerItem);
        return headerItem;
    }

    private void addHeaderView(HeaderItem headerView) {
        headers.add(headerView);
        // Headers come first, so an index in headers is also the adapter position.
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeaderView(int type){
        // Matches are collected first and removed afterwards, so the list is not changed while it
        // is scanned. Each index is looked up just before its removal, so every notification uses
        // the current position.
        List<HeaderItem> indexesToRemove = new ArrayList<>();
        for(int i = 0; i < headers.size(); i ++){
            HeaderItem item = headers.get(i);
            if(item.type == type){
                indexesToRemove.add(item);
            }
        }
        for(HeaderItem item : indexesToRemove){
            int index = headers.indexOf(item);
            headers.remove(item);
            notifyItemRemoved(index);
        }
    }

    /**
     * Does nothing when the item is not among the headers.
     */
    public void removeHeaderView(HeaderItem headerView){
        int indexToRemove = headers.indexOf(headerView);
        if(indexToRemove >= 0 ){
            headers.remove(indexToRemove);
            notifyItemRemoved(indexToRemove);
        }

    }

    public void hideHeader(int type){
        for (HeaderItem item : headers)
            if(item.type == type)
                item.view.getItemView().setVisibility(View.GONE);
    }

    public void showHeader(int type){
        for (HeaderItem item : headers)
            if(item.type == type)
                item.view.getItemView().setVisibility(View.VISIBLE);
    }

    @Override
    public int getHeaderSize() {
        return headers.size();
    }

    @Override
    public int getFooterSize() {
        return footers.size();
    }

    /**
     * With no data rows, every header and footer is hidden. Once data exists, only headers are
     * shown again; footers keep whatever visibility showFooter or hideFooter last set.
     */
    @Override
    protected void judgeEmptyView() {
        super.judgeEmptyView();
        if(super.getItemCount() == 0){
            for (HeaderItem headerItem : headers)
                headerItem.view.getItemView().setVisibility(View.GONE);
            for (FooterItem footerItem : footers)
                footerItem.view.getItemView().setVisibility(View.GONE);
        }else {
            for (HeaderItem headerItem : headers)
                headerItem.view.getItemView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pairs a view type with its header holder; the add methods return it so the caller can later
     * pass it to removeHeaderView.
     */
    public class HeaderItem{

        public final int type;
        public final VHH view;

        public HeaderItem(int type, VHH view){
            this.type = type;
            this.view = view;
        }
    }

    public class FooterItem{

        public final int type;
        public final VHF view;

        public FooterItem(int type, VHF view){
            this.type = type;
            this.view = view;
        }
    }

}
