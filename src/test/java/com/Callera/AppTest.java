package com.Callera;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.Callera.Activity.SplashActivity;
import com.Callera.Utils.AppUtils;
import com.Callera.Utils.PreferenceHelper;
import com.Callera.Utils.RequestQueueManager;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The app as it starts: the backend stand-in on a free port, baseUrl pointed at it and, standing in
 * for sign-in, a stand-in account's email under ed_email before SplashActivity is launched.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;
    protected SplashActivity activity;

    @Before
    public void startBackend() throws Exception {
        // Animations end at once: their frames would otherwise move the clock on by their whole length.
        ValueAnimator.setDurationScale(0);
        // Port 0 lets the system pick a free port, so runs never clash.
        server = BackendServer.start(0);
        // The trailing slash is kept, so request paths are appended without one.
        AppUtils.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected void launch(String email) {
        // Stored before the build, so SplashActivity finds the email as soon as it starts.
        PreferenceHelper.putString("ed_email", email, context());
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
    }

    /** Shows the Task screen's answers (testEMAIL.php is stored 500 ms after it, the counters after 2.1 s). */
    protected void launchTaskScreen(String email) {
        launch(email);
        // 2200 ms covers both the 500 ms store and the 2.1 s counters.
        advance(2200);
    }

    protected void tab(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Runs the main looper until every request the app sent has been answered and delivered. */
    protected static void settle() {
        RequestQueue queue = RequestQueueManager.getInstance(context()).getRequestQueue();
        // Gives up after ten seconds rather than hanging the run.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            final AtomicInteger pending = new AtomicInteger();
            // The filter returns false, so nothing is cancelled. It only counts the requests still
            // queued.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    pending.incrementAndGet();
                    return false;
                }
            });
            if (pending.get() == 0) {
                return;
            }
            try {
                // Gives the network threads time to answer before the looper is idled again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("The app's requests were not answered");
    }

    /** Moves the app's clock on, running what falls due and the requests that sends. */
    protected static void advance(long millis) {
        // Uses steps of 100 ms so that requests sent by one due callback are answered before the
        // next runs. For example, 250 ms runs as 100, 100 and 50.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - step)));
            settle();
        }
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Stops the backend, so that every request the app sends fails. */
    protected void serverDown() throws Exception {
        server.stop();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
