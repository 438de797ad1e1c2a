/*
 * Lists groups in a paged adapter, one item layout per Group. onWrapCreateViewHolder inflates the
 * row, and MyViewHodler looks up its views once. onWrapBindViewHolder then writes the title, short
 * name, start date with trip length, the guide and leader price rows, and the departure cities
 * with the trip number.
 */
package com.solvarex.captain.ui.agency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvarex.captain.R;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.ui.common.BaseViewHolder;
import com.solvarex.captain.ui.common.FooterViewHolder;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.LoadMoreAdapter;

import java.util.List;

public class FindGroupAdapter extends LoadMoreAdapter<FindGroupAdapter.MyViewHodler,HeaderViewHolder,FooterViewHolder,List<Group>>{

    public FindGroupAdapter(List<Group> dataList) {
        super(dataList);
    }

    /**
     * Holder with public view fields, found once by id in the constructor so that binding only
     * sets text and visibility.
     */
    public static class MyViewHodler extends BaseViewHolder {
        public TextView tvTitle;
        public TextView tvGroupName;
        public TextView tvStartDate;
        public TextView tvGuidePrice;
        public TextView tvLeaderPrice;
        public TextView tvFromCity;
        public View llGuidePrice;
        public View llLeaderPrice;

        public MyViewHodler(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvGroupName = (TextView)itemView.findViewById(R.id.tvGroupName);
            tvStartDate = (TextView) itemView.findViewById(R.id.tvStartDate);
            tvGuidePrice = (TextView)itemView.findViewById(R.id.tvGuidePrice);
            tvLeaderPrice = (TextView)itemView.findViewById(R.id.tvLeaderPrice);
            tvFromCity = (TextView)itemView.findViewById(R.id.tvFromCity);
            llGuidePrice = itemView.findViewById(R.id.llGuidePrice);
            llLeaderPrice = itemView.findViewById(R.id.llLeaderPrice);
        }
    }
    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_group,parent,false);
        MyViewHodler vh = new MyViewHodler(itemView);
        return vh;
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        Group group = getDataList().get(position);
        String title = group.getTitle();
        // A non-empty title is wrapped in angle brackets plus a space before the subtitle, so
        // title "A" with subtitle "B" shows "<A> B". An empty title shows only the subtitle.
        if(!StringUtils.isEmpty(title)) {
            title = "<" + group.getTitle() + "> ";
        }else{
            title = "";
        }

        holder.tvTitle.setText(title+group.getSubtitle());

        holder.tvGroupName.setText(group.getShortName());

        String days = "";
        // The day count is added only when both dates are non-empty. It comes from
        // DateUtils.daysBetween and is wrapped in parentheses after the start date.
        if(!StringUtils.isEmpty(group.getStartDate()) && !StringUtils.isEmpty(group.getEndDate())){
            days = "("+DateUtils.daysBetween(group.getStartDate(),group.getEndDate())+"天)";
        }
        holder.tvStartDate.setText(group.getStartDate()+days);

        // Each price row is shown only when the group has at least one guide (or leader, below)
        // and hidden otherwise. Both branches set visibility because holders are recycled. A guide
        // min of 200 and max of 400 shows " ￥200-400/天".
        if(group.getGuideNum() > 0){
            holder.llGuidePrice.setVisibility(View.VISIBLE);
            holder.tvGuidePrice.setText(" ￥" + group.getGuidePriceMin() + "-" + group.getGuidePriceMax() + "/天");
        }else{
            holder.llGuidePrice.setVisibility(View.GONE);
        }

        if(group.getLeaderNum() >0){
            holder.llLeaderPrice.setVisibility(View.VISIBLE);
            holder.tvLeaderPrice.setText(" ￥" + group.getLeaderPriceMin() + "-" + group.getLeaderPriceMax() + "/天");
        }else{
            holder.llLeaderPrice.setVisibility(View.GONE);
        }

        // The departure cities pass through City.splitCityList and are followed by the group's
        // trip number in parentheses.
        holder.tvFromCity.setText(City.splitCityList(group.getFromCity()) + "("+group.getTripNum()+"人成团)");
    }
}
