/*
 * Callbacks from the WebView clients; shouldOverrideUrl returns true to stop the WebView loading
 * the URL.
 */
package com.weldarix.properfectshare.d;

public interface PageListener {

    void onTitleReceived(String title);

    void onPageFinished(String url);

    void onPageStarted(String url);

    boolean shouldOverrideUrl(String url);
}
