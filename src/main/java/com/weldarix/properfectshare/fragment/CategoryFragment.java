/*
 * Category tab embedding a BrowserFragment, with a search bar shown in place of the header on the
 * two category landing pages. Page changes switch between search bar and header and report
 * visibility under the key category. Each resume trims the history and opens the category index
 * page, a different URL from the one the browser is first created with. Header buttons open the
 * message list and the search page in the same browser.
 */
package com.weldarix.properfectshare.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldarix.properfectshare.R;

public class CategoryFragment extends BaseFragment
        implements View.OnClickListener, BrowserListener{

    private BrowserFragment browser;

    private View searchBar;

    public CategoryFragment() {

    }

    @Override
    public boolean onBackPressed() {
        // Always consumed; handleBack either steps back or runs the double-press exit.
        browser.handleBack();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        bindHeader(view);
        setTitle("分类");
        // Starts on a landing page, so the search bar takes the header's place.
        setHeaderVisible(false);

        searchBar = view.findViewById(R.id.category_search);
        View rightButton = view.findViewById(R.id.header_category_right_btn);
        if(rightButton != null) {
            rightButton.setOnClickListener(this);
        }
        View editView = view.findViewById(R.id.header_category_edit);
        if(editView != null) {
            editView.setOnClickListener(this);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        browser = BrowserFragment.newInstance(
                "http://new.shop.example/m/index.php?m=default&c=category&a=top_all",
                "NONE");
        browser.setListener(this);
        transaction.add(R.id.browser_container,browser);
        transaction.commit();
        return view;
    }

    @Override
    public void onPageChanged(BrowserFragment fragment, String url) {
        // Decided by URL alone, not by canGoBack, so either landing page counts as top level.
        if("http://new.shop.example/m/index.php?m=default&c=Cla&a=index".equals(url)
         || "http://new.shop.example/m/index.php?m=default&c=category&a=top_all".equals(url)) {
            searchBar.setVisibility(View.VISIBLE);
            setHeaderVisible(false);
            notifyVisibility(true, "category");
        } else {
            // GONE frees the search bar's space for the page.
            searchBar.setVisibility(View.GONE);
            setHeaderVisible(true);
            notifyVisibility(false, "category");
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

        browser.clearHistory();
        // Shown at once, before the index page reports back through onPageChanged.
        searchBar.setVisibility(View.VISIBLE);
        browser.loadUrl("http://new.shop.example/m/index.php?m=default&c=Cla&a=index");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {

            case R.id.header_category_right_btn:
                // Loads into the same browser, so back returns to the category page.
                browser.loadUrl("http://new.shop.example/m/index.php?m=default&c=user&a=msg_list");
                break;
            case R.id.header_category_edit:
                browser.loadUrl("http://new.shop.example/m/index.php?m=default&c=goods&a=search");
                break;
            default:
                break;
        }
    }
}
