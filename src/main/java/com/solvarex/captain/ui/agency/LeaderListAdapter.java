/*
 * Renders leader rows for a list that loads more pages. Each row shows a type badge and price
 * color, a price range, a display name, a head image and indented city, location and language
 * texts. The view holder looks up its views once and saves the price view's starting colors, so a
 * recycled row can go back to them for unknown types. Tapping the head image opens
 * GuideInfoActivity with that leader and casts the stored context to Activity, so the adapter has
 * to be built with an Activity context.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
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

public class LeaderListAdapter
		extends LoadMoreAdapter<LeaderListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Leader>> {

	/**
	 * Used only to reach resources for the badge price colors.
	 */
	private RecyclerView mRv;
	private Context mContext;
	public LeaderListAdapter(List<Leader> leaders, RecyclerView rv, Context context) {
		super(leaders);
		this.mRv = rv;
		this.mContext = context;
	}


	@Override
	public MyViewHodler onWrapCreateViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader, parent, false);
		return new MyViewHodler(itemView);
	}

	@Override
	public void onWrapBindViewHolder(MyViewHodler holder, int position) {
		fillLeaderData(holder, position);
	}

	private void fillLeaderData(MyViewHodler holder, int position){
		final Leader leader = this.getDataList().get(position);
		String type = leader.getType();
		// Types other than LEADER and GUIDER are logged and shown with no badge and the
		// layout's price color.
		if("LEADER".equals(type)){
			holder.tvType.setBackgroundResource(R.drawable.ic_leader_type_bg);
			holder.tvType.setText("领队");
			holder.tvPrice.setTextColor(mRv.getContext().getResources().getColor(R.color.red_fd7373));
		}else if("GUIDER".equals(type)){
			holder.tvType.setBackgroundResource(R.drawable.ic_guide_type_bg);
			holder.tvType.setText("导游");
			holder.tvPrice.setTextColor(mRv.getContext().getResources().getColor(R.color.red_ff9966));
		}else{
			// Clearing the background and text matters because holders are recycled; without it a
			// row could keep the badge of a leader bound earlier.
			holder.tvType.setBackgroundResource(0);
			holder.tvType.setText("");
			holder.tvPrice.setTextColor(holder.defaultPriceColors);
			LogUtils.e("none..."+type);
		}
		// The range shows only when the maximum exceeds the minimum: min 300 and max 500 gives "¥
		// 300-500/天", while equal values such as 300 and 300 leave the price empty.
		if(leader.getPriceMax()>leader.getPriceMin()) holder.tvPrice.setText(String.format("¥ %d-%d/天", leader.getPriceMin(), leader.getPriceMax() ));
		else holder.tvPrice.setText("");
		// The name falls back from real name to nickname to a fixed anonymous label, so an empty
		// real name never blanks the row.
		if(!StringUtils.isEmpty(leader.getRealName()))holder.tvName.setText(leader.getRealName());
		else if(!StringUtils.isEmpty(leader.getNickName()))holder.tvName.setText(leader.getNickName());
		else holder.tvName.setText("匿名");

		if (!StringUtils.isEmpty(leader.getHeadImageId())) {
			ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), holder.ivHead);
		} else {
			ImageLoader.getInstance().displayImage("drawable://2130837653", holder.ivHead);
		}
		// The listener captures the leader of this bind, and rebinding replaces it, so a recycled
		// head image opens the leader currently shown.
		holder.ivHead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GuideInfoActivity.class);
				intent.putExtra("leader", leader);
				CommonUtils.openActivity((Activity)mContext, intent);
				
			}
		});
		
		ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), holder.ivHead, ShowImage.getLeaderHeaderOpt());
		// The four leading spaces indent the city, location and language texts; the service cities
		// and languages are turned into text by the entity helpers' split methods.
		holder.tvServiceCity.setText("    " + City.splitCityList(leader.getServiceCity()));
		holder.tvLocation.setText("    "+leader.getCity());
		holder.tvLanguage.setText("    " + Language.splitLanguageList(leader.getLanguage()));
	}
	
	public class MyViewHodler extends BaseViewHolder {

		TextView tvType;
		TextView tvName;
		TextView tvPrice;
		TextView tvLocation;
		TextView tvServiceCity;
		TextView tvLanguage;
		ImageView ivHead;
		ColorStateList defaultPriceColors;
		/**
		 * Each view is looked up once per holder, not on every bind.
		 */
		public MyViewHodler(View itemView) {
			super(itemView);

			tvType=(TextView)itemView.findViewById(R.id.tvType);
			
			tvName=(TextView)itemView.findViewById(R.id.tvName);
			tvPrice=(TextView)itemView.findViewById(R.id.tvPrice);
			// Read before any bind changes the color, so it holds the layout's own price colors
			// for the fallback branch.
			defaultPriceColors=tvPrice.getTextColors();
			tvLocation=(TextView)itemView.findViewById(R.id.tvLocation);
			tvServiceCity=(TextView)itemView.findViewById(R.id.tvServiceCity);
			tvLanguage=(TextView)itemView.findViewById(R.id.tvLanguage);
			ivHead=(ImageView)itemView.findViewById(R.id.ivHead);

		}

	}

}
