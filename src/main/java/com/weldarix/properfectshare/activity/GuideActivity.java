/*
 * Shows a five-page swipeable guide, each page a GuideFragment given its index in a bundle. It
 * then records in the private "app" preferences that the guide was shown, by storing "1.2" under
 * "glv", the pair SplashHandler compares to choose between guide and main screen.
 */
package com.weldarix.properfectshare.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.adapter.LazyFragmentAdapter;
import com.weldarix.properfectshare.fragment.GuideFragment;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);

		// 创建5个Fragment对象
		List<Fragment> fragments = new ArrayList<Fragment>();
		
		for (int x = 0; x < 5; x++) {
			GuideFragment fragment = new GuideFragment();
			Bundle bundle = new Bundle();
			// Pages receive index 1 to 5, not 0 to 4.
			bundle.putInt("index", x + 1);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}

		LazyFragmentAdapter adapter = new LazyFragmentAdapter(getSupportFragmentManager());
		adapter.setFragments(fragments);

		pager.setAdapter(adapter);

		// 记录是否是第一次使用
		SharedPreferences preferences = getSharedPreferences("app", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Written as soon as the guide is created, not when the last page is reached, so leaving
		// early still counts as shown on the next launch.
		editor.putString("glv", "1.2");
		editor.apply();
	}

}
