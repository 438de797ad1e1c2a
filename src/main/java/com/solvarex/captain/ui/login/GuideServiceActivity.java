/*
 * Edits a list of City entries passed in under the "cityList" extra and hands it back as the
 * activity result when tvOK is clicked. The fragment shows the list in a swipe-menu list, where a
 * swipe action removes an entry. It opens ChooseLocationActivity to add a city (request 106) or to
 * replace a tapped one (request 107). mCityList is the shared state: the adapter reads it
 * directly, and each change is followed by notifyDataSetChanged so the rows match it. The outer
 * activity only hosts the fragment in its container.
 */
package com.solvarex.captain.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.entity.City;
import com.solvarex.captain.ui.ChooseLocationActivity;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideServiceActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new GuideServiceFragment(), getLocalClassName());
	}
	
	static public class GuideServiceFragment extends BaseFragment {

		/**
		 * These request codes let onActivityResult tell an added city (106) apart from a replaced
		 * one (107).
		 */
		private static final int CHOOSE_SERVICE_REQUEST = 106;
		private static final int EDIT_SERVICE_REQUEST = 107;
		
		@InjectView(R.id.tvOK)
		TextView tvOK;
		@InjectView(R.id.tvTitle)
		TextView tvTitle;
		@InjectView(R.id.imgBack)
		View imgBack;
		@InjectView(R.id.imgRight)
		View imgRight;
		
		private SwipeMenuListView mListView;
		private AppAdapter mAdapter;
		/**
		 * Replaced in onViewCreated by the list taken from the intent; the adapter, the delete
		 * handler and onActivityResult all read and change that list.
		 */
		private List<City> mCityList = new ArrayList<City>();
		/**
		 * Index of the row tapped for editing. It is set before ChooseLocationActivity opens and
		 * read when its result arrives, so it names the row to replace.
		 */
		private int mEditPosition;
		
		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_guide_service;
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			imgRight.setVisibility(View.VISIBLE);

			// The "from" extra picks the heading: "groupLocation" gets one title, and any other
			// value or a missing extra gets the other.
			if(StringUtils.isEquals(getActivity().getIntent().getStringExtra("from"), "groupLocation")) {
				tvTitle.setText("发团地区");
			} else {
				tvTitle.setText("服务地域");
			}
			
			mCityList = (List<City>) getActivity().getIntent().getSerializableExtra("cityList");
			
			mListView = (SwipeMenuListView) view.findViewById(R.id.slService);

    		mAdapter = new AppAdapter();
    		mListView.setAdapter(mAdapter);

    		// step 1. create a MenuCreator
    		SwipeMenuCreator creator = new SwipeMenuCreator() {

    			@Override
    			public void create(SwipeMenu menu) {
    				// create "delete" item
    				SwipeMenuItem deleteItem = new SwipeMenuItem(
    						getActivity());
    				// set item background
    				deleteItem.setBackground(new ColorDrawable(Color.rgb(0x33,
    						0xCC, 0xFF)));
    				// set item width
    				deleteItem.setWidth(CommonUtils.dp2px(90, getResources().
                            getDisplayMetrics()));
    				// set item title
    				deleteItem.setTitle("删除");
    				// set item title fontsize
    				deleteItem.setTitleSize(16);
    				// set item title font color
    				deleteItem.setTitleColor(Color.WHITE);
    				// add to menu
    				menu.addMenuItem(deleteItem);
    			}
    		};
    		// set creator
    		mListView.setMenuCreator(creator);

    		// step 2. listener item click event
    		mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
    			@Override
    			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
    				// position is the swiped row, which is also its index in mCityList because the
    				// adapter maps rows one to one onto the list.
    				mCityList.remove(position);
    				mAdapter.notifyDataSetChanged();
    				// false : close the menu; true : not close the menu
    				return false;
    			}
    		});

    		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(getActivity(), ChooseLocationActivity.class);
					mEditPosition = position;
					// The EDIT_SERVICE_REQUEST code makes onActivityResult overwrite the row at
					// mEditPosition instead of appending a new entry.
					getActivity().startActivityForResult(intent, EDIT_SERVICE_REQUEST);
				}
			});
    		
		}
		
		@OnClick(R.id.imgBack)
		public void backClick(View v) {
			getActivity().finish();
		}
		
		@OnClick(R.id.imgRight)
		public void addClick(View v) {
			Intent intent = new Intent(getActivity(), ChooseLocationActivity.class);
            getActivity().startActivityForResult(intent, CHOOSE_SERVICE_REQUEST);
		}
		
		@OnClick(R.id.tvOK)
		public void saveClick(View v) {
			Intent intent = new Intent();
			// The list goes back under the same "cityList" key it was read from.
			intent.putExtra("cityList", (Serializable) mCityList);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// A result other than OK changes nothing. Both branches build a City from the
			// "cityName" and "cityCode" extras and reject it when another entry already has the
			// same name.
			if(resultCode == Activity.RESULT_OK) {
				int i;
				switch (requestCode) {
				case CHOOSE_SERVICE_REQUEST:
					City city1 = new City(data.getStringExtra("cityName"), data.getStringExtra("cityCode"));
					// The loop breaks at the first entry with the same name, leaving i below the
					// size; i reaches the size only when nothing matched. With [A, B] and a pick
					// of B, i stops at 1 and nothing is added; a pick of C runs i to 2 and C is
					// appended.
					for(i = 0; i < mCityList.size(); i ++) {
						if(city1.getCityName().equals(mCityList.get(i).getCityName())) {
							Toast.makeText(getActivity(), "该地域已存在，请勿重复添加！", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					if(i >= mCityList.size()) {
						mCityList.add(city1);
						mAdapter.notifyDataSetChanged();
					}
					break;
				case EDIT_SERVICE_REQUEST:
					City city2 = new City(data.getStringExtra("cityName"), data.getStringExtra("cityCode"));
					for(i = 0; i < mCityList.size(); i ++) {
						// The row being edited is skipped, so picking its own city again is
						// allowed. With [A, B], mEditPosition 0 and a pick of A, index 0 is
						// skipped, B does not match, i reaches 2, and A is written back to index
						// 0.
						if((i != mEditPosition) && (city2.getCityName().equals(mCityList.get(i).getCityName()))) {
							Toast.makeText(getActivity(), "该地域已存在，请勿重复添加！", Toast.LENGTH_SHORT).show();
							break;
						}
					}
					if(i >= mCityList.size()) {
						mCityList.set(mEditPosition, city2);
						mAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
		
		/**
		 * Maps each row position straight to the same index in mCityList and uses the position as
		 * the item id.
		 */
		class AppAdapter extends BaseAdapter {

    		@Override
    		public int getCount() {
    			return mCityList.size();
    		}

    		@Override
    		public City getItem(int position) {
    			return mCityList.get(position);
    		}

    		@Override
    		public long getItemId(int position) {
    			return position;
    		}

    		@Override
    		public View getView(final int position, View convertView, ViewGroup parent) {
    			if (convertView == null) {
    				// A new row gets a ViewHolder, which stores itself as the view's tag. A
    				// recycled row already carries one, so the tag read below is set either way.
    				convertView = View.inflate(getActivity(), R.layout.container_sevice_city, null);
    				new ViewHolder(convertView);
    			}
    			ViewHolder holder = (ViewHolder) convertView.getTag();
    			String cityName = getItem(position).getCityName();
    			// A fresh listener is set on each bind, so a recycled row opens the swipe menu for
    			// the position it now shows, not the one it was first built for.
    			holder.imgDelete.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						mListView.smoothOpenMenu(position);
							
					}
				});
    			holder.tvCity.setText(cityName);
    			return convertView;
    		}

    		class ViewHolder {
    			ImageView imgDelete;
    			TextView tvCity;

    			public ViewHolder(View view) {
    				imgDelete = (ImageView) view.findViewById(R.id.img);
    				tvCity = (TextView) view.findViewById(R.id.tvCity);
    				view.setTag(this);
    			}
    		}
    	}
		
	}
	
}
