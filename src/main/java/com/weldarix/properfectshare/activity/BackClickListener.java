/*
 * Click listener that finishes the activity it holds, so any view wired to it acts as a back
 * button.
 */
package com.weldarix.properfectshare.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final BaseActivity activity;

	BackClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
