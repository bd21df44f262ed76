/*
 * Home tab embedding a BrowserFragment on the shop home page, with the header hidden and a new
 * badge shown only on that page. Page changes toggle the badge and header and report visibility
 * under the key home. Each resume trims the history and reloads home. Header buttons step back or
 * open settings, open the message list, or open search.
 */
package com.weldarix.properfectshare.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.activity.SettingActivity;

public class HomeFragment extends BaseFragment
        implements View.OnClickListener, BrowserListener{

    private BrowserFragment browser;

    private View newBadge;

    public HomeFragment() {

    }

    @Override
    public boolean onBackPressed() {
        // Always consumed; device back goes to the browser's handleBack rather than to the
        // activity.
        browser.handleBack();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        bindHeader(view);
        setTitle("首页");
        newBadge = view.findViewById(R.id.header_new);

        // Starts on the home page, where the header stays hidden.
        setHeaderVisible(false);
        View viewLeft = view.findViewById(R.id.header_home_left_btn);
        if(viewLeft != null) {
            viewLeft.setOnClickListener(this);
        }
        View viewRight = view.findViewById(R.id.header_home_right_btn);
        if(viewRight != null) {
            viewRight.setOnClickListener(this);
        }
        View viewEdit = view.findViewById(R.id.header_home_edit);
        if(viewEdit != null) {
            viewEdit.setOnClickListener(this);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        browser = BrowserFragment.newInstance("http://new.shop.example/m/index.php", "NONE");
        browser.setListener(this);
        transaction.add(R.id.browser_container,browser);
        transaction.commit();
        return view;
    }

    @Override
    public void onPageChanged(BrowserFragment fragment, String url) {
        // Decided by exact URL only, so the home page with any query string counts as an inner
        // page.
        if(url.equals("http://new.shop.example/m/index.php")) {
            newBadge.setVisibility(View.VISIBLE);

            setHeaderVisible(false);
            notifyVisibility(true, "home");
        } else {
            newBadge.setVisibility(View.GONE);

            setHeaderVisible(true);
            notifyVisibility(false, "home");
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

        // Trims to the last page, then pushes home, e.g. [home, A, B] becomes [B] and then [B,
        // home].
        browser.clearHistory();
        browser.loadUrl("http://new.shop.example/m/index.php");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {
            case R.id.header_home_left_btn:
                // On an inner page the left button steps back; once the history holds one entry it
                // opens SettingActivity instead.
                if(browser.canGoBack()) {
                    browser.goBack();
                } else {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.header_home_right_btn:
                // Loads into the embedded browser, so the home page stays behind it in history.
                browser.loadUrl("http://new.shop.example/m/index.php?m=default&c=user&a=msg_list");
                break;
            case R.id.header_home_edit:
                browser.loadUrl("http://new.shop.example/m/index.php?m=default&c=goods&a=search");
                break;
        }
    }
}
