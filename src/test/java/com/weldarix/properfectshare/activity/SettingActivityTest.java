/*
 * Tests SettingActivity by tapping rows found through their visible text. Four rows show fixed
 * toasts, one of these taps also opens LogActivity, and the hotline row starts an ACTION_CALL.
 * Log-out and the header back button finish the screen. The push row toggles its CheckBox, shows a
 * toast and stores "0" or "1" under NOTIFY_STATE in the dataStorage preferences. SplashActivity is
 * set up first so its crash handler and PreferenceStore context exist; the handler is cleared
 * afterwards.
 */
package com.weldarix.properfectshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weldarix.properfectshare.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void startApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @After
    public void removeCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps the settings row that shows the given words. */
    private static void tap(SettingActivity settings, String words) {
        // Takes the first view whose text contains the words. If that view has no click listener,
        // its parent row is clicked instead.
        ArrayList<View> found = new ArrayList<View>();
        settings.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        (row.hasOnClickListeners() ? row : (View) row.getParent()).performClick();
    }

    @Test
    public void rowsToastDialOpenTheLogAndClose() {
        SettingActivity settings = open();
        assertEquals("设置", ((TextView) settings.findViewById(R.id.header_title_text)).getText().toString());
        String[][] toasts = {{"检查更新", "已是最新版本"}, {"关于我们", "优享客户端 V1.2"}, {"清除缓存", "缓存已清空"},
                {"意见反馈", "您的反馈已提交,我们将尽快改进"}};
        // One of these four taps also starts LogActivity, the only activity started by the time of
        // the check after the loop.
        for (String[] row : toasts) {
            tap(settings, row[0]);
            assertTrue(row[0], ShadowToast.showedToast(row[1]));
        }
        assertEquals(LogActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        tap(settings, "客服电话");
        Intent call = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());

        tap(settings, "退出登录");
        assertTrue(settings.isFinishing());
        // A fresh instance is used for the header back button, since the first one is already
        // finishing.
        SettingActivity again = open();
        again.findViewById(R.id.header_back_btn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void notificationSwitchTogglesAndKeepsItsState() {
        SettingActivity settings = open();
        CheckBox box = (CheckBox) settings.findViewById(R.id.setting_notify_state);
        // The box starts checked, so the first tap turns it off and stores "0".
        tap(settings, "推送通知");
        assertFalse(box.isChecked());
        assertTrue(ShadowToast.showedToast("您已关闭推送功能"));
        assertEquals("0", stored(settings));
        tap(settings, "推送通知");
        assertTrue(box.isChecked());
        assertTrue(ShadowToast.showedToast("您正在开启推送功能"));
        assertEquals("1", stored(settings));
        // A third tap leaves "0" stored, so the new instance starts off and its tap turns the box
        // on.
        tap(settings, "推送通知");

        SettingActivity later = open();
        tap(later, "推送通知");
        assertTrue("a stored 0 turns on", ((CheckBox) later.findViewById(R.id.setting_notify_state)).isChecked());
        assertEquals("1", stored(later));
    }

    private static String stored(Context context) {
        // The state is kept as the strings "0" and "1", not as a boolean.
        return context.getSharedPreferences("dataStorage", Context.MODE_PRIVATE).getString("NOTIFY_STATE", null);
    }
}
