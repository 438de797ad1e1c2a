/*
 * Fills each row of a paged list of signed leaders. MyViewHodler looks up the row's child views
 * once per inflated row. Each bind then reads the leader at that position and sets the type badge,
 * the price range and its colour, the name, the head image, the service cities, the home city and
 * the languages. Every field is written on each bind, including the fallback branches, so a
 * recycled row keeps nothing from the leader it showed before. The start date and status views
 * held by MyViewHodler are set by the hosting fragment, not here.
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
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.SignedLeader;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.ui.common.BaseViewHolder;
import com.solvarex.captain.ui.common.FooterViewHolder;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.LoadMoreAdapter;
import com.solvarex.captain.ui.common.ShowImage;

import java.util.List;

/**
 * The type arguments are the item holder, the header and footer holders, and the data type,
 * List<SignedLeader>.
 */
public class GroupSignListAdapter extends LoadMoreAdapter<GroupSignListAdapter.MyViewHodler,
        HeaderViewHolder, FooterViewHolder, List<SignedLeader>> {

    Group group;

    public GroupSignListAdapter(List<SignedLeader> dataList, Group group) {
        super(dataList);
        this.group = group;
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false), because the
        // RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_signed_list, parent, false);
        return new MyViewHodler(v);
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        /*fill data  */
        fillLeaderData(holder, position);
    }

    private void fillLeaderData(MyViewHodler holder, int position) {
        // The list holds SignedLeader items, which are read through the Leader type, so only
        // Leader getters are used in this method.
        final Leader leader = getDataList().get(position);
        final String type = leader.getType();
        // The leader type chooses the badge and the price colour. Any other value is logged,
        // and the badge is cleared and the price colour reset to the layout's own.
        if ("LEADER".equals(type)) {
            holder.tvType.setBackgroundResource(R.drawable.ic_leader_type_bg);
            holder.tvType.setText("领队");
            holder.tvPrice.setTextColor(holder.getItemView().getContext().getResources().getColor(R.color.red_fd7373));
        } else if ("GUIDER".equals(type)) {
            holder.tvType.setBackgroundResource(R.drawable.ic_guide_type_bg);
            holder.tvType.setText("导游");
            holder.tvPrice.setTextColor(holder.getItemView().getContext().getResources().getColor(R.color.red_ff9966));
        } else {
            LogUtils.e("none..." + type);
            holder.tvType.setBackgroundResource(0);
            holder.tvType.setText("");
            holder.tvPrice.setTextColor(holder.defaultPriceColors);
        }

        // A range shows only when max is strictly greater than min. For example, min 300 and max
        // 500 gives "¥ 300-500/天", while 400 and 400 gives an empty price.
        if (leader.getPriceMax() > leader.getPriceMin()) {
            holder.tvPrice.setText(String.format("¥ %d-%d/天", leader.getPriceMin(), leader.getPriceMax()));
        } else {
            // This is cleared rather than left alone, because a recycled row would otherwise keep
            // the previous leader's price.
            holder.tvPrice.setText("");
        }

        // The real name is preferred, then the nickname, then the fixed "匿名" when both are empty.
        if (!StringUtils.isEmpty(leader.getRealName())) {
            holder.tvName.setText(leader.getRealName());
        } else if (!StringUtils.isEmpty(leader.getNickName())) {
            holder.tvName.setText(leader.getNickName());
        } else {
            holder.tvName.setText("匿名");
        }
        // Loaded asynchronously by Universal Image Loader into ivHead, from a media URL built out
        // of the head image id, with the leader header display options.
        ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId())
                , holder.ivHead, ShowImage.getLeaderHeaderOpt()
        );
        holder.tvServiceCity.setText("    " + City.splitCityList(leader.getServiceCity()));

        holder.tvLocation.setText("    " + leader.getCity());
        holder.tvLanguage.setText("    " + Language.splitLanguageList(leader.getLanguage()));
    }

    /**
     * The holder caches its views so binds avoid repeated findViewById calls. tvGroupStartDate and
     * tvStatus are filled by GroupSignListFragment.onBindItemView.
     */
    public static class MyViewHodler extends BaseViewHolder {
        TextView tvType;
        TextView tvName;
        TextView tvPrice;
        TextView tvLocation;
        TextView tvServiceCity;
        TextView tvLanguage;
        ImageView ivHead;
        TextView tvGroupStartDate;
        TextView tvStatus;
        View vgGroupName;
        TextView tvGroupName;
        final ColorStateList defaultPriceColors;


        public MyViewHodler(View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            // This is captured right after lookup, before any bind changes the colour, so it keeps
            // the layout's original colours for the unknown-type branch of fillLeaderData.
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
