/*
 * Application entry that sets up the image viewer with the application context. It keeps a static
 * reference, so code without a Context can reach the app through getInstance.
 */
package com.solvano.xiaoyou;

import android.app.Application;

import com.solvano.xiaoyou.imageviewer.ImageViewerInitializer;

public class XiaoYouApplication extends Application {
	private static XiaoYouApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageViewerInitializer.init(getApplicationContext());
		instance = this;
	}
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static XiaoYouApplication getInstance(){
		return instance;
	}

}
