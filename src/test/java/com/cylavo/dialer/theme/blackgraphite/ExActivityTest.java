/*
 * Robolectric tests for ExActivity's launch logic. When the dialer's screens are registered in the
 * package manager, each one must be started with one fixed set of flags, the activity must finish
 * and no dialog may appear. When they are missing, a dialog appears: its negative button only
 * finishes, and its positive button opens the dialer's store page and then finishes.
 */
package com.cylavo.dialer.theme.blackgraphite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void checkActivitiesAsOnADevice() {
        // Makes starting an activity that no registered component resolves throw, as on a device,
        // so a missing dialer behaves as it would on real hardware.
        shadowOf(application).checkActivities(true);
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog button clicks reach their listener through messages posted to the main looper, so
        // idling runs the listener before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialerInstalledStartsItsThreeScreensAndFinishes() {
        for (String screen : ExActivity.DIALER_ACTIVITIES) {
            // The class name is the package string with each DIALER_ACTIVITIES entry appended
            // directly, with no separator added.
            ComponentName component = new ComponentName("com.cylavo.dialer", "com.cylavo.dialer" + screen);
            shadowOf(application.getPackageManager()).addActivityIfNotPresent(component);
            // Gives each added screen an ACTION_MAIN filter so intents aimed at it resolve while
            // activity checking is on.
            shadowOf(application.getPackageManager()).addIntentFilterForActivity(component, new IntentFilter(Intent.ACTION_MAIN));
        }
        ExActivity activity = Robolectric.buildActivity(ExActivity.class).setup().get();
        // Compared with assertEquals, so one extra or missing flag fails the test.
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION;
        // Each call removes one recorded intent; with three entries the loop checks indexes 2, 1,
        // 0.
        for (int i = ExActivity.DIALER_ACTIVITIES.length - 1; i >= 0; i--) { // the latest start comes out first
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.cylavo.dialer" + ExActivity.DIALER_ACTIVITIES[i], started.getComponent().getClassName());
            assertEquals(flags, started.getFlags());
        }
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dialerMissingOffersItsStorePage() {
        // No dialer screens are registered in this test, so launching falls into the
        // missing-dialer path.
        ExActivity cancelled = Robolectric.buildActivity(ExActivity.class).setup().get();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertTrue(cancelled.isFinishing());

        ExActivity activity = Robolectric.buildActivity(ExActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The market: intent has no registered handler, so checking is switched off to let it be
        // recorded instead of throwing.
        shadowOf(application).checkActivities(false);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.cylavo.dialer", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }
}
