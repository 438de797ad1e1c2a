/*
 * Binds GroupComment rows into item_group_comment holders on top of the load-more adapter. The
 * header shows the leader's photo and real name for model 0 or 2, or a fixed drawable and the
 * agency's short name for model 1, and is cleared when that party is missing. Each row also shows
 * the comment date, the detail (hidden when empty), the group as "<title>subtitle", the star
 * rating, and one label view per ";"-separated label. The appeal text and more button are shown
 * only when type is "user", and setType changes this for rows bound later.
 */
package com.solvarex.captain.ui.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.Agency;
import com.solvarex.captain.model.entity.Comment;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.GroupComment;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.ui.common.BaseViewHolder;
import com.solvarex.captain.ui.common.FlowLayout;
import com.solvarex.captain.ui.common.FooterViewHolder;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.LoadMoreAdapter;
import com.solvarex.captain.ui.common.ShowImage;

import java.util.List;
import java.util.Locale;

/**
 * 点评团Adapter
 */

public class GroupCommentAdapter extends LoadMoreAdapter<GroupCommentAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<GroupComment>> {

    /**
     * Only the exact value "user" shows the appeal state and ibMore; null or any other value hides
     * both.
     */
    String type;
    boolean isShowAppealState;

    /**
     * 显示模式
     * 0、2 显示领队头像和姓名
     * 1 显示旅行社图标和名称
     */
    int model;

    public GroupCommentAdapter(List<GroupComment> dataList, int model, String type, boolean isShowAppealState) {
        super(dataList);
        this.model = model;
        this.type = type;
        this.isShowAppealState = isShowAppealState;
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_comment, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {

        // position is used directly as a data-list index. Comment and group are read without null
        // checks below, so every GroupComment must carry both, while leader and agency may be
        // null.
        GroupComment groupComment = getDataList().get(position);
        Leader leader = groupComment.getLeader();
        Agency agency = groupComment.getAgency();
        Comment comment = groupComment.getComment();
        Group group = groupComment.getGroup();

        // Header views are set only when the party for this model is present. Otherwise they are
        // cleared so the recycled holder does not show the previous row.
        if((model==0 || model==2) && leader != null) {
            ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), holder.imgPhoto, ShowImage.getLeaderHeaderOpt());
            holder.tvName.setText(leader.getRealName());

        } else if (model==1 && agency != null) {
            // Agency rows use a fixed drawable resource URI through the same loader instead of a
            // network image.
            ImageLoader.getInstance().displayImage("drawable://2130837649", holder.imgPhoto);
            holder.tvName.setText(agency.getShortName());
        } else {
            // Cancelling the pending load keeps an image requested for this holder's previous row
            // from landing after it is cleared.
            ImageLoader.getInstance().cancelDisplayTask(holder.imgPhoto);
            holder.imgPhoto.setImageDrawable(null);
            holder.tvName.setText(null);
        }

        holder.tvCommentDate.setText(comment.getCreateTime());

        if (!StringUtils.isEmpty(comment.getDetail())) {
            holder.tvCommentDetail.setVisibility(View.VISIBLE);
            holder.tvCommentDetail.setText(comment.getDetail());
        } else {
            holder.tvCommentDetail.setVisibility(View.GONE);
        }
        // A group titled "A" with subtitle "B" shows as "<A>B".
        holder.tvGroupName.setText(String.format(Locale.getDefault(), "<%s>%s", group.getTitle(), group.getSubtitle()));
        holder.ratingBar.setRating(comment.getStar());

        // Holders are recycled, so old labels are removed before the new ones are added.
        holder.flComment.removeAllViews();
        if (!StringUtils.isEmpty(comment.getLabel())) {
            // String.split drops trailing empty parts: "fast;kind;" yields two labels, but
            // "fast;;kind" yields three, with an empty middle one.
            String[] labelArr = comment.getLabel().split(";");
            for (String lab : labelArr) {
                TextView tvLabel = (TextView) LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.view_comment_label, holder.flComment, false);
                tvLabel.setText(lab);
                tvLabel.setSelected(true);
                holder.flComment.addView(tvLabel);
            }
        }
        if("user".equals(type)) {
            holder.tvAppealState.setVisibility(View.VISIBLE);
            holder.ibMore.setVisibility(View.VISIBLE);
            holder.tvAppealState.setText(comment.getAppealDesc());
        } else {
            holder.tvAppealState.setVisibility(View.GONE);
            holder.ibMore.setVisibility(View.GONE);
        }
    }

    /**
     * Only rows bound after this call read the new type, so already visible rows change only when
     * the adapter rebinds them.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Looks up each row view once when the holder is created, so binding needs no further view
     * searches.
     */
    public static class MyViewHodler extends BaseViewHolder {

        ImageView imgPhoto;
        TextView tvName;
        TextView tvCommentDate;
        TextView tvCommentDetail;
        TextView tvGroupName;
        FlowLayout flComment;
        RatingBar ratingBar;
        public View ibMore;
        public TextView tvAppealState;


        public MyViewHodler(View itemView) {
            super(itemView);

            imgPhoto = ButterKnife.findById(itemView, R.id.imgPhoto);
            tvName = ButterKnife.findById(itemView, R.id.tvName);
            tvCommentDate = ButterKnife.findById(itemView, R.id.tvCommentDate);
            tvCommentDetail = ButterKnife.findById(itemView, R.id.tvCommentDetail);
            tvGroupName = ButterKnife.findById(itemView, R.id.tvGroupName);
            flComment = ButterKnife.findById(itemView, R.id.flComment);
            ratingBar = ButterKnife.findById(itemView, R.id.ratingBar);
            // Set as an indicator so the stars only display the comment's rating and cannot be
            // changed by touch.
            ratingBar.setIsIndicator(true);
            ibMore = ButterKnife.findById(itemView, R.id.ibMore);
            tvAppealState = ButterKnife.findById(itemView, R.id.tvAppealState);

        }
    }
}
