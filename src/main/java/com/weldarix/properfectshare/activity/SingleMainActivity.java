/*
 * Single-screen shop client: a BrowserFragment shows the mobile site, and the page URL decides
 * which of two header bars shows above it. The home page shows the home header, the two category
 * pages show the category header, and any other page hides both. Reaching home or category pages
 * also calls clearHistory on the browser. Header buttons open settings, or load the message list
 * or search page into the same browser, and every Back key-down goes to the browser.
 */
package com.weldarix.properfectshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.fragment.BrowserFragment;
import com.weldarix.properfectshare.fragment.BrowserListener;

public class SingleMainActivity extends FragmentActivity implements View.OnClickListener, BrowserListener {

    private BrowserFragment browser;
    private View            homeHeader;
    private View            categoryHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_main);

        homeHeader = findViewById(R.id.single_home_header);
        categoryHeader = findViewById(R.id.single_category_header);
        // Starts INVISIBLE, keeping its layout space, until a page report sets it to VISIBLE or
        // GONE.
        categoryHeader.setVisibility(View.INVISIBLE);
        // Found in the layout, so it exists right after setContentView; the listener is set before
        // the first loadUrl so reports for that load have a receiver.
        browser = (BrowserFragment) getSupportFragmentManager().findFragmentById(R.id.single_browser);
        browser.setListener(this);
        browser.loadUrl("http://shop.example/m/index.php");

        // Both headers share one click handler, and buttons absent from a header are skipped;
        // rightButton and editButton are reused for the home header's views.
        View rightButton = categoryHeader.findViewById(R.id.header_category_right_btn);
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        View editButton = categoryHeader.findViewById(R.id.header_category_edit);
        if (editButton != null) {
            editButton.setOnClickListener(this);
        }

        View leftButton = homeHeader.findViewById(R.id.header_home_left_btn);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        rightButton = homeHeader.findViewById(R.id.header_home_right_btn);
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        editButton = homeHeader.findViewById(R.id.header_home_edit);
        if (editButton != null) {
            editButton.setOnClickListener(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down is always consumed and passed to handleBack; other keys return false
        // without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            browser.handleBack();
            return true;
        }
        return false;
    }

    @Override
    public void onTitleChanged(String title) {
        // Ignores the title argument and asks the browser for its URL instead; the header rules
        // match onPageChanged. URLs are compared exactly, so the index page with any added query
        // counts as another page.
        String url = browser.currentUrl();
        if (url != null) {
            // 浏览不同页面时头部不同
            if (url.equals("http://shop.example/m/index.php")) {
                categoryHeader.setVisibility(View.GONE);
                homeHeader.setVisibility(View.VISIBLE);
                browser.clearHistory();
            } else if ("http://shop.example/m/index.php?m=default&c=Cla&a=index".equals(url)
                    || "http://shop.example/m/index.php?m=default&c=category&a=top_all"
                            .equals(url)) {
                categoryHeader.setVisibility(View.VISIBLE);
                homeHeader.setVisibility(View.GONE);
                browser.clearHistory();
            } else {
                categoryHeader.setVisibility(View.GONE);
                homeHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageChanged(BrowserFragment browser, String url) {
        if (url != null) {
            // 浏览不同页面时头部不同
            if (url.equals("http://shop.example/m/index.php")) {
                categoryHeader.setVisibility(View.GONE);
                homeHeader.setVisibility(View.VISIBLE);
                browser.clearHistory();
            } else if ("http://shop.example/m/index.php?m=default&c=Cla&a=index".equals(url)
                    || "http://shop.example/m/index.php?m=default&c=category&a=top_all"
                            .equals(url)) {
                categoryHeader.setVisibility(View.VISIBLE);
                homeHeader.setVisibility(View.GONE);
                browser.clearHistory();
            } else {
                categoryHeader.setVisibility(View.GONE);
                homeHeader.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Message list and search URLs match neither header rule, so both headers hide once the
        // new page is reported.
        switch (v.getId()) {
            case R.id.header_home_left_btn:
                startActivity(new Intent(this, SettingActivity.class));
                break;

            case R.id.header_category_right_btn:
            case R.id.header_home_right_btn:
                browser.loadUrl("http://shop.example/m/index.php?m=default&c=user&a=msg_list");
                break;

            case R.id.header_category_edit:
            case R.id.header_home_edit:
                browser.loadUrl("http://shop.example/m/index.php?m=default&c=goods&a=search");
                break;

            default:
                break;
        }
    }
}
