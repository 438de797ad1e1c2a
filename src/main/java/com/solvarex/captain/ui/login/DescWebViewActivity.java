/*
 * Shows a titled web page inside a fragment hosted by a generic container. The caller supplies the
 * page through the launching intent's "title" and "url" string extras, which the fragment reads
 * once its views are bound. There is no back navigation or click handling here.
 */
package com.solvarex.captain.ui.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.InjectView;

import com.solvarex.captain.R;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

public class DescWebViewActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new DescWebViewFragment(), getLocalClassName());
	}
	
	public static final class DescWebViewFragment extends BaseFragment {
		
		@InjectView(R.id.wvDesc)
		WebView wvDesc;
		
		@InjectView(R.id.tvTitle)
		TextView tvTitle;
		
		@Override
		protected int getLayoutRes() {
			return R.layout.fragment_desc_webview;
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// Reads the hosting activity's intent directly rather than fragment arguments, so the
			// fragment only works inside an activity launched with these extras.
			String title = getActivity().getIntent().getStringExtra("title");
			String url = getActivity().getIntent().getStringExtra("url");
			tvTitle.setText(title);
			wvDesc.loadUrl(url);
		}
		
	}
}
