/*
 * Checks that the launcher intent targets SplashActivity and that starting it installs
 * CrashHandler. After two seconds of main-looper time the splash finishes. On a first start it
 * goes on to GuideActivity; once GuideActivity has been set up, it goes to MainActivity.
 */
package com.weldarix.properfectshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.weldarix.properfectshare.b.CrashHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent startAndWait() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, so this also checks that the splash is the
        // app's entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // Advances Robolectric's main looper by two seconds, running what the splash scheduled
        // within that span.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("started " + launch.getComponent().getShortClassName()
                + ", went on to " + next.getComponent().getShortClassName());
        return next;
    }

    @After
    public void removeCrashHandler() {
        // Clears the handler the splash installed so it does not carry into other tests.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void firstStartOpensGuideThenLaterStartsOpenMain() {
        assertEquals(GuideActivity.class.getName(), startAndWait().getComponent().getClassName());
        // Setting up GuideActivity writes its version mark, which changes where the next splash
        // start goes.
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertEquals(MainActivity.class.getName(), startAndWait().getComponent().getClassName());
    }
}
