/*
 * A screen for editing a list of language skills, each a language name with a level; the activity
 * only hosts the fragment. On view creation a TaskHelper job reads the choosable languages from
 * the config DAO. Its onUi callback takes the list passed in the "languageList" extra and binds it
 * to a swipe-menu list through AppAdapter. Swiping a row shows a delete item, tapping a row opens
 * a bottom dialog with two pickers that replaces it, and the right icon opens the same dialog to
 * append. OK returns the edited list as the result, while back finishes without setting one.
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

import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.model.db.dao.ConfigDao;
import com.solvarex.captain.model.entity.Language;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;
import com.solvarex.captain.ui.view.PickerView;
import com.solvarex.captain.ui.view.TBBDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuideLanguageActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new GuideLanguageFragment(), getLocalClassName());
	}

	public static class GuideLanguageFragment extends BaseFragment {
		@InjectView(R.id.imgBack)
		View imgBack;

		@InjectView(R.id.imgRight)
		View imgRight;

		@InjectView(R.id.tvOK)
		TextView tvOK;

		@InjectView(R.id.tvTitle)
		TextView tvTitle;

		/**
		 * Assigned in onUi by findViewById rather than injected.
		 */
		private SwipeMenuListView mListView;

		private AppAdapter mAdapter;
		/**
		 * The list the adapter shows and saveClick returns; it is replaced in onUi by the list
		 * from the intent.
		 */
		private List<Language> languageList = new ArrayList<Language>();
		/**
		 * Source of the language picker's choices. It stays empty if the config query throws,
		 * which leaves the picker with no entries.
		 */
		private List<Language> languages = new ArrayList<Language>();

		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_guide_language;
		}

		@Override
		public void onViewCreated(final View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			imgRight.setVisibility(View.VISIBLE);
			tvTitle.setText("语言能力");

			// The list setup is written into the onUi callback instead of running directly here,
			// so it follows the config load done in onBackground.
			new TaskHelper(new TaskHelper.LightWork() {
				@Override
				public void onBackground() {
					ConfigDao configDao = new ConfigDao(getActivity());
					try {
						// Any failure is only printed; languages keeps its earlier value.
						languages = configDao.queryConfig().getLanguages();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onUi() {
					@SuppressWarnings("unchecked")
					List<Language> languages = (List<Language>) getActivity().getIntent().getSerializableExtra("languageList");
					languageList = languages;

					mListView = (SwipeMenuListView) view.findViewById(R.id.slLanguage);
					mAdapter =  new AppAdapter();
					mListView.setAdapter(mAdapter);

					// create a MenuCreator
					SwipeMenuCreator creator = new SwipeMenuCreator() {

						@Override
						public void create(SwipeMenu menu) {
							SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
							deleteItem.setBackground(new ColorDrawable(Color.rgb(0x33, 0xcc, 0xff)));
							// The delete button is 90 dp wide, converted to pixels with the
							// current display metrics.
							deleteItem.setWidth(CommonUtils.dp2px(90, getResources().getDisplayMetrics()));
							deleteItem.setTitle("删除");
							deleteItem.setTitleSize(16);
							deleteItem.setTitleColor(Color.WHITE);
							// This is the only menu item, so onMenuItemClick ignores its index
							// argument.
							menu.addMenuItem(deleteItem);
						}
					};
					// set creator
					mListView.setMenuCreator(creator);
					mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

						@Override
						public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
							// Removes the row by its position, then refreshes the adapter so the
							// list redraws.
							languageList.remove(position);
							mAdapter.notifyDataSetChanged();
							return false;
						}
					});

					mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
							final TBBDialog dialog = new TBBDialog(getActivity());

							View viewLanguage = View.inflate(getActivity(), R.layout.dialog_language, null);
							TextView tvSure = (TextView) viewLanguage.findViewById(R.id.tvSure);
							final PickerView pickerViewLanguge = (PickerView) viewLanguage.findViewById(R.id.pickerViewLanguage);
							final PickerView pickerViewLevel = (PickerView) viewLanguage.findViewById(R.id.pickerViewLevel);

							pickerViewLanguge.setData(getLanguage());
							pickerViewLevel.setData(getLevel());

							tvSure.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Language language = new Language(pickerViewLanguge.getCurrentItem(), pickerViewLevel.getCurrentItem());
									// set replaces the row in place, so the list keeps its size.
									languageList.set(position, language);
									mAdapter.notifyDataSetChanged();
									dialog.dismiss();
								}
							});

							dialog.showBottom(viewLanguage);
						}
					});
				}
			}).doLightWork();
		}

		/**
		 * The two fixed level choices offered by the level picker.
		 */
		private List<String> getLevel() {
			List<String> list = new ArrayList<String>();
			list.add("精通");
			list.add("一般");
			return list;
		}

		/**
		 * Maps the loaded languages to their names. It runs each time a dialog opens, so it
		 * reflects whatever languages holds at that moment.
		 */
		private List<String> getLanguage() {
			List<String> list = new ArrayList<String>();
			for (int i = 0; i < languages.size(); i++) {
				list.add(languages.get(i).getLanguage());
			}
			return list;
		}

		/**
		 * Reads languageList directly, so every change to that list is followed by
		 * notifyDataSetChanged.
		 */
		class AppAdapter extends BaseAdapter {

			@Override
			public int getCount() {
				return languageList.size();
			}

			@Override
			public Language getItem(int position) {
				return languageList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// A freshly inflated row gets a ViewHolder, whose constructor stores itself as the
				// tag. That is why getTag below works for both new and recycled rows.
				if (convertView == null) {
					convertView = View.inflate(getActivity(), R.layout.container_language, null);
					new ViewHolder(convertView);
				}
				ViewHolder holder = (ViewHolder) convertView.getTag();
				Language item = getItem(position);
				// The listener is set again on every bind, so a recycled row opens the menu for
				// its current position rather than the one it showed before.
				holder.imgIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mListView.smoothOpenMenu(position);
					}
				});

				holder.tvLanguage.setText(item.getLanguage());
				holder.tvLevel.setText(item.getLevel());

				return convertView;
			}

			class ViewHolder {
				ImageView imgIcon;
				TextView tvLanguage;
				TextView tvLevel;

				public ViewHolder(View view) {
					imgIcon = (ImageView) view.findViewById(R.id.img);
					tvLanguage = (TextView) view.findViewById(R.id.tvLanguge);
					tvLevel = (TextView) view.findViewById(R.id.tvLevel);
					view.setTag(this);
				}
			}
		}

		@OnClick(R.id.imgBack)
		public void backClick(View view) {
			getActivity().finish();
		}

		/**
		 * Same dialog as the row tap, but confirming appends a new entry instead of replacing one.
		 */
		@OnClick(R.id.imgRight)
		public void addClick(View view) {
			final TBBDialog dialog = new TBBDialog(getActivity());

			View viewLanguage = View.inflate(getActivity(), R.layout.dialog_language, null);
			TextView tvSure = (TextView) viewLanguage.findViewById(R.id.tvSure);
			final PickerView pickerViewLanguge = (PickerView) viewLanguage.findViewById(R.id.pickerViewLanguage);
			final PickerView pickerViewLevel = (PickerView) viewLanguage.findViewById(R.id.pickerViewLevel);

			pickerViewLanguge.setData(getLanguage());
			pickerViewLevel.setData(getLevel());

			tvSure.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Language language = new Language(pickerViewLanguge.getCurrentItem(), pickerViewLevel.getCurrentItem());
					languageList.add(language);
					mAdapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});

			dialog.showBottom(viewLanguage);
		}

		@OnClick(R.id.tvOK)
		public void saveClick(View view) {
			Intent intent = new Intent();
			// The cast relies on the list's runtime class being Serializable, which holds for the
			// ArrayList the field starts with.
			intent.putExtra("languageList", (Serializable)languageList);
			// The caller receives RESULT_OK with the list; leaving through backClick sets no
			// result.
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}
}
