/*
 * Receives the outcome of compressing a camera image. Failure shows a toast and adds nothing;
 * success appends a non-null bitmap to the static SelectedImages.bitmaps list, shared through a
 * static field rather than through the activity.
 */
package com.solvano.xiaoyou;

import android.graphics.Bitmap;

import com.media.util.ImageCompressor;
import com.solvano.xiaoyou.imageviewer.select.SelectedImages;
import com.solvano.xiaoyou.util.ToastUtil;

/**
 * Behaves exactly like ImageCompressCallback: on failure or a null bitmap, the original path stays
 * in the adapter.
 */
class CameraImageCompressCallback implements ImageCompressor.Callback
{
	final AddProductActivity activity;
	private final String imagePath;

	CameraImageCompressCallback(AddProductActivity activity, String path)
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
		// A null bitmap is dropped without a toast, so the caller sees neither failure nor a new
		// image.
		if (bmp != null) {
			// A compressed bitmap goes only into the shared SelectedImages list.
			SelectedImages.bitmaps.add(bmp);
		}
	}
}
