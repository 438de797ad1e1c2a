/*
 * Binds tour groups to list rows. Each row shows the start date, a status word derived from the
 * group's logic state, and a title. It also shows confirmed-over-required counts for leaders and
 * guides, plus the total number of applications. The leader and guide rows, each with its
 * companion view, are hidden when the group needs none of that role. Headers, footers and paging
 * come from LoadMoreAdapter.
 */
package com.solvarex.captain.ui.agency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.ui.common.BaseViewHolder;
import com.solvarex.captain.ui.common.FooterViewHolder;
import com.solvarex.captain.ui.common.HeaderViewHolder;
import com.solvarex.captain.ui.common.LoadMoreAdapter;

import java.util.List;

public class GroupAdapter extends LoadMoreAdapter<GroupAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Group>> {

    /**
     * The list is handed to LoadMoreAdapter, and binding reads it back through getDataList.
     */
    public GroupAdapter(List<Group> dataList) {
        super(dataList);
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_manager, parent, false);
        return new MyViewHodler(itemView);
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        Group group = getDataList().get(position);
        String logicState = group.getLogicState();
        // The constant comes first, so a null state falls through to the empty label without
        // throwing. ACTIVE maps to "publishing", COMPLETE to "completed", CLOSE to "closed",
        // EXPIRE to "expired" and NOT_ACTIVE to "suspended".
        if("ACTIVE".equals(logicState)) {
            holder.tvStatus.setText("发布中");
        } else if("COMPLETE".equals(logicState)) {
            holder.tvStatus.setText("已完成");
        } else if("CLOSE".equals(logicState)) {
            holder.tvStatus.setText("已关闭");
        } else if("EXPIRE".equals(logicState)) {
            holder.tvStatus.setText("已过期");
        } else if("NOT_ACTIVE".equals(logicState)) {
            holder.tvStatus.setText("已挂起");
        } else {
            // Any other state is cleared explicitly, so a recycled holder does not keep the
            // previous row's status.
            holder.tvStatus.setText("");
        }
        holder.tvDate.setText(group.getStartDate());
        // A title "A" with subtitle "B" shows as "<A> B".
        holder.tvTitle.setText("<" + group.getTitle() + "> " + group.getSubtitle());
        // Both branches set visibility, because a recycled holder would otherwise keep the last
        // row's state.
        if(group.getLeaderNum() != 0) {
            holder.llLeader.setVisibility(View.VISIBLE);
            holder.viewLeader.setVisibility(View.VISIBLE);
        } else {
            holder.llLeader.setVisibility(View.GONE);
            holder.viewLeader.setVisibility(View.GONE);
        }
        if(group.getGuideNum() != 0) {
            holder.llGuide.setVisibility(View.VISIBLE);
            holder.viewGuide.setVisibility(View.VISIBLE);
        } else {
            holder.llGuide.setVisibility(View.GONE);
            holder.viewGuide.setVisibility(View.GONE);
        }
        // Confirmed over required, so 2 confirmed of 8 leaders shows "2/8".
        holder.tvLeaderNum.setText(group.getLeaderConfirmNum() + "/" + group.getLeaderNum());
        holder.tvGuideNum.setText(group.getGuideConfirmNum() + "/" + group.getGuideNum());
        // Adding "" turns the sum into text, since setText with an int would look up a string
        // resource; 3 guide and 2 leader applications show "5".
        holder.tvAllNum.setText((group.getGuideApplyNum() + group.getLeaderApplyNum()) + "");
    }

    /**
     * Looks up the row's views once per created holder, so binding only sets values.
     */
    public static class MyViewHodler extends BaseViewHolder {

        public TextView tvDate;//开始时间
        public TextView tvStatus;//已关闭
        public TextView tvTitle;//上海二日游
        public LinearLayout llLeader;
        public TextView tvLeaderNum;//领队2/8
        public LinearLayout llGuide;
        public TextView tvGuideNum;//导游0/2
        public TextView tvAllNum;//待处理5
        /**
         * Shown and hidden together with llLeader; viewGuide follows llGuide the same way.
         */
        public View viewLeader;
        public View viewGuide;

        public MyViewHodler(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvLeaderNum = (TextView) itemView.findViewById(R.id.tvLeaderNum);
            tvGuideNum = (TextView) itemView.findViewById(R.id.tvGuideNum);
            tvAllNum = (TextView) itemView.findViewById(R.id.tvAllNum);
            llLeader = (LinearLayout) itemView.findViewById(R.id.llLeader);
            llGuide = (LinearLayout) itemView.findViewById(R.id.llGuide);
            viewLeader = itemView.findViewById(R.id.viewLeader);
            viewGuide = itemView.findViewById(R.id.viewGuide);
        }
    }
}
