/*
 * Base for the tab fragments: binds a shared header (title, back button, container) and relays
 * visibility changes to the hosting activity. The host activity must implement VisibilityListener
 * or attaching fails. Subclasses call bindHeader from onCreateView before setTitle or
 * setHeaderVisible, which do nothing until then.
 */
package com.weldarix.properfectshare.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.weldarix.properfectshare.R;

public abstract class BaseFragment extends Fragment{

    private VisibilityListener visibilityListener;

    protected TextView title;

    protected View leftButton;

    protected View header;

    /**
     * Returns whether the press was handled; it is also called when the header's back button is
     * clicked.
     */
    public abstract boolean onBackPressed();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time so every later notifyVisibility has an activity to reach.
        if(!(activity instanceof VisibilityListener)) {
            throw new IllegalArgumentException("Activity no a listener");
        }
        this.visibilityListener = (VisibilityListener) activity;
    }

    protected void bindHeader(View view) {
        title = (TextView) view.findViewById(R.id.fragment_header_title);
        header = view.findViewById(R.id.fragment_header);
        leftButton = view.findViewById(R.id.fragment_header_left);
        if(leftButton != null) {
            // Clicks route through HeaderBackClickListener to this fragment's onBackPressed.
            leftButton.setOnClickListener(new HeaderBackClickListener(this));
        }
    }

    public void setTitle(String text) {
        if(text != null && title != null) {
            title.setText(text);
        }
    }

    public void notifyVisibility(boolean visible, String key) {
        if(visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible, key);
        }
    }

    public void setHeaderVisible(boolean visible) {
        if(header != null) {
            if(visible) {
                header.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the header's layout space, unlike GONE.
                header.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        visibilityListener = null;
    }
}
