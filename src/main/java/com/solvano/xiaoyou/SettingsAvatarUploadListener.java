/*
 * Continues an avatar change after the image upload. An accepted reply with a "file" value starts
 * a second request, UserDataMan.updatePhoto, for the current user id and that URL. Its
 * SettingsAvatarSaveListener stores the URL locally and refreshes the screen once the server
 * accepts it.
 */
package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.UserDataMan;
import com.solvano.xiaoyou.dta.XiaoYouUser;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Avatar upload callback. onSuccess(String) gets the server reply and onFailure() reports a failed upload.
 */
class SettingsAvatarUploadListener implements com.net.http.ResponseHandler.Callback {

    final SettingsActivity activity;

    SettingsAvatarUploadListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultString) {
        JSONObject jsonobject = null;
        try {
            jsonobject = new JSONObject(resultString);
            if(activity.handleResultJson(jsonobject)){
                // isNull is true for both a missing key and a JSON null, so getString below is
                // never reached for an absent field.
                if(!jsonobject.isNull("file")){
                    String photoUrl =  jsonobject.getString("file");

                    XiaoYouUser user = new XiaoYouUser();
                    user.setUserId(LoginUser.getUserId());
                    user.setPhotoUrl(photoUrl);
                    UserDataMan.getUserDataMan().updatePhoto(user, new SettingsAvatarSaveListener(this, photoUrl));
                }
            }
        } catch (JSONException e) {
            // Malformed reply text is only logged, and the user gets no toast.
            AppLog.warning("settings-upload", e);
        }
    }

    @Override
    public void onFailure() {
        ToastUtil.show(activity, "上传失败");
    }
}
