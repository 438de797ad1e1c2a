/*
 * Shows SortModel items with a letter header on the first item of each letter group, and a bottom
 * view in place of the divider on the last item. As a SectionIndexer, a section is the character
 * code of an item's first sort letter. Each position is found by scanning the list from the start,
 * so items with the same letter must be next to each other for every group to get its header.
 */
package com.solvarex.captain.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.SortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter<SortAdapter.SortViewHolder, List<SortModel>> implements SectionIndexer {

    public SortAdapter(List<SortModel> list) {
        super(list);
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void updateListView(List<SortModel> list){
        setDataList(list);
        notifyDataSetChanged();
    }

    @Override
    public SortViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new SortViewHolder(itemView);
    }

    @Override
    public void onWrapBindViewHolder(SortViewHolder holder, int position) {
        // Here section is a character code, not an index into getSections.
        int section = getSectionForPosition(position);
        final SortModel mContent = getDataList().get(position);
        /**
         * 设置分类首字母的显示和隐藏
         */
        if (position == getPositionForSection(section)) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(mContent.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(mContent.getName());

        // The last row hides its divider and shows the bottom view instead.
        if(position == getItemCount() - 1){
            holder.viewDivider.setVisibility(View.GONE);
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
            holder.viewBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前位置获取分类的首字母的char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Takes the first character as it is, while getPositionForSection upper-cases before
        // comparing, so a section matches only when that first character is already upper case. An
        // empty sort string throws.
        return getDataList().get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // A linear scan on every bind; -1 when no item starts with that character.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getDataList().get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    /**
     * Looks up its four views once, when the holder is created.
     */
    public class SortViewHolder extends BaseViewHolder {
        TextView tvTitle;
        TextView tvLetter;
        View viewDivider;
        View viewBottom;

        public SortViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tvCity);
            tvLetter = (TextView) itemView.findViewById(R.id.tvCatalog);
            viewDivider = itemView.findViewById(R.id.viewDivider);
            viewBottom = itemView.findViewById(R.id.viewBottom);
        }
    }

}
