/*
 * Helpers for image dialogs and image-loading options. showAuthImage inflates an image layout and
 * loads the media for the given id into it. A tap on the image dismisses the dialog, which is
 * shown centred.
 */
package com.solvarex.captain.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvarex.captain.R;
import com.solvarex.captain.common.StringUtils;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.ui.view.TBBDialog;

/**
 * 用于显示图片的dialog
 *
 */
public class ShowImage {

	public static void showAuthImage(Context context, String imgId, final TBBDialog dialog) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_img, null);
		ImageView imgView = (ImageView) rootView.findViewById(R.id.ivImg);
		
		// With an empty id nothing is loaded and the ImageView keeps whatever the layout gives it.
		if (!StringUtils.isEmpty(imgId)) {
			ImageLoader.getInstance().displayImage(URLBuilder.buildMedia(imgId), imgView);
		}
		imgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses only while the dialog is showing.
				if(dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
		dialog.showCenter(rootView);
	}
	
	/**
	 * Builds a new options object on each call, cached in memory and on disk, with the same
	 * drawable for loading, empty address and failure.
	 */
	public static DisplayImageOptions getLeaderHeaderOpt(){
		return new DisplayImageOptions.Builder()
								.cacheInMemory(true)
								.cacheOnDisk(true)
								.showImageOnLoading(R.drawable.ic_guide)
								.showImageForEmptyUri(R.drawable.ic_guide)
								.showImageOnFail(R.drawable.ic_guide)
								.build();
	}
}
