package com.solvano.xiaoyou;

import com.solvano.xiaoyou.dta.HttpModuleHandleListener;
import com.solvano.xiaoyou.prefs.LoginUser;

import java.util.Map;

class SettingsAvatarSaveListener implements HttpModuleHandleListener {

    final SettingsAvatarUploadListener owner;
    private final String photoUrl;

    SettingsAvatarSaveListener(SettingsAvatarUploadListener owner, String photoUrl) {
        this.owner = owner;
        this.photoUrl = photoUrl;
    }

    @Override
    public void onComplete(Object userObject, Map m) {
        // The local photo URL and screen update only when handleResultMap accepts the answer. On
        // failure nothing changes, since onFail is empty.
        if (owner.activity.handleResultMap(m)) {
            LoginUser.getInstance().setPhotoUrl(photoUrl);
            owner.activity.refreshUserInfo();
        }
    }

    @Override
    public void onFail(Object userObject, String message) {

    }
}
