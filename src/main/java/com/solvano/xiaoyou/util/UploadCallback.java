/*
 * Adapts an upload response for the wrapped callback: the "file" string from the JSON body goes to
 * onSuccess, while a missing or null "file", unparseable JSON, or a failure reported by the
 * handler all become onFailure.
 */
package com.solvano.xiaoyou.util;

import com.net.http.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback
    implements ResponseHandler.Callback
{

    @Override
    public void onSuccess(String data)
    {
        try
        {
            JSONObject jObj = new JSONObject(data);
            if(jObj.isNull("file"))
            {
                callback.onFailure();
            } else
            {
                String src = jObj.getString("file");
                if(src != null)
                    callback.onSuccess(src);
                else
                    callback.onFailure();
            }
        }
        catch(JSONException e)
        {
            AppLog.warning("images-upload", e);
            callback.onFailure();
        }
    }

    @Override
    public void onFailure()
    {
        callback.onFailure();
    }

    private final ResponseHandler.Callback callback;

    UploadCallback(ResponseHandler.Callback callback)
    {
        this.callback = callback;
    }
}
