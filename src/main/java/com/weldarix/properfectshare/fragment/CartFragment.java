/*
 * Shopping-cart tab that embeds a BrowserFragment on the cart page and shows the header back
 * button only on pages it can go back from. Each resume trims the browser history and reloads the
 * cart. Back presses from the device or the header go to the browser's handleBack.
 */
package com.weldarix.properfectshare.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldarix.properfectshare.R;

public class CartFragment extends BaseFragment
        implements View.OnClickListener, BrowserListener{

    private BrowserFragment browser;

    public CartFragment() {
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the press as handled, so the exit decision belongs to handleBack.
        browser.handleBack();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        bindHeader(view);
        setTitle("购物车");
        browser = BrowserFragment.newInstance(
                "http://new.shop.example/m/index.php?m=default&c=flow&a=cart",
                "购物车");
        browser.setListener(this);
        // Added through the child fragment manager so the browser's lifecycle follows this
        // fragment's.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.browser_container,browser);
        transaction.commit();
        return view;
    }

    @Override
    public void onPageChanged(BrowserFragment fragment, String url) {
        if(url != null) {
            // The cart page counts as a root even when the history holds more entries, as in the
            // [previous page, cart] that onResume leaves.
            if (url.equals("http://new.shop.example/m/index.php?m=default&c=flow&a=cart")
                    || !fragment.canGoBack()) {
                if(leftButton != null) leftButton.setVisibility(View.INVISIBLE);
                notifyVisibility(true, "cart");
            } else {
                if(leftButton != null) {
                    leftButton.setVisibility(View.VISIBLE);
                }
                notifyVisibility(false, "cart");
            }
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

        // Leaves only the last page, then pushes the cart on top of it.
        browser.clearHistory();
        browser.loadUrl("http://new.shop.example/m/index.php?m=default&c=flow&a=cart");
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {

            default:
                break;
        }
    }
}
