/*
 * Discover tab embedding a BrowserFragment on the discover page. It shows the header back button
 * only when the page is not the discover page and the browser can go back, and it reports
 * visibility under the key discover. Every resume trims the history and reloads the discover page.
 */
package com.weldarix.properfectshare.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.b.Logger;

public class DiscoverFragment extends BaseFragment implements  BrowserListener{

    private BrowserFragment browser;

    public DiscoverFragment() { }

    @Override
    public boolean onBackPressed() {
        Logger.log("Discover", "onBackPressed");
        browser.handleBack();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        bindHeader(view);
        setTitle("发现");
        browser = BrowserFragment.newInstance("http://new.shop.example/m/index.php?m=default&c=find&a=index", "发现");
        browser.setListener(this);
        // The child transaction ties the browser to this fragment's lifecycle.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.browser_container,browser);
        transaction.commit();
        return view;
    }

    @Override
    public void onPageChanged(BrowserFragment fragment, String url) {
        // Either the discover page itself or a history of one entry counts as top level; e.g.
        // after resume the history [previous page, discover] still hides the button.
        if (url.equals("http://new.shop.example/m/index.php?m=default&c=find&a=index")
                || !fragment.canGoBack()) {
            if(leftButton != null) leftButton.setVisibility(View.INVISIBLE);
            notifyVisibility(true, "discover");
        } else {
            if(leftButton != null) {
                leftButton.setVisibility(View.VISIBLE);
            }
            notifyVisibility(false, "discover");
        }
    }

    @Override
    public void onTitleChanged(String title) {
        if(title != null) {
            setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // clearHistory must come first so loadUrl pushes the discover page onto a single remaining
        // entry.
        browser.clearHistory();
        browser.loadUrl("http://new.shop.example/m/index.php?m=default&c=find&a=index");
    }
}
