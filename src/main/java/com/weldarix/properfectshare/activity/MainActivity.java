/*
 * Hosts five tab fragments in a ViewPager and keeps the pager and a bottom RadioGroup in step:
 * selecting a page checks the matching radio button, and checking a button moves the pager.
 * Positions 0 to 4 stand for home, category, discover, cart and personal, and that order must
 * agree across fragments, titles and both switch tables. Back key presses are handed to the
 * current fragment. Fragments report visibility changes by tag, so the tab bar can be hidden while
 * its page is shown.
 */
package com.weldarix.properfectshare.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.adapter.FragmentListAdapter;
import com.weldarix.properfectshare.fragment.BaseFragment;
import com.weldarix.properfectshare.fragment.CartFragment;
import com.weldarix.properfectshare.fragment.CategoryFragment;
import com.weldarix.properfectshare.fragment.DiscoverFragment;
import com.weldarix.properfectshare.fragment.HomeFragment;
import com.weldarix.properfectshare.fragment.PersonalFragment;
import com.weldarix.properfectshare.fragment.VisibilityListener;

import java.util.LinkedList;
import java.util.List;

public class MainActivity extends FragmentActivity implements OnPageChangeListener, RadioGroup.OnCheckedChangeListener,
        VisibilityListener {

    private ViewPager         pager;
    private RadioGroup        tabBar;
    private List<Fragment>    fragments;
    private List<String>      titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fragments = new LinkedList<Fragment>();
        titles = new LinkedList<String>();
        pager = (ViewPager) findViewById(R.id.main_pager);
        // Keeps two pages on each side of the visible one alive; from page 2 that is pages 0 to 4,
        // all five.
        pager.setOffscreenPageLimit(2);
        fragments.add(new HomeFragment());
        fragments.add(new CategoryFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new CartFragment());
        fragments.add(new PersonalFragment());

        // Titles are looked up by pager index in onVisibilityChanged, so their order must follow
        // the fragments list.
        titles.add("home");
        titles.add("category");
        titles.add("discover");
        titles.add("cart");
        titles.add("personal");

        // The adapter uses this same list, so pager positions index fragments directly, which
        // onKeyDown relies on.
        pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        tabBar = (RadioGroup) findViewById(R.id.new_tab_bar);
        // Swiping checks a tab, which calls setCurrentItem with the page already shown. Tapping a
        // tab moves the pager, which checks the tab already checked.
        tabBar.setOnCheckedChangeListener(this);
        pager.addOnPageChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is routed, and the current fragment's onBackPressed decides the result. Other
        // keys, or a fragment that is not a BaseFragment, return false without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int index = pager.getCurrentItem();
            Fragment fragment = fragments.get(index);
            if (fragment instanceof BaseFragment) {
                return ((BaseFragment) fragment).onBackPressed();
            }
        }
        return false;
    }

    // 页面滚动
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    // 页面选中时同步底部标签
    @Override
    public void onPageSelected(int position) {
        // Any position other than 1 to 4, including 0, maps to the home tab.
        int tabId;
        switch (position) {
            case 1:
                tabId = R.id.new_tab_category;
                break;
            case 2:
                tabId = R.id.new_tab_discover;
                break;
            case 3:
                tabId = R.id.new_tab_cart;
                break;
            case 4:
                tabId = R.id.new_tab_person;
                break;
            default:
                tabId = R.id.new_tab_home;
                break;
        }
        tabBar.check(tabId);
    }

    // 滚动状态改变
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup rg, int id) {
        // Inverse of onPageSelected: checking new_tab_cart gives position 3, the CartFragment. An
        // unlisted id, including the home tab, gives page 0.
        int position;
        switch (id) {
            case R.id.new_tab_category:
                position = 1;
                break;
            case R.id.new_tab_discover:
                position = 2;
                break;
            case R.id.new_tab_cart:
                position = 3;
                break;
            case R.id.new_tab_person:
                position = 4;
                break;
            default:
                position = 0;
                break;
        }
        pager.setCurrentItem(position);
    }

    @Override
    public void onVisibilityChanged(boolean visible, String tag) {
        // Only the currently shown fragment's tag has effect. A report tagged "cart" while page 0
        // is current is ignored, as is a null tag. GONE removes the bar from layout instead of
        // only hiding it.
        int index = pager.getCurrentItem();
        if (titles.get(index).equals(tag)) {
            if (visible) {
                tabBar.setVisibility(View.VISIBLE);
            } else {
                tabBar.setVisibility(View.GONE);
            }
        }
    }

}
