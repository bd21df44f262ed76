/*
 * Forwards each page title the WebView reports to the attached PageListener; with no listener the
 * title is dropped.
 */
package com.weldarix.properfectshare.d;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BrowserChromeClient extends WebChromeClient {

    private PageListener listener;

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(listener != null) {
            listener.onTitleReceived(title);
        }
    }
}
