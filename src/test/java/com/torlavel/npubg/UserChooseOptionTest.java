/*
 * Tests the host menu reached through openMenu with host number 5550100, so the Rooms/5550100 and
 * Schedule/5550100 nodes cleared before each test are the ones the menu and its screens read. It
 * covers the title bar and banners, and Now with no room, with no PIN and with a PIN. It also
 * covers the schedule screen and the options menu.
 */
package com.torlavel.npubg;

import static com.torlavel.npubg.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserChooseOptionTest {
    /**
     * A path containing a slash names the same node as getReference("Rooms").child("5550100"),
     * because child joins paths with "/".
     */
    private final DatabaseReference room = FirebaseDatabase.getInstance().getReference("Rooms/5550100");
    private final DatabaseReference schedule = FirebaseDatabase.getInstance().getReference("Schedule/5550100");

    @Before
    public void clear() {
        room.setValue(null);
        schedule.setValue(null);
    }

    /**
     * Types the PIN, presses proceed in the dialog and returns the field's error, which is "null"
     * when none is set.
     */
    private static String errorAfter(Dialog dialog, String pin) {
        EditText field = dialog.findViewById(R.id.pin);
        field.setText(pin);
        dialog.findViewById(R.id.proceed).performClick();
        return String.valueOf(field.getError());
    }

    @Test
    public void menuHasItsBarAndBannersAndNowSaysThereIsNoRoomOrOpensOneWithoutPin() throws Exception {
        UserChooseOption menu = openMenu();
        assertEquals("NPUBG Rooms", ((TextView) menu.getSupportActionBar().getCustomView()).getText().toString());
        // The banners are AdViews that load nothing, yet both must be shown.
        assertTrue(menu.mAdView1.isShown() && menu.mAdView2.isShown());
        click(menu, "Now");
        assertEquals("There is no Data !!", ShadowToast.getTextOfLatestToast());
        // With no room stored, Now gives a toast and starts nothing.
        assertNull(shadowOf(menu).getNextStartedActivity());

        // The third value is the PIN the next test asks for; being empty here, Now opens
        // PlayerLogged without a dialog.
        room.setValue(new RoomBean("4411", "abcd", "", "Erangel", "Squad"));
        click(menu, "Now");
        PlayerLogged logged = next(menu, PlayerLogged.class);
        // The room id and password carry their labels, while map and type show bare.
        assertEquals("Room ID - 4411 Room Pass - abcd Erangel Squad", logged.roomid.getText() + " " + logged.roompass.getText() + " " + logged.map.getText() + " " + logged.type.getText());
    }

    @Test
    public void nowAsksForThePinAndOpensTheRoomOnlyOnTheRightOne() throws Exception {
        room.setValue(new RoomBean("4411", "abcd", "1234", "Miramar", "Duo"));
        UserChooseOption menu = openMenu();
        click(menu, "Now");
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancel closes the PIN dialog without opening anything.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(menu, "Now");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Input that is not four digits, including empty and "12", gets the length error,
        // including its trailing space.
        assertEquals("Please Enter 4 Digit PIN ", errorAfter(dialog, ""));
        assertEquals("Please Enter 4 Digit PIN ", errorAfter(dialog, "12"));
        // Four wrong digits get the wrong-PIN error, and no screen opens.
        assertEquals("PIN is Wrong !! ", errorAfter(dialog, "9999"));
        assertNull(shadowOf(menu).getNextStartedActivity());
        // The right PIN closes the dialog and opens the room.
        errorAfter(dialog, "1234");
        assertFalse(dialog.isShowing());
        assertEquals("Room ID - 4411", next(menu, PlayerLogged.class).roomid.getText().toString());
    }

    @Test
    public void scheduleSaysThereIsNoneThenShowsTheHostsSchedule() throws Exception {
        UserChooseOption menu = openMenu();
        click(menu, "Schedule");
        PlayersShowSchedule shown = next(menu, PlayersShowSchedule.class);
        // The toast comes at once because the listener reports the absent node as soon as it is
        // registered.
        assertEquals("There is no Data !!", ShadowToast.getTextOfLatestToast());
        // Writing the node while the screen is open refills it through its listener, adding the
        // "Date - " and "Time - " labels.
        schedule.setValue(new ScheduleBean("Sanhok", "Solo", "24 Dec", "18:30", "Bring friends"));
        assertEquals("Sanhok Solo Date - 24 Dec Time - 18:30 Bring friends", shown.map.getText() + " " + shown.type.getText() + " " + shown.date.getText() + " " + shown.time.getText() + " " + shown.message.getText());
    }

    @Test
    public void optionsMenuSharesDonatesAndOpensThePolicy() throws Exception {
        UserChooseOption menu = openMenu();
        shadowOf(menu).clickMenuItem(R.id.share);
        Intent share = shadowOf(menu).getNextStartedActivity();
        // Share starts an intent whose EXTRA_TEXT names the app and its store page.
        assertEquals("Checkout the NPUBG Rooms https://play.google.com/store/apps/details?id=com.torlavel.npubg", share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(menu).clickMenuItem(R.id.donate);
        assertEquals("donor.example@upi", ((ClipboardManager) menu.getSystemService("clipboard")).getText().toString());
        // Donate copies a payment id to the clipboard and confirms with a toast.
        assertEquals("UPI Copied to Clipboard !!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar is shown only after the looper idles; its Close action dismisses it.
        assertTrue(menu.snackbar.isShownOrQueued());
        click(menu, "Close");
        assertFalse(menu.snackbar.isShownOrQueued());

        shadowOf(menu).clickMenuItem(R.id.privacy);
        // Privacy opens the privacypolicy string as the intent's data.
        assertEquals(menu.getString(R.string.privacypolicy), shadowOf(menu).getNextStartedActivity().getDataString());
    }
}
