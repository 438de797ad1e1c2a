/*
 * Adapts a list of messages to rows of a load-more list built on LoadMoreAdapter. Creating a row
 * inflates item_msg, and the holder looks up its child views once. Binding fills the title,
 * content and creation time from the message at the given position. The holder exposes ivIcon and
 * ivArrow, but binding here never sets them.
 */
package com.solvarex.captain.ui.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Message;
import com.solvarex.captain.ui.common.BaseViewHolder;
import com.solvarex.captain.ui.common.FooterViewHolder;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.LoadMoreAdapter;
import com.tubb.dotview.DotView;

import java.util.List;

public class MsgAdapter extends LoadMoreAdapter<MsgAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Message>> {

	public MsgAdapter(List<Message> dataList) {
		super(dataList);
	}

	@Override
	public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg, parent, false));
	}

	@Override
	public void onWrapBindViewHolder(MyViewHodler holder, int position) {
		// position is used directly as an index into getDataList(), and the three text views are
		// overwritten on every bind.
		Message message = getDataList().get(position);
		holder.tvTitle.setText(message.getTitleDescription());
		holder.tvContent.setText(message.getContent());
		holder.tvDate.setText(message.getCreateTime());
	}



	/**
	 * Caches the row's child views, found by id when the holder is built, so that each bind avoids
	 * repeated lookups. The fields are package-visible so the adapter and the list fragment can
	 * set them.
	 */
	public static class MyViewHodler extends BaseViewHolder {

		DotView ivIcon;
		TextView tvTitle;
		TextView tvContent;
		TextView tvDate;
		View ivArrow;

		public MyViewHodler(View itemView) {
			super(itemView);
			ivIcon = ButterKnife.findById(itemView, R.id.ivIcon);
			tvTitle = ButterKnife.findById(itemView, R.id.tvTitle);
			tvContent = ButterKnife.findById(itemView, R.id.tvContent);
			tvDate = ButterKnife.findById(itemView, R.id.tvDate);
			ivArrow = ButterKnife.findById(itemView, R.id.ivArrow);
		}
	}

}
