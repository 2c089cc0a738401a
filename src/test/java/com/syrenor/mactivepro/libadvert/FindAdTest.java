package com.syrenor.mactivepro.libadvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.pelmebex.shortplay.R;
import com.pelmebex.shortplay.ui.fragment.FoundInfoFragment;
import com.syrenor.mactivepro.libadvert.splash.routerimpl.UNADFindAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Find tab's short dramas: the find ad puts the short-drama page in the given container, with
 * its title bar and back button and no search, and the series home page below it less its fourth part.
 */
@RunWith(RobolectricTestRunner.class)
public class FindAdTest {

    @Test
    public void theFindAdShowsTheShortDramaPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);

        new UNADFindAdImpl().showUNADFindAd(activity, activity.getSupportFragmentManager(), container.getId(), url -> { }, "");
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(container.getId()) instanceof FoundInfoFragment);
        assertEquals(View.VISIBLE, container.findViewById(R.id.layout_title).getVisibility());
        assertEquals(View.VISIBLE, container.findViewById(R.id.iv_back).getVisibility());
        assertEquals(View.GONE, container.findViewById(R.id.iv_fount_search).getVisibility());
        ViewGroup content = container.findViewById(R.id.layout_content);
        ViewGroup seriesHome = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(3, seriesHome.getChildCount());
    }
}
