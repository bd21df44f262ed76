/*
 * Robolectric tests of MainActivity's five-tab pager. Each tab fragment holds a BrowserFragment
 * whose WebView loads that tab's root URL. The tests fake page loads and titles by calling the
 * clients set on the WebView. They check tab bar and pager syncing, which header and tab bar show
 * on root versus inner pages, and where header buttons go. They also cover back-key history and
 * the double-press exit, and the history cut when the activity resumes.
 */
package com.weldarix.properfectshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.fragment.BrowserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String HOME = "http://new.shop.example/m/index.php";
    static final String SHOP = HOME + "?m=default&c=";
    static final String PERSONAL = "http://shop.example/m/index.php?m=default&c=user&a=index";
    /**
     * Root URLs by tab position: home, category, discover, cart, personal. The personal root is on
     * a different host from the other four.
     */
    static final String[] ROOTS = {HOME, SHOP + "Cla&a=index", SHOP + "find&a=index", SHOP + "flow&a=cart", PERSONAL};
    /**
     * No tab's root, so finishing it puts a tab on an inner page.
     */
    static final String DEEP = SHOP + "goods&a=info";
    /**
     * Toast text shown when back is pressed at a root page.
     */
    static final String EXIT = "再按一次返回键退出示例商城";

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;
    private RadioGroup tabBar;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        pager = (ViewPager) main.findViewById(R.id.main_pager);
        tabBar = (RadioGroup) main.findViewById(R.id.new_tab_bar);
    }

    /**
     * FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager id>:<position>.
     * The lookup therefore returns null for a page the pager has not created.
     */
    private Fragment tab(int position) {
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + position);
    }

    private BrowserFragment browser(int position) {
        // Each tab keeps its BrowserFragment in its own child fragment manager under
        // browser_container.
        return (BrowserFragment) tab(position).getChildFragmentManager().findFragmentById(R.id.browser_container);
    }

    private WebView web(int position) {
        // The cast means the BrowserFragment's root view is the WebView itself.
        return (WebView) browser(position).getView();
    }

    private String loaded(int position) {
        return shadowOf(web(position)).getLastLoadedUrl();
    }

    /** The engine finishes loading a page in the tab's browser. */
    private void finished(int position, String url) {
        // Robolectric's WebView only records loads, so the test calls the fragment's own
        // WebViewClient as the engine would.
        shadowOf(web(position)).getWebViewClient().onPageFinished(web(position), url);
    }

    private View view(int position, int id) {
        return tab(position).getView().findViewById(id);
    }

    private void click(int position, int id) {
        view(position, id).performClick();
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private String started() {
        // Reads and removes the next intent the activity started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsAndPagerFollowEachOtherAndEachTabOpensItsOwnPage() {
        int[] tabs = {R.id.new_tab_home, R.id.new_tab_category, R.id.new_tab_discover, R.id.new_tab_cart, R.id.new_tab_person};
        // Each radio check must move the pager to that index, and that tab's browser must have
        // loaded its own root.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tabBar.check(tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(ROOTS[i], loaded(i));
        }
        // The reverse direction: moving the pager checks the matching radio button.
        pager.setCurrentItem(3);
        assertEquals(R.id.new_tab_cart, tabBar.getCheckedRadioButtonId());
    }

    @Test
    public void homeHeaderAndTabBarFollowThePageOnScreen() {
        finished(1, DEEP);
        assertEquals("a tab off screen leaves the tab bar", View.VISIBLE, tabBar.getVisibility());

        finished(0, DEEP);
        // On an inner page the home tab hides the tab bar and its search header, and shows a plain
        // header titled with the page's received title.
        shadowOf(web(0)).getWebChromeClient().onReceivedTitle(web(0), "商品详情");
        assertEquals(View.GONE, tabBar.getVisibility());
        assertEquals(View.VISIBLE, view(0, R.id.fragment_header).getVisibility());
        assertEquals("商品详情", ((TextView) view(0, R.id.fragment_header_title)).getText().toString());
        assertEquals(View.GONE, view(0, R.id.header_new).getVisibility());

        // On an inner page this left button reloads HOME. Once HOME has finished, the same button
        // opens SettingActivity instead.
        click(0, R.id.header_home_left_btn);
        assertEquals(HOME, loaded(0));
        finished(0, HOME);
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertEquals(View.VISIBLE, view(0, R.id.header_new).getVisibility());
        assertEquals(View.INVISIBLE, view(0, R.id.fragment_header).getVisibility());

        click(0, R.id.header_home_left_btn);
        assertEquals(SettingActivity.class.getName(), started());
        click(0, R.id.header_home_right_btn);
        assertEquals(SHOP + "user&a=msg_list", loaded(0));
        click(0, R.id.header_home_edit);
        assertEquals(SHOP + "goods&a=search", loaded(0));
    }

    @Test
    public void categoryPersonalDiscoverAndCartHeadersFollowTheirPages() {
        tabBar.check(R.id.new_tab_category);
        // An inner page hides the category search box, shows the plain header and hides the tab
        // bar.
        finished(1, DEEP);
        assertEquals(View.GONE, view(1, R.id.category_search).getVisibility());
        assertEquals(View.VISIBLE, view(1, R.id.fragment_header).getVisibility());
        assertEquals(View.GONE, tabBar.getVisibility());
        // The category header returns for the top_all page, not only the Cla URL the tab first
        // loads.
        finished(1, SHOP + "category&a=top_all");
        assertEquals(View.VISIBLE, view(1, R.id.category_search).getVisibility());
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        click(1, R.id.header_category_right_btn);
        assertEquals(SHOP + "user&a=msg_list", loaded(1));
        click(1, R.id.header_category_edit);
        assertEquals(SHOP + "goods&a=search", loaded(1));

        // Discover and cart have a hidden back arrow at their root. On an inner page it shows, the
        // tab bar hides, and clicking it reloads that tab's root.
        for (int i = 2; i <= 3; i++) {
            pager.setCurrentItem(i);
            finished(i, ROOTS[i]);
            assertEquals(View.INVISIBLE, view(i, R.id.fragment_header_left).getVisibility());
            finished(i, DEEP);
            assertEquals(View.VISIBLE, view(i, R.id.fragment_header_left).getVisibility());
            assertEquals(View.GONE, tabBar.getVisibility());
            click(i, R.id.fragment_header_left);
            assertEquals(ROOTS[i], loaded(i));
        }

        tabBar.check(R.id.new_tab_person);
        // An inner page makes the personal header INVISIBLE and hides the tab bar; the personal
        // root brings the header back.
        finished(4, DEEP);
        assertEquals(View.INVISIBLE, view(4, R.id.personal_header).getVisibility());
        assertEquals(View.GONE, tabBar.getVisibility());
        finished(4, PERSONAL);
        assertEquals(View.VISIBLE, view(4, R.id.personal_header).getVisibility());
        click(4, R.id.personal_right_btn);
        // The personal tab's message list is on the personal host, unlike the SHOP message list
        // used by home and category.
        assertEquals("http://shop.example/m/index.php?m=default&c=user&a=msg_list", loaded(4));
        click(4, R.id.personal_left_btn);
        assertEquals(SettingActivity.class.getName(), started());
    }

    @Test
    public void backGoesBackInTheTabThenAsksForASecondPressWithinTwoSeconds() throws InterruptedException {
        click(0, R.id.header_home_right_btn);
        finished(0, SHOP + "user&a=msg_list");
        // A tab with history goes back inside its WebView, to HOME here, without the exit toast.
        back();
        assertEquals(HOME, loaded(0));
        finished(0, HOME);
        assertFalse(ShadowToast.showedToast(EXIT));

        // At a root page the first press only toasts and the activity stays open.
        back();
        assertTrue(ShadowToast.showedToast(EXIT));
        assertFalse(main.isFinishing());
        // Real sleep, not looper time, so the two-second window must be measured on a clock that
        // advances in real time. 2100 ms is just past it.
        Thread.sleep(2100);
        // Outside the window this press counts as a first press again: a second toast, no finish.
        back();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // Within the window, the second press finishes the activity.
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void resumingCutsEachShopTabsHistoryAndReloadsItsRoot() {
        pager.setCurrentItem(2);
        for (int i = 0; i <= 4; i++) {
            // Gives every tab a two-page history: DEEP, then the search page.
            finished(i, DEEP);
            finished(i, SHOP + "goods&a=search");
        }
        // After pause and resume, tabs 0 to 3 are back on their roots with the earlier pages
        // dropped.
        controller.pause().resume();
        for (int i = 0; i <= 3; i++) {
            assertEquals(ROOTS[i], browser(i).currentUrl());
            browser(i).goBack();
            finished(i, SHOP + "goods&a=search");
            assertFalse("only the page shown is kept", browser(i).canGoBack());
        }
        // The personal tab is not reset and keeps its last page.
        assertEquals(SHOP + "goods&a=search", browser(4).currentUrl());
    }
}
