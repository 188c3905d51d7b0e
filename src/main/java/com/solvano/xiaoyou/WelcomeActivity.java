/*
 * Entry screen with three button handlers. Browsing opens the index list and closes this screen.
 * Login and register open their screens and keep this one open beneath them.
 */
package com.solvano.xiaoyou;

import android.os.Bundle;
import android.view.View;

public class WelcomeActivity extends XiaoYouActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
	}
	
	public void toLook(View v){
		ActivityNavigator.openIndexList(this);
		finish();
	}
	
	public void toLogin(View v){
		ActivityNavigator.toLogin(this);
	}
	
	public void toRegister(View v){
		ActivityNavigator.toRegister(this);
	}

}
