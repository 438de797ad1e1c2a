/*
 * Shows one agency's group comments in a list that can be pulled to refresh and loads more pages.
 * The list comes from a GroupCommentListPresenterImpl built from the agencyId argument, and the
 * presenter reports back through setData, refreshSucc, showError, appealSucc and the loading
 * dialog methods. Each row's more button opens a dialog that either removes the comment from the
 * list or opens an appeal dialog. When an appeal succeeds, the comment remembered in
 * mCurrentAppealComment is marked as under appeal and only its row is redrawn.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.GroupComment;
import com.solvarex.captain.presenter.guide.GroupCommentListPresenter;
import com.solvarex.captain.presenter.guide.GroupCommentListPresenterImpl;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.guide.GroupCommentAdapter;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.guide.GroupCommentListView;

import java.util.ArrayList;
import java.util.List;

public class AgencyCommentListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<GroupComment>, GroupCommentListView, GroupCommentListPresenter,
        GroupCommentAdapter, GroupCommentAdapter.MyViewHodler> implements GroupCommentListView, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @Arg
    String agencyId;

    /**
     * Passed to the adapter as its type argument when the adapter is created.
     */
    String type = "user";

    TBBDialog mAppealDialog;
    View mAppealDialogView;

    TBBDialog mMoreDialog;
    View mMoreDialogView;

    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;

    /**
     * Set by appeal and read by appealSucc; each later appeal overwrites it, so a success callback
     * always applies to the most recently opened appeal.
     */
    private GroupComment mCurrentAppealComment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("评价管理");
        // A swipe gesture calls onRefresh, which reloads the list with pullToRefresh set to true.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected void onBindItemView(final GroupCommentAdapter.MyViewHodler holder) {
        holder.ibMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition gives -1 when the holder is not bound to a position, for
                // example while its row is being removed, so the click is ignored rather than
                // reading index -1.
                if (position < 0) {
                    return;
                }
                showMoreDialog(adapter.getDataList().get(position));
            }
        });
    }

    private void showMoreDialog(final GroupComment groupComment) {
        if (null == mMoreDialog)
            mMoreDialog = new TBBDialog(getActivity());

        // The dialog object is reused, but a fresh view is inflated on each call so its listeners
        // capture the comment that was just clicked.
        mMoreDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comment_more, null);

        ButterKnife.findById(mMoreDialogView, R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the position has to be taken before the item leaves the list
                int position = adapter.getDataList().indexOf(groupComment);
                // This removes the comment only from the adapter's list; no presenter call is made
                // here.
                adapter.getDataList().remove(groupComment);
                adapter.notifyItemRemoved(position);
                mMoreDialog.dismiss();
            }

        });

        ButterKnife.findById(mMoreDialogView, R.id.tvAppeal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more dialog is closed before the appeal dialog opens, so the two are never
                // shown together.
                mMoreDialog.dismiss();
                appeal(groupComment);
            }
        });
        mMoreDialog.showCenter(mMoreDialogView);
    }


    private void appeal(final GroupComment groupComment) {
        mCurrentAppealComment = groupComment;
        if (null == mAppealDialog) {
            mAppealDialog = new TBBDialog(getActivity());
        }
        mAppealDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_appeal, null);

        final EditText edtDetail = ButterKnife.findById(mAppealDialogView, R.id.edtDetail);

        ButterKnife.findById(mAppealDialogView, R.id.tvCommitAppeal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed detail is sent exactly as entered, even when empty. The appeal dialog
                // stays open until appealSucc closes it.
                presenter.appeal(groupComment.getComment().getCommentId(), edtDetail.getText().toString());
            }
        });
        mAppealDialog.showBottom(mAppealDialogView);
    }

    @Override
    public void showLoadingDialog() {
        if (null == mLoadingDialog) {
            mLoadingDialog = new TBBDialog(getActivity());
        }
        // The loading view is inflated only once and then reused, so its "submitting" text is set
        // a single time.
        if (null == mLoadingDialogView) {
            mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = ButterKnife.findById(mLoadingDialogView, R.id.tvLoadingInfo);
            tvLoadingInfo.setText("正在提交...");
        }
        mLoadingDialog.showCenter(mLoadingDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        if (null != mLoadingDialog) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void appealSucc() {
        // mAppealDialog is null if no appeal dialog was ever opened, so the check avoids
        // dismissing a dialog that does not exist.
        if (null != mAppealDialog) {
            mAppealDialog.dismiss();
        }
        if (null != mCurrentAppealComment) {
            // The row is updated in place instead of reloading the list; indexOf finds the row by
            // comparing against the remembered comment.
            mCurrentAppealComment.getComment().setAppealState("DOING");
            adapter.notifyItemChanged(adapter.getDataList().indexOf(mCurrentAppealComment));
        }
    }

    @Override
    protected void onItemClick(View v) {

    }

    @Override
    protected GroupCommentAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list, which setData later replaces. The values 2 and
        // true match the arguments given to the presenter in createPresenter.
        return new GroupCommentAdapter(new ArrayList<GroupComment>(), 2, type, true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_comments;
    }

    @Override
    public GroupCommentListPresenter createPresenter() {
        // agencyId has already been filled in from the fragment arguments by the generated
        // builder's injection.
        return new GroupCommentListPresenterImpl(getActivity(), agencyId, true, 2);
    }

    @Override
    protected void onNextPage(int currentPage) {
        // The base class tracks the page number; this method only forwards it to the presenter.
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<GroupComment> data) {
        super.setData(data);
        // The adapter's whole list is replaced and every row is redrawn, so the new data replaces
        // what was shown rather than being added to it.
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.loadGroupComments(pullToRefresh);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void refreshSucc() {
        contentView.setRefreshing(false);
        // The spinner is stopped and the page count is reset, so the next load-more after a
        // refresh starts again from the first page.
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // The refresh spinner is also stopped on error, so it does not keep spinning after a
        // failed reload.
        contentView.setRefreshing(false);
    }

    @OnClick(R.id.imgBack)
    @Override
    public void backClick() {
        getActivity().finish();
    }
}
