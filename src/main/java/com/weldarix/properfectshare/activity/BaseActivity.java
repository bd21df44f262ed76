/*
 * Activity base that, once a layout is set, looks up optional shared header views: it wires a back
 * button to finish the activity and sends setTitle text into a header title view when the layout
 * has one. Otherwise the title goes to the window title.
 */
package com.weldarix.properfectshare.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.weldarix.properfectshare.R;

@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity {

	private View menuButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void setContentView(int layoutResID) {
		// Lookups must follow inflation; a view is null when the layout lacks that id, so
		// titleView may stay null. setTitle called before this therefore goes to the window title.
		super.setContentView(layoutResID);

		menuButton = findViewById(R.id.header_menu_btn);

		View backBtn = findViewById(R.id.header_back_btn);
		if (backBtn != null) {
			backBtn.setOnClickListener(new BackClickListener(this));
		}

		titleView = (TextView) findViewById(R.id.header_title_text);
	}

	@Override
	public void setTitle(CharSequence title) {
		// A null title is ignored entirely rather than clearing the text.
		if (title != null) {
			if (titleView != null) {
				titleView.setText(title);
			} else {
				super.setTitle(title);
			}
		}
	}
}
