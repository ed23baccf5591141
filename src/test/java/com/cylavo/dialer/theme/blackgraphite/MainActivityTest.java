/*
 * Robolectric tests for MainActivity that click views found by their visible text and read back
 * the intents the activity recorded. They check that the apply button launches ExActivity and
 * finishes, that the theme and link buttons open their store or web pages, and that back shows a
 * dialog first. A second back within two seconds finishes the activity; after that window, back
 * shows a fresh dialog. JUnit builds a new instance per test, so every test starts from its own
 * activity, already created, started and resumed.
 */
package com.cylavo.dialer.theme.blackgraphite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String POSTS = "https://social.example/developer/posts";
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private void click(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on contained text, and only the first match
        // is clicked. If nothing matches, get(0) throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private String nextStarted() {
        // Pops the oldest unread started intent, so each button press must be read before the next
        // one.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private AlertDialog pressBack() {
        // Calls the handler directly rather than sending a key event.
        activity.onBackPressed();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithTheLayoutAndNoTitle() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotNull(activity.findViewById(R.id.adView));
        // Drives the remaining lifecycle, with pause and resume repeated, so those callbacks run
        // without throwing.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void applyStartsExActivityAndFinishes() {
        click("Apply theme");
        assertEquals(ExActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeButtonsOpenTheirStorePages() {
        String[] buttons = {"Light Blue AL", "Light Green AL", "Black Graphite", "White Graphite", "Light AL"};
        String[] themes = {"lightblueal", "lightgreenal", "blackgraphite", "whitegraphite", "lightal"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            // For example, "Light AL" must open the store page of the package ending in lightal.
            assertEquals("market://details?id=com.cylavo.dialer.theme." + themes[i], nextStarted());
        }
    }

    @Test
    public void otherAppsAndPostsPage() {
        click("More apps");
        assertEquals("market://search?q=pub: exampledev", nextStarted());
        click("Developer posts");
        assertEquals(POSTS, nextStarted());
    }

    @Test
    public void backPressShowsDialogThenExitsWithinTwoSeconds() {
        AlertDialog dialog = pressBack();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.gogle_plus), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.google_plus_podrobno), shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(POSTS, nextStarted());
        // Opening the posts page from the dialog leaves the activity running.
        assertFalse(activity.isFinishing());

        // The looper clock has not advanced, so this press falls inside the two-second window and
        // exits without a dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterTwoSecondsBackShowsDialogAgainAndCloseFinishes() {
        AlertDialog first = pressBack();
        // Advancing exactly two seconds shows that a gap of that length already counts as outside
        // the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog second = pressBack();
        assertNotSame(first, second);
        assertFalse(activity.isFinishing());
        press(second, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
