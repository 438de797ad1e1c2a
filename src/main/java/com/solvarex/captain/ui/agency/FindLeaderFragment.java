/*
 * Shows a pull-to-refresh, load-more list of leaders and lets the user filter it. The filter state
 * lives in fields: type, location cities, service cities, languages, price range and start date. A
 * dropdown popup, built on first use, edits type and date in place through bottom dialogs and
 * sends the other filters to picker activities, whose results return through onActivityResult.
 * Both search and loadData pass the same filter fields to the presenter, which answers through
 * setData, refreshSucc and the show methods. On resume an unread-message dot is refreshed, and
 * Leader events from EventBus update the wish flag of a listed leader.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.DateUtils;
import com.solvarex.captain.common.GsonOpt;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.model.entity.Leader;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.presenter.agency.FindLeaderPresenter;
import com.solvarex.captain.presenter.agency.FindLeaderPresenterImpl;
import com.solvarex.captain.ui.common.DatePicker;
import com.solvarex.captain.ui.common.MvpLceLoadMoreFragment;
import com.solvarex.captain.ui.common.UIUtils;
import com.solvarex.captain.ui.guide.GuideDetailActivity;
import com.solvarex.captain.ui.login.GuideLanguageActivity;
import com.solvarex.captain.ui.login.GuideServiceActivity;
import com.solvarex.captain.ui.view.PickerView;
import com.solvarex.captain.ui.view.TBBDialog;
import com.solvarex.captain.view.agency.FindLeaderView;
import com.tubb.dotview.DotView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindLeaderFragment extends	MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Leader>, FindLeaderView, FindLeaderPresenter, LeaderListAdapter, LeaderListAdapter.MyViewHodler >
				implements FindLeaderView, SwipeRefreshLayout.OnRefreshListener{

	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
	 * which picker answered.
	 */
	private static final int GROUPLOCATION_REQUEST = 204;
	private static final int LANGUAGE_REQUEST = 206;
	private static final int SERVICECITY_REQUEST = 205;
	private static final int PRICE_REQUEST = 203;
	/**
	 * User type filter sent to the presenter: "LEADER", "GUIDER", or empty for no restriction. It
	 * is set from the type dialog.
	 */
	private String type = "";
	/**
	 * Each list is replaced by the list a picker returns, and an empty list means no filter for
	 * that field.
	 */
	private List<City> locationList = new ArrayList<City>();
	private List<City> serviceList = new ArrayList<City>();
	private List<Language> languageList = new ArrayList<Language>();
	/**
	 * -1 marks an unset price bound. priceClick sends it as an empty string, and the price label
	 * is shown only when both bounds are set.
	 */
	private int priceMin = - 1;
	private int priceMax = - 1;
	/**
	 * Start date as formatted by DateUtils.formatDate; empty means any date.
	 */
	private String startDate = "";
	/**
	 * Labels shown in the type picker; the sure button maps them to the type codes sent to the
	 * presenter.
	 */
	private static final String TYPE_LEADER = "领队";
	private static final String TYPE_GUIDE = "导游";
	private static final String TYPE_NON = "不限";
	
	@InjectView(R.id.toolbar) View toolbar;
	@InjectView(R.id.shadow) View shadow;
	@InjectView(R.id.ivEmail)
	DotView dvMsg;
	
	/**
	 * Built on the first searchOnClick and reused afterwards, so its listeners are attached only
	 * once.
	 */
	PopupWindow searchOptPopupWindow;
	
	/**
	 * Bottom dialogs and their content views are created on the first tap of their row and kept
	 * for later taps.
	 */
	TBBDialog mTypeDialog;
	View mTypeDialogView;
	TBBDialog mStartDateDialog;
	View mDatePickerView;
	private PickerView pvYear;
	private PickerView pvMonth;
	private PickerView pvDay;
	private DatePicker datePicker;
	
	/**
	 * Labels inside the popup, found when the popup is built; onActivityResult writes the picker
	 * results into them.
	 */
	private TextView tvGroupLocation, tvService, tvPrice, tvLanguage;
	
	/**
	 * Starts a fresh search: resets paging, shows the non-refresh loading state, then empties the
	 * adapter so old results don't stay visible. It then loads with pullToRefresh false.
	 */
	private void search(){
		resetLoadMorePage();
		showLoading(false);
		adapter.getDataList().clear();
		adapter.notifyDataSetChanged();
		presenter.loadLeaders(type,locationList,serviceList,
				languageList,priceMin,priceMax,startDate,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Empty state shown when a search has no matches.
		setEmptyTopDrawable(R.drawable.ic_empty_search);
		setEmptyText(R.string.list_empty_text);
		// 下拉控件监听
		contentView.setOnRefreshListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Unread application message count kept in preferences. emailClick clears it, so the dot
		// is redrawn when the user returns.
		int msgCount = SPUtils.getAgencyApplyMsgCount(getActivity());
		UIUtils.changeMsgViewStatus(dvMsg, msgCount);
	}
	
	@OnClick(R.id.tvSearch)
	public void searchOnClick(View view){
		if(searchOptPopupWindow == null){
			ViewGroup searchOptPopupView = (ViewGroup)getActivity().getLayoutInflater().inflate(R.layout.view_leader_search_opt, null);
			searchOptPopupWindow = new PopupWindow(searchOptPopupView, ViewGroup.LayoutParams.MATCH_PARENT, 
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// A background is set so the popup can be closed by an outside touch; the null bitmap
			// draws nothing.
			searchOptPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
			searchOptPopupWindow.setTouchable(true);
			// Hides the shadow shown before showAsDropDown, whichever way the popup closes.
			searchOptPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					shadow.setVisibility(View.GONE);
				}
			});
			
			final TextView tvType = ButterKnife.findById(searchOptPopupView, R.id.tvType);
			ButterKnife.findById(searchOptPopupView, R.id.rlType).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// On the first tap the dialog and its picker view are built; later taps only
					// show the cached view again.
					if(mTypeDialog == null){
						mTypeDialog = new TBBDialog(getActivity());
					}
					if(mTypeDialogView == null){
						List<String> typeList = new ArrayList<String>(4);
						typeList.add(TYPE_GUIDE);
						typeList.add(TYPE_LEADER);
						typeList.add(TYPE_NON);
						mTypeDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_user_type, null);
						final PickerView pvUserType = (PickerView) mTypeDialogView.findViewById(R.id.pvUserType); 
						pvUserType.setData(typeList);
						mTypeDialogView.findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								String typeDesc = pvUserType.getCurrentItem();
								// Maps the picked label to a type code. For example, TYPE_LEADER
								// stores "LEADER", while TYPE_NON clears the filter to an empty
								// string.
								if(typeDesc.equals(TYPE_LEADER))
									type = "LEADER";
								else if(typeDesc.equals(TYPE_GUIDE))
									type = "GUIDER";
								else if(typeDesc.equals(TYPE_NON))
									type = "";
								tvType.setText(typeDesc);
								mTypeDialog.dismiss();
							}
						});
					}
					mTypeDialog.showBottom(mTypeDialogView);
				}
			});
			
			final TextView tvStartDate = ButterKnife.findById(searchOptPopupView, R.id.tvStartDate);
			ButterKnife.findById(searchOptPopupView, R.id.rlStartDate).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mStartDateDialog == null) {
						mStartDateDialog = new TBBDialog(getActivity());
					}
					if (mDatePickerView == null) {
						mDatePickerView = LayoutInflater.from(getActivity())
								.inflate(R.layout.dialog_date_view, null);
						pvYear = (PickerView) mDatePickerView
								.findViewById(R.id.pvYear);
						pvMonth = (PickerView) mDatePickerView
								.findViewById(R.id.pvMonth);
						pvDay = (PickerView) mDatePickerView
								.findViewById(R.id.pvDay);
						// Ties the three pickers together; init runs once, right after
						// construction and before any selection is read.
						datePicker = new DatePicker(pvYear, pvMonth, pvDay);
						datePicker.init();
						mDatePickerView
								.findViewById(R.id.tvDatePickerYes)
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Stores the chosen date as the filter and shows the same
										// string in the row.
										startDate = DateUtils.formatDate(datePicker
												.getSelectedYear(), datePicker
												.getSelectedMonth(), datePicker
												.getSelectedDay());
										tvStartDate.setText(startDate);
										mStartDateDialog.dismiss();
									}
								});

						// This dialog shows the "all" option, which clears the date filter and
						// shows the no-limit hint instead of a date.
						View tvAll = mDatePickerView.findViewById(R.id.tvAll);
						tvAll.setVisibility(View.VISIBLE);
						tvAll.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								startDate = "";
								tvStartDate.setText(startDate);
								tvStartDate.setHint("不限");
								mStartDateDialog.dismiss();
							}
						});
					}
					mStartDateDialog.showBottom(mDatePickerView);
				}
			});
			
			// Kept as fields because onActivityResult updates them after a picker returns.
			tvGroupLocation = ButterKnife.findById(searchOptPopupView, R.id.tvGroupLocation);
			tvService = ButterKnife.findById(searchOptPopupView, R.id.tvService);
			tvPrice = ButterKnife.findById(searchOptPopupView, R.id.tvPrice);
			tvLanguage = ButterKnife.findById(searchOptPopupView, R.id.tvLanguage);
			
			ButterKnife.findById(searchOptPopupView, R.id.rlGroupLocation).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					locationClick();
				}
			});
			
			ButterKnife.findById(searchOptPopupView, R.id.rlService).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					serviceClick();
				}
			});
			
			ButterKnife.findById(searchOptPopupView, R.id.rlPrice).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					priceClick();
				}
			});
			
			ButterKnife.findById(searchOptPopupView, R.id.rlLanguage).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					languageClick();
				}
			});
			
			// Closes the popup first, which also hides the shadow, then runs the search with the
			// current filters.
			ButterKnife.findById(searchOptPopupView, R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					searchOptPopupWindow.dismiss();
					search();
				}
			});
		}
		// The shadow is shown each time the popup drops down below the toolbar.
		shadow.setVisibility(View.VISIBLE);
		searchOptPopupWindow.showAsDropDown(toolbar, 0, 0);
	}
	@Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // A picker that is cancelled or fails leaves every filter unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
        case PRICE_REQUEST:
        	// Both bounds arrive as strings. For example, "100" and "500" give a label ending "100
        	// - 500", while a -1 bound leaves the label empty.
        	priceMin = Integer.parseInt(data.getStringExtra("priceMin"));
    		priceMax = Integer.parseInt(data.getStringExtra("priceMax"));
    		String price = "";
    		if (priceMin != -1 && priceMax != -1) {
    			price = "价格 " + priceMin + " - " + priceMax;
    		}
    		tvPrice.setText(price);
        	break;
        case GROUPLOCATION_REQUEST:
        	// The returned list replaces the filter. The label shows the first city name, adding
        	// "..." when more follow, so two cities show "FirstName...". An empty list clears the
        	// label.
        	locationList = (List<City>) data.getSerializableExtra("cityList");
        	if(locationList.size() ==0|| locationList == null){
        		tvGroupLocation.setText("");
        	}else{
        		String city = locationList.get(0).getCityName();
        		if(locationList.size()>1) city += "...";
        		tvGroupLocation.setText(city);
        	}
        	break;
        case SERVICECITY_REQUEST:
        	// Same display rule as the group location, applied to service cities.
        	serviceList = (List<City>) data.getSerializableExtra("cityList");
        	if(serviceList.size() ==0|| serviceList == null){
        		tvService.setText("");
        	}else{
        		String city = serviceList.get(0).getCityName();
        		if(serviceList.size()>1) city += "...";
        		tvService.setText(city);
        	}
            break;
        case LANGUAGE_REQUEST:
        	// Same rule for languages: the first language name, with "..." when more than one is
        	// chosen.
        	languageList = (List<Language>) data.getSerializableExtra("languageList");
        	LogUtils.e(GsonOpt.getInstance().listToJson(languageList));
        	if(languageList.size() ==0|| languageList == null){
        		tvLanguage.setText("");
        	}else{
        		String language = languageList.get(0).getLanguage();
        		if(languageList.size()>1) language += "...";
        		tvLanguage.setText(language);
        	}
        	break;
        }
    }
	public void languageClick(){
		Intent intent = new Intent(getActivity(),GuideLanguageActivity.class);
		// An empty selection is seeded with a default entry so the picker opens with something
		// chosen. Only the list handed to the picker gets it, so a cancelled picker leaves the
		// filter empty.
		List<Language> languages = languageList;
		if(languages == null || languages.size() == 0){
			Language language = new Language("普通话","一般");
			languages = new ArrayList<Language>();
			languages.add(language);
		}
		intent.putExtra("languageList", (Serializable) languages);
		getActivity().startActivityForResult(intent, LANGUAGE_REQUEST);
	}

	public void priceClick() {
		Intent intent = new Intent(getActivity(), PriceActivity.class);
		// Unset bounds are sent as empty strings so the picker shows no value; PRICE_REQUEST
		// brings the new bounds back as strings.
		intent.putExtra("priceMin", priceMin == -1 ? "" : priceMin + "");
		intent.putExtra("priceMax", priceMax == -1 ? "" : priceMax + "");
		getActivity().startActivityForResult(intent, PRICE_REQUEST);
	}
	
	/**
	 * As in languageClick, only the list sent to the picker gets the one-city default when the
	 * selection is empty. The "from" extra marks this call as the group-location picker;
	 * serviceClick does not send it.
	 */
	public void locationClick(){
		Intent intent = new Intent(getActivity(),GuideServiceActivity.class);
		List<City> cityList = locationList;
		if(cityList == null || cityList.size() == 0){
			City city = new City("上海市","310000");
			cityList = new ArrayList<City>();
			cityList.add(city);
		}
		intent.putExtra("from", "groupLocation");
		intent.putExtra("cityList", (Serializable) cityList);
		getActivity().startActivityForResult(intent, GROUPLOCATION_REQUEST);
	}
	
	public void serviceClick(){
		Intent intent = new Intent(getActivity(),GuideServiceActivity.class);
		List<City> cityList = serviceList;
		if(cityList == null || cityList.size() == 0){
			City city = new City("上海市","310000");
			cityList = new ArrayList<City>();
			cityList.add(city);
		}
		intent.putExtra("cityList", (Serializable) cityList);
		getActivity().startActivityForResult(intent, SERVICECITY_REQUEST);
	}

	@Override
	protected void onBindItemView(LeaderListAdapter.MyViewHodler holder) {
	}
	@Override
	protected void onItemClick(View v) {
		// The child position counts header rows, so the header count is subtracted to index the
		// data list. For example, with one header, adapter position 3 maps to leader 2.
		int position = recyclerView.getChildAdapterPosition(v) - adapter.getHeaderSize();

        Leader leader = adapter.getDataList().get(position);
        Intent intent = new Intent(getActivity(), GuideDetailActivity.class);
        intent.putExtra("leader", leader);
        CommonUtils.openActivity(getActivity(), intent);
    }

	
	@Override
	protected void onNextPage(int currentPage) {
		// The base class tracks the page number, and this passes it to the presenter.
		presenter.onLoadMore(currentPage);
	}
	    
    /**
     * 子类只需要实现该方法即可，可设置加载更多监听
     */
    @Override
    protected LeaderListAdapter createLoadMoreAdapter() {
        // Starts with an empty list; setData replaces it when results arrive.
        return new LeaderListAdapter(new ArrayList<Leader>(), recyclerView, getActivity());
    }

    @Override
    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }
    
    @Override
    public FindLeaderPresenter createPresenter() {
        return new FindLeaderPresenterImpl(getActivity(), "logined");
    }

    @Override
    public void setData(List<Leader> data) {
        // Replaces the adapter's whole list and redraws it; the base class handles the content
        // state.
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    	// Uses the same filter fields as search, so a pull-to-refresh reloads the currently
    	// filtered query.
    	presenter.loadLeaders(type,locationList,serviceList,
    			languageList,priceMin,priceMax,startDate,pullToRefresh);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Stops the swipe spinner once content is shown; showError does the same on failure.
        contentView.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
    }
    
    @Override
    protected int getLayoutRes() {
    	return R.layout.fragment_find_leader;
    }

	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void refreshSucc() {
		// Stops the spinner and resets the load-more page counter, so paging continues from the
		// refreshed results.
		contentView.setRefreshing(false);
		resetLoadMorePage();
	}
	
	@OnClick(R.id.ivEmail)
	public void emailClick(){
		// Clears the stored count before opening the list, so onResume hides the dot on return.
		SPUtils.clearAgencyApplyMsgCount(getActivity());
		CommonUtils.openActivity(getActivity(), LeaderResponseListActivity.class);
	}
	
	/**
	 * EventBus delivers Leader events here. The listed leader equal to the event's leader gets its
	 * wish flag copied; a leader not in the list (index -1) is ignored.
	 */
	public void onEvent(Leader leader) {
		List<Leader> leaders = adapter.getDataList();
		int index = leaders.indexOf(leader);
		LogUtils.e(""+index);
		if (index >= 0) {
			Leader realLeader = leaders.get(index);
			realLeader.setIsWish(leader.isWish());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEvent receives events only during
		// the fragment's lifetime.
		EventBus.getDefault().register(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
  
  }
