/*
 * Hosts a fragment that lets the user pick a domestic city or a foreign country from an
 * alphabetically grouped, searchable list and hands the choice back to the caller. The fragment
 * loads both lists from stored configuration on a background thread, then builds the list on the
 * UI thread. One shared list of sort models is rebuilt on each tab switch, and the same list is
 * filtered by the search box. A tapped row ends the activity with the picked name and its code.
 */
package com.solvarex.captain.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.db.dao.ConfigDao;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.model.entity.Country;
import com.solvarex.captain.model.entity.SortModel;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.common.CharacterParser;
import com.solvarex.captain.ui.common.CustomTextWatcher;
import com.solvarex.captain.ui.common.PinyinComparator;
import com.solvarex.captain.ui.common.SortAdapter;
import com.solvarex.captain.ui.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseLocationActivity extends BaseActivity {

    private Activity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // The local class name is passed as the tag for the hosted fragment.
        toFragment(R.id.fragment_container, new ChooseCityFragment(), getLocalClassName());
    }

    public static class ChooseCityFragment extends BaseFragment {
        private List<City> cityList = new ArrayList<City>();
        private List<Country> countryList = new ArrayList<Country>();

        @InjectView(R.id.editSearch)
        EditText editSearch;
        @InjectView(R.id.rvCountry)
        RecyclerView rvCountry;
        @InjectView(R.id.tvDialog)
        TextView tvDialog;
        @InjectView(R.id.sidebar)
        SideBar sideBar;

        @InjectView(R.id.tvDomestic)
        TextView tvDomestic;
        @InjectView(R.id.tvInternation)
        TextView tvInternation;

        private CharacterParser characterParser;
        private List<SortModel> sortModelList;
        private SortAdapter mSortAdapter;
        private PinyinComparator pinyinComparator;

        /**
         * Chooses which source list backs the rows, which letter rule applies and which code
         * lookup a tap uses; true means cities.
         */
        private boolean isDomestic = true;

        @Override
        protected int getLayoutRes() {
            return R.layout.fragment_choose_city;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The adapter keeps this list instance, and filledData clears and refills it in place
            // rather than replacing it, so notifyDataSetChanged shows new rows without setting a
            // new adapter.
            sortModelList = new ArrayList<SortModel>();
            mSortAdapter = new SortAdapter(sortModelList);
            rvCountry.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCountry.setAdapter(mSortAdapter);

            new TaskHelper(new TaskHelper.LightWork() {

                @Override
                public void onBackground() {
                    ConfigDao configDao = new ConfigDao(getActivity());
                    try {
                        // If the query throws, the error is printed and the lists stay as they
                        // were, empty on first load, so the picker shows no rows instead of
                        // failing.
                        cityList = configDao.queryConfig().getCities();
                        countryList = configDao.queryConfig().getCounties();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUi() {
                    // init runs only after the background load, because it reads cityList to fill
                    // the first tab.
                    init();
                }
            }).doLightWork();
        }

        private void init() {
            characterParser = new CharacterParser();//中文转拼音
            pinyinComparator = new PinyinComparator();

            sideBar.setTextView(tvDialog);
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    // 该字母首次出现的位置
                    int position = mSortAdapter.getPositionForSection(s.charAt(0));
                    // -1 means no row starts with the touched letter, and the list does not
                    // scroll.
                    if (position != -1) {
                        rvCountry.scrollToPosition(position);
                    }
                }
            });

            // The domestic tab is shown first, matching the initial value of isDomestic.
            fillData(getCity());

            editSearch.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    filterData(s.toString());
                }
            });

        }

        /**
         * Names are kept in the same order as cityList, so a name's index here is also the index
         * of its City; the tap handler and the letter lookup both rely on this.
         */
        private List<String> getCity() {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < cityList.size(); i++) {
                list.add(cityList.get(i).getCityName());
            }
            return list;
        }

        private List<String> getCountry() {
            List<String> list = new ArrayList<String>();
            for (int i = 0; i < countryList.size(); i++) {
                list.add(countryList.get(i).getNameCn());
            }
            return list;
        }

        /**
         * Sets both tabs back to the unselected look; each click handler then marks its own tab as
         * selected.
         */
        private void resetTitle() {
            tvDomestic.setTextColor(getResources().getColor(R.color.blue_33ccff));
            tvDomestic.setBackgroundResource(R.drawable.textview_border_left);
            tvInternation.setTextColor(getResources().getColor(R.color.blue_33ccff));
            tvInternation.setBackgroundResource(R.drawable.textview_border_right);
        }

        @OnClick(R.id.tvDomestic)
        public void domesticClick(View view) {
            resetTitle();
            isDomestic = true;
            fillData(getCity());
            tvDomestic.setTextColor(getResources().getColor(R.color.white));
            tvDomestic.setBackgroundResource(R.drawable.textview_block_left);
        }

        @OnClick(R.id.tvInternation)
        public void internationClick(View view) {
            resetTitle();
            isDomestic = false;
            fillData(getCountry());
            tvInternation.setTextColor(getResources().getColor(R.color.white));
            tvInternation.setBackgroundResource(R.drawable.textview_block_right);
        }

        /**
         * sortModelList still refers to the same list after this call, because filledData reuses
         * the existing instance.
         */
        private void fillData(List<String> list) {
            sortModelList = filledData(list);
            mSortAdapter.notifyDataSetChanged();

            mSortAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = rvCountry.getChildAdapterPosition(v);
                    // The adapter position includes any header rows, so subtracting the header
                    // count gives the index into the data list. With one header, a tap at position
                    // 3 reads item 2.
                    SortModel sortModel = ((List<SortModel>) mSortAdapter.getDataList()).get(position - mSortAdapter.getHeaderSize());

                    Intent intent = new Intent();
                    String cityName = sortModel.getName();

                    intent.putExtra("cityName", cityName);
                    if (isDomestic) {
                        // The code is found by matching the name back to its source list. If two
                        // entries share a name, indexOf returns the first, so that entry's code is
                        // used.
                        intent.putExtra("cityCode", cityList.get(getCity().indexOf(cityName)).getCityCode());
                    } else {
                        intent.putExtra("cityCode", countryList.get(getCountry().indexOf(cityName)).getCode());
                    }

                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }

        private List<SortModel> filledData(List<String> names) {
            List<SortModel> mSortList;
            // Reusing the current list keeps it the same instance the adapter holds; a new list is
            // made only when none exists yet.
            if (sortModelList != null) {
                mSortList = sortModelList;
                mSortList.clear();
            } else {
                mSortList = new ArrayList<SortModel>();
            }
            for (int i = 0; i < names.size(); i++) {
                SortModel sortModel = new SortModel();
                sortModel.setName(names.get(i));
                String sortString;
                if (isDomestic) {
                    // City letters come from the stored initial at the same index as the name, so
                    // names must be in cityList order.
                    sortString = cityList.get(i).getInitial();
                } else {
                    String head = characterParser.getPinYinHeadChar(names.get(i));
                    // Keeps only the first letter of the pinyin initials; an empty result stays
                    // empty.
                    sortString = head.length() > 0 ? head.substring(0, 1) : head;
                }
                // Only one lowercase letter from a to z counts: "b" becomes "B", while "1" or an
                // empty string is grouped under "#".
                if (sortString.matches("[a-z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
            Collections.sort(mSortList, pinyinComparator);
            return mSortList;
        }

        private void filterData(String filterStr) {
            List<SortModel> filterDateList = new ArrayList<SortModel>();

            if (TextUtils.isEmpty(filterStr)) {
                // An empty query shows the whole current list again.
                filterDateList = sortModelList;
            } else {
                filterDateList.clear();
                for (SortModel sortModel : sortModelList) {
                    String name = sortModel.getName();
                    // A row matches when the query appears anywhere in its name, or when the
                    // pinyin initials of the name start with the query.
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.getPinYinHeadChar(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }

            mSortAdapter.updateListView(filterDateList);
        }
    }
}
