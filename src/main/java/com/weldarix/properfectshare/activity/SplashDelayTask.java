/*
 * Runnable that, when run, asks the splash activity's handler to deliver message 1 after 2000 ms.
 */
package com.weldarix.properfectshare.activity;

class SplashDelayTask implements Runnable {

	final SplashActivity activity;

	SplashDelayTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessageDelayed(1, 2000L);
	}
}
