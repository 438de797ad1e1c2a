/*
 * Shows one signed guide or leader, taken from the leader argument, and lets an agency act on them
 * through the presenter. onViewCreated picks which operation bar to show from optStatus, prepares
 * the shared confirmation dialog and parses the leader's contact JSON before fillData writes the
 * profile into the views. Each action button fills that one confirmation dialog with its own text
 * and confirm handler, and the presenter reports back through the GuideDetailView callbacks, most
 * of which close the activity. The collect state lives on the leader object itself and is posted
 * on EventBus after each change.
 */
package com.solvarex.captain.ui.agency;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.SignedLeader;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.presenter.agency.GuideDetailPresenter;
import com.solvarex.captain.presenter.agency.GuideDetailPresenterImpl;
import com.solvarex.captain.ui.common.FlowLayout;
import com.solvarex.captain.ui.common.MvpBaseFragmt;
import com.solvarex.captain.ui.guide.ScheduleListActivity;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.GuideDetailView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Acts as the GuideDetailView that the presenter calls back after each request it sends.
 */
public class GuideDetailFragment extends MvpBaseFragmt<GuideDetailView, GuideDetailPresenter> implements GuideDetailView{
    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.imgPhoto)
    ImageView imgPhoto;

    @InjectView(R.id.tvType)
    TextView tvType;

    @InjectView(R.id.tvName)
    TextView tvName;

    @InjectView(R.id.tvPrice)
    TextView tvPrice;

    @InjectView(R.id.tvLocation)
    TextView tvLocation;

    @InjectView(R.id.tvServiceCity)
    TextView tvServiceCity;

    @InjectView(R.id.tvLanguage)
    TextView tvLanguage;

    @InjectView(R.id.tvContact)
    TextView tvContact;

    @InjectView(R.id.tvCollect)
    TextView tvCollect;

    @InjectView(R.id.rlContact)
    View rlContact;

    // "none" hides the operation bar, otherwise the tag of the bar to show
    @Arg
    String optStatus;

    /**
     * When true the contact row is hidden in onViewCreated, though fillContacts still fills its
     * text.
     */
    @Arg
    boolean contactGone;

    @Arg
    String tripId;

    /**
     * Source of every value shown and of the ids sent out: getTripLeaderId for trip actions,
     * getLeaderId for collecting and the linked screens. Its wish flag is changed in place by the
     * collect callbacks.
     */
    @Arg
    SignedLeader leader;

    private TBBDialog mOptDialog;
    private View mOptDialogView;
    /**
     * Text and confirm button inside mOptDialogView, found once on first inflation and rewritten
     * by each action before the dialog is shown.
     */
    TextView tvOptInfo,tvOpt;
    private Gson gson = new Gson();

    private TBBDialog mLoadingDialog;
    private View mLoadingDialogView;

    private TBBDialog mCommentDialog;
    private View mCommentDialogView;

    /**
     * Phone numbers parsed from the leader's JSON contacts string in onViewCreated; fillContacts
     * checks for null or empty before reading it.
     */
    private List<String> contacts;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_guide_detail;
    }

    @Override
    public GuideDetailPresenter createPresenter() {
        return new GuideDetailPresenterImpl(getActivity(), 0);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText("导游详情");

        LogUtils.e("optStatus--->" + optStatus);
        if ("none".equals(optStatus)) {
            view.findViewById(R.id.opt).setVisibility(View.GONE);
        } else {
            // Looks up, within the whole fragment view, the child whose tag equals optStatus and
            // shows it; checkContactOptSucc later reveals the "join" child the same way.
            view.findViewWithTag(optStatus).setVisibility(View.VISIBLE);
        }

        if (contactGone) {
            rlContact.setVisibility(View.GONE);
        }


        // The dialog and its view are created once and reused by notFitClick, checkContactClick
        // and joinClick; the null checks keep a repeated onViewCreated from replacing them.
        if (mOptDialog == null) {
            mOptDialog = new TBBDialog(getActivity());
        }

        if (mOptDialogView == null) {
            mOptDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_opt, null);

            tvOptInfo = (TextView) ButterKnife.findById(mOptDialogView, R.id.tvOptInfo);
            tvOpt = (TextView) ButterKnife.findById(mOptDialogView, R.id.tvOpt);
        }

        // Must run before fillData, because fillContacts reads contacts.
        contacts = gson.fromJson(leader.getContacts(), new TypeToken<List<String>>() {
        }.getType());

        fillData();
    }

    /**
     * Writes the leader into the views and ends by setting the collect label so it matches isWish
     * from the start.
     */
    private void fillData() {

        fillContacts();

        String type = leader.getType();
        // Type picks the badge and price colour; any other type leaves the badge and colour as the
        // layout defines them.
        if ("LEADER".equals(type)) {
            tvType.setBackgroundResource(R.drawable.ic_leader_detail_type_bg);
            tvType.setText("领队");
            tvPrice.setTextColor(getActivity().getResources().getColor(R.color.red_fd7373));
        } else if ("GUIDER".equals(type)) {
            tvType.setBackgroundResource(R.drawable.ic_guide_detail_type_bg);
            tvType.setText("导游");
            tvPrice.setTextColor(getActivity().getResources().getColor(R.color.red_ff9966));
        }

        // A range shows only when max exceeds min, e.g. min 300 and max 500 give "¥ 300-500/天";
        // equal values, including both zero, clear the price text.
        if (leader.getPriceMax() > leader.getPriceMin()) {
            tvPrice.setText(String.format("¥ %d-%d/天", leader.getPriceMin(), leader.getPriceMax()));
        } else {
            tvPrice.setText("");
        }

        tvName.setText(leader.getRealName());
        ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(leader.getHeadImageId()), imgPhoto);
        tvServiceCity.setText("    " + City.splitCityList(leader.getServiceCity()));
        tvLocation.setText(leader.getCity());
        tvLanguage.setText("    " + Language.splitLanguageList(leader.getLanguage()));
        switchCollectStatus();
    }


    /**
     * In the "check_contact" state only a masked first number is shown: an 11-character value such
     * as 13812345678 becomes "138********", and any other length leaves the text untouched. In
     * every other state all numbers are joined with commas.
     */
    private void fillContacts() {
        if ("check_contact".equals(optStatus)) {
            if (contacts != null && contacts.size() > 0) {
                String contact = contacts.get(0);
                if (!StringUtils.isEmpty(contact) && contact.length() == 11) {
                    tvContact.setText(contact.substring(0, 3) + "********");
                }
            }
        } else {
            if (contacts != null && contacts.size() > 0) {
                String contactStr = "";
                for (String contact : contacts) {
                    contactStr += contact + ",";
                }
                // Drops the trailing comma: ["a","b"] builds "a,b," and shows "a,b". The size
                // check above keeps this substring from running on an empty string.
                tvContact.setText(contactStr.substring(0, contactStr.length() - 1));
            }
        }
    }

    /**
     * Shared by both "not fit" buttons; confirming sends the trip-leader id to presenter.notFit,
     * and notFitOptSucc then closes the activity.
     */
    @OnClick({R.id.tvCheckContactNotFit, R.id.tvJoinNotFit})
    public void notFitClick() {
        tvOptInfo.setText("您将把该导游从“报名导游/领队”列表中移除");
        tvOpt.setText("移除");
        // Replaces whatever handler the previous action left on tvOpt, so the shared confirm
        // button always runs the action chosen last.
        tvOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.notFit(leader.getTripLeaderId());
            }
        });
        mOptDialog.showCenter(mOptDialogView);
    }

    @OnClick(R.id.tvCheckContact)
    public void checkContactClick() {

        tvOptInfo.setText("提示：预约后请及时确认合作状态，否则将会影响发布排名及信誉度...");

        tvOpt.setText("确认查看");
        tvOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, checkContactOptSucc switches this screen to the join state and
                // reveals the full contacts.
                presenter.contactClick(leader.getTripLeaderId());
            }
        });
        mOptDialog.showCenter(mOptDialogView);
    }

    @OnClick(R.id.tvJoin)
    public void joinClick() {
        tvOptInfo.setText("提示：确认合作后，将最终达成合作");
        tvOpt.setText("确认合作");
        tvOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.joinHands(leader.getTripLeaderId());
            }
        });
        mOptDialog.showCenter(mOptDialogView);
    }

    /**
     * The comment dialog is built and wired once; later clicks reshow the same view, so label
     * selection, rating and typed text carry over between openings.
     */
    @OnClick(R.id.tvComment)
    public void commentClick() {

        if (mCommentDialog == null) {
            mCommentDialog = new TBBDialog(getActivity());
        }

        if (mCommentDialogView == null) {
            mCommentDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_agency_comment, null);


            TextView tvName = ButterKnife.findById(mCommentDialogView, R.id.tvName);
            tvName.setText(leader.getRealName());

            final RatingBar rb = (RatingBar) ButterKnife.findById(mCommentDialogView, R.id.ratingBar);

            rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    ratingBar.setRating(rating);
                }
            });

            // Each label flips its own selected state; the submit handler reads the selected ones
            // back from the enclosing FlowLayout.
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

            ButterKnife.findById(mCommentDialogView, R.id.lab7).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());

                }
            });

            ButterKnife.findById(mCommentDialogView, R.id.lab8).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });

            final EditText edtCommentDetail = ButterKnife.findById(mCommentDialogView, R.id.edtCommentDetail);

            final TextView maxLegth = (TextView) ButterKnife.findById(mCommentDialogView,R.id.maxText);
            // keeps the remaining character count in step with the comment text
            edtCommentDetail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // length holds the remaining allowance, starting at 100: typing 3 characters
                    // (count 3, before 0) gives 97, and deleting 1 (count 0, before 1) brings it
                    // back to 98.
                    length = length - count + before;
                    maxLegth.setText(length + "字");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            ButterKnife.findById(mCommentDialogView, R.id.tvCommitComment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FlowLayout fl = (FlowLayout) ButterKnife.findById(mCommentDialogView,R.id.flComment);
                    // The FlowLayout joins the selected labels with ";", and the rating is cast to
                    // int, so 3.5 stars sends 3.
                    presenter.agencyComment(leader.getTripLeaderId(), fl.formatSelectedLabs(";"),edtCommentDetail.getText().toString(), (int)rb.getRating());
                }
            });

        }
        // Shown from the bottom, while the confirmation and loading dialogs are centred.
        mCommentDialog.showBottom(mCommentDialogView);
    }

    @OnClick(R.id.tvDelete)
    public void deleteClick() {
        presenter.delete(leader.getTripLeaderId());
    }

    @Override
    public void showLoadingDialog() {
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

    /**
     * Also closes the confirmation dialog, so when a presenter request ends neither dialog stays
     * over the screen.
     */
    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (mOptDialog != null) {
            mOptDialog.dismiss();
        }
    }

    @Override
    public void showStatusMsg(String msg) {
        ToastUtils.show(getActivity(), msg);
    }

    @Override
    public void notFitOptSucc() {
        getActivity().finish();
    }

    @Override
    public void joinHandsOptSucc() {
        getActivity().finish();
    }

    /**
     * Switching to "join" makes fillContacts take the full-list branch, replacing the masked
     * number with all contacts. The join view is then shown by its tag. getView is checked because
     * it returns null when no view exists.
     */
    @Override
    public void checkContactOptSucc() {
        optStatus = "join";
        fillContacts();
        if (getView() != null) {
            getView().findViewWithTag(optStatus).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteOptSucc() {
        getActivity().finish();
    }

    @Override
    public void commentOptSucc() {
        mCommentDialog.dismiss();
        getActivity().finish();
    }

    /**
     * Updates the shared leader before posting it, so EventBus subscribers receive the new wish
     * state.
     */
    @Override
    public void cancelCollectLeaderSucc() {
        leader.setIsWish(false);
        switchCollectStatus();
        EventBus.getDefault().post(leader);
    }

    @Override
    public void cancelCollectGroupSucc() {

    }


    /**
     * isWish decides which request is sent; the label changes only in the success callbacks, not
     * on click.
     */
    @OnClick(R.id.tvCollect)
    public void collectClick() {
        if (leader.isWish()) {
            presenter.cancelCollectLeader(leader.getLeaderId());
        } else {
            presenter.collectLeader(leader.getLeaderId());
        }
    }

    private void switchCollectStatus() {
        // tvCollect is null when no view is bound, e.g. after reset, so a late callback then
        // updates only the leader.
        if (tvCollect != null) {
            String text = leader.isWish() ? "取消收藏" : "收藏";
            tvCollect.setText(text);
        }

    }

    @Override
    public void collectLeaderSucc() {
        leader.setIsWish(true);
        switchCollectStatus();
        EventBus.getDefault().post(leader);
    }

    @Override
    public void collectGroupSucc() {

    }

    @Override
    @OnClick(R.id.imgBack)
    public void backClick() {
        getActivity().finish();
    }

    @OnClick(R.id.rlGuideComment)
    public void guideCommentClick() {
        // Passes only the leader id, whereas photoClick passes the whole leader.
        Intent intent = new Intent(getActivity(),LeaderCommentListActivity.class);
        intent.putExtra("leaderId", leader.getLeaderId());
        CommonUtils.openActivity(getActivity(),intent);
    }

    @OnClick(R.id.rlSchedule)
    public void scheduleClick() {
        Intent intent = new Intent(getActivity(),ScheduleListActivity.class);
        intent.putExtra("leaderId", leader.getLeaderId());
        CommonUtils.openActivity(getActivity(),intent);
    }

    /**
     * Remaining comment characters, counted down by the text watcher; it is never reset, so it
     * follows the reused comment field across openings.
     */
    int length = 100;

    @OnClick(R.id.llPhoto)
    public void photoClick(){
        Intent intent = new Intent(getActivity(),GuideInfoActivity.class);
        // Sends the leader object itself, which is Parcelable, as the builder's putParcelable
        // already requires.
        intent.putExtra("leader", leader);

        CommonUtils.openActivity(getActivity(),intent);
    }
}
