package com.Callera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Group, History, Redeem and Share, each opened from its tab after the Task screen has shown. */
public class ScreensTest extends AppTest {

    /** The texts of each row of the screen's list, as its adapter binds them. */
    private String rows(int listId, int... fields) {
        ListView list = (ListView) activity.findViewById(listId);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView builds a fresh row for every index, so no row is reused.
            View row = list.getAdapter().getView(i, null, list);
            for (int field : fields) {
                rows.append(((TextView) row.findViewById(field)).getText()).append(field == fields[fields.length - 1] ? ";" : ",");
            }
        }
        return rows.toString();
    }

    private int errorPanel() {
        return activity.findViewById(R.id.llError).getVisibility();
    }

    @Test
    public void groupListsTheTeamOfTheReferralCode() {
        launchTaskScreen("ravi@example.com");
        tab(R.id.tabGroup);
        assertEquals("Meera,meera@example.com;", rows(R.id.recycler_view, R.id.tvHeading, R.id.tvMessage));
        assertEquals(View.GONE, errorPanel());
    }

    @Test
    public void groupShowsTheErrorPanelForNoTeamOrAServerError() throws Exception {
        launchTaskScreen("amit@example.com");
        tab(R.id.tabGroup);
        // amit's account has no team, so the panel shows instead of a list.
        assertEquals(View.VISIBLE, errorPanel());
        tab(R.id.tabTask);
        serverDown();
        tab(R.id.tabGroup);
        // This wording, with its double space, differs from SplashActivity's busy toast, so it is
        // matched exactly.
        assertEquals("Server Busy right now  try after some time", lastToast());
        assertEquals(View.VISIBLE, errorPanel());
    }

    @Test
    public void historyListsThePayoutsOfTheStoredNumber() {
        launchTaskScreen("ravi@example.com");
        tab(R.id.tabHistory);
        assertEquals("1,Paid,6,01/12/2026;", rows(R.id.Recycle_view, R.id.tvNo, R.id.tvStatus, R.id.tvAmt, R.id.tvDate));
    }

    @Test
    public void redeemShowsTheBalanceAndTransfersWhenItCovers() {
        launchTaskScreen("ravi@example.com");
        tab(R.id.tabRedeem);
        assertEquals("9876500001", text(R.id.tvMobile));
        assertEquals("र 12.50", text(R.id.tvBalance));
        assertEquals("र 3.00", text(R.id.tvIncome));
        assertEquals("र 6.00", text(R.id.tvWithdraw));
        activity.findViewById(R.id.transfer).performClick();
        settle();
        // The balance drops from 12.50 by 6 to 6.50, and the amount withdrawn rises from 6.00 by 6
        // to 12.00.
        assertEquals("Redeem request of 6 sent", lastToast());
        assertEquals("र 6.50", text(R.id.tvBalance));
        assertEquals("र 12.00", text(R.id.tvWithdraw));
        tab(R.id.tabHistory);
        // The new request is row 2 and still pending, after the paid row 1.
        assertTrue(rows(R.id.Recycle_view, R.id.tvNo, R.id.tvStatus, R.id.tvAmt).endsWith(";2,Pending,6;"));
    }

    @Test
    public void redeemRefusesTooLittleAndToastsAServerError() throws Exception {
        launchTaskScreen("meera@example.com");
        tab(R.id.tabRedeem);
        activity.findViewById(R.id.transfer).performClick();
        // The check happens before any request is sent. Trim compares only the words.
        assertEquals("You cant redeem more than you earn", lastToast().trim());
        serverDown();
        tab(R.id.tabRedeem);
        // The tab is reopened with the backend stopped, so its balance request fails.
        assertEquals("Server TimeOut try after some time", lastToast());
    }

    @Test
    public void shareCopiesTheCodeAndSendsItWithTheStoreLink() {
        launchTaskScreen("ravi@example.com");
        tab(R.id.tabShare);
        assertEquals("RAVI100", text(R.id.tvReferal));
        activity.findViewById(R.id.tvReferal).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RAVI100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referal Code Copied", lastToast());
        activity.findViewById(R.id.share).performClick();
        // Share goes through a system chooser that wraps the plain-text send.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String body = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains(activity.getString(R.string.app_name)) && body.contains("RAVI100")
                && body.contains("details?id=com.Callera"));
    }

    @Test
    public void offlineScreensAskForTheConnection() {
        launchTaskScreen("ravi@example.com");
        offline();
        for (int tab : new int[]{R.id.tabGroup, R.id.tabHistory, R.id.tabRedeem}) {
            // The toast is cleared before each tab, so a toast left over from the previous tab
            // cannot pass.
            ShadowToast.reset();
            tab(tab);
            assertEquals("Please check your internet connection", lastToast());
        }
    }
}
