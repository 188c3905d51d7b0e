/*
 * Lets the user edit their nickname. onCreate fills the field from LoginUser. The save button is
 * wired to a NickNameSubmitListener that holds this activity. saveNickName sends the text to
 * UserDataMan, and the outcome goes to a NickNameUpdateListener.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.UserDataMan;
import com.solvano.xiaoyou.dta.XiaoYouUser;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.ToastUtil;
import com.solvano.xiaoyou.util.Validators;

/**
 * 修改昵称
 */
public class NickNameModActivity extends XiaoYouActivity {
    private EditText nickNameEdit;
    TextView errorTipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nickmod);
        errorTipText = (TextView) findViewById(R.id.errorTipText);
        Button saveButton = (Button) findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(new NickNameSubmitListener(this));
        nickNameEdit = (EditText) findViewById(R.id.nickname_edit);
        String nickName = LoginUser.getNickName();
        if (nickName != null) {
            nickNameEdit.setText(nickName);
            // Puts the cursor after the existing text so typing appends to it. When no nickname is
            // stored, the field keeps its layout default.
            nickNameEdit.setSelection(nickName.length());
        }
    }

    public boolean validateNickName() {
        boolean valid = true;
        // This only shows a toast and returns false. It does not stop saveNickName on its own, so
        // callers must check the result first.
        if (Validators.isBlank(nickNameEdit.getText().toString())) {
            ToastUtil.show(this, "昵称不能为空！");
            valid = false;
        }
        return valid;
    }

    public void saveNickName() {
        String nickName = nickNameEdit.getText().toString();
        // The update object carries only the user id and the new nickname; every other field keeps
        // its default.
        final XiaoYouUser user = new XiaoYouUser();

        user.setUserId(LoginUser.getUserId());
        user.setNickName(nickName);

        // The listener also receives the submitted nickname, so it has the new value once the
        // update finishes.
        UserDataMan.getUserDataMan().updateNickName(user, new NickNameUpdateListener(this, nickName));
    }

    @Override
    public void loginBack(View backBtn) {
        finish();
    }

}
