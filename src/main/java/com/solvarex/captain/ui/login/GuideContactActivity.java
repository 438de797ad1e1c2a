/*
 * Lets the user view, add, edit and delete a list of contact numbers, then returns the edited list
 * to the caller. The activity only hosts GuideContactFragment. The fragment reads the starting
 * list from the launching intent's "contactList" extra and shows it in a swipe-menu list through
 * AppAdapter. It changes that list in place from the add dialog, the tap-to-edit dialog and the
 * swipe delete action, and calls notifyDataSetChanged after each change so the rows redraw.
 * Tapping OK sends the list back under the same extra key with RESULT_OK.
 */
package com.solvarex.captain.ui.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.solvarex.captain.R;
import com.solvarex.captain.common.CommonUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideContactActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new GuideContactFragment(), getLocalClassName());
	}

	public static class GuideContactFragment extends BaseFragment
	{

		@InjectView(R.id.tvOK)
		TextView tvOK;
		@InjectView(R.id.tvTitle)
		TextView tvTitle;
		@InjectView(R.id.imgBack)
		View imgBack;
		@InjectView(R.id.imgRight)
		View imgRight;
		@InjectView(R.id.llContactContainer)
		LinearLayout llContactContainer;

		/**
		 * Backing data for AppAdapter and every edit handler. onViewCreated replaces this empty
		 * list with the one from the intent before the adapter is attached.
		 */
		private List<String> contactList = new ArrayList<>();

		private SwipeMenuListView mListView;

		private AppAdapter mAdapter;

		@Override
		protected int getLayoutRes()
		{
			return R.layout.fragment_guide_contact;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState)
		{
			super.onViewCreated(view, savedInstanceState);
			imgRight.setVisibility(View.VISIBLE);
			tvTitle.setText("常用联系方式");
			// Must run before setAdapter, because getCount and getItem read contactList.
			contactList = getActivity().getIntent().getStringArrayListExtra("contactList");
			mListView = (SwipeMenuListView) view.findViewById(R.id.slContact);
			mAdapter = new AppAdapter();
			mListView.setAdapter(mAdapter);
			// create a MenuCreator
			SwipeMenuCreator creator = new SwipeMenuCreator()
			{

				@Override
				public void create(SwipeMenu menu)
				{
					// create "delete" item
					SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
					// set item background
					deleteItem.setBackground(new ColorDrawable(Color.rgb(0x33, 0xCC, 0xFF)));
					// set item width
					deleteItem.setWidth(CommonUtils.dp2px(90, getResources().getDisplayMetrics()));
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
			mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
			{
				@Override
				public boolean onMenuItemClick(int position, SwipeMenu menu, int index)
				{
					// position is the row whose swipe menu was used. Removing it shifts later rows
					// up by one; for example, deleting index 1 of [a, b, c] leaves [a, c].
					contactList.remove(position);
					mAdapter.notifyDataSetChanged();
					return false;
				}

			});
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("请输入联系方式");

					final EditText etContact = new EditText(getActivity());
					// The edit dialog takes phone-class input, while the add dialog below takes
					// number-class input. Both cap the text at 11 characters.
					etContact.setInputType(EditorInfo.TYPE_CLASS_PHONE);
					InputFilter[] filters = { new InputFilter.LengthFilter(11) };
					etContact.setFilters(filters);
					builder.setView(etContact);

					builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// Replaces the tapped entry in place and keeps its position. An empty
							// input is stored as an empty string.
							contactList.set(position, etContact.getText().toString());
							mAdapter.notifyDataSetChanged();
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});

					builder.create().show();
				}
			});

		}

		@OnClick(R.id.imgBack)
		public void backClick(View view)
		{
			getActivity().finish();
		}

		@OnClick(R.id.imgRight)
		public void addClick(View view)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle("请输入联系方式");
			final EditText etContact = new EditText(getActivity());
			etContact.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
			InputFilter[] filters = { new InputFilter.LengthFilter(11) };
			etContact.setFilters(filters);
			builder.setView(etContact);
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Appends the entry, so a new number appears as the last row.
					contactList.add(etContact.getText().toString());
					mAdapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();
				}
			});

			builder.create().show();
		}

		@OnClick(R.id.tvOK)
		public void saveClick(View view)
		{
			Intent intent = new Intent();
			// The cast holds because the list came from getStringArrayListExtra, which returns an
			// ArrayList.
			intent.putStringArrayListExtra("contactList", (ArrayList<String>) contactList);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}

		/**
		 * Reads straight from contactList, so every in-place change shows after
		 * notifyDataSetChanged. Item ids are simply the positions.
		 */
		class AppAdapter extends BaseAdapter
		{

			@Override
			public int getCount()
			{
				return contactList.size();
			}

			@Override
			public String getItem(int position)
			{
				return contactList.get(position);
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent)
			{
				// A recycled row already carries its ViewHolder as its tag. A new row gets one,
				// and the ViewHolder constructor stores itself there with setTag.
				if (convertView == null)
				{
					convertView = View.inflate(getActivity(), R.layout.container_contact, null);
					new ViewHolder(convertView);
				}
				ViewHolder holder = (ViewHolder) convertView.getTag();
				// The listener is set on every bind, so a recycled icon opens the menu for the
				// row's current position rather than the position it was first built for.
				holder.imgIcon.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View view)
					{
						mListView.smoothOpenMenu(position);
					}
				});
				holder.tvContact.setText(getItem(position));
				return convertView;
			}

			class ViewHolder
			{
				ImageView imgIcon;
				TextView tvContact;

				public ViewHolder(View view)
				{
					imgIcon = (ImageView) view.findViewById(R.id.img);
					tvContact = (TextView) view.findViewById(R.id.tvContact);
					view.setTag(this);
				}
			}
		}
	}
}
