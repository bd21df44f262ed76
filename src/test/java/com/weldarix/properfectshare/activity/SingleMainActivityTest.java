/*
 * Robolectric test of SingleMainActivity, which uses one WebView and loads HOME when started. Each
 * finished page sets the headers: the home header only on HOME, the category header on the top_all
 * and Cla pages, neither elsewhere. Back goes to the previous page while one exists. At HOME it
 * toasts, and a second press finishes the activity.
 */
package com.weldarix.properfectshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.weldarix.properfectshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleMainActivityTest {

    /**
     * Unlike MainActivityTest's home, this home is on the same host as the personal pages.
     */
    static final String HOME = "http://shop.example/m/index.php";
    static final String SHOP = HOME + "?m=default&c=";

    @Test
    public void headersFollowThePageAndBackEndsAtTheHomePage() {
        SingleMainActivity main = Robolectric.buildActivity(SingleMainActivity.class).setup().get();
        View homeHeader = main.findViewById(R.id.single_home_header);
        View categoryHeader = main.findViewById(R.id.single_category_header);
        WebView web = (WebView) main.findViewById(R.id.single_browser);
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());

        String[] pages = {HOME, SHOP + "category&a=top_all", SHOP + "Cla&a=index", SHOP + "goods&a=info"};
        // Expected {home header, category header} visibility for each page in pages.
        int[][] shown = {{View.VISIBLE, View.GONE}, {View.GONE, View.VISIBLE}, {View.GONE, View.VISIBLE}, {View.GONE, View.GONE}};
        for (int i = 0; i < pages.length; i++) {
            shadowOf(web).getWebViewClient().onPageFinished(web, pages[i]);
            assertEquals(pages[i], shown[i][0], homeHeader.getVisibility());
            assertEquals(pages[i], shown[i][1], categoryHeader.getVisibility());
        }

        // After four finished pages, back loads the previous one, the Cla page.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(SHOP + "Cla&a=index", shadowOf(web).getLastLoadedUrl());
        // The header is still GONE here because the Cla load has not finished. performClick runs
        // the listener regardless of visibility.
        categoryHeader.findViewById(R.id.header_category_right_btn).performClick();
        assertEquals(SHOP + "user&a=msg_list", shadowOf(web).getLastLoadedUrl());
        homeHeader.findViewById(R.id.header_home_edit).performClick();
        assertEquals(SHOP + "goods&a=search", shadowOf(web).getLastLoadedUrl());

        // HOME is finished again, so the current page is the root and back now toasts instead of
        // navigating.
        shadowOf(web).getWebViewClient().onPageFinished(web, HOME);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue("no earlier page than home", ShadowToast.showedToast("再按一次返回键退出示例商城"));
        assertFalse(main.isFinishing());
        homeHeader.findViewById(R.id.header_home_left_btn).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // This second press falls within the window, so it finishes; the settings click in between
        // does not reset it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
