/*
 * Shows one group trip and lets the user mark it as a favourite, apply to it, read its route and
 * other notes, open its comments, or open its agency. The fragment follows the MVP pattern:
 * GroupPresenterImpl does the requests, and this class implements the GroupView callbacks that
 * update the screen when those requests report back. init reads the Group from the host activity's
 * intent and fills the labels. That group field is the shared state that every click handler and
 * callback reads. Actions that need an account first check the stored user and open LoginActivity
 * if there is none. The fragment is registered on EventBus from onCreate to onDestroy, so a
 * LoginSuccEvent closes the host activity, and favourite changes are posted out as the Group
 * object.
 */
package com.solvarex.captain.ui.agency;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.LoginSuccEvent;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.agency.GroupPresenter;
import com.solvarex.captain.presenter.agency.GroupPresenterImpl;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.guide.AgencyDetailActivity;
import com.solvarex.captain.ui.guide.AgencyInviteListActivity;
import com.solvarex.captain.ui.guide.GroupCommentListActivity;
import com.solvarex.captain.ui.login.GuideInfoActivity;
import com.solvarex.captain.ui.login.LoginActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.GroupView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class GroupDetailFragment extends MvpBaseFragmt<GroupView,GroupPresenter> implements GroupView{
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvGroupTitle)
    TextView tvGroupTitle;
    @InjectView(R.id.tvAgencyName)
    TextView tvAgencyName;
    @InjectView(R.id.tvStartDate)
    TextView tvStartDate;
    @InjectView(R.id.tvEndDate)
    TextView tvEndDate;
    @InjectView(R.id.tvPersonNum)
    TextView tvPersonNum;
    @InjectView(R.id.tvGuidePrice)
    TextView tvGuidePrice;
    @InjectView(R.id.tvLeaderPrice)
    TextView tvLeaderPrice;
    @InjectView(R.id.tvFromCity)
    TextView tvFromCity;
    @InjectView(R.id.tvToCity)
    TextView tvToCity;
    @InjectView(R.id.tvGroupNum)
    TextView tvGroupNum;
    @InjectView(R.id.llGuidePrice)
    LinearLayout llGuidePrice;
    @InjectView(R.id.llLeaderPrice)
    LinearLayout llLeaderPrice;
    @InjectView(R.id.view)
    View line;
    @InjectView(R.id.tvApply)
    TextView tvApply;
    @InjectView(R.id.ibCollect)
    View ibCollect;
    @InjectView(R.id.llBottom)
    View llBottom;

    @Arg
    Group group;

    /**
     * Created on the first showLoadingDialog call and reused on later calls.
     */
    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;

    /**
     * Each info dialog and its content view are built on the first tap and reused afterwards, so
     * its text is taken from group only once.
     */
    private TBBDialog mLineLookDialog = null ;
    private View mLineLookDialogView ;
    private TBBDialog mOtherLookDialog = null ;
    private View mOtherLookDialogView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_group_detail;
    }

    @Override
    public GroupPresenter createPresenter(){
        return new GroupPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("团详情");
        init();
    }

    private void init(){
        // The group is read from the hosting activity's intent extras under "group", not from this
        // fragment's arguments.
        group = getActivity().getIntent().getExtras().getParcelable("group");
        if (group != null){
            // The title is wrapped in angle brackets and followed by the subtitle, e.g. title A
            // and subtitle B give "<A>B".
            tvGroupTitle.setText("<"+group.getTitle()+">"+group.getSubtitle());
            tvAgencyName.setText(group.getShortName());
            tvStartDate.setText(group.getStartDate());
            tvEndDate.setText(group.getEndDate());
            // Visibility follows the two counts. guideNum 2 with leaderNum 1 shows both price
            // rows, the divider and a two-part count. guideNum 2 with leaderNum 0 shows only the
            // guide row. guideNum 0 with leaderNum 0 hides both rows and leaves tvPersonNum with
            // its layout text.
            if(group.getGuideNum() != 0){
                llGuidePrice.setVisibility(View.VISIBLE);
                if (group.getLeaderNum() == 0){
                    line.setVisibility(View.GONE);
                    llLeaderPrice.setVisibility(View.GONE);
                    tvPersonNum.setText("导游 "+group.getGuideNum()+" 名");
                }else{
                    line.setVisibility(View.VISIBLE);
                    llLeaderPrice.setVisibility(View.VISIBLE);
                    tvPersonNum.setText("导游 "+group.getGuideNum()+" 名"+",领队 "+group.getLeaderNum()+" 名");
                }
            }else{
                // The divider separates the guide row from the leader row, so it is hidden
                // whenever the guide row is hidden.
                line.setVisibility(View.GONE);
                llGuidePrice.setVisibility(View.GONE);
                if (group.getLeaderNum() != 0){
                    llLeaderPrice.setVisibility(View.VISIBLE);
                    tvPersonNum.setText("领队 "+group.getLeaderNum()+" 名");
                }else{
                    llLeaderPrice.setVisibility(View.GONE);
                }
            }
            // Both price labels are filled even when their rows are hidden; e.g. min 300 and max
            // 500 give "  ￥ 300-500/天".
            tvGuidePrice.setText("  ￥ "+group.getGuidePriceMin()+"-"+group.getGuidePriceMax()+"/天");
            tvLeaderPrice.setText("  ￥ "+group.getLeaderPriceMin()+"-"+group.getLeaderPriceMax()+"/天");
            tvFromCity.setText(City.splitCityList(group.getFromCity()));
            tvToCity.setText(City.splitCityList(group.getToCity()));
            // Concatenating with "" passes a String, because TextView.setText(int) would treat the
            // number as a resource id.
            tvGroupNum.setText(""+group.getTripNum());
            String appType = group.getApplyType();
            // Any apply type other than APPLY or INVITE keeps the button's layout text.
            if ("APPLY".equals(appType)){tvApply.setText("已申请");
            }else if ("INVITE".equals(appType)){tvApply.setText("查看邀约");
            }
            switchCollectBtnStatus();
        }
    }

    private void switchCollectBtnStatus(){
        // The button's selected state mirrors group.isWish().
        if(group.isWish()){ibCollect.setSelected(true);}
        else{ibCollect.setSelected(false);}
    }

    @OnClick(R.id.ibCollect)
    public void collectClick(){
        User user = SPUtils.getUser(getActivity());
        if(!User.isLogined(user)){CommonUtils.openActivity(getActivity(), LoginActivity.class);}
        else{
            // The wish flag is not flipped here. The presenter's success callback flips it, so the
            // button changes only after the server confirms.
            if(group.isWish()){presenter.cancelCollect(group.getTripId());}
            else{presenter.collect(group.getTripId());}
        }
    }

    @OnClick(R.id.tvApply)
    public void applyClick(){
        User user = SPUtils.getUser(getActivity());
        if(!User.isLogined(user)){CommonUtils.openActivity(getActivity(), LoginActivity.class);}
        else{
            // INVITE opens the invite list. NONE checks the leader profile before applying.
            String appType = group.getApplyType();
            if ("APPLY".equals(appType)) {
            } else if ("INVITE".equals(appType)) {
                CommonUtils.openActivity(getActivity(),AgencyInviteListActivity.class);
            } else if ("NONE".equals(appType)) {
                if(!User.isLogined(user)){
                    CommonUtils.openActivity(getActivity(), LoginActivity.class);
                }else{
                    Leader leader = user.getLeader();
                    int minPrice = leader.getPriceMin();
                    int maxPrice = leader.getPriceMax();
                    Gson gson = new Gson();
                    // contacts holds a JSON array of strings, e.g. ["a","b"], which gives 2
                    // entries; a null or empty result counts as no contacts.
                    List<String> contactList = gson.fromJson(leader.getContacts(), new TypeToken<List<String>>(){}.getType());

                    // The profile counts as incomplete if there are no contacts or either price is
                    // at most 0. For example, min 200 with max 0 sends the user to
                    // GuideInfoActivity with isGuideUser set to true instead of applying.
                    if (contactList == null || contactList.size() == 0
                            || maxPrice <= 0 || minPrice <= 0) {
                        // 信息不完整
                        ToastUtils.show(getActivity(), getResources().getString(R.string.user_info_not_complete));
                        Intent  intent = new Intent(getActivity(),GuideInfoActivity.class);
                        intent.putExtra("isGuideUser", true);
                        CommonUtils.openActivity(getActivity(),intent );
                    } else {
                        // 直接申请领队
                        presenter.applyGroup(group.getTripId(), leader.getLeaderId());
                    }
                }
            }
        }
    }

/********************************************EventBus************************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the onEvent method subscribed for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this handler by its onEvent name. The null check covers delivery after the
     * fragment has been detached from its activity.
     */
    public void onEvent(LoginSuccEvent event){
        if(getActivity() != null)getActivity().finish();
    }
/*********************************MVP接口******************************************************/

    /*********************************Dialog************************************************/
    @Override
    public void showLoadingDialog() {
        if (mLoadingDialog == null){
            mLoadingDialog = new TBBDialog(getActivity());
        }
        if (mLoadingDialogView == null){
            mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingDialog = ButterKnife.findById(mLoadingDialogView,R.id.tvLoadingInfo);
            tvLoadingDialog.setText("正在提交...");
        }
        mLoadingDialog.showCenter(mLoadingDialogView);
    }

    @Override
    public void cancelCollectGroupSucc() {
        // The local flag is updated, the button is refreshed, and the changed Group is posted so
        // that other subscribers to Group can update their own copy.
        group.setIsWish(false);
        switchCollectBtnStatus();
        EventBus.getDefault().post(group);
    }

    @Override
    public void collectGroupSucc() {
        group.setIsWish(true);
        switchCollectBtnStatus();
        EventBus.getDefault().post(group);
    }

    @Override
    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showStatusMsg(String msg) {
        ToastUtils.show(getActivity(),msg);
    }

    @Override
    public void applyGroupSucc() {
        // After the success dialog auto-dismisses, the code waits 2000 ms, then closes the dialog
        // and finishes the host activity. The activity is re-checked because the fragment may have
        // been detached during the wait.
        final SweetAlertDialog alertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE);
        alertDialog.setContentText("申请成功!").setOnAutoDisMiss(new SweetAlertDialog.OnAutoDisMiss() {
            @Override
            public void onAutoDisMiss() {
                // A Handler created without a Looper binds to the looper of the thread running
                // this callback.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 2000);
            }
        });
        alertDialog.show();
    }

    @OnClick(R.id.tvLineLook)
    public void lineLookClick(){
        if(mLineLookDialog == null){
            mLineLookDialog = new TBBDialog(getActivity());
        }
        if(mLineLookDialogView == null){
            // This view is inflated without a parent, since the TBBDialog hosts it through
            // showCenter.
            mLineLookDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_look_view,null);
            TextView tvTitle =ButterKnife.findById(mLineLookDialogView,R.id.tvTitle);
            TextView tvSubTitle = ButterKnife.findById(mLineLookDialogView ,R.id.tvSubTitle);
            tvTitle.setText("线路介绍");
            tvSubTitle.setText(group.getDescription());
        }
        mLineLookDialog.showCenter(mLineLookDialogView);
    }

    @OnClick(R.id.tvOtherLook)
    public void otherLookClcik(){
        if(mOtherLookDialog == null){
            mOtherLookDialog = new TBBDialog(getActivity());
        }
        if(mOtherLookDialogView == null){
            mOtherLookDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_look_view,null);
            TextView tvTitle =ButterKnife.findById(mOtherLookDialogView,R.id.tvTitle);
            TextView tvSubTitle = ButterKnife.findById(mOtherLookDialogView ,R.id.tvSubTitle);
            tvTitle.setText("其他说明");
            tvSubTitle.setText(group.getRemark());
        }
        mOtherLookDialog.showCenter(mOtherLookDialogView);
    }

    @OnClick(R.id.rlGroupComment)
    public void commentClick(){
        // Comments need an account; the list screen receives only the trip id under "tripId".
        User user = SPUtils.getUser(getActivity());
        if(!User.isLogined(user)){CommonUtils.openActivity(getActivity(),LoginActivity.class);}
        else{
            Intent intent = new Intent(getActivity(),GroupCommentListActivity.class);
            intent.putExtra("tripId",group.getTripId());
            CommonUtils.openActivity(getActivity(),intent);
        }
    }

    @OnClick(R.id.tvAgencyName)
    public void agencyClick(){
        // Unlike the other actions, opening the agency needs no login, and the whole group is
        // passed as a Parcelable under "group".
        Intent intent = new Intent(getActivity(), AgencyDetailActivity.class);
        intent.putExtra("group",group);
        CommonUtils.openActivity(getActivity(),intent);
    }
}
