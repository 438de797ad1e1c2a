/*
 * Turns each ResponseGroup into a list row showing title, group name with trip count, start date
 * with duration, guide and leader price ranges, and departure cities. The load-more base class
 * holds the data list and calls the wrap methods for item rows. The status view in each holder is
 * left for the owning fragment to fill.
 */
package com.solvarex.captain.ui.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvarex.captain.R;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.ResponseGroup;
import com.solvarex.captain.ui.common.BaseViewHolder;
import com.solvarex.captain.ui.common.FooterViewHolder;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.LoadMoreAdapter;

import java.util.List;

public class AgencyResponseListAdapter extends LoadMoreAdapter<AgencyResponseListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<ResponseGroup>> {

    public AgencyResponseListAdapter(List<ResponseGroup> dataList) {
        super(dataList);
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, so the RecyclerView can
        // add it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agency_response_group, parent, false);
        return new MyViewHodler(itemView);
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        // position is used directly as an index into getDataList, so it must already exclude
        // header rows.
        fillLeaderData(holder, position);
    }

    private void fillLeaderData(MyViewHodler holder, int position) {
        ResponseGroup group = getDataList().get(position);
        String title = group.getTitle();
        // A non-empty title is wrapped in angle brackets ahead of the subtitle: title "Summer"
        // with subtitle "Coast" shows "<Summer> Coast", while an empty title shows just "Coast".
        if (!StringUtils.isEmpty(title)) {
            title = "<" + group.getTitle() + "> ";
        } else {
            title = "";
        }
        holder.tvTitle.setText(title + group.getSubtitle());
        holder.tvGroupName.setText(group.getShortName() + "(" + group.getTripNum() + "人成团)");
        String days = "";
        // The duration suffix is added only when both dates are non-empty, so a group missing
        // either date shows the start date alone.
        if (!StringUtils.isEmpty(group.getStartDate()) && !StringUtils.isEmpty(group.getEndDate())) {
            days = "(" + DateUtils.daysBetween(group.getStartDate(), group.getEndDate()) + "天" + ")";
        }
        holder.tvStartDate.setText(group.getStartDate() + days);
        // Each price range renders as min-max per day; a guide price of 300 to 500 reads "
        // ￥300-500/天".
        holder.tvGuidePrice.setText(" ￥" + group.getGuidePriceMin() + "-" + group.getGuidePriceMax() + "/天");
        holder.tvLeaderPrice.setText(" ￥" + group.getLeaderPriceMin() + "-" + group.getLeaderPriceMax() + "/天");
        // The departure city value is turned into display text by City.splitCityList.
        holder.tvFromCity.setText(City.splitCityList(group.getFromCity()));

    }

    /**
     * Looks up each row view once when the holder is created, so binding does not search the view
     * tree again.
     */
    public static class MyViewHodler extends BaseViewHolder {
        public TextView tvTitle;
        public TextView tvGroupName;
        public TextView tvStartDate;
        public TextView tvGuidePrice;
        public TextView tvLeaderPrice;
        /**
         * Filled by the owning fragment's bindResponseItem rather than by this adapter.
         */
        public TextView tvStatus;
        public TextView tvFromCity;

        public MyViewHodler(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvGroupName = (TextView) itemView.findViewById(R.id.tvGroupName);
            tvStartDate = (TextView) itemView.findViewById(R.id.tvStartDate);
            tvGuidePrice = (TextView) itemView.findViewById(R.id.tvGuidePrice);
            tvLeaderPrice = (TextView) itemView.findViewById(R.id.tvLeaderPrice);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvFromCity = (TextView) itemView.findViewById(R.id.tvFromCity);
        }
    }
}
