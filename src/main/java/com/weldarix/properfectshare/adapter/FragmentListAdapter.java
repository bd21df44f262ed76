/*
 * Pager adapter over a caller-supplied fragment list, kept by reference, so pages map straight to
 * list indices and a null list reports zero pages.
 */
package com.weldarix.properfectshare.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments != null ? fragments.get(position) : null;
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}

}
