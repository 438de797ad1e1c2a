/*
 * Shows a paged, pull-to-refresh list of groups and lets the user narrow it through a search popup
 * under the toolbar. The popup's rows open a type dialog, a date dialog or picker activities.
 * Their choices land in the filter fields (type, city lists, group size, price, start date),
 * either directly or through onActivityResult. Both search and loadData read those fields and pass
 * them to the presenter's loadGroup, whose results come back through setData and the refresh and
 * error callbacks. The fragment also listens on the default EventBus for Group events and keeps
 * the wish flags in the current list in step.
 */
package com.solvarex.captain.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Group;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.guide.FindGroupPresenter;
import com.solvarex.captain.presenter.guide.FindGroupPresenterImpl;
import com.solvarex.captain.ui.agency.FindGroupAdapter;
import com.solvarex.captain.ui.agency.PriceActivity;
import com.solvarex.captain.ui.common.DatePicker;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.common.UIUtils;
import com.solvarex.captain.ui.login.GuideServiceActivity;
import com.solvarex.captain.ui.view.PickerView;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.guide.FindGroupView;
import com.tubb.dotview.DotView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 找团
 *
 */
public class FindGroupFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Group>, FindGroupView, FindGroupPresenter, FindGroupAdapter, FindGroupAdapter.MyViewHodler>
        implements FindGroupView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request codes tell the picker results apart in onActivityResult.
     */
    private static final int GROUPLOCATION_REQUEST = 204;
    private static final int PRICE_REQUEST = 203;
    /**
     * These three labels are the choices in the type picker; the chosen one is mapped to the type
     * filter that is sent to the presenter.
     */
    private static final String TYPE_GUIDE = "导游"; //导游
    private static final String TYPE_LEADER = "领队";
    private static final String TYPE_NON = "不限"; //不限
    private static final int SERVICECITY_REQUEST = 205;
    private static final int GROUPNUM_REQUEST = 206;
    /**
     * Empty means no type filter; otherwise the type dialog sets it to "LEADER" or "GUIDER".
     */
    private String type = "";
    /**
     * Cities chosen for group location and for service. Each list is replaced wholesale by the
     * picker's result and joined into a comma list when searching.
     */
    private List<City> locationList = new ArrayList<>();
    private List<City> serviceList = new ArrayList<>();
    private TextView tvGroupNum;

    /**
     * Filter bounds are kept as the strings the pickers return; an empty string means unset.
     */
    private String minGroupNum = "";
    private String maxGroupNum = "";
    private String priceMin = "";
    private String priceMax = "";
    /**
     * Holds the exact text shown in tvStartDate after a date is confirmed, or is empty when there
     * is no date filter.
     */
    private String startDate = "";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled from the fragment arguments by FindGroupFragmentBuilder.injectArguments.
     */
    @Arg
    String from;

    @InjectView(R.id.ivEmail)
    DotView dvEmail;

    /**
     * Dialogs and their content views are created on first use and then reused, so a picker keeps
     * its last position between openings.
     */
    TBBDialog mTypeDialog;
    View mTypeDialogView;
    /**
     * These labels live inside the search popup and are assigned only when the popup is first
     * built.
     */
    private TextView tvGroupLocation;
    private TextView tvService;
    private TextView tvPrice;
    PopupWindow searchOptPopupWindow;
    private TextView tvStartDate;
    /**
     * Overlay shown while the search popup is open; the popup's dismiss listener hides it.
     */
    @InjectView(R.id.shadow)
    View shadow;

    TBBDialog mStartDateDialog;
    View mDatePickerView;
    private PickerView pvYear;
    private PickerView pvMonth;
    private PickerView pvDay;
    private DatePicker datePicker;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_find_group;
    }

    @NonNull
    @Override
    public FindGroupPresenter createPresenter() {
        return new FindGroupPresenterImpl(getActivity(), "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTopDrawable(R.drawable.ic_empty_search);
        setEmptyText(R.string.list_empty_text);
        // contentView is the SwipeRefreshLayout; a pull calls onRefresh, which reloads with the
        // current filters.
        contentView.setOnRefreshListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The stored count is read on each resume, so the badge reflects changes made while
        // another screen was in front, such as the clear done in emailClick.
        int inviteMsgCount = SPUtils.getLeaderInviteMsgCount(getActivity());
        UIUtils.changeMsgViewStatus(dvEmail, inviteMsgCount);
    }

    @Override
    protected void onBindItemView(final FindGroupAdapter.MyViewHodler holder) {
        holder.tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position counts header rows, so the header size is subtracted to
                // index the data list; with one header, position 3 gives group 2.
                Group group = adapter.getDataList().get(holder.getAdapterPosition() - adapter.getHeaderSize());
                Bundle bundle = new Bundle();
                bundle.putParcelable("group", group);
                CommonUtils.openActivity(getActivity(), AgencyDetailActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.tvSearch)
    public void toolbarClick() {
        // The popup and all its listeners are built once. Later taps only show it again, which
        // keeps the chosen labels and filter values.
        if (searchOptPopupWindow == null) {
            ViewGroup searchOptPopupView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.view_group_search_opt, null);
            // The trailing true makes the popup focusable, so it takes key and touch input.
            searchOptPopupWindow = new PopupWindow(searchOptPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // An empty bitmap drawable gives the popup a background, which lets touches outside it
            // and the back key dismiss it.
            searchOptPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            searchOptPopupWindow.setTouchable(true);
            searchOptPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    shadow.setVisibility(View.GONE);
                }
            });
            // tvType is final so the nested confirm handler can set the label shown in the popup.
            final TextView tvType = (TextView) ButterKnife.findById(searchOptPopupView, R.id.tvType);
            View rlType = ButterKnife.findById(searchOptPopupView, R.id.rlType);
            rlType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTypeDialog == null) {
                        mTypeDialog = new TBBDialog(getActivity());
                    }
                    // The confirm button is wired only when the view is first inflated, so it
                    // stays bound to this one picker.
                    if (mTypeDialogView == null) {
                        List<String> typeList = new ArrayList<>(4);
                        typeList.add(TYPE_GUIDE);
                        typeList.add(TYPE_LEADER);
                        typeList.add(TYPE_NON);
                        mTypeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_user_type, null);
                        final PickerView pvUserType = (PickerView) mTypeDialogView.findViewById(R.id.pvUserType);
                        pvUserType.setData(typeList);
                        View tvSure = mTypeDialogView.findViewById(R.id.tvSure);
                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chosen label maps to the code sent as the type filter, and
                                // TYPE_NON clears the filter; the label itself is shown in tvType.
                                String typeDesc = pvUserType.getCurrentItem();
                                if (typeDesc.equals(TYPE_LEADER)) {
                                    type = "LEADER";
                                } else if (typeDesc.equals(TYPE_GUIDE)) {
                                    type = "GUIDER";
                                } else if (typeDesc.equals(TYPE_NON)) {
                                    type = "";
                                }
                                tvType.setText(typeDesc);
                                mTypeDialog.dismiss();
                            }
                        });
                    }
                    mTypeDialog.showBottom(mTypeDialogView);
                }
            });
            tvGroupLocation = (TextView) ButterKnife.findById(searchOptPopupView, R.id.tvGroupLocation);
            tvService = (TextView) ButterKnife.findById(searchOptPopupView, R.id.tvService);
            tvPrice = (TextView) ButterKnife.findById(searchOptPopupView, R.id.tvPrice);
            tvGroupNum = (TextView) ButterKnife.findById(searchOptPopupView, R.id.tvGroupNum);
            View rlGroupLocation = ButterKnife.findById(searchOptPopupView, R.id.rlGroupLocation);
            rlGroupLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GuideServiceActivity.class);
                    // An empty list gets Shanghai with code "310000" so the picker opens with one
                    // city. Only the list handed to the picker gets it, so a cancelled picker
                    // leaves the stored list empty.
                    List<City> cityList = locationList;
                    if (cityList == null || cityList.size() == 0) {
                        City city = new City("上海市", "310000");
                        cityList = new ArrayList<City>();
                        cityList.add(city);
                    }
                    // Only this picker gets "from" set to "groupLocation"; the service picker is
                    // launched without it.
                    intent.putExtra("from", "groupLocation");
                    intent.putExtra("cityList", (Serializable) cityList);
                    getActivity().startActivityForResult(intent, GROUPLOCATION_REQUEST);
                }
            });
            View rlService = ButterKnife.findById(searchOptPopupView, R.id.rlService);
            rlService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GuideServiceActivity.class);
                    // Uses the same single-city default as the group-location picker, and the
                    // stored serviceList stays empty if that picker is cancelled.
                    List<City> cityList = serviceList;
                    if (cityList == null || cityList.size() == 0) {
                        City city = new City("上海市", "310000");
                        cityList = new ArrayList<City>();
                        cityList.add(city);
                    }
                    intent.putExtra("cityList", (Serializable) cityList);
                    // The request code selects the branch in onActivityResult that stores the
                    // service cities.
                    getActivity().startActivityForResult(intent, SERVICECITY_REQUEST);
                }
            });
            View rlGroupNum = ButterKnife.findById(searchOptPopupView, R.id.rlGroupNum);
            rlGroupNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GuideGroupNumActivity.class);
                    // The current bounds are sent so the picker can open with them; empty strings
                    // mean unset.
                    intent.putExtra("minGroupNum", minGroupNum);
                    intent.putExtra("maxGroupNum", maxGroupNum);
                    getActivity().startActivityForResult(intent, GROUPNUM_REQUEST);
                }
            });
            View rlPrice = ButterKnife.findById(searchOptPopupView, R.id.rlPrice);
            rlPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PriceActivity.class);
                    intent.putExtra("priceMin", priceMin);
                    intent.putExtra("priceMax", priceMax);
                    getActivity().startActivityForResult(intent, PRICE_REQUEST);
                }
            });
            tvStartDate = (TextView) ButterKnife.findById(searchOptPopupView, R.id.tvStartDate);
            View rlStartDate = ButterKnife.findById(searchOptPopupView, R.id.rlStartDate);
            rlStartDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mStartDateDialog == null) {
                        mStartDateDialog = new TBBDialog(getActivity());
                    }
                    if (mDatePickerView == null) {
                        mDatePickerView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_view, null);
                        pvYear = (PickerView) mDatePickerView.findViewById(R.id.pvYear);
                        pvMonth = (PickerView) mDatePickerView.findViewById(R.id.pvMonth);
                        pvDay = (PickerView) mDatePickerView.findViewById(R.id.pvDay);
                        datePicker = new DatePicker(pvYear, pvMonth, pvDay);
                        // init runs once, when the date view is first inflated; the selected
                        // values are read later, at confirm time.
                        datePicker.init();
                        View tvYes = mDatePickerView.findViewById(R.id.tvDatePickerYes);
                        tvYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picker's year, month and day are formatted by
                                // DateUtils.formatDate, and startDate copies the label, so the
                                // filter sent is exactly the text shown.
                                tvStartDate.setText(DateUtils.formatDate(datePicker.getSelectedYear(), datePicker.getSelectedMonth(), datePicker.getSelectedDay()));
                                startDate = tvStartDate.getText().toString();
                                mStartDateDialog.dismiss();
                            }
                        });
                        View tvAll = mDatePickerView.findViewById(R.id.tvAll);
                        // The "all" option is made visible here; it clears the date filter and
                        // puts the hint back.
                        tvAll.setVisibility(View.VISIBLE);
                        tvAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startDate = "";
                                tvStartDate.setText("");
                                tvStartDate.setHint("不限");
                                mStartDateDialog.dismiss();
                            }
                        });
                    }
                    mStartDateDialog.showBottom(mDatePickerView);
                }
            });
            View tvSearch = ButterKnife.findById(searchOptPopupView, R.id.tvSearch);
            tvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first also hides the shadow through the dismiss listener before
                    // the new search starts.
                    searchOptPopupWindow.dismiss();
                    search();
                }
            });
        }
        // The shadow is shown on every opening, and showAsDropDown places the popup directly under
        // the toolbar with no offset.
        shadow.setVisibility(View.VISIBLE);
        searchOptPopupWindow.showAsDropDown(toolbar, 0, 0);
    }

    /**
     * Starts a fresh first-page query with the current filters: paging is reset and the old rows
     * are cleared on screen before the presenter loads, with pullToRefresh false.
     */
    private void search() {
        resetLoadMorePage();
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        // The argument order puts the max values before the min values for both group size and
        // price.
        presenter.loadGroup(false, type, getFromCity(), getToCity(), maxGroupNum, minGroupNum, priceMax, priceMin, startDate);
    }

    /**
     * Joins String.valueOf of each service city with commas and no trailing comma; an empty list
     * gives "".
     */
    private String getToCity() {
        String toCity = "";
        for (int i = 0; i < serviceList.size(); i++) {
            toCity = toCity + String.valueOf(serviceList.get(i));
            if (i + 1 != serviceList.size()) {
                toCity = toCity + ",";
            }
        }
        return toCity;
    }

    /**
     * Joins the city names with commas; cities A, B, C give "A,B,C" and an empty list gives "".
     */
    private String getFromCity() {
        String fromCity = "";
        for (int i = 0; i < locationList.size(); i++) {
            fromCity = fromCity + locationList.get(i).getCityName();
            if (i + 1 != locationList.size()) {
                fromCity = fromCity + ",";
            }
        }
        return fromCity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers are ignored, which leaves the filters and labels as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case GROUPLOCATION_REQUEST:
                    // The whole list is replaced by the picker's list. The label shows the first
                    // city name, with "..." appended when more than one city was chosen.
                    locationList = (List<City>) data.getSerializableExtra("cityList");
                    if (locationList.size() == 0 || locationList == null) {
                        tvGroupLocation.setText("");
                    } else {
                        String city = locationList.get(0).getCityName();
                        if (locationList.size() > 1) {
                            city = city + "...";
                        }
                        tvGroupLocation.setText(city);
                    }
                    break;
                case SERVICECITY_REQUEST:
                    serviceList = (List<City>) data.getSerializableExtra("cityList");
                    if (serviceList.size() == 0 || serviceList == null) {
                        tvService.setText("");
                    } else {
                        String city = serviceList.get(0).getCityName();
                        if (serviceList.size() > 1) {
                            city = city + "...";
                        }
                        tvService.setText(city);
                    }
                    break;
                case PRICE_REQUEST:
                    // The price label is filled only when both bounds are set, e.g. 100 and 500
                    // give "价格 100 - 500"; otherwise the label is cleared.
                    priceMin = data.getStringExtra("priceMin");
                    priceMax = data.getStringExtra("priceMax");
                    String price = "";
                    if (!StringUtils.isEmpty(priceMin) && !StringUtils.isEmpty(priceMax)) {
                        price = "价格 " + priceMin + " - " + priceMax;
                    }
                    tvPrice.setText(price);
                    break;
                case GROUPNUM_REQUEST:
                    // Both bounds are stored even when empty, but the label is rewritten only when
                    // both are set; if either is empty the label is not touched.
                    minGroupNum = data.getStringExtra("minGroupNum");
                    maxGroupNum = data.getStringExtra("maxGroupNum");
                    if (!StringUtils.isEmpty(minGroupNum) && !StringUtils.isEmpty(maxGroupNum)) {
                        tvGroupNum.setText("发团人数" + minGroupNum + "-" + maxGroupNum);
                    }
                    break;
            }
        }

    }

    @Override
    protected void onItemClick(View v) {
        // Uses the same header adjustment as onBindItemView, but this opens the group detail
        // screen rather than the agency one.
        int position = recyclerView.getChildAdapterPosition(v);
        Group group = adapter.getDataList().get(position - adapter.getHeaderSize());
        Bundle bundle = new Bundle();
        bundle.putParcelable("group", group);
        CommonUtils.openActivity(getActivity(), com.solvarex.captain.ui.agency.GroupDetailActivity.class, bundle);
    }

    @Override
    protected void onNextPage(int currentPage) {
        // Passes only the page number to the presenter for the next page.
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected FindGroupAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list; rows arrive through setData.
        return new FindGroupAdapter(new ArrayList<Group>());
    }

    @Override
    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }

    @Override
    public void setData(List<Group> data) {
        // The adapter takes the new list as its data and is redrawn in full.
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Uses the same filters as search, but does not clear rows or reset paging; pullToRefresh
        // tells the presenter whether the call came from a pull.
        presenter.loadGroup(pullToRefresh, type, getFromCity(), getToCity(), maxGroupNum, minGroupNum, priceMax, priceMin, startDate);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the pull spinner once content or an error is shown, so it does not keep spinning
        // after the load ends.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void refreshSucc() {
        // After a refresh, paging starts again from the first page.
        contentView.setRefreshing(false);
        resetLoadMorePage();
    }

    @Override
    public void reload() {
        // Reloading clears the list and resets paging, just as a new search does.
        search();
    }


    @OnClick(R.id.ivEmail)
    public void emailClick() {
        // The count is cleared before leaving, so the badge is empty when onResume runs on return.
        SPUtils.clearLeaderInviteMsgCount(getActivity());
        CommonUtils.openActivity(getActivity(), AgencyResponseListActivity.class);
    }

    /**
     * Called by EventBus for each posted Group while the fragment is registered. The list entry
     * equal to the event's group gets its wish flag copied, and groups not in the list are
     * ignored.
     */
    public void onEvent(Group group) {
        List<Group> groups = adapter.getDataList();
        int index = groups.indexOf(group);
        if (index >= 0) {
            Group realGroup = groups.get(index);
            realGroup.setIsWish(group.isWish());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps events flowing across view
        // re-creation for as long as the fragment lives.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
