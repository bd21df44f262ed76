package com.weldarix.properfectshare.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.t;

import java.util.List;

/**
 * The fragment list is supplied after construction through setFragments.
 */
public class LazyFragmentAdapter extends aa {

	private List	fragments;

	public LazyFragmentAdapter(t fm) {
		super(fm);
	}

	@Override
	public Fragment a(int position) {
		// Throws NullPointerException until setFragments has been called.
		return (Fragment) fragments.get(position);
	}

	/**
	 * Must be called before the adapter is used, since a and b do not check for null.
	 */
	public void setFragments(List fragments) {
		this.fragments = fragments;
	}

	@Override
	public int b() {
		return fragments.size();
	}

}
