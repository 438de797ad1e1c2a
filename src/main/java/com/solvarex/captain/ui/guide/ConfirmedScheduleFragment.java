/*
 * Shows one confirmed trip group, fetched by the tripId fragment argument. After the view is
 * created, the fragment looks up its text views and asks the presenter for the group detail.
 * setData stores the group and formats its title, dates, price ranges and departure cities into
 * the views. Tapping the root view opens GroupDetailActivity with the stored group.
 */
package com.solvarex.captain.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.presenter.guide.ConfirmedSchedulePresenter;
import com.solvarex.captain.presenter.guide.ConfirmedSchedulePresenterImpl;
import com.solvarex.captain.ui.agency.GroupDetailActivity;
import com.solvarex.captain.ui.common.MvpLceBaseFragment;
import com.solvarex.captain.view.guide.ConfirmedScheduleView;

public class ConfirmedScheduleFragment extends MvpLceBaseFragment <ViewGroup, Group, ConfirmedScheduleView, ConfirmedSchedulePresenter> implements ConfirmedScheduleView {

    public TextView tvTitle;
    public TextView tvGroupName;
    public TextView tvStartDate;
    public TextView tvGuidePrice;
    public TextView tvLeaderPrice;
    public TextView tvFromCity;
    /**
     * Holds the last group given to setData, for groupClick to pass on; it stays null until then.
     */
    Group group;

    @Arg
    String tripId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The text views are looked up here, after super.onViewCreated, and must exist before
        // loadData so that setData has views to write to.
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
        tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
        tvGuidePrice = (TextView) view.findViewById(R.id.tvGuidePrice);
        tvLeaderPrice = (TextView) view.findViewById(R.id.tvLeaderPrice);
        tvFromCity = (TextView) view.findViewById(R.id.tvFromCity);

        // false marks the first load as an ordinary load, not a pull-to-refresh.
        loadData(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_confirmed_schedule;
    }


    @Override
    public ConfirmedSchedulePresenter createPresenter() {
        return new ConfirmedSchedulePresenterImpl(getActivity());
    }

    @Override
    public void setData(Group group) {
        this.group = group;

        String title = group.getTitle();
        // A non-empty title is wrapped as "<Title> " before the subtitle, for example "<Summer>
        // Coast tour". An empty title leaves only the subtitle.
        if (!StringUtils.isEmpty(title)) {
            title = "<" + group.getTitle() + "> ";
        } else {
            title = "";
        }
        tvTitle.setText(title + group.getSubtitle());
        tvGroupName.setText(group.getShortName());

        String days = "";
        // The day-count suffix is added only when both dates are non-empty; otherwise the start
        // date is shown alone.
        if (!StringUtils.isEmpty(group.getStartDate()) &&
               !StringUtils.isEmpty(group.getEndDate())) {
            days = "(" + DateUtils.daysBetween(group.getStartDate(),
                    group.getEndDate()) + "天)";
        }
        tvStartDate.setText(group.getStartDate() + days);
        // Formats a range such as min 300 and max 500 as " ￥300-500/天". The leader price uses the
        // same pattern.
        tvGuidePrice.setText(" ￥" + group.getGuidePriceMin() + "-" + group.getGuidePriceMax() +
                "/天");
        tvLeaderPrice.setText(" ￥" + group.getLeaderPriceMin() + "-" + group.getLeaderPriceMax() +
                "/天");

        // The departure cities come from City.splitCityList, followed by the trip number in
        // brackets.
        tvFromCity.setText(City.splitCityList(group.getFromCity()) + "(" + group.getTripNum() + "人成团)");
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter is given the tripId set from the arguments, along with the refresh flag.
        presenter.fetchGroupDetail(pullToRefresh, tripId);
    }

    @OnClick(R.id.rootView)
    public void groupClick() {
        // The group is sent as an intent extra under the key "group".
        Intent intent = new Intent(getActivity(), GroupDetailActivity.class);
        intent.putExtra("group", group);
        CommonUtils.openActivity(getActivity(), intent);
    }
}
