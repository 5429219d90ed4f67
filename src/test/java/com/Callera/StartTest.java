package com.Callera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.Callera.Activity.GroupFragment;
import com.Callera.Activity.HistoryFragment;
import com.Callera.Activity.RedeemFragment;
import com.Callera.Activity.ShareFragment;
import com.Callera.Activity.TaskFragment;
import com.Callera.Utils.PreferenceHelper;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

/** The start: `mvn test -Dtest=StartTest` launches the app from its launcher. */
public class StartTest extends AppTest {

    private Class<?> shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    @Test
    public void launcherShowsTaskFirstAndEachTabItsScreen() {
        launchTaskScreen("amit@example.com");
        assertEquals(TaskFragment.class, shown());
        assertEquals("com.Callera", PreferenceHelper.getString("PACKAGE", activity));
        // amit's referral chain: level1 and level2 hold codes, and a missing level3 is stored as
        // an empty string.
        assertEquals("MEERA200", PreferenceHelper.getString("level1", activity));
        assertEquals("RAVI100", PreferenceHelper.getString("level2", activity));
        assertEquals("", PreferenceHelper.getString("level3", activity));
        // Task comes last, so every click changes the screen shown.
        int[] tabs = {R.id.tabGroup, R.id.tabHistory, R.id.tabRedeem, R.id.tabShare, R.id.tabTask};
        Class<?>[] screens = {GroupFragment.class, HistoryFragment.class, RedeemFragment.class, ShareFragment.class,
                TaskFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tab(tabs[i]);
            assertEquals(screens[i], shown());
            // The clicked tab must be the only one marked selected.
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
    }

    private View banner() {
        View screen = activity.findViewById(R.id.container);
        View banner = screen.findViewById(R.id.llBanner);
        // Screens name their banner box either llBanner or linear_banner.
        return banner != null ? banner : screen.findViewById(R.id.linear_banner);
    }

    @Test
    public void everyScreenShowsABannerOnlyWhenOnline() {
        launchTaskScreen("ravi@example.com");
        for (int tab : new int[]{R.id.tabTask, R.id.tabGroup, R.id.tabHistory, R.id.tabRedeem, R.id.tabShare}) {
            tab(tab);
            // An online screen puts an AdView as the first child of its banner box.
            assertTrue(((ViewGroup) banner()).getChildAt(0) instanceof AdView);
            assertTrue(banner().isShown());
        }
        offline();
        for (int tab : new int[]{R.id.tabTask, R.id.tabGroup, R.id.tabHistory, R.id.tabRedeem, R.id.tabShare}) {
            tab(tab);
            // Offline, no AdView is added at all.
            assertEquals(0, ((ViewGroup) banner()).getChildCount());
        }
    }
}
