/*
 * Implemented by the host activity; key names the tab fragment, and visible is true when that tab
 * is on its top-level page.
 */
package com.weldarix.properfectshare.fragment;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible, String key);
}
