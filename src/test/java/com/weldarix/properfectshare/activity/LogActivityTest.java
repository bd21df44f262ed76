/*
 * Checks that the CrashHandler installed by SplashActivity ends the process with status 1 and
 * leaves the exception's stack trace where LogActivity later shows it in txt_log. Also checks that
 * LogActivity's options menu holds one item. A SecurityManager turns the handler's System.exit
 * call into an exception the test can catch.
 */
package com.weldarix.properfectshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.weldarix.properfectshare.R;
import com.weldarix.properfectshare.b.CrashHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    /** Turns the crash handler's System.exit into an exception, so the test's JVM lives on. */
    static class ExitTrap extends SecurityManager {
        /**
         * Stays -1 unless checkExit runs, so the later assert of 1 proves exit was called with
         * that status.
         */
        int status = -1;

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing here stops System.exit before the JVM ends; the test catches it.
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }
    }

    @After
    public void removeCrashHandler() {
        // Clears the handler SplashActivity installed so it does not carry into other tests in the
        // same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static String shownLog() {
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        return ((TextView) log.findViewById(R.id.txt_log)).getText().toString();
    }

    @Test
    public void anUncaughtExceptionIsLoggedEndsTheProcessAndShowsInTheLog() {
        // Before any crash the log view is empty, so text seen later comes from this crash.
        assertEquals("", shownLog());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);

        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            // Called directly on the test thread, so the trace holds this test class's frames,
            // which the last assertion looks for.
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("购物车坏了"));
        } catch (SecurityException expected) {
        } finally {
            // In finally, so the trap is removed even when the handler throws something other than
            // SecurityException.
            System.setSecurityManager(null);
        }
        assertEquals(1, trap.status);

        String shown = shownLog();
        // The text starts with the exception's toString, a newline and a tab-indented "at " frame,
        // the printed stack trace format.
        assertTrue(shown, shown.startsWith("java.lang.IllegalStateException: 购物车坏了\n\tat "));
        assertTrue(shown.contains("LogActivityTest"));
    }

    @Test
    public void menuHoldsOneItem() {
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        // A PopupMenu supplies an empty Menu to inflate into without needing a real action bar.
        Menu menu = new PopupMenu(log, log.findViewById(R.id.txt_log)).getMenu();
        assertTrue(log.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        assertNotNull(menu.findItem(R.id.action_settings));
    }
}
