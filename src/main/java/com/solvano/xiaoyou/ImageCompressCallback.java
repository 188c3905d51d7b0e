package com.solvano.xiaoyou;

import android.graphics.Bitmap;

import com.media.util.ImageCompressor;
import com.solvano.xiaoyou.imageviewer.select.SelectedImages;
import com.solvano.xiaoyou.util.ToastUtil;

/**
 * If compression fails or yields no bitmap, the uncompressed path stays in the adapter, which holds it
 * from before compression.
 */
class ImageCompressCallback implements ImageCompressor.Callback
{
	final AddProductActivity activity;
	private final String imagePath;

	ImageCompressCallback(AddProductActivity activity, String path)
	{
		this.activity = activity;
		imagePath = path;
	}

	@Override
	public void onFailure()
	{
		ToastUtil.show("图片压缩失败");
	}

	@Override
	public void onSuccess(Bitmap bmp)
	{
		if (bmp != null) {
			// A compressed bitmap goes only into the shared SelectedImages list, not the adapter.
			SelectedImages.bitmaps.add(bmp);
		}
	}

}
