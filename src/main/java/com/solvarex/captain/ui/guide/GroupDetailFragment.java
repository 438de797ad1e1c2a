/*
 * Shows one group's details and lets the user act on it through a GuideDetailPresenter. Three
 * arguments drive the screen: the group supplies every displayed value, contactGone hides the
 * contact row, and optStatus picks which action block is visible by its view tag and whether the
 * phone number is masked. Most action buttons fill one shared confirm dialog and wire its confirm
 * button to a presenter call. The presenter answers through the GuideDetailView callbacks, which
 * dismiss the dialogs, update the group and its labels, or finish the activity. The dialogs are
 * built on first use and reused afterwards.
 */
package com.solvarex.captain.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.ResponseGroup;
import com.solvarex.captain.presenter.agency.GuideDetailPresenter;
import com.solvarex.captain.presenter.agency.GuideDetailPresenterImpl;
import com.solvarex.captain.ui.common.FlowLayout;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.GuideDetailView;

import de.greenrobot.event.EventBus;

public class GroupDetailFragment extends MvpBaseFragmt<GuideDetailView, GuideDetailPresenter> implements GuideDetailView{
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
    /**
     * Must be non-null, because every fill and click method reads from it without a check.
     */
    @Arg
    ResponseGroup group;
    @Arg
    boolean contactGone;

    @InjectView(R.id.tvCollect)
    TextView tvCollect;
    @InjectView(R.id.tvContact)
    TextView tvContact;
    @InjectView(R.id.rlContact)
    View rlContact;

    /**
     * The value "none" hides the whole action area, and "check_contact" masks the phone number.
     * Any other value must equal the tag of a view in this layout, because onViewCreated uses the
     * lookup result without a null check.
     */
    @Arg
    String optStatus;
    
    /**
     * These belong to the shared confirm dialog, not to the fragment layout. They are set in
     * onViewCreated, and the three prompt handlers need them.
     */
    TextView tvOptInfo;
    TextView tvOpt;

    private TBBDialog mOptDialog;
    private View mOptDialogView;
    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;
    private TBBDialog mCommentDialog;
    private View mCommentDialogView;
    private TBBDialog mLineLookDialog;
    private View mLineLookDialogView;
    private TBBDialog mOtherLookDialog;
    private View mOtherLookDialogView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText("团详情");

        LogUtils.e("optStatus--->" + optStatus);
        // For example, optStatus "join" makes the view tagged "join" visible, while the other
        // action blocks keep their layout visibility.
        if("none".equals(optStatus)){
            view.findViewById(R.id.opt).setVisibility(View.GONE);
        }else{
        	view.findViewWithTag(optStatus).setVisibility(View.VISIBLE);
        }

        if(contactGone){
            rlContact.setVisibility(View.GONE);
        }

        // The confirm dialog is built here rather than on click, because notFitClick,
        // checkContactClick and joinClick all write into tvOptInfo and tvOpt and would fail if
        // those were still null.
        if(mOptDialog == null)mOptDialog = new TBBDialog(getActivity());
        if(mOptDialogView == null){
            mOptDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_opt, null);
            tvOptInfo = ButterKnife.findById(mOptDialogView, R.id.tvOptInfo);
            tvOpt = ButterKnife.findById(mOptDialogView, R.id.tvOpt);
        }

        // Runs last, once every bound view and the dialog references are ready.
        fillData();

    }

    private void fillData(){
    	fillContacts();

        // A title "A" with a subtitle "B" is shown as "<A>B".
        tvGroupTitle.setText( "<" + group.getTitle() + ">" + group.getSubtitle());
        tvAgencyName.setText( group.getShortName());
        tvStartDate.setText( group.getStartDate());
        tvEndDate.setText( group.getEndDate());
        // With 3 guides and 0 leaders, only the guide price shows and the count reads "导游 3 名".
        // When both counts are non-zero, both prices show with the separator line between them.
        // With 0 guides and 2 leaders, only the leader price shows. When both counts are 0,
        // neither block shows and tvPersonNum keeps its layout text.
        if(group.getGuideNum() != 0){
            llGuidePrice.setVisibility(View.VISIBLE);
            if(group.getLeaderNum() == 0){
                line.setVisibility(View.GONE);
                llLeaderPrice.setVisibility(View.GONE);
                tvPersonNum.setText("导游 " + group.getGuideNum() + " 名");
            }else{
                line.setVisibility(View.VISIBLE);
                llLeaderPrice.setVisibility(View.VISIBLE);
                tvPersonNum.setText("导游 " + group.getGuideNum() + " 名,领队 " + group.getLeaderNum() + " 名");
            }
        }else{
            line.setVisibility(View.GONE);
            llGuidePrice.setVisibility(View.GONE);
            if(group.getLeaderNum() != 0){
                llLeaderPrice.setVisibility(View.VISIBLE);
                tvPersonNum.setText("领队 " + group.getLeaderNum() + " 名");
            }else{
                llLeaderPrice.setVisibility(View.GONE);
            }
        }
        // Both price texts are always built, even for a hidden block. A min of 300 and a max of
        // 500 give "  ￥300-500/天".
        tvGuidePrice.setText("  ￥" + group.getGuidePriceMin() + "-" + group.getGuidePriceMax() + "/天");
        tvLeaderPrice.setText("  ￥"+ group.getLeaderPriceMin() + "-" + group.getLeaderPriceMax() + "/天");
        tvFromCity.setText(City.splitCityList(group.getFromCity()));
        tvToCity.setText(City.splitCityList(group.getToCity()));
        // The empty-string prefix turns the int into text, so setText does not treat the trip
        // count as a resource id.
        tvGroupNum.setText( "" + group.getTripNum());
        
        switchCollectStatus();
    }

    // The full number is only shown once the contact has been unlocked
    private void fillContacts(){
        String mobile = group.getMobile();
        if("check_contact".equals(optStatus)){
            // A number such as "13812345678" becomes "138********". This requires at least three
            // characters, or substring throws.
            if(!StringUtils.isEmpty(mobile))tvContact.setText(mobile.substring(0, 3) + "********");
        }else{
            if(!StringUtils.isEmpty(mobile)){
            	tvContact.setTextColor(getResources().getColor(R.color.blue_33ccff));
                // The auto-link mask is set before setText because links are applied when the text
                // is set. This makes the full number tappable as a phone link.
                tvContact.setAutoLinkMask(Linkify.PHONE_NUMBERS);
                tvContact.setText(mobile);
            }
        }
    }

    private void switchCollectStatus(){
        // Called after every change to the wish flag, so the label always reflects group.isWish().
        tvCollect.setText(group.isWish() ? "取消收藏" : "收藏");
    }

    @Override
    @OnClick(R.id.imgBack)
    public void backClick() {
        getActivity().finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_group_detail_in_leader;
    }

    @Override
    @NonNull
    public GuideDetailPresenter createPresenter() {
        // The second argument is passed unchanged to the presenter, which gives it its meaning.
        return new GuideDetailPresenterImpl(getActivity(), 1);
    }

    @OnClick({R.id.tvCheckContactNotFit, R.id.tvJoinNotFit})
    public void notFitClick(){
        tvOptInfo.setText("您将把该导游从“旅行社邀请”列表中移除");
        tvOpt.setText("移除");
        // The confirm listener is replaced on each open, so the shared button always runs the
        // action of the prompt opened most recently.
        tvOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the request runs. dismissLoadingDialog closes it
                // afterwards.
                presenter.notFit(group.getTripLeaderId());
            }
        });
        mOptDialog.showCenter(mOptDialogView);
    }

    @OnClick(R.id.tvCheckContact)
    public void checkContactClick(){
        tvOptInfo.setText("提示：预约后请及时确认合作状态，否则将会影响发布排名及信誉度...");
        tvOpt.setText("确认查看");
        tvOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.contactClick(group.getTripLeaderId());
            }
        });
        mOptDialog.showCenter(mOptDialogView);
    }

    @OnClick(R.id.tvJoin)
    public void joinClick(){
        tvOptInfo.setText("提示：确认合作后，将最终达成合作");
        tvOpt.setText("确认合作");
        tvOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.joinHands(group.getTripLeaderId());
            }
        });
        mOptDialog.showCenter(mOptDialogView);
    }

    @OnClick(R.id.tvCollect)
    public void collectClick(){
        // The request is chosen from the current flag, which changes only in the success
        // callbacks. Taps made before a response therefore send the same request again.
        if(group.isWish())
        	presenter.cancelCollectGroup(group.getTripId());
        else
        	presenter.collectGroup(group.getTripId());
    }

    @OnClick(R.id.tvComment)
    public void commentClick(){
        // The comment dialog is built once, so the agency name and all listeners are taken from
        // the group at the first open only.
        if(mCommentDialog == null)mCommentDialog = new TBBDialog(getActivity());
        if(mCommentDialogView == null){
        	mCommentDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_leader_comment, null);

            TextView tvName = ButterKnife.findById(mCommentDialogView, R.id.tvName);
            tvName.setText(group.getShortName());

            final RatingBar rb = ButterKnife.findById(mCommentDialogView, R.id.ratingBar);
            rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    ratingBar.setRating(rating);
                }
            });

            // Each label toggles its selected state. The submit handler reads these states from
            // the FlowLayout when it formats the selected labels with ";".
            ButterKnife.findById(mCommentDialogView, R.id.lab1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
            
            ButterKnife.findById(mCommentDialogView, R.id.lab2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
            
            ButterKnife.findById(mCommentDialogView, R.id.lab3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
            
            ButterKnife.findById(mCommentDialogView, R.id.lab4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
            
            ButterKnife.findById(mCommentDialogView, R.id.lab5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
            
            ButterKnife.findById(mCommentDialogView, R.id.lab6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
            
            final EditText edtCommentDetail = ButterKnife.findById(mCommentDialogView, R.id.edtCommentDetail);
        	final TextView maxLength = ButterKnife.findById(mCommentDialogView, R.id.maxText);
        	// Remaining character counter for the comment text
        	edtCommentDetail.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// This counts down from 100 by adding removed characters and subtracting
					// inserted ones. Typing 5 characters gives 95, and deleting 2 of them gives
					// 97.
					length = length - count + before;
					maxLength.setText(length + "字");
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void afterTextChanged(Editable s) {}
        	});

            ButterKnife.findById(mCommentDialogView, R.id.tvCommitComment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	// The rating is cut to an int, so 3.5 stars is sent as 3.
                	FlowLayout fl = ButterKnife.findById(mCommentDialogView, R.id.flComment);
                    presenter.leaderComment(group.getTripLeaderId(),
                    		fl.formatSelectedLabs(";"),
                    		edtCommentDetail.getText().toString(),
                    		(int) rb.getRating());
                }
            });
        }
        mCommentDialog.showBottom(mCommentDialogView);
    }
    /**
     * This lives in a field so the count survives reopening the reused dialog, which keeps its
     * text.
     */
    int length = 100;

    @OnClick(R.id.tvDelete)
    public void deleteClick(){
        // Delete is sent at once, with no confirm prompt.
        presenter.delete(group.getTripLeaderId());
    }

    @Override
    public void showLoadingDialog() {
        if(mLoadingDialog == null)mLoadingDialog = new TBBDialog(getActivity());
        if(mLoadingDialogView == null){
            mLoadingDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading_view, null);
            ((TextView)ButterKnife.findById(mLoadingDialogView, R.id.tvLoadingInfo)).setText("正在提交请求...");
        }
        mLoadingDialog.showCenter(mLoadingDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        if(mLoadingDialog != null)mLoadingDialog.dismiss();
        // The confirm dialog is closed too, so a finished request also closes the prompt that
        // started it.
        if(mOptDialog != null)mOptDialog.dismiss();
    }

    @Override
    public void showStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void notFitOptSucc() {
        // A successful not-fit, join or delete request closes the whole screen.
        getActivity().finish();
    }

    @Override
    public void joinHandsOptSucc() {
        getActivity().finish();
    }

    @Override
    public void checkContactOptSucc() {
        // Once the contact is unlocked, the status moves to "join". The number is redrawn unmasked
        // and the join block is shown, while the check block keeps its current visibility.
        optStatus = "join";
        fillContacts();
        // getView() may be null if the response arrives after the view is destroyed, so the lookup
        // is guarded.
        if(getView() != null)getView().findViewWithTag(optStatus).setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteOptSucc() {
        getActivity().finish();
    }

    @Override
    public void commentOptSucc() {
        // The comment request is only sent from this dialog, so it exists by the time this
        // callback runs.
        mCommentDialog.dismiss();
        getActivity().finish();
    }

    @Override
    public void cancelCollectGroupSucc() {
    	group.setIsWish(false);
    	switchCollectStatus();
    	// The updated group is posted so that EventBus subscribers can refresh its wish state.
    	EventBus.getDefault().post(group);
    }

    @Override
    public void collectGroupSucc() {
    	group.setIsWish(true);
    	switchCollectStatus();
    	EventBus.getDefault().post(group);
    }

    @Override
    public void cancelCollectLeaderSucc() {
    	
    }

    @Override
    public void collectLeaderSucc() {
    }
    
    @OnClick(R.id.tvLineLook)
    public void lineLookClick() {
    	// The route description is read from the group on the first open only, because the dialog
    	// view is reused.
    	if(mLineLookDialog == null)mLineLookDialog = new TBBDialog(getActivity());
    	if(mLineLookDialogView == null) {
    		mLineLookDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_look_view, null);
    		TextView tvTitle = (TextView) ButterKnife.findById(mLineLookDialogView, R.id.tvTitle);
    		TextView tvSubTitle = (TextView) ButterKnife.findById(mLineLookDialogView, R.id.tvSubTitle);
    		tvTitle.setText("线路介绍");
    		tvSubTitle.setText(group.getDescription());
    	}
    	mLineLookDialog.showCenter(mLineLookDialogView);
    }
    
    @OnClick(R.id.tvOtherLook)
    public void otherLookClcik() {
    	// The same dialog_look_view layout is inflated separately, so this dialog keeps its own
    	// title and the remark text.
    	if(mOtherLookDialog == null)mOtherLookDialog = new TBBDialog(getActivity());
    	if(mOtherLookDialogView == null) {
    		mOtherLookDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_look_view, null);
    		TextView tvTitle = (TextView) ButterKnife.findById(mOtherLookDialogView, R.id.tvTitle);
    		TextView tvSubTitle = (TextView) ButterKnife.findById(mOtherLookDialogView, R.id.tvSubTitle);
    		tvTitle.setText("其他说明");
    		tvSubTitle.setText(group.getRemark());
    	}
    	mOtherLookDialog.showCenter(mOtherLookDialogView);
    }

    @OnClick(R.id.rlGroupComment)
    public void groupCommentClick() {
    	Intent intent = new Intent(getActivity(), GroupCommentListActivity.class);
    	// Only the trip id is passed, under the key "tripId".
    	intent.putExtra("tripId", group.getTripId());
    	CommonUtils.openActivity(getActivity(), intent);
    }
    
    @OnClick(R.id.tvAgencyName)
    public void agencyClick() {
    	Intent intent = new Intent(getActivity(), AgencyDetailActivity.class);
    	// The whole group is passed as an extra, which needs ResponseGroup to be Parcelable or
    	// Serializable for this putExtra call to compile.
    	intent.putExtra("group", group);
    	CommonUtils.openActivity(getActivity(), intent);
    }
}
