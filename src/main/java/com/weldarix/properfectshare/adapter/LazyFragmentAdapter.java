package com.weldarix.properfectshare.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The fragment list is supplied after construction through setFragments.
 */
public class LazyFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment>	fragments;

	public LazyFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Throws NullPointerException until setFragments has been called.
		return fragments.get(position);
	}

	/**
	 * Must be called before the adapter is used, since getItem and getCount do not check for null.
	 */
	public void setFragments(List<Fragment> fragments) {
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
