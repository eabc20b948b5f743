/*
 * Shared Robolectric helpers plus the start-screen test. launch runs the launcher activity through
 * its lifecycle, click presses a view by its text and drains the main looper, and next checks and
 * builds the activity started last. openMenu chains these to reach UserChooseOption with a saved
 * number. RandomMatchTest and UserChooseOptionTest import these helpers statically.
 */
package com.torlavel.npubg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The activity that the launcher starts, resolved from the manifest. */
    static Activity launch() throws ClassNotFoundException {
        // Resolving the launcher from the manifest makes the tests follow whichever activity is
        // declared as the entry point.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.torlavel.npubg");
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Clicks the view that shows the text, as a user would, and lets the main thread run. */
    static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches case-insensitively on contained text; get(0) throws when no
        // view shows the text, and only the first match in tree order is clicked.
        views.get(0).performClick();
        // Runs whatever the click posted to the main thread, so its effects exist before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the activity started last, built from its intent as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Robolectric removes the intent it returns, so each started activity can be taken only
        // once and later calls see the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the intent hands the new screen its extras, such as "map" and "roomId"
        // from MyF1Adapter.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static UserChooseOption openMenu() throws ClassNotFoundException {
        MainActivity main = (MainActivity) launch();
        // This is the number by which UserChooseOptionTest's Rooms/5550100 and Schedule/5550100
        // nodes are keyed.
        main.number.setText("5550100");
        click(main, "Join Host");
        return next(main, UserChooseOption.class);
    }

    @Test
    public void startRefusesAnEmptyNumberKeepsAGivenOneAndOpensBothScreens() throws Exception {
        MainActivity main = (MainActivity) launch();
        click(main, "Join Host");
        assertEquals("enter host's number", main.number.getError().toString());
        // An empty number starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The surrounding spaces show that proceed trims the number before saving it.
        main.number.setText(" 5550100 ");
        click(main, "Join Host");
        assertEquals("5550100", main.getSharedPreferences("numberclient", 0).getString("numberclient", null));
        next(main, UserChooseOption.class);
        // proceed does not finish MainActivity, so its Random Match button can still be pressed
        // afterwards.
        click(main, "Random Match");
        next(main, RandomMatch.class);
    }
}
