/*
 * Shows signed-up guides and leaders as rows of a paged list built on LoadMoreAdapter.
 * onWrapCreateViewHolder inflates one item layout into a MyViewHodler, and onWrapBindViewHolder
 * hands each row to fillLeaderData. fillLeaderData reads the row's Leader and writes the badge,
 * price, name, avatar and three text lines. The holder also carries group date, status and
 * group-name views that this adapter never fills; AllGroupSignListFragment sets them in its own
 * bind hook.
 */
package com.solvarex.captain.ui.agency;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.AllSignedLeader;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.ui.common.BaseViewHolder;
import com.solvarex.captain.ui.common.FooterViewHolder;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.LoadMoreAdapter;
import com.solvarex.captain.ui.common.ShowImage;

import java.util.List;

public class AllGroupSignListAdapter
        extends LoadMoreAdapter<AllGroupSignListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<AllSignedLeader>> {

    public AllGroupSignListAdapter(List<AllSignedLeader> dataList) {
        super(dataList);
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_signed_list, parent, false);
        MyViewHodler vh = new MyViewHodler(itemView);
        return vh;
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        fillLeaderData(holder, position);
    }

    /**
     * Every view is written in both branches of each check because holders are recycled, and a
     * value left from an earlier row would otherwise show on this one.
     */
    private void fillLeaderData(MyViewHodler holder, int position) {
        Leader ldr = getDataList().get(position).getLeader();

        // leader or guide
        String type = ldr.getType();
        // Only "LEADER" and "GUIDER" set the badge and price color. Any other type is logged, and
        // the badge is cleared and the price color reset to the layout's own.
        if ("LEADER".equals(type)) {
            holder.tvType.setBackgroundResource(R.drawable.ic_leader_type_bg);
            holder.tvType.setText("领队");
            holder.tvPrice.setTextColor(
                    holder.getItemView().getContext().getResources().getColor(R.color.red_fd7373));
        } else if ("GUIDER".equals(type)) {
            holder.tvType.setBackgroundResource(R.drawable.ic_guide_type_bg);
            holder.tvType.setText("导游");
            holder.tvPrice.setTextColor(
                    holder.getItemView().getContext().getResources().getColor(R.color.red_ff9966));
        } else {
            LogUtils.e("none..." + type);
            holder.tvType.setBackgroundResource(0);
            holder.tvType.setText("");
            holder.tvPrice.setTextColor(holder.defaultPriceColors);
        }

        // price
        if (ldr.getPriceMax() > ldr.getPriceMin()) {
            holder.tvPrice.setText(String.format("¥ %d-%d/天", ldr.getPriceMin(), ldr.getPriceMax()));
        } else {
            holder.tvPrice.setText("");
        }

        // real name or nick name
        if (!StringUtils.isEmpty(ldr.getRealName())) {
            holder.tvName.setText(ldr.getRealName());
        } else {
            // nick name
            if (!StringUtils.isEmpty(ldr.getNickName())) {
                holder.tvName.setText(ldr.getNickName());
            } else {
                holder.tvName.setText("匿名");
            }
        }
        // The avatar URL is built from the head image id and loaded by Universal Image Loader into
        // ivHead, with the display options from ShowImage.getLeaderHeaderOpt.
        ImageLoader.getInstance().displayImage(
                URLBuilder.buildMedia(ldr.getHeadImageId()), holder.ivHead, ShowImage.getLeaderHeaderOpt());

        // The service city and language values go through City.splitCityList and
        // Language.splitLanguageList before display, while the home city on the next line is shown
        // as stored.
        holder.tvServiceCity.setText("    " + City.splitCityList(ldr.getServiceCity()));
        holder.tvLocation.setText("    " + ldr.getCity());
        holder.tvLanguage.setText("    " + Language.splitLanguageList(ldr.getLanguage()));
    }

    /**
     * Row holder that looks up each view once in its constructor, so binding a recycled row only
     * sets values.
     */
    public static class MyViewHodler extends BaseViewHolder {

        TextView tvType;
        TextView tvName;
        TextView tvPrice;
        TextView tvLocation;
        TextView tvServiceCity;
        TextView tvLanguage;
        ImageView ivHead;

        /**
         * These four views belong to the same row layout but are set by
         * AllGroupSignListFragment.onBindItemView, not by fillLeaderData.
         */
        TextView tvGroupStartDate;
        TextView tvStatus;
        View vgGroupName;
        TextView tvGroupName;
        /**
         * These are the price text colors from the inflated layout. They are read in the
         * constructor right after tvPrice is found, before any bind calls setTextColor, so they
         * are the layout's own colors, which the unknown-type branch restores after a red from an
         * earlier row.
         */
        final ColorStateList defaultPriceColors;


        public MyViewHodler(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            defaultPriceColors = tvPrice.getTextColors();
            tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);

            tvServiceCity = (TextView) itemView.findViewById(R.id.tvServiceCity);
            tvLanguage = (TextView) itemView.findViewById(R.id.tvLanguage);
            ivHead = (ImageView) itemView.findViewById(R.id.ivHead);

            tvGroupStartDate = (TextView) itemView.findViewById(R.id.tvGroupStartDate);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            vgGroupName = itemView.findViewById(R.id.vgGroupName);
            tvGroupName = (TextView) itemView.findViewById(R.id.tvGroupName);
        }
    }
}
