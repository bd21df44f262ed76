/*
 * Receives page and title changes from a BrowserFragment; implemented by the tab fragments that
 * host one.
 */
package com.weldarix.properfectshare.fragment;

public interface BrowserListener {
    void onPageChanged(BrowserFragment fragment, String url);
    void onTitleChanged(String title);
}
