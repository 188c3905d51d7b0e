/*
 * Menu page showing the signed-in user's nickname and avatar above buttons for settings, favorites
 * and orders, each given its own listener in onCreate. refreshUserInfo runs on every onResume, so
 * profile changes show on return. loadAudits requests the live audit list asynchronously with
 * SettingListDataListener.
 */
package com.solvano.xiaoyou;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.dta.LiveAuditDataMan;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.ImageUtils;

//　最外层菜单页
public class SettingListActivity extends XiaoYouActivity {

	View myLiveRoomBtn;
	View myLiveRoomHead;
	TextView nicknameLabel;
	private ImageView photoImage;
	
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
		setContentView(R.layout.wo);
		
		myLiveRoomBtn = findViewById(R.id.myLiveRoomContainerBtn);
		myLiveRoomHead = findViewById(R.id.myLiveRoomContainerHead);
		
		
		myLiveRoomBtn.setOnClickListener(new SettingListEmptyClickListener(this));
		
		
		findViewById(R.id.settingBtn).setOnClickListener(new SettingListSettingsClickListener(this));
			//我的收藏
		findViewById(R.id.favoriteBtn).setOnClickListener(new SettingListFavoriteClickListener(this));
	
		
		//我的订单
		findViewById(R.id.orderBtn).setOnClickListener(new SettingListOrdersClickListener(this));
	

		nicknameLabel = (TextView) findViewById(R.id.settings_nickname_label);
		
		photoImage = (ImageView) findViewById(R.id.photoImage);
		
		
	}
	
	//刷新登录用户的昵称和头像
	public void refreshUserInfo() {

		String nickName = LoginUser.getNickName();
		boolean loggedIn = LoginUser.isLoggedIn(this);
		// A login and a non-null name are both required. Otherwise the label is cleared so no
		// stale name remains.
		if (loggedIn && nickName != null) {
			this.nicknameLabel.setText(nickName);
		} else {
			this.nicknameLabel.setText("");
		}
		
		
		
		
		
		
		String photoUrl = LoginUser.getInstance().getPhotoUrl();
		// Only http-prefixed values load remotely. Anything else, or a logged-out state, shows the
		// bundled logo cut to a circle.
		if (loggedIn && photoUrl != null && photoUrl.startsWith("http")) {//有可能是url, 也有可能是错的资源
			
			ImageUtils.displayRounded(photoImage, ImageUtils.withSize100(photoUrl), 100);
			
		} else {
			
			Bitmap b = ImageUtils.decodeResource(this, R.drawable.logo);
			photoImage.setImageBitmap(ImageUtils.toCircle(b));
		}
		

	}

	public void updateUnreadBadge( int n) {
		// Zero and negative counts return early. Above 99 the text caps, so 150 gives "99+" and 7
		// gives "7".
		if(n < 1) {
			return;
		}
		
		String num = String.valueOf(n);
		if (n > 99) {
			num = "99+";
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshUserInfo();
	}
	
	// 异步获取直播审核列表
	public void loadAudits() {
		LiveAuditDataMan.getLiveAuditDataMan().listLiveAudits(new SettingListDataListener(this));
	}
	
}
