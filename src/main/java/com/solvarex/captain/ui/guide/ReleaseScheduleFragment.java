/*
 * Screen for publishing a new schedule with a start and end date, or for changing or deleting an
 * existing one, chosen by the status argument "release" or "edit". It reads its dates and status
 * from fragment arguments and shows the matching buttons. In edit mode it also fills the price,
 * contact, service-city and city labels from the user stored through SPUtils. Button taps pass the
 * dates to ReleaseSchedulePresenter, which reports back through the ReleaseScheduleView callbacks,
 * and the success callbacks close the host activity.
 */
package com.solvarex.captain.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.guide.ReleaseSchedulePresenter;
import com.solvarex.captain.presenter.guide.ReleaseSchedulePresenterImpl;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.login.GuideInfoActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.guide.ReleaseScheduleView;

public class ReleaseScheduleFragment
		extends
		MvpBaseFragmt<ReleaseScheduleView, ReleaseSchedulePresenter> implements
		ReleaseScheduleView {

	/**
	 * Request code that dateClick sends and onActivityResult matches to pick up the chosen dates.
	 */
	private static final int DATE_REQUEST = 100;

	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	@InjectView(R.id.tvStartDate)
	TextView tvStartDate;
	@InjectView(R.id.tvEndDate)
	TextView tvEndDate;
	@InjectView(R.id.tvPrice)
	TextView tvPrice;
	@InjectView(R.id.tvContact)
	TextView tvContact;
	@InjectView(R.id.tvService)
	TextView tvService;
	@InjectView(R.id.tvCity)
	TextView tvCity;

	@InjectView(R.id.llScheduleInfo)
	View llScheduleInfo;
	@InjectView(R.id.tvRelease)
	View tvRelease;
	@InjectView(R.id.tvDelete)
	View tvDelete;
	@InjectView(R.id.tvModify)
	View tvModify;

	/**
	 * Filled from the arguments bundle that ReleaseScheduleFragmentBuilder writes under the keys
	 * startDate, endDate and status.
	 */
	@Arg
	String startDate;
	@Arg
	String endDate;
	@Arg
	String status; // 修改[edit]，发布[release]

	private TBBDialog mSubmitDialog;
	private View mSubmitDialogView;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tvStartDate.setText(startDate);
		tvEndDate.setText(endDate);

		// Any status other than "release" or "edit" leaves the views as the layout inflated them
		// and skips fillData.
		if (status.equals("release")) {
			tvTitle.setText("发布档期");
			llScheduleInfo.setVisibility(View.GONE);
			tvRelease.setVisibility(View.VISIBLE);
			tvModify.setVisibility(View.GONE);
			tvDelete.setVisibility(View.GONE);
		} else if (status.equals("edit")) {
			tvTitle.setText("修改档期");
			llScheduleInfo.setVisibility(View.VISIBLE);
			tvRelease.setVisibility(View.GONE);
			tvModify.setVisibility(View.VISIBLE);
			tvDelete.setVisibility(View.VISIBLE);
			fillData();
		}
	}

	@Override
	public void fillData() {
		User user = SPUtils.getUser(getActivity());
		Leader leader = user.getLeader();
		if (leader != null) {
			String priceValue = "";
			// The price shows only when both bounds are positive, e.g. min 200 and max 500 give "¥
			// 200-500/天"; otherwise the label is set to an empty string.
			if (leader.getPriceMin() > 0 && leader.getPriceMax() > 0) {
				priceValue = "¥ " + leader.getPriceMin() + "-"
						+ leader.getPriceMax() + "/天";
			}
			tvPrice.setText(priceValue);

			String phone = user.getLoginPhone();

			tvContact.setText(phone);
			tvService.setText(City.splitCityList(leader.getServiceCity()));
			tvCity.setText(leader.getCity());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, and the current dates stay as they are.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case DATE_REQUEST:
			// The picked dates replace the fields as well as the labels, so later release, modify
			// or delete calls send the new range.
			startDate = data.getStringExtra("startDate");
			endDate = data.getStringExtra("endDate");
			tvStartDate.setText(startDate);
			tvEndDate.setText(endDate);
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.tvRelease)
	public void releaseOnClick() {
		if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
			ToastUtils.show(getActivity(), getResources().getString(R.string.pick_date_not_empty));
			return;
		}

		User user = SPUtils.getUser(getActivity());
		Leader leader = user.getLeader();

		// The profile counts as incomplete when there is no Leader, when a price bound is not
		// positive, when contacts are empty or the literal "[]", or when there is no city. In that
		// case the user is sent to GuideInfoActivity and the presenter is not called.
		if (leader == null || leader.getPriceMin() <= 0 || leader.getPriceMax() <= 0
				|| StringUtils.isEmpty(leader.getContacts())
				|| "[]".equals(leader.getContacts())
				|| StringUtils.isEmpty(leader.getCity())) {
			ToastUtils.show(getActivity(),
                    getResources().getString(R.string.user_info_not_complete));

			Intent intent = new Intent(getActivity(), GuideInfoActivity.class);
			intent.putExtra("isGuideUser", true);
			CommonUtils.openActivity(getActivity(), intent);

			return;
		}

		presenter.releaseSchedule(startDate, endDate);
	}

	/**
	 * Modify and delete send the current dates without the checks that releaseOnClick applies.
	 */
	@OnClick(R.id.tvModify)
	public void modifyOnClick() {
		presenter.modifySchedule(startDate, endDate);
	}

	@OnClick(R.id.tvDelete)
	public void deleteOnClick() {
		presenter.deleteSchedule(startDate, endDate);
	}

	@OnClick(R.id.rlDate)
	public void dateClick() {
		Intent intent = new Intent(getActivity(),
				ScheduleDateSelectActivity.class);
		// Started from the host activity with DATE_REQUEST, the code that onActivityResult here
		// checks for.
		getActivity().startActivityForResult(intent, DATE_REQUEST);
	}

	@OnClick(R.id.tvEdit)
	public void editClick() {
		Intent intent = new Intent(getActivity(), GuideInfoActivity.class);
		intent.putExtra("isGuideUser", true);
		CommonUtils.openActivity(getActivity(), intent);
	}

	@Override
	public ReleaseSchedulePresenter createPresenter() {
		return new ReleaseSchedulePresenterImpl(getActivity());
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_release_schedule;
	}

	@Override
	public void showSubmitDialog() {
		// The dialog and its content view are created once and reused on later calls, so the
		// loading text is set only when the view is first inflated.
		if (mSubmitDialog == null) {
			mSubmitDialog = new TBBDialog(getActivity());
		}

		if (mSubmitDialogView == null) {
			mSubmitDialogView = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_loading_view, null);
			TextView tvLoadingInfo = (TextView) mSubmitDialogView
					.findViewById(R.id.tvLoadingInfo);
			tvLoadingInfo.setText("正在提交...");
		}

		mSubmitDialog.showCenter(mSubmitDialogView);
	}

	/**
	 * Relies on showSubmitDialog having run first, since only that method creates mSubmitDialog.
	 */
	@Override
	public void dismissSubmitDialog() {
		mSubmitDialog.dismiss();
	}

	@Override
	public void showSubmitStatusMsg(String msg) {
		ToastUtils.show(getActivity(), msg);
	}

	@Override
	public void releaseScheduleSucc() {
		// The text depends on status: "edit" gets the modify message, and any other value gets the
		// release message.
		final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
		if(status.equals("edit")){
			alertDialog.setContentText("修改成功!");
		} else {
			alertDialog.setContentText("发布成功!");
		}

		alertDialog.setOnAutoDisMiss(new SweetAlertDialog.OnAutoDisMiss() {
			
			@Override
			public void onAutoDisMiss() {
				// After the auto-dismiss it waits 2000 ms. If the fragment has left its activity
				// by then, it skips the dismiss and the finish.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (getActivity() == null) {
							return;
						}
						alertDialog.dismiss();
						getActivity().finish();
					}
				}, 2000);
			}
		});

		alertDialog.show();
	}

	/**
	 * Delete and modify successes close the host activity at once, with no confirmation dialog.
	 */
	@Override
	public void deleteScheduleSucc() {
		getActivity().finish();
	}

	@Override
	public void modifyScheduleSucc() {
		getActivity().finish();
	}

}
