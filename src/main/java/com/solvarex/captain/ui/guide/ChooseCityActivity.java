/*
 * Provides a city picker screen that hands the chosen city's name and code back to the screen that
 * started it. The activity only hosts ChooseCityFragment. The fragment loads the city list from
 * the stored config as a TaskHelper light task, then builds an alphabetised list with a letter
 * side bar for jumping and a search box for filtering. Tapping a row puts cityName and cityCode
 * into a result intent and finishes the activity.
 */
package com.solvarex.captain.ui.guide;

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

import com.solvarex.captain.R;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.db.dao.ConfigDao;
import com.solvarex.captain.model.entity.City;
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

public class ChooseCityActivity extends BaseActivity {
    public static class ChooseCityFragment extends BaseFragment {
        @InjectView(R.id.editSearch) EditText editSearch;
        @InjectView(R.id.rvCountry) RecyclerView rvCountry;
        @InjectView(R.id.tvDialog) TextView tvDialog;
        @InjectView(R.id.sidebar) SideBar sideBar;

        /**
         * Created in fillData. The side bar listener, the search watcher and the click handler all
         * read it.
         */
        private SortAdapter mSortAdapter;
        /**
         * The full sorted list. filterData always filters from this list, so clearing the search
         * restores every city.
         */
        private List<SortModel> sortModelList;
        private CharacterParser characterParser;
        private PinyinComparator pinyinComparator;
        /**
         * Starts as an empty list, so if the config query fails, getCity and filledData see zero
         * cities rather than null.
         */
        private List<City> cityList = new ArrayList<>();

        @Override
        protected int getLayoutRes() {
            return R.layout.activity_choose_city;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The config is read in onBackground, and init is deferred to onUi, so the list, side
            // bar and search box are only wired after cityList has been assigned.
            new TaskHelper(new TaskHelper.LightWork() {
                @Override
                public void onBackground() {
                    ConfigDao configDao = new ConfigDao(getActivity());
                    try {
                        cityList = configDao.queryConfig().getCities();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUi() {
                    init();
                }
            }).doLightWork();
        }

        private void init() {
            // 实例化汉字转拼音类
            characterParser = new CharacterParser();
            pinyinComparator = new PinyinComparator();

            sideBar.setTextView(tvDialog);
            // The listener reads mSortAdapter when a letter is touched; fillData below assigns it
            // within this same init call.
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // getPositionForSection returns -1 when no row carries that letter, so the
                    // list only scrolls for letters that exist.
                    int position = mSortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        rvCountry.scrollToPosition(position);
                    }
                }
            });

            // fillData must come before the text watcher is added, because filterData reads
            // sortModelList and mSortAdapter.
            fillData(getCity());
            editSearch.addTextChangedListener(new CustomTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    filterData(s.toString());
                }
            });
        }

        /**
         * Returns the names in cityList order, so index i here matches cityList index i.
         * filledData and the click handler both depend on that alignment.
         */
        private List<String> getCity(){
            List<String> list = new ArrayList<>();
            for(int i=0; i<cityList.size(); i++){
                list.add(cityList.get(i).getCityName());
            }
            return list;
        }

        private void fillData(List<String> list) {
            sortModelList = filledData(list);
            mSortAdapter = new SortAdapter(sortModelList);
            rvCountry.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCountry.setAdapter(mSortAdapter);
            mSortAdapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The child position counts header rows, so the header size is subtracted to
                    // index into the adapter's data list.
                    int position = rvCountry.getChildAdapterPosition(v); //recylerview的点击事件
                    SortModel sortModel = mSortAdapter.getDataList().get(position - mSortAdapter.getHeaderSize());
                    Intent intent = new Intent();
                    String cityName = sortModel.getName();
                    intent.putExtra("cityName", cityName);
                    // The code is found by the name's index in a fresh getCity list. If two cities
                    // share a name, the first one's code is returned.
                    intent.putExtra("cityCode", cityList.get(getCity().indexOf(cityName)).getCityCode());
                    // The result reaches the starting activity through setResult, and finish
                    // closes this picker.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });
        }

        /**
         * Relies on names being parallel to cityList: each name's initial is read from cityList at
         * the same index.
         */
        private List<SortModel> filledData(List<String> names) {
            List<SortModel> mSortList = new ArrayList<>();
            for (int i = 0; i < names.size(); i++) {
                SortModel sortModel = new SortModel();
                sortModel.setName(names.get(i));
                String sortString = cityList.get(i).getInitial();
                // Only a single lowercase ASCII letter passes: "b" becomes section "B", while "B",
                // "sh" or an empty string fall into "#".
                if (sortString.matches("[a-z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            }
            // Sorting happens after every sort letter is set, because the comparator orders the
            // rows by these section letters.
            Collections.sort(mSortList, pinyinComparator);
            return mSortList;

        }

        private void filterData(String filterStr) {
            List<SortModel> filterDateList = new ArrayList<>();
            // An empty query passes the full sorted list itself, not a copy, back to the adapter.
            if (TextUtils.isEmpty(filterStr)) {
                filterDateList = sortModelList;
            } else {
                filterDateList.clear();
                for (SortModel sortModel : sortModelList) {
                    String name = sortModel.getName();
                    // A city is kept when its name contains the typed text, or when the
                    // head-character string from characterParser begins with it. Both checks are
                    // case-sensitive String comparisons.
                    if (name.indexOf(filterStr.toString()) != -1 ||
                            characterParser.getPinYinHeadChar(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
            mSortAdapter.updateListView(filterDateList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        // The fragment is placed in fragment_container and tagged with the activity's local class
        // name.
        toFragment(R.id.fragment_container, new ChooseCityFragment(), getLocalClassName());
    }
}
