/*
 * Logs WebView navigation events and relays page start, page finish and URL-loading decisions to
 * an optional PageListener. With no listener attached it behaves like the default WebViewClient
 * apart from the logging.
 */
package com.weldarix.properfectshare.d;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldarix.properfectshare.b.Logger;

public class BrowserWebViewClient extends WebViewClient {

    private static final String TAG = "MyWebViewClient";

    private PageListener listener;

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.log(TAG, "onPageFinished " + url);
        if(listener != null) listener.onPageFinished(url);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.log(TAG, "onPageStarted " + url);
        if(listener != null) listener.onPageStarted(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log(TAG, "Load URL: " + url);

        // The listener can claim a URL by returning true, which stops the WebView from loading it;
        // otherwise the default handling decides.
        if(listener == null || !listener.shouldOverrideUrl(url)) {
            return super.shouldOverrideUrlLoading(view,url);
        }
        return true;
    }
}
