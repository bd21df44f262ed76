/*
 * Handler for the splash screen: on message 1 it reads "glv" from the private "app" preferences.
 * It opens GuideActivity unless the value is exactly "1.2", and MainActivity otherwise, then
 * finishes the activity. Other message codes are ignored.
 */
package com.weldarix.properfectshare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	private Activity activity;

	public SplashHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Intent intent;

			// 判断是否是第一次启动
			SharedPreferences sp = activity
					.getSharedPreferences("app", Context.MODE_PRIVATE);
			String glv = sp.getString("glv", null);
			// A missing key yields null, which fails the equals check, so a first launch shows the
			// guide.
			if (!"1.2".equals(glv)) {
				intent = new Intent(activity, GuideActivity.class);
			} else {
				intent = new Intent(activity, MainActivity.class);
			}

			activity.startActivity(intent);
			activity.finish();
		}
	}
}
