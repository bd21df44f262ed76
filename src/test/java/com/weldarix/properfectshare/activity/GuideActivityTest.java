/*
 * Robolectric test of GuideActivity. Setting it up stores "1.2" under key glv in the "app"
 * preferences, and its pager shows five image pages in order. Only a click on the fifth image
 * starts MainActivity and finishes the guide.
 */
package com.weldarix.properfectshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.weldarix.properfectshare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void onlyTheFifthPageOpensTheMainScreenAndLaterStartsSkipTheGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The mark is written during setup, before any page is touched; SplashActivityTest relies
        // on this to send later starts to MainActivity.
        assertEquals("1.2", guide.getSharedPreferences("app", Context.MODE_PRIVATE).getString("glv", null));

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(5, adapter.getCount());
        int[] images = {R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4, R.drawable.p5};
        for (int i = 0; i < 5; i++) {
            // Moves without animation, so page i becomes current at once rather than after a
            // scroll.
            pager.setCurrentItem(i, false);
            ImageView image = (ImageView) adapter.getItem(i).getView().findViewById(R.id.guide_image);
            // Checks that page i shows the i-th image, p1 to p5, by the resource id its drawable
            // was built from.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            image.performClick();
            // Clicks on pages 0 to 3 must neither start an activity nor finish.
            // getNextStartedActivity removes what it returns, so the check after the loop sees
            // only the start caused by page 4's click.
            if (i < 4) {
                assertNull(shadowOf(guide).getNextStartedActivity());
                assertFalse(guide.isFinishing());
            }
        }
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
