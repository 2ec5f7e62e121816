/*
 * Robolectric tests of the home screen: the grid, the drawer, the double-back exit, the settings
 * switches, the call-delay dialog, the outgoing share, store and privacy intents, and the consent
 * dialog. Each test starts from a fully set-up MainActivity with one second of main-looper time
 * already run. The click helper performs a view click, runs frames so drawer slides finish, and
 * returns the next started intent or null.
 */
package com.fenlatix.btsfakevideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlatix.btsfakevideocall.utils.PrefManager;
import com.fenlatix.btsfakevideocall.utils.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String STORE_PAGE = "play.google.com/store/apps/details?id=com.fenlatix.btsfakevideocall";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // setup runs create, start, resume and makes the window visible; the idle then lets one
        // second of posted work run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(1000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Robolectric draws no frames, and the drawer slides one step a frame: draws them for 1 s.
     */
    private void frames() {
        // A 1x1 bitmap is enough because only the draw pass matters, not the pixels; 60 steps of
        // 17 ms give about 1.02 s.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idle(17);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        frames();
        // Robolectric records started activities instead of launching them; this pops the oldest
        // unread one, or gives null if none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridListsEveryEntryWithThumbnailAndName() {
        // Checked after a recreate: 6 is one entry per thumbnail in VideoData, so a second
        // creation must not add entries twice; child 1 is the second entry, Caller 2.
        activity = controller.recreate().get();
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        assertEquals(6, grid.getAdapter().getItemCount());
        View item = grid.getChildAt(1);
        assertEquals("Caller 2", ((TextView) item.findViewById(R.id.txtName)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.imgThumb)).getDrawable());
    }

    @Test
    public void drawerOpensFromMenuAndClosesOnItsBackButtonAndTheBackKey() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        click(R.id.menu_button);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        click(R.id.back_button);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        click(R.id.menu_button);
        // With the drawer open, back must only close it and not count as a first exit press, so
        // the activity keeps running.
        activity.onBackPressed();
        frames();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // First press at 0 s shows the toast; the press at 2.1 s is outside the window and counts
        // as a new first press; the press at 4.0 s is 1.9 s after that, inside the window, so the
        // activity finishes.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        idle(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(1900);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keepScreenOnIsStoredAndShownAgain() {
        click(R.id.switch_screen);
        // Pause and resume check the switch after resuming; recreate checks a new instance; the
        // PrefManager read checks the stored flag itself.
        controller.pause().resume();
        assertTrue(((SwitchButton) activity.findViewById(R.id.switch_screen)).isChecked());
        activity = controller.recreate().get();
        assertTrue(((SwitchButton) activity.findViewById(R.id.switch_screen)).isChecked());
        assertTrue(new PrefManager(activity).isScreenOn());
    }

    @Test
    public void darkModeFlipsTheFlagAndRestartsThroughTheSplash() {
        // The light flag defaults to false, so one toggle stores true; the restart intent clears
        // the task, and running the splash with it must apply MODE_NIGHT_NO.
        Intent next = click(R.id.switch_dark);
        assertTrue(new PrefManager(activity).isLightMode());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(SplashActivity.class, next).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void callDelayStoresAndShowsEachChoice() {
        String[] labels = {"0 Second", "10 Second", "30 Second", "1 Minute"};
        int[] millis = {0, 10000, 30000, 60000};
        // Picking from 1 Minute down makes each choice differ from the one stored before it,
        // ending on the default 0 Second.
        for (int which = 3; which >= 0; which--) {
            click(R.id.ll_time);
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(labels[which], choices.getAdapter().getItem(which));
            choices.performItemClick(null, which, which);
            assertEquals(labels[which], ((TextView) activity.findViewById(R.id.txtSecond)).getText().toString());
            // Read raw with -1 as the default, so for which = 0 a missing write fails instead of
            // matching the expected 0.
            assertEquals(millis[which], activity.getSharedPreferences("settings", 0).getInt("time_delay", -1));
        }
    }

    @Test
    public void shareMoreAppsAndPrivacyPolicyOpenTheirPages() {
        for (int id : new int[]{R.id.share_button, R.id.llshareapp}) {
            // Sharing starts a chooser; Intent.createChooser puts the real share intent in
            // EXTRA_INTENT, and its text must end with the https store link.
            Intent share = click(id).getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + STORE_PAGE));
        }
        assertEquals("https://play.google.com/store/apps/developer?id=Fenlatix", click(R.id.llmoreapp).getDataString());
        assertEquals(PrivacyActivity.class.getName(), click(R.id.llprivacypolicy).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheMarketOrElseTheWebStorePage() {
        // With no handler check enabled, Robolectric records the market intent as it is.
        assertEquals("market://details?id=com.fenlatix.btsfakevideocall", click(R.id.llrateapp).getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE_PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Now only the http page resolves and checkActivities makes starting an unresolved intent
        // throw ActivityNotFoundException, so the market link fails and the click must fall back
        // to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web.getDataString(), click(R.id.llrateapp).getDataString());
    }

    @Test
    public void consentFormShowsOnceWhileRequired() {
        // setUp's activity already shows the consent form; dismissing it reloads the form, which
        // must not show again because the stub's stored flag now reports consent obtained.
        ShadowDialog.getLatestDialog().dismiss();
        idle(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A second home screen reads the same stored flag, finds no form available and shows
        // nothing, so the count stays 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
