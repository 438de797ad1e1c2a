/*
 * Lets the user enter a price range and hands it back to the launching activity as a result. The
 * activity only places PriceFragment in a container, and the fragment reads flags and prefilled
 * values from the launching intent. init uses isDistinguish to show either one price range or
 * separate guide and leader ranges, and records the visible combination in mode. okClick parses
 * the visible fields into ints, using -1 for empty, and swaps each pair so min is not above max.
 * It then checks the bounds the mode requires through canSubmit, sets RESULT_OK with string extras
 * and finishes.
 */
package com.solvarex.captain.ui.agency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvarex.captain.R;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.ui.common.BaseActivity;
import com.solvarex.captain.ui.common.BaseFragment;

/**
 * 价格
 *
 */
public class PriceActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		toFragment(R.id.fragment_container, new PriceFragment(), getLocalClassName());
	}
	
	public static class PriceFragment extends BaseFragment {
		@InjectView(R.id.tvTitle) TextView tvTitle;
		@InjectView(R.id.tvOK) TextView tvOK;
		@InjectView(R.id.etGuideMin) EditText etGuideMin;
		@InjectView(R.id.etGuideMax) EditText etGuideMax;
		@InjectView(R.id.etLeaderMin) EditText etLeaderMin;
		@InjectView(R.id.etLeaderMax) EditText etLeaderMax;
		@InjectView(R.id.llGuide) LinearLayout llGuide;
		@InjectView(R.id.llLeader) LinearLayout llLeader;
		
		@InjectView(R.id.llPrice) LinearLayout llPrice;
		@InjectView(R.id.etPriceMin) EditText etPriceMin;
		@InjectView(R.id.etPriceMax) EditText etPriceMax;
		@InjectView(R.id.view) View view;
		
		/**
		 * Copied from the launching intent in onViewCreated; a missing extra reads as false, which
		 * selects the single price-range layout.
		 */
		private boolean isGuide = false;
		private boolean isLeader = false;
		private boolean isDistinguish = false;
		/**
		 * Set by init only when isDistinguish is true: 0 shows neither range, 1 guide only, 2
		 * guide and leader, 3 leader only. canSubmit branches on it.
		 */
		private int mode = 0;
		
		/**
		 * -1 marks an empty field; okClick reloads these from the text fields on every press.
		 */
		private int guideMin = -1;
		private int guideMax = -1;
		private int leaderMin = -1;
		private int leaderMax = -1;
		
		private int priceMin = -1;
		private int priceMax = -1;
		
		@Override
		protected int getLayoutRes() {
			return R.layout.activity_price;
		}
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			tvTitle.setText("价格");
			isGuide = getActivity().getIntent().getBooleanExtra("isGuide", false);
			isLeader = getActivity().getIntent().getBooleanExtra("isLeader", false);
			isDistinguish = getActivity().getIntent().getBooleanExtra("isDistinguish", false);
			init();
		}
		
		private void init(){
			// The general price section is hidden, and the guide and leader sections are each
			// shown by their own flag. Fields of a hidden section are first cleared.
			if(isDistinguish){
				llPrice.setVisibility(View.GONE);
				if(!isGuide){
					etGuideMin.setText("");
					etGuideMax.setText("");
					llGuide.setVisibility(View.GONE);
					// view is visible in this branch only when both guide and leader sections are
					// shown, which is mode 2.
					view.setVisibility(View.GONE);
					
					if(!isLeader){
						mode = 0;
						etLeaderMin.setText("");
						etLeaderMax.setText("");
						llLeader.setVisibility(View.GONE);
					}else{
						mode = 3;
						llLeader.setVisibility(View.VISIBLE);
					}
				}else{
					llGuide.setVisibility(View.VISIBLE);
					if(!isLeader){
						mode = 1;
						etLeaderMin.setText("");
						etLeaderMax.setText("");
						llLeader.setVisibility(View.GONE);
						view.setVisibility(View.GONE);
					}else{
						mode = 2;
						llLeader.setVisibility(View.VISIBLE);
						view.setVisibility(View.VISIBLE);
					}
				}
				
				// All four prefilled strings are written whatever sections are visible, and
				// setSelection moves each cursor to the end of its text.
				String guideMin = this.getActivity().getIntent().getStringExtra("guideMin");
				String guideMax = this.getActivity().getIntent().getStringExtra("guideMax");
				String leaderMin = this.getActivity().getIntent().getStringExtra("leaderMin");
				String leaderMax = this.getActivity().getIntent().getStringExtra("leaderMax");
				
				etGuideMin.setText(guideMin);
				etGuideMin.setSelection(guideMin.length());
				etGuideMax.setText(guideMax);
				etGuideMax.setSelection(etGuideMax.length());
				etLeaderMin.setText(leaderMin);
				etLeaderMin.setSelection(etLeaderMin.length());
				etLeaderMax.setText(leaderMax);
				etLeaderMax.setSelection(etLeaderMax.length());
			}else{
				llPrice.setVisibility(View.VISIBLE);
				llGuide.setVisibility(View.GONE);
				llLeader.setVisibility(View.GONE);
				
				String priceMin = this.getActivity().getIntent().getStringExtra("priceMin");
				String priceMax = this.getActivity().getIntent().getStringExtra("priceMax");
				
				etPriceMin.setText(priceMin);
				etPriceMin.setSelection(etPriceMin.length());
				etPriceMax.setText(priceMax);
				etPriceMax.setSelection(etPriceMax.length());
				
				// The watchers are attached after the prefilled text is set, so they act only on
				// later edits, not on the prefills.
				filterZero(etPriceMin);
				filterZero(etPriceMax);
			}
			
			filterZero(etGuideMin);
			filterZero(etGuideMax);
			filterZero(etLeaderMin);
			filterZero(etLeaderMax);
		}
		
		/**
		 * Strips one leading zero whenever the text has at least two characters. Because setText
		 * inside onTextChanged fires the watcher again, "007" becomes "07" and then "7", while a
		 * lone "0" stays.
		 */
		private static void filterZero(final EditText  view ){
			view.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String price = view.getText().toString();
					if(price.length()>=2 && price.startsWith("0")){
						view.setText(price.substring(1, price.length()));
						view.setSelection(view.getText().length());
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {}

				@Override
				public void afterTextChanged(Editable s) {}
			});
		}
		
		@OnClick(R.id.tvOK) public void okClick(View view){
			if(isDistinguish){
				if(!StringUtils.isEmpty(etGuideMin.getText().toString())){
					guideMin = Integer.parseInt(etGuideMin.getText().toString());
				}else{
					guideMin = -1;
				}

				if(!StringUtils.isEmpty(etGuideMax.getText().toString())){
					guideMax = Integer.parseInt(etGuideMax.getText().toString());
				}else{
					guideMax = -1;
				}

				if(!StringUtils.isEmpty(etLeaderMin.getText().toString())){
					leaderMin = Integer.parseInt(etLeaderMin.getText().toString());
				}else{
					leaderMin = -1;
				}

				if(!StringUtils.isEmpty(etLeaderMax.getText().toString())){
					leaderMax = Integer.parseInt(etLeaderMax.getText().toString());
				}else{
					leaderMax = -1;
				}

				// The swap puts the smaller value first. Because empty is -1, a min of 5 with an
				// empty max becomes min -1, max 5, which canSubmit still rejects when both guide
				// bounds are required.
				if(guideMin>guideMax){
					int temp = guideMin;
					guideMin = guideMax;
					guideMax =temp;
				}

				if(leaderMin>leaderMax){
					int temp = leaderMin;
					leaderMin = leaderMax;
					leaderMax =temp;
				}

				// canSubmit may reset the bounds of hidden sections to -1 before the extras are
				// written, so those go out as empty strings.
				if(canSubmit()){
					Intent intent = new Intent(getActivity(), ReleaseGroupActivity.class);
					intent.putExtra("guideMin", guideMin==-1?"":(guideMin+""));
					intent.putExtra("guideMax", guideMax==-1?"":(guideMax+""));
					intent.putExtra("leaderMin", leaderMin==-1?"":(leaderMin+""));
					intent.putExtra("leaderMax", leaderMax==-1?"":(leaderMax+""));
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}else{
					// A bound the mode requires is empty; the screen stays open.
					ToastUtils.show(getActivity(), getResources().getString(R.string.info_not_complete));
				}
			}else{
				if(!StringUtils.isEmpty(etPriceMin.getText().toString())){
					priceMin = Integer.parseInt(etPriceMin.getText().toString());
				}else{
					priceMin = -1;
				}
				
				if(!StringUtils.isEmpty(etPriceMax.getText().toString())){
					priceMax = Integer.parseInt(etPriceMax.getText().toString());
				}else{
					priceMax = -1;
				}
				
				if(priceMin>priceMax){
					int temp = priceMin;
					priceMin = priceMax;
					priceMax =temp;
				}
				
				// Both price bounds are required in this branch; if either is empty, the message
				// is shown instead.
				if(priceMin!=-1 && priceMax!=-1){
					Intent intent = new Intent();  
					intent.putExtra("priceMin", priceMin+"");
					intent.putExtra("priceMax", priceMax+"");
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}else{
					ToastUtils.show(getActivity(), getResources().getString(R.string.info_not_complete));
				}
			}
		}
		
		/**
		 * Returns false when a bound the current mode requires is -1. As a side effect it sets the
		 * bounds of sections hidden in that mode to -1, and mode 0 requires nothing and always
		 * passes. For example, mode 1 with guide 100 to 200 clears any leader values and returns
		 * true.
		 */
		private boolean canSubmit(){
			boolean result = false;
			if (mode == 1) {
				leaderMin = -1;
				leaderMax = -1;
				if(guideMin==-1 || guideMax==-1){
					return result;
				}
			}
			
			if (mode == 2) {
				if(guideMin==-1 || guideMax==-1 || leaderMin==-1 || leaderMax==-1 ){
					return result;
				}
			}
			
			if (mode == 3) {
				guideMin = -1;
				guideMax = -1;
				if(leaderMin==-1 || leaderMax==-1 ){
					return result;
				}
			}
			
			if (mode == 0) {
				guideMin = -1;
				guideMax = -1;
				leaderMin = -1;
				leaderMax = -1;
			}
			
			return true;
		}
	}
	
}
