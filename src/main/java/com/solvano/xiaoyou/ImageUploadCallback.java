/*
 * Handles the server's reply to a product image upload for AddProductActivity. The reply text is
 * parsed as JSON. When the activity accepts it and a 'file' entry is present, that path is stored
 * in the UploadedImage.
 */
package com.solvano.xiaoyou;

import com.net.http.ResponseHandler;
import com.solvano.xiaoyou.imageviewer.select.UploadedImage;
import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback implements ResponseHandler.Callback
{
	final AddProductActivity activity;
	private final UploadedImage imageSink;

	ImageUploadCallback(AddProductActivity activity, UploadedImage image)
	{
		this.activity = activity;
		imageSink = image;
	}

	@Override
	public void onSuccess(String rawResult)
	{
		try {
			JSONObject result = new JSONObject(rawResult);
			if (activity.handleResultJson(result)) {
				if (!result.isNull("file")) {
					String rawFilePath = result.getString("file");
					imageSink.setFile(rawFilePath);
				}
			}
		} catch (JSONException e) {
			// A reply that is not valid JSON is only logged, and the image gets no file path.
			AppLog.warning("add liveroom images", e);
		}
	}

	@Override
	public void onFailure()
	{
		ToastUtil.show(activity, "上传失败");
	}
}
