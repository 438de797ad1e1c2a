/*
 * Collects free-text feedback and submits it through a presenter built with the caller's role.
 * commitClick shows a toast for empty input and otherwise calls presenter.feedback. The presenter
 * then drives the view through FeedbackView: showLoadingDialog, showMsg, dismissLoadingDialog, and
 * feedbackSucc, which closes the activity. role arrives as a fragment argument set by
 * FeedbackFragmentBuilder.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.presenter.login.FeedbackPresenter;
import com.solvarex.captain.presenter.login.FeedbackPresenterImpl;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.login.FeedbackView;

public class FeedbackFragment extends MvpBaseFragmt<FeedbackView, FeedbackPresenter> implements FeedbackView {
	
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	
	@InjectView(R.id.edtDetail)
	EditText edtDetail;
	
	/**
	 * Filled from the "role" argument by FeedbackFragmentBuilder.injectArguments. It has to be set
	 * before createPresenter runs, since the presenter receives it.
	 */
	@Arg
	String role;
	
	/**
	 * Dialog and its content view are created lazily on the first showLoadingDialog and reused for
	 * later submissions.
	 */
	private TBBDialog mLoadingDialog;
	private View loadingDialogView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvTitle.setText("用户反馈");
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_feedback;
	}

	@Override
	public FeedbackPresenter createPresenter() {
		return new FeedbackPresenterImpl(getActivity(), role);
	}
	
	@OnClick(R.id.tvCommit)
	public void commitClick() {
		String detail = edtDetail.getText().toString();
		// Blank input only shows the R.string.feedback toast and never reaches the presenter.
		if(StringUtils.isEmpty(detail)) {
			ToastUtils.show(getActivity(), getResources().getString(R.string.feedback));
		}else {
			presenter.feedback(detail);
		}
	}

	@Override
	public void showLoadingDialog() {
		if(mLoadingDialog == null) {
			mLoadingDialog = new TBBDialog(getActivity());
		}
		// The "submitting" label is set once when the view is inflated, and later calls reuse the
		// same view.
		if(loadingDialogView == null) {
			loadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
			((TextView) loadingDialogView.findViewById(R.id.tvLoadingInfo)).setText("正在提交...");
		}
		mLoadingDialog.showCenter(loadingDialogView);
	}

	@Override
	public void showMsg(String msg) {
		ToastUtils.show(getActivity(), msg);
	}

	@Override
	public void dismissLoadingDialog() {
		// Only valid after showLoadingDialog has created mLoadingDialog, so the presenter must
		// call it in that order.
		mLoadingDialog.dismiss();
	}

	@Override
	public void feedbackSucc() {
		getActivity().finish();
	}
}
