/*
 * Lets the user pick one of their groups and invite the leader passed in as an argument to it. On
 * view creation it asks the presenter for the groups. setData then shows the leader's profile,
 * reveals the invite button and adds one selectable row per group into vgContainer. The selection
 * lives in mSelectedGroup, and inviteClick sends its trip id to the presenter. The remaining
 * InviteGuideView methods show a loading dialog, toast messages and a success dialog, and clear
 * the rows.
 */
package com.solvarex.captain.ui.agency;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.presenter.agency.InviteGuidePresenter;
import com.solvarex.captain.presenter.agency.InviteGuidePresenterImpl;
import com.solvarex.captain.ui.common.MvpLceBaseFragment;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.InviteGuideView;

import java.util.List;
import java.util.Locale;

/**
 * 邀请领队
 */
public class InviteGuideFragment extends MvpLceBaseFragment<ViewGroup, List<Group>, InviteGuideView, InviteGuidePresenter> implements InviteGuideView {

	@Arg
	Leader leader;
	@InjectView(R.id.container) ViewGroup vgContainer;
	@InjectView(R.id.tvType) TextView tvType;//领队/导游
	@InjectView(R.id.tvName) TextView tvName;
	@InjectView(R.id.tvPrice) TextView tvPrice;//薪资
	@InjectView(R.id.tvLocation) TextView tvLocation;//所在城市
	@InjectView(R.id.tvServiceCity) TextView tvServiceCity;//服务城市
	@InjectView(R.id.tvLanguage) TextView tvLanguage;//语言
	@InjectView(R.id.ivHead) ImageView ivHead;
	@InjectView(R.id.tvInvite) View tvInvite;
	@InjectView(R.id.tvTitle) TextView tvTitle;
	
	/**
	 * Created lazily by showLoadingDialog and then reused. dismissLoadingDialog relies on it
	 * existing, so the show call must come first.
	 */
	private TBBDialog mLoadingDialog;
	private View mLoadingDialogView;
	
	/**
	 * The group that inviteClick will use; it stays null until a row is tapped, and only its
	 * tripId is compared on later taps.
	 */
	Group mSelectedGroup;//当前选择的group
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tvTitle.setText("邀请领队");
		
		loadData(false);
	}
	
	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_invite_guide;
	}

	@Override
	protected String getErrorMessage(Throwable throwable, boolean pullToRefresh) {
		return throwable.getMessage();
	}

	@Override
	public InviteGuidePresenter createPresenter() {
		return new InviteGuidePresenterImpl(getActivity(), leader.getLeaderId());
	}

	@Override
	public void setData(final List<Group> data) {
		// The invite button becomes visible only once group data arrives, and the leader profile
		// is refilled on every call.
		tvInvite.setVisibility(View.VISIBLE);
		
		fillLeaderData();
		
		// Rows are appended to vgContainer; clearing earlier rows is left to removeAllGroups.
		for(final Group group: data){			
			
			final ViewGroup itemView = (ViewGroup)LayoutInflater.from(getActivity()).inflate(R.layout.item_invite_guide, vgContainer, false);
			
			TextView tvTitle = ButterKnife.findById(itemView, R.id.tvTitle);//标题
			TextView tvStartDate = ButterKnife.findById(itemView, R.id.tvStartDate);//发团日期
			
			// For example, title "A" and subtitle "B" give "<A>B".
			tvTitle.setText(String.format(Locale.getDefault(),"<%s>%s", group.getTitle(), group.getSubtitle()));
			tvStartDate.setText(String.format(Locale.getDefault(), "发团日期：%s", group.getStartDate()));
			
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {					
					
					// Tapping the row that is already selected (same tripId) changes nothing. Any
					// other tap clears the old selection and marks this row.
					if(mSelectedGroup==null || !mSelectedGroup.getTripId().equals(group.getTripId())){
						//非当前选择的那个
						mSelectedGroup = group;
						
						//将原有的取消选择
						for(int i=0; i<vgContainer.getChildCount(); i++){
							ViewGroup itemVg = (ViewGroup)vgContainer.getChildAt(i);
							
							if(itemVg.isSelected()){
								itemVg.setSelected(false);
								
								for(int j=0; j<itemVg.getChildCount(); j++){
									View childView = itemVg.getChildAt(j);
									childView.setSelected(false);
								}
							}
							
						}
						
						//改变现在选择的外观
						itemView.setSelected(true);
						
						for(int i=0; i<itemView.getChildCount(); i++){
							View childView = itemView.getChildAt(i);
							childView.setSelected(true);
						}
					}					
				}
			});
			
			vgContainer.addView(itemView);
		}
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		presenter.fetchInviteGroups();
	}
	
	//填充领队数据
	public void fillLeaderData(){		
		//填充类型
		String type = leader.getType();
		// Only "LEADER" and "GUIDER" change the badge and price color. Any other type is logged
		// and leaves both as the layout set them.
		if("LEADER".equals(type)){
			tvType.setBackgroundResource(R.drawable.ic_leader_type_bg);
			tvType.setText("领队");
			tvPrice.setTextColor(getActivity().getResources().getColor(R.color.red_fd7373));
		}else if("GUIDER".equals(type)){
			tvType.setBackgroundResource(R.drawable.ic_guide_type_bg);
			tvType.setText("导游");
			tvPrice.setTextColor(getActivity().getResources().getColor(R.color.red_ff9966));
		}else{
			LogUtils.e("none..." + type);
		}
		
		//薪资
		if(leader.getPriceMax()>leader.getPriceMin()){
			tvPrice.setText(String.format("¥ %d-%d/天", leader.getPriceMin(), leader.getPriceMax()));
		}else{
			tvPrice.setText("");
		}
		
		//领队名称
		if(!StringUtils.isEmpty(leader.getRealName())){
			tvName.setText(leader.getRealName());
		}else if(!StringUtils.isEmpty(leader.getNickName())){
			tvName.setText(leader.getNickName());
		}else{
			tvName.setText("匿名");
		}
		
		// The image id becomes a media URL through URLBuilder, and ImageLoader loads it into
		// ivHead.
		ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), ivHead);
		
		tvServiceCity.setText("    " + City.splitCityList(leader.getServiceCity()));//服务城市
		tvLocation.setText("    " + leader.getCity());//所在城市
		tvLanguage.setText("    "  + Language.splitLanguageList(leader.getLanguage())); //语言
	}
	
	//邀请某个领队
	@OnClick(R.id.tvInvite)
	public void inviteClick(){
		// Without a selection only a toast is shown and no request is made.
		if(mSelectedGroup==null){
			ToastUtils.show(getActivity(), this.getResources().getString(R.string.pick_one_group));			
		}else{
			//邀请领队
			presenter.inviteGuide(mSelectedGroup.getTripId());
		}	
	}
	
	//新建团队
	@OnClick(R.id.ibAddGroup)
	public void ibAddGroupClick(){
		CommonUtils.openActivity(getActivity(), ReleaseGroupActivity.class);
	}

	@Override
	public void showLoadingDialog() {
		// The dialog and its content view are built once and reused on every later call, so the
		// "正在邀请..." text is set only the first time.
		if(mLoadingDialog==null){
			mLoadingDialog = new TBBDialog(getActivity());
		}
		
		if(mLoadingDialogView == null){
			mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
			TextView tvLoadingInfo = ButterKnife.findById(mLoadingDialogView, R.id.tvLoadingInfo);
			tvLoadingInfo.setText("正在邀请...");
		}
		
		mLoadingDialog.showCenter(mLoadingDialogView);
		
	}

	@Override
	public void dismissLoadingDialog() {
		mLoadingDialog.dismiss();
	}

	@Override
	public void showStatusMsg(String msg) {
		ToastUtils.show(getActivity(), msg);
	}

	@Override
	public void inviteGuideSucc() {
		
		final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
		alertDialog.setContentText("邀约成功!").setOnAutoDisMiss(new SweetAlertDialog.OnAutoDisMiss() {
			
			@Override
			public void onAutoDisMiss() {
				// After the dialog's auto-dismiss callback, a further 2000 ms pass before it is
				// dismissed and the host activity is closed. The Handler posts to the looper of
				// the thread running this callback.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						alertDialog.dismiss();
						// the fragment may already be detached when the delay ends
						if (getActivity() != null) {
							getActivity().finish();
						}
					}
				}, 2000L);
			}
		});
		
		alertDialog.show();
	}

	@Override
	public void removeAllGroups() {
		// Clears every group row that setData added.
		vgContainer.removeAllViews();
	}
	
	@OnClick(R.id.imgBack)
	@Override
	public void backClick() {
		// Closes the whole host activity, not only this fragment.
		getActivity().finish();
	}
}
