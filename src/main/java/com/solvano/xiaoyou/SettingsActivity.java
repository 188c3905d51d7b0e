/*
 * Account settings screen: it wires buttons for avatar, nickname, address, password, about, cache,
 * app update and logout, and refreshes the avatar, nickname and update request on every resume. An
 * avatar change passes through onActivityResult as a pick or capture, then a crop, then a local
 * preview and an upload handed to the avatarListener built in onCreate. App update data is
 * requested with SettingsUpdateDataListener, and refreshUpdateLabel and startDownload read the
 * appUpdate field. checkAppUpdate offers a dialog only when hasNewVersion reports the version code
 * as newer.
 */
package com.solvano.xiaoyou;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvano.xiaoyou.download.DownloadStarter;
import com.solvano.xiaoyou.download.DownloadTask;
import com.solvano.xiaoyou.dta.AppUpdate;
import com.solvano.xiaoyou.dta.AppUpdateDataMan;
import com.solvano.xiaoyou.dta.UserDataMan;
import com.solvano.xiaoyou.prefs.LoginUser;
import com.solvano.xiaoyou.util.AlertDialogHelper;
import com.solvano.xiaoyou.util.AppLog;
import com.solvano.xiaoyou.util.ImagePicker;
import com.solvano.xiaoyou.util.ImageUtils;
import com.solvano.xiaoyou.util.NetworkUtils;
import com.solvano.xiaoyou.util.ToastUtil;

import java.io.File;

public class SettingsActivity extends XiaoYouActivity {
    private ImageView photoImage;
    private Handler handler;
    private DownloadTask downloader;
    /**
     * This is built with the activity during field initialisation, before onCreate runs.
     */
    ImagePicker imagePicker = new ImagePicker(this);
   
   
    private TextView nicknameLabel;
    TextView clearCacheLabel;
    private TextView appUpdateLabel;
    /**
     * It is created once in onCreate and wrapped in a fresh ResponseHandler for each upload.
     */
    private com.net.http.ResponseHandler.Callback avatarListener;

	AppUpdate appUpdate;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
        photoImage = (ImageView) findViewById(R.id.photoImage);
		//改头像
		findViewById(R.id.photoSettingBtn).setOnClickListener(new SettingsPhotoClickListener(this));
		
		//改昵称
		findViewById(R.id.nickNameModBtn).setOnClickListener(new SettingsNickNameClickListener(this));
		
		findViewById(R.id.myAddressBtn).setOnClickListener(new SettingsAddressClickListener(this));
		findViewById(R.id.resetPasswordBtn).setOnClickListener(new SettingsResetPasswdClickListener(this));
		findViewById(R.id.aboutBtn).setOnClickListener(new SettingsAboutClickListener(this));
		
		// 清空缓存
		View clearCacheButton = findViewById(R.id.clearCacheBtn);
		clearCacheLabel = (TextView) findViewById(R.id.clearCacheLabel);
		clearCacheButton.setOnClickListener(new SettingsClearCacheClickListener(this));
		
		findViewById(R.id.updateAppBtn).setOnClickListener(new SettingsUpdateClickListener(this));
		appUpdateLabel = (TextView) findViewById(R.id.appUpdateLabel);
		
		
    	nicknameLabel = (TextView) findViewById(R.id.settings_nickname_label);
    	Button logoutBtn = (Button)findViewById(R.id.loginoutBtn);
    	logoutBtn.setOnClickListener(new SettingsLogoutClickListener(this));
		
    	handler = new Handler();
    	avatarListener =  new SettingsAvatarUploadListener(this);

	}
    
    public void refreshUpdateLabel() {
    
    	if (this.appUpdate == null) {
    		return;//异步加载，可能尚未返回
    	}
		// hasNewVersion judges the version code with this activity as context. The version name
		// appears only when it reports newer.
		int newVer = this.appUpdate.getVerCode();
    	String version = this.appUpdate.getVer();
    	boolean isNew = NetworkUtils.hasNewVersion(newVer, this);
    	if (isNew) {
    		this.appUpdateLabel.setText("" + version);
		} else {
    		this.appUpdateLabel.setText("已是最新版本");
    	}
    	
	}

	public void loadAppUpdate() {
		AppUpdateDataMan.getAppUpdateDataMan().listAppUpdate(
				new SettingsUpdateDataListener(this));
	}

	public void refreshUserInfo() {
		
		boolean loggedIn = LoginUser.isLoggedIn(this);
		String photoUrl = LoginUser.getInstance().getPhotoUrl();
		// Unlike the menu page, any non-empty URL is loaded here, not only http ones.
		if (loggedIn && !TextUtils.isEmpty(photoUrl)) {//有可能是url, 也有可能是错的资源
			
			ImageUtils.displayRounded(photoImage, ImageUtils.withSize100(photoUrl), 100);
		} else {
			Bitmap b = ImageUtils.decodeResource(this, R.drawable.photo);
			photoImage.setImageBitmap(ImageUtils.toCircle(b));
		} 
		
		
		String nickName = LoginUser.getNickName();
		if (loggedIn && nickName != null) {
			this.nicknameLabel.setText(nickName);
		} else {
			this.nicknameLabel.setText("");
		}
		// The update data is requested again on every resume, so the label can change after
		// returning here.
		loadAppUpdate();

	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshUserInfo();
	}
	
	final void showPhotoChooser() {
		AlertDialogHelper.showDialog("", "", "", "", this,
				new SettingsGalleryClickListener(this), new SettingsCameraClickListener(this));
	}
	
	public void logout() {
		showProgress();
    	UserDataMan.getUserDataMan().loginOut(new SettingsLogoutListener(this));
	}

	final void showLogoutDialog() {
		AlertDialogHelper.showDialog("", "", "", "",
				this, new SettingsLogoutConfirmClickListener(this));
	}
	
	// 有新版本时提示更新
	public void checkAppUpdate(AppUpdate u) {
		
		int ver = u.getVerCode();
		boolean isNew = NetworkUtils.hasNewVersion(ver, this);
		if (isNew) {
			showUpdateDialog(u);//提示
		}
		
	}
	
	private void showUpdateDialog(final AppUpdate u) {
		AlertDialogHelper.showDialog(
				"发现新版本：" + u.getTitle() + " " + u.getVerCode(),
				u.getRemark(),
				"", "",
				this, new SettingsUpdateInfoClickListener(this, u));
	}
	
	public void startDownload(String title) {
		// Only one download runs at a time. Starting one needs appUpdate already set, because its
		// URL is read here.
		if (this.downloader != null && downloader.isRunning()) {
			ToastUtil.showToast("已在下载了，请稍后!");
		} else {
			this.downloader = new DownloadTask(this.appUpdate.getUrl(), "");
			new DownloadStarter(this, downloader).start();
		}

	}
  

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		Log.i("TAG", requestCode+""+resultCode);
		// Codes 1, 2 and 3 are the pick, capture and crop steps. Only the capture step looks at
		// resultCode.
		switch (requestCode) {
		
		//客户选择
		case 1:
			// A cancelled pick returns no intent, so there is nothing to crop.
			if (imageReturnedIntent == null) {
				return;
			}
			imagePicker.startCrop(imageReturnedIntent.getData(), this);
			break;
			
		//拍照结束
		case 2:
			if (resultCode == RESULT_OK) {
				imagePicker.cropCaptured(this);
			}
			break;
			
			//截图结束
		case 3:
			if (imagePicker.hasCapturedImage()) {
				Bitmap origin = ImageUtils.loadBitmap(imagePicker.getFile().getAbsolutePath());
				
				// 本地显示
				if (origin != null) {
					// The preview is shown before saving and uploading, so it stays even if either
					// of those steps fails.
					photoImage.setImageBitmap(ImageUtils.toDefaultRounded(origin));
					// 上传到服务器
					String imgFile = ImageUtils.saveToFile(origin);
					// Without a saved file, no upload is attempted.
					if (imgFile == null) {
						return;
					}
					uploadPhoto(imgFile);
				}
				return;
			}
			break;

		default:
			break;
		}
	}
	
	public void uploadPhoto(String path) {
		try {
			 // Exceptions thrown while starting the upload are only logged.
			 com.net.http.upload.FileUploader.upload(new com.net.http.ResponseHandler(this.avatarListener), new File[]{ new File(path) });
		} catch (Exception e) {
			AppLog.config("Failed to upload images ", e);
		}
	}
	
	@Override
	public void loginBack(View v) {
		finish();
	}

}
