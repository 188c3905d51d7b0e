/*
 * Opens the image viewer on the product's pictures, starting at the first one.
 */
package com.solvano.xiaoyou;

import android.view.View;

import com.solvano.xiaoyou.imageviewer.ImageViewerInitializer;
import com.solvano.xiaoyou.util.StringUtil;

class ProductImageClickListener implements View.OnClickListener {
	final ConfirmOrderActivity activity;

	ProductImageClickListener(ConfirmOrderActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		String prodPic = activity.product.getProdPic();
		if (prodPic != null) {
			// prodPic is a comma-separated list; when it is null, no viewer opens.
			String[] pics = StringUtil.splitString(prodPic, ",");

			ImageViewerInitializer.open(activity, 0, pics);
		}
	}
}
