package com.Callera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Callera.Activity.TaskActivity;
import com.Callera.Utils.PreferenceHelper;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TaskTest extends AppTest {

    private ActivityController<TaskActivity> task;

    /**
     * The level is set on the backend and the impressions are stored before launch, so the Task
     * screen reads both.
     */
    private void launchAtLevel(String email, int level, int impressions) throws Exception {
        server.setTaskCount(email, level);
        PreferenceHelper.putInt("imp", impressions, context());
        launchTaskScreen(email);
    }

    private String counters() {
        return text(R.id.tvImpComplete) + "," + text(R.id.tvClickComplete) + "," + text(R.id.tvInstallComplete);
    }

    private int stored(String key) {
        return PreferenceHelper.getInt(key, context());
    }

    /** Start on the Task screen opens TaskActivity, which shows the interstitial. */
    private TaskActivity startTask() {
        activity.findViewById(R.id.start).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), started.getComponent().getClassName());
        task = Robolectric.buildActivity(TaskActivity.class, started).setup();
        settle();
        return task.get();
    }

    private void tapAd() {
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        content.getChildAt(0).performClick();
        settle();
    }

    /** The user stays away from the app for the given time, then comes back to the task. */
    private void comeBackAfter(long millis) {
        task.pause().stop();
        advance(millis);
        task.restart().start().resume();
        settle();
    }

    @Test
    public void taskScreenStoresTheAccountAndRaisesTheCountersToItsLevel() throws Exception {
        launchAtLevel("ravi@example.com", 3, 5);
        assertEquals(3, stored("ed_tsk"));
        assertEquals("ravi@example.com", PreferenceHelper.getString("ed_email", context()));
        assertEquals("RAVI100", PreferenceHelper.getString("ed_rfr", context()));
        assertEquals("OTg3NjUwMDAwMQ==", PreferenceHelper.getString("ed_num", context()));
        // At level 3 the stored 5 impressions are raised to 31, with 2 clicks and 1 install.
        assertEquals("31,2,1", counters());
        assertEquals(31, stored("imp"));
        assertEquals(2, stored("clk"));
        assertEquals(1, stored("intl"));
        startTask();
    }

    @Test
    public void clickTaskCountsDownAndPaysForAClickAtAMilestone() throws Exception {
        launchAtLevel("amit@example.com", 0, 10);
        assertEquals("10,0,0", counters());
        TaskActivity screen = startTask();
        assertEquals("Now click this Ad", lastToast());
        assertEquals(10, stored("imp"));
        TextView timer = (TextView) screen.findViewById(R.id.tvTimer);
        advance(1000);
        // The timer counts down from 15, so one second gives 14.
        assertEquals("14", timer.getText().toString());
        screen.onBackPressed();
        // Back is refused while the timer runs, and the screen stays open.
        assertEquals("Please wait for 14 seconds", lastToast());
        assertFalse(screen.isFinishing());
        advance(12000);
        assertEquals("2", timer.getText().toString());
        // The timer hides at 2 but keeps counting down.
        assertEquals(View.GONE, timer.getVisibility());
        advance(1000);
        assertEquals("1", timer.getText().toString());
        assertEquals(100f, ((CircularProgressBar) screen.findViewById(R.id.pbar)).getProgress(), 0.01f);
        tapAd();
        // The toast asks the user to stay on the ad, which is timed on return.
        assertEquals("please wait 30 second on Ad", lastToast());
        comeBackAfter(25000);
        advance(2000);
        assertEquals("Click Success", lastToast());
        assertTrue(screen.isFinishing());
        // A paid click raises impressions from 10 to 11, clicks from 0 to 1 and the level from 0
        // to 1.
        assertEquals(11, stored("imp"));
        assertEquals(1, stored("clk"));
        assertEquals(1, stored("ed_tsk"));
        assertEquals("Credited 1.00 for the click", PreferenceHelper.getString("TASK", context()));
    }

    @Test
    public void installTaskPaysForOneMoreAppInstalledAtAMilestone() throws Exception {
        launchAtLevel("ravi@example.com", 3, 30);
        TaskActivity screen = startTask();
        assertEquals("Now install only play store Ad", lastToast());
        advance(13000);
        tapAd();
        assertEquals("Install and wait 5 second under this app", lastToast());
        task.pause().stop();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.offered";
        // The package is installed while the task is stopped, so on resume the app finds one more
        // app installed.
        shadowOf(context().getPackageManager()).installPackage(app);
        task.restart().start().resume();
        settle();
        advance(2000);
        assertEquals("Install Success", lastToast());
        assertTrue(screen.isFinishing());
        assertEquals(31, stored("imp"));
        assertEquals(1, stored("intl"));
        // Impressions go from 30 to 31, installs from 0 to 1 and the level from 3 to 4.
        assertEquals(4, stored("ed_tsk"));
    }

    @Test
    public void countersFollowTheLevelRule() throws Exception {
        launchAtLevel("ravi@example.com", 0, 13);
        // At level 0 the counters read zero, and the stored 13 impressions are reset to 0.
        assertEquals("0,0,0", counters());
        assertEquals(0, stored("imp"));
        launchAtLevel("ravi@example.com", 6, 12);
        assertEquals("61,2,4", counters());
        activity.findViewById(R.id.start).performClick();
        // At level 6 the day is done, so Start opens no TaskActivity.
        assertEquals("Today task is complete", lastToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingTheTaskScreenBeforeItsCountersFillOpensTheOtherTab() throws Exception {
        launch("ravi@example.com");
        // Switching tabs at 1.5 s, before the 2.1 s counters arrive, must leave the Group screen
        // undisturbed.
        advance(1500);
        tab(R.id.tabGroup);
        advance(1000);
        assertEquals(View.GONE, activity.findViewById(R.id.llError).getVisibility());
    }

    @Test
    public void clickTaskRefusesAnEarlyReturnAndATapBeforeAMilestone() throws Exception {
        launchAtLevel("amit@example.com", 0, 10);
        startTask();
        advance(13000);
        tapAd();
        comeBackAfter(10000);
        // Coming back after 10 s is refused, and clicks stay at 0.
        assertEquals("You have to wait 30 seconds on website", lastToast());
        assertEquals(0, stored("clk"));
        launchAtLevel("amit@example.com", 0, 4);
        TaskActivity screen = startTask();
        // Starting the task raises impressions from 4 to 5.
        assertEquals(5, stored("imp"));
        tapAd();
        // A tap before the milestone is refused, and the screen closes once the timer ends.
        assertEquals("Please click after 18 impression", lastToast());
        advance(13000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutNetworkTheTaskRequestsEndInToasts() throws Exception {
        launchAtLevel("ravi@example.com", 3, 30);
        startTask();
        offline();
        comeBackAfter(1000);
        // The request sent on return fails offline and shows this toast.
        assertEquals("No Internet Connection", lastToast());
        launch("ravi@example.com");
        assertEquals("Please check your internet connection", lastToast());
    }

    @Test
    public void aServerErrorEndsInTheServerBusyToast() throws Exception {
        // The backend is stopped before launch, so the Task screen's first request fails.
        serverDown();
        launch("ravi@example.com");
        assertEquals("Server Busy Right Now Try After Some Time", lastToast());
    }
}
