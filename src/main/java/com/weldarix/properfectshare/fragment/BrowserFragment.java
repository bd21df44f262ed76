/*
 * Hosts a JavaScript-enabled WebView and keeps its own stack of visited URLs, which drives back
 * navigation instead of the WebView's history. URLs enter the stack from loadUrl and from
 * onPageFinished, both skipping a URL equal to the top. goBack and handleBack pop two entries and
 * reload the second, which onPageFinished pushes again. Navigation events arrive through the
 * WebView clients as PageListener calls and are passed on to a single BrowserListener as page and
 * title changes.
 */
package com.weldarix.properfectshare.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.b.Logger;
import com.weldarix.properfectshare.d.BrowserChromeClient;
import com.weldarix.properfectshare.d.BrowserWebViewClient;
import com.weldarix.properfectshare.d.PageListener;

import java.util.Stack;

public class BrowserFragment extends Fragment implements PageListener{

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param url The page to open first.
     * @param subtitle The subtitle.
     * @return A new instance of fragment BrowserFragment.
     */
    public static BrowserFragment newInstance(String url, String subtitle) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_SUBTITLE, subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_URL = "param1";
    private static final String ARG_SUBTITLE = "param2";

    private String initialUrl;
    private String subtitle;
    private WebView webView;
    private BrowserListener listener;

    /**
     * The top of the stack is the current page; more than one entry means back is possible.
     */
    private Stack<String> history = new Stack<String>();

    /**
     * Time of the last back press that showed the exit toast; starting at zero means the first
     * press always shows it.
     */
    private long lastBackPressTime;


    public void clearHistory() {
        Logger.log("Shit", "clear history");
        webView.clearHistory();
        // Keeps only the current top entry, e.g. [A, B, C] becomes [C].
        if(!history.isEmpty()) {
            String peek = history.lastElement();
            history.clear();
            history.push(peek);
        }
    }

    public boolean canGoBack() {
        return webView != null && history.size() > 1;
    }

    public String currentUrl() {
        if(webView != null) {
            try {
                // peek throws on an empty stack, caught here so an empty history gives null.
                return history.peek();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void goBack() {
        // Pops the current page and its predecessor, then loads the predecessor directly;
        // onPageFinished pushes it back, e.g. [A, B, C] becomes [A] and then [A, B].
        if(webView != null && history.size() >= 2) {
            history.pop();
            String nextUrl = history.pop();
            webView.loadUrl(nextUrl);
        }
    }

    public void handleBack() {
        FragmentActivity activity = getActivity();
        if(webView != null) {
            if(history.size() >= 2) {
                history.pop();
                String nextUrl = history.pop();
                webView.loadUrl(nextUrl);
            } else {
                // With nothing to go back to, a second press within 2000 ms finishes the activity;
                // otherwise a toast asks for another press and the time is recorded.
                long curr = System.currentTimeMillis();
                if(curr - lastBackPressTime < 2000) {
                    activity.finish();
                } else {
                    Toast.makeText(activity, "再按一次返回键退出示例商城", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = curr;
                }
            }
        } else {
            long curr = System.currentTimeMillis();
            if(curr - lastBackPressTime < 2000) {
                activity.finish();
            } else {
                Toast.makeText(activity, "再按一次返回键退出示例商城", Toast.LENGTH_SHORT).show();
                lastBackPressTime = curr;
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browser, container, false);
        webView = (WebView) view.findViewById(R.id.browser_web);
        if(webView != null) {
            // Both clients report back to this fragment, which forwards the events to the
            // BrowserListener.
            BrowserWebViewClient client = new BrowserWebViewClient();
            client.setListener(this);
            webView.setWebViewClient(client);

            BrowserChromeClient chromeClient = new BrowserChromeClient();
            chromeClient.setListener(this);
            webView.setWebChromeClient(chromeClient);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setBuiltInZoomControls(false);
            // initialUrl comes from the arguments read in onCreate, which runs before
            // onCreateView.
            if(initialUrl != null) {
                loadUrl(initialUrl);
            }
        }
        return view;
    }


    public void setListener(BrowserListener listener) {
        this.listener = listener;
    }

    public void loadUrl(String url) {
        if(url != null) {
            Logger.log("Shit", "push history " + url);
            if(history.isEmpty() || !history.peek().equals(url)) {
                history.push(url);
            }
            // Remembering the latest URL makes a recreated view reopen it instead of the first
            // one.
            this.initialUrl = url;
            webView.loadUrl(this.initialUrl);
        }
    }

    @Override
    public void onTitleReceived(String title) {
        if(title != null && listener != null) {
            listener.onTitleChanged(title);
        }
    }

    @Override
    public void onPageStarted(String url) {
        // Reports the starting URL before it is on the stack, so canGoBack does not yet count it.
        if(listener != null) {
            listener.onPageChanged(this, url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            initialUrl = args.getString(ARG_URL);
            subtitle = args.getString(ARG_SUBTITLE);
        }
    }

    @Override
    public void onPageFinished(String url) {
        // ~_~ 去重
        if(history.isEmpty() || !history.peek().equals(url)) {
            history.push(url);
        }
        if(listener != null) {
            listener.onPageChanged(this, url);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // The listener hears of the URL first; returning false then lets the WebView load it
        // itself.
        if(listener != null) {
            listener.onPageChanged(this, url);
        }
        return false;
    }
}
