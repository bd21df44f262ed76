/*
 * Installs a CrashHandler as the process-wide uncaught-exception handler and gives the
 * PreferenceStore singleton the application context. It then shows the splash layout and posts a
 * SplashDelayTask through a SplashHandler bound to this activity.
 */
package com.weldarix.properfectshare.activity;

import android.os.Bundle;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.b.CrashHandler;
import com.weldarix.properfectshare.c.PreferenceStore;

public class SplashActivity extends BaseActivity {

	/**
	 * Null until onCreate creates it, just before the task is posted.
	 */
	SplashHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 记录崩溃日志, 初始化数据存储
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));
		PreferenceStore.getInstance().setContext(getApplicationContext());
		setContentView(R.layout.activity_splash);

		// 2秒后进入引导页或主页
		handler = new SplashHandler(this);
		handler.post(new SplashDelayTask(this));
	}
}
