/*
 * Shows the user's messages in a pull-to-refresh, paged list and opens a related screen when a row
 * is tapped. Loading is delegated to the presenter: first load, refresh and next page each call
 * into it. The presenter answers through setData, refreshSucc, showError and readMsgSucc. A tap
 * chooses a destination from the fragment's role and the message type, then asks the presenter to
 * mark that message read. The tapped message is kept so readMsgSucc can flag it and redraw its
 * row.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.model.entity.Message;
import com.solvarex.captain.presenter.guide.MsgListPresenter;
import com.solvarex.captain.presenter.guide.MsgListPresenterImpl;
import com.solvarex.captain.ui.agency.AllGroupSignListActivity;
import com.solvarex.captain.ui.agency.LeaderResponseListActivity;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.guide.AgencyInviteListActivity;
import com.solvarex.captain.ui.guide.AgencyResponseListActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.MsgListView;

import java.util.ArrayList;
import java.util.List;

public class MsgListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Message>, MsgListView, MsgListPresenter, MsgAdapter, MsgAdapter.MyViewHodler> implements
		MsgListView,
		SwipeRefreshLayout.OnRefreshListener {

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	/**
	 * Filled from the arguments under key "role". The branches below compare it against "LEADER"
	 * and "AGENCY", and createPresenter passes it on.
	 */
	@Arg
	String role;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvTitle.setText("我的消息");
		// contentView is the SwipeRefreshLayout, and registering this fragment sends pull gestures
		// to onRefresh.
		contentView.setOnRefreshListener(this);
	}


	@Override
	protected void onBindItemView(MsgAdapter.MyViewHodler holder) {
		// The message is found by the holder's adapter position. Types INVITE, CONFIRM and APPLY
		// get the business icon and any other type gets the system icon. The right-hand dot shows
		// only while the message is unread.
		Message message = adapter.getDataList().get(holder.getAdapterPosition());
		String type = message.getType();
		if ("INVITE".equals(type) || "CONFIRM".equals(type) || "APPLY".equals(type) || "CONFIRM".equals(type)) {
			holder.ivIcon.setDrawableLeft(R.drawable.ic_business_msg);
		} else {
			holder.ivIcon.setDrawableLeft(R.drawable.ic_system_msg);
		}
		holder.ivIcon.setRightDrawableVisiable(!message.isHasRead());
	}

	/**
	 * The last tapped message, held from onItemClick until the readMsgSucc callback.
	 */
	private Message mClickedMessage;

	@Override
	protected void onItemClick(View v) {
		// The row index comes from the RecyclerView's child lookup for the clicked view.
		mClickedMessage = adapter.getDataList().get(recyclerView.getChildAdapterPosition(v));
		// For example, role "LEADER" with type "INVITE" opens AgencyResponseListActivity, and role
		// "AGENCY" with type "CONFIRM" opens AllGroupSignListActivity. Any other type under either
		// role shows the message in a dialog. Under any other role, nothing opens.
		if ("LEADER".equals(role)) {
			String type = mClickedMessage.getType();
			if ("INVITE".equals(type)) {
				CommonUtils.openActivity(getActivity(), AgencyResponseListActivity.class);
			} else if ("CONFIRM".equals(type)) {
				CommonUtils.openActivity(getActivity(), AgencyInviteListActivity.class);
			} else {
				showNormalMsg(mClickedMessage.getTitleDescription(), mClickedMessage.getContent());
			}
		} else if ("AGENCY".equals(role)) {
			String type = mClickedMessage.getType();
			if ("APPLY".equals(type)) {
				CommonUtils.openActivity(getActivity(), LeaderResponseListActivity.class);
			} else if ("CONFIRM".equals(type)) {
				CommonUtils.openActivity(getActivity(), AllGroupSignListActivity.class);
			} else {
				showNormalMsg(mClickedMessage.getTitleDescription(), mClickedMessage.getContent());
			}
		}

		// A read request is sent on every tap, whichever branch ran above.
		presenter.readMsg(mClickedMessage.getMessageId());
	}

	private TBBDialog mNormalMsgDialog;
	private View mNormalMsgDialogView;

	/**
	 * The dialog and its view are created once and reused. Unlike the login dialogs, title and
	 * content are set on every call because each message differs.
	 */
	private void showNormalMsg(String title, String content) {
		if (mNormalMsgDialog == null) {
			mNormalMsgDialog = new TBBDialog(getActivity());
		}
		if (mNormalMsgDialogView == null) {
			mNormalMsgDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_look_view, null);
		}

		TextView tvTitle = ButterKnife.findById(mNormalMsgDialogView, R.id.tvTitle);
		TextView tvSubTitle = ButterKnife.findById(mNormalMsgDialogView, R.id.tvSubTitle);
		tvTitle.setText(title);
		tvSubTitle.setText(content);
		mNormalMsgDialog.showCenter(mNormalMsgDialogView);
	}

	@Override
	public void readMsgSucc() {
		if (mClickedMessage != null) {
			mClickedMessage.setHasRead(true);
			// indexOf locates the row by equality in the current list, and notifyItemChanged
			// redraws it so the unread dot disappears.
			adapter.notifyItemChanged(adapter.getDataList().indexOf(mClickedMessage));
		}
	}

	@Override
	protected MsgAdapter createLoadMoreAdapter() {
		// Starts with an empty list, which setData later replaces.
		return new MsgAdapter(new ArrayList<Message>());
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_msg_list;
	}

	@Override
	public MsgListPresenter createPresenter() {
		return new MsgListPresenterImpl(getActivity(), role);
	}

	@Override
	protected void onNextPage(int currentPage) {
		// Hands the page number from the base class straight to the presenter.
		presenter.onLoadMore(currentPage);
	}

	@Override
	public void setData(List<Message> data) {
		// The base class receives the data first. The adapter then takes the same list and redraws
		// every row.
		super.setData(data);
		adapter.setDataList(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		presenter.loadMsgs(pullToRefresh);
	}

	@Override
	public void onRefresh() {
		// A pull gesture takes the presenter's pull-to-refresh loading path.
		loadData(true);
	}

	@Override
	public void refreshSucc() {

		contentView.setRefreshing(false);
		// Stops the spinner and resets the base class's load-more page state after a successful
		// refresh.
		resetLoadMorePage();
	}

	@Override
	public void showError(Throwable e, boolean pullToRefresh) {
		super.showError(e, pullToRefresh);
		// The spinner is also stopped on error, so a failed refresh does not leave it spinning.
		contentView.setRefreshing(false);
	}

	@Override
	@OnClick(R.id.imgBack)
	public void backClick() {
		getActivity().finish();
	}
}
