/*
 * Lists the comments for one leader in a pull-to-refresh list that loads more pages. Each row's
 * more button opens a dialog with delete and appeal choices. The presenter is built from the
 * leaderId argument, loads the first page in loadData and later pages in onNextPage, and hands
 * results to setData. Choosing appeal opens a bottom dialog whose submit button sends the comment
 * id and the typed text to the presenter; appealSucc then closes that dialog and marks the
 * remembered comment as DOING. The title, adapter and presenter all read the leaderId and type
 * arguments.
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

@SuppressWarnings("deprecation")
public class LeaderCommentListFragment
		extends
		MvpLceLoadMoreFragment<SwipeRefreshLayout, List<GroupComment>, GroupCommentListView, GroupCommentListPresenter, GroupCommentAdapter, GroupCommentAdapter.MyViewHodler>
		implements GroupCommentListView, SwipeRefreshLayout.OnRefreshListener {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	@Arg
	String leaderId;

	@Arg
	String type;

	/**
	 * Set by appeal so that appealSucc, which arrives later from the presenter with no argument,
	 * knows which comment to mark.
	 */
	private GroupComment mCurrentAppealComment;

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_group_comments;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// A type of "user" picks one title; any other value, null included, picks the other. The
		// same type is also passed to the adapter.
		if ("user".equals(type)) {
			tvTitle.setText("评价管理");
		} else {
			tvTitle.setText("相关评价");
		}
		contentView.setOnRefreshListener(this);
	}

	@Override
	protected void onBindItemView(final GroupCommentAdapter.MyViewHodler holder) {
		// 删除和诉求
		holder.ibMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is read at click time, not bind time, so rows removed after binding
				// do not shift it to the wrong comment. A row on its way out has none.
				int position = holder.getAdapterPosition();
				if (position < 0) {
					return;
				}
				// The row's comment object is handed on, and the dialog's actions look it up in
				// the list again rather than keeping this position.
				showMoreDialog(adapter.getDataList().get(position));
			}
		});
	}

	/**
	 * One dialog shell is reused across rows, but its content is inflated anew on each show so the
	 * listeners capture that row's comment.
	 */
	TBBDialog mMoreDialog;
	View mMoreDialogView;

	/**
	 * 显示组团评价和诉求管理界面
	 */
	private void showMoreDialog(final GroupComment groupComment) {

		if (mMoreDialog == null) {
			mMoreDialog = new TBBDialog(getActivity());
		}
		mMoreDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_comment_more, null);

		View tvDelete = ButterKnife.findById(mMoreDialogView, R.id.tvDelete);
		tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The index is taken before removal because notifyItemRemoved needs the old
				// position; if the comment is no longer listed, nothing is removed and no
				// notification is sent.
				int index = adapter.getDataList().indexOf(groupComment);
				adapter.getDataList().remove(groupComment);
				if (index >= 0) {
					adapter.notifyItemRemoved(index);
				}
				mMoreDialog.dismiss();
			}
		});

		// 诉求管理
		View tvAppeal = ButterKnife.findById(mMoreDialogView, R.id.tvAppeal);
		tvAppeal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The options dialog closes before the appeal dialog opens, so the two are not
				// shown together.
				mMoreDialog.dismiss();

				appeal(groupComment);

			}
		});

		mMoreDialog.showCenter(mMoreDialogView);

	}

	TBBDialog mAppealDialog;
	View mAppealDialogView;

	/**
	 * 显示诉求管理界面
	 */
	private void appeal(final GroupComment groupComment) {
		mCurrentAppealComment = groupComment;
		if (mAppealDialog == null) {
			mAppealDialog = new TBBDialog(getActivity());
		}
		mAppealDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_appeal, null);
		final EditText edtDetail = ButterKnife.findById(mAppealDialogView, R.id.edtDetail);

		View tvCommitAppeal = ButterKnife.findById(mAppealDialogView, R.id.tvCommitAppeal);
		tvCommitAppeal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Submitting neither closes the dialog nor changes the comment; both wait for
				// appealSucc.
				presenter.appeal(groupComment.getComment().getCommentId(), edtDetail.getText().toString());
			}
		});
		mAppealDialog.showBottom(mAppealDialogView);

	}

	// loading dialog
	private TBBDialog mLoadingDialog;
	private View mLoadingDialogView;// 网络请求进度条dialog

	/**
	 * The loading view is inflated once and reused, so its text is set only the first time; the
	 * dialog instance is also created only when first needed.
	 */
	public void showLoadingDialog() {
		// 显示提交中的progressbar
		if (mLoadingDialog == null) {
			mLoadingDialog = new TBBDialog(getActivity());
		}
		if (mLoadingDialogView == null) {
			mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
			TextView tvLoadingInfo = ButterKnife.findById(mLoadingDialogView, R.id.tvLoadingInfo);
			tvLoadingInfo.setText("正在提交请求...");
		}

		mLoadingDialog.showCenter(mLoadingDialogView);
	}

	public void dismissLoadingDialog() {
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}

	}

	@Override
	public void showStatusMsg(String msg) {

		ToastUtils.show(getActivity(), msg);

	}

	@Override
	public void appealSucc() {
		if (mAppealDialog != null) {
			mAppealDialog.dismiss();
		}
		if (mCurrentAppealComment != null) {
			// Only the local comment is changed to DOING and its single row redrawn; nothing is
			// reloaded.
			mCurrentAppealComment.getComment().setAppealState("DOING");
			adapter.notifyItemChanged(adapter.getDataList().indexOf(mCurrentAppealComment));
		}
	}

	@Override
	protected void onItemClick(View v) {
	}

	@Override
	protected GroupCommentAdapter createLoadMoreAdapter() {
		return new GroupCommentAdapter(new ArrayList<GroupComment>(), 1, type, true);
	}

	@Override
	public GroupCommentListPresenter createPresenter() {
		return new GroupCommentListPresenterImpl(getActivity(), leaderId, true, 1);
	}

	@Override
	protected void onNextPage(int currentPage) {
		presenter.onLoadMore(currentPage);
	}

	@Override
	public void setData(List<GroupComment> data) {
		super.setData(data);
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
		this.contentView.setRefreshing(false);
		resetLoadMorePage();
	}

	@Override
	public void showError(Throwable e, boolean pullToRefresh) {
		super.showError(e, pullToRefresh);
		// The spinner is stopped on error too, or a failed pull-to-refresh would leave it
		// spinning.
		this.contentView.setRefreshing(false);
	}

	@OnClick(R.id.imgBack)
	public void backClick() {
		// Closes the hosting activity, not just this fragment; the back image's click is wired up
		// by the view injector.
		getActivity().finish();
	}

}
