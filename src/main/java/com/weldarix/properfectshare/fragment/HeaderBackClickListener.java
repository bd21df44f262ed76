/*
 * Forwards a header back-button click to the owning fragment's onBackPressed, ignoring whether it
 * was handled.
 */
package com.weldarix.properfectshare.fragment;

import android.view.View;

class HeaderBackClickListener implements View.OnClickListener {

    final BaseFragment owner;

    HeaderBackClickListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
