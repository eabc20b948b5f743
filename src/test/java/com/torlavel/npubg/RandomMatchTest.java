/*
 * Exercises RandomMatch against the in-memory database. Each test clears RandomMatches, seeds
 * rooms the way f1.setData stores them and opens the board from the start screen. It then checks a
 * tab's list, the post dialog or the details screen. page picks a tab and fetches its f1 by the
 * tag FragmentPagerAdapter gives each page.
 */
package com.torlavel.npubg;

import static com.torlavel.npubg.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomMatchTest {
    private final DatabaseReference matches = FirebaseDatabase.getInstance().getReference("RandomMatches");

    @Before
    public void clear() {
        // Writing null deletes the whole RandomMatches node, so rooms from an earlier test don't
        // enter the counts.
        matches.setValue(null);
    }

    private static RandomMatch openBoard() throws ClassNotFoundException {
        Activity main = launch();
        click(main, "Random Match");
        return next(main, RandomMatch.class);
    }

    /** The page that the tab at this position shows, once the tab is picked. */
    private static f1 page(RandomMatch board, int position) {
        board.layout.getTabAt(position).select();
        // The tab switch is posted to the main thread, so the looper must idle before the pager is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position, board.pager.getCurrentItem());
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; the lookup
        // gives null for a page the pager has not created.
        return (f1) board.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private static BeanRandom room(ListView list, int position) {
        return (BeanRandom) list.getAdapter().getItem(position);
    }

    /** Stores a room as f1.setData does. */
    private void post(String type, String roomId) {
        DatabaseReference reference = matches.child(type);
        // Push keys rise in push order, so a later room sorts after an earlier one under the type.
        String id = reference.push().getKey();
        // The arguments run viewMode, map, matchMode, roomId, roomPass, currentTime, id, message.
        // For example post("Duo", "111") stores FPP, Erangel, Duo, room 111 and password pw111,
        // with the push key as id.
        reference.child(id).setValue(new BeanRandom("FPP", "Erangel", type, roomId, "pw" + roomId, "0", id, "hi"));
    }

    @Test
    public void eachTabListsItsOwnRoomsNewestFirst() throws Exception {
        post("Duo", "111");
        post("Duo", "222");
        post("Solo", "333");
        RandomMatch board = openBoard();
        // Position 1 is Duo in MyPagerAdapter.TYPES.
        ListView duo = page(board, 1).listView;
        assertEquals(2, duo.getCount());
        // 222 was pushed after 111 yet comes first, so the list puts the newest room on top.
        assertEquals("222", room(duo, 0).getRoomId());
        assertTrue(ShadowToast.showedToast("2 Results Found. "));
        // Position 0 is Solo, which holds only room 333.
        assertEquals("333", room(page(board, 0).listView, 0).getRoomId());
        // Moving the pager without touching the tabs must still move the selected tab, the reverse
        // of what page checks.
        board.pager.setCurrentItem(2, false);
        assertEquals(2, board.layout.getSelectedTabPosition());
        page(board, 0);
        ShadowToast.reset();
        post("Solo", "444");
        // After the round trip through the tabs, one new Solo room must raise exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void postingARoomAsksForAMapThenFilesItUnderItsType() throws Exception {
        post("Duo", "111");
        RandomMatch board = openBoard();
        // The add button on the Solo page opens the post dialog.
        page(board, 0).floatingActionButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.add).performClick();
        // Pressing add with no map picked is refused with a toast.
        assertEquals("Please Select Map", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) dialog.findViewById(R.id.map)).getChildAt(1).performClick();
        ((RadioGroup) dialog.findViewById(R.id.type)).getChildAt(1).performClick();
        ((RadioGroup) dialog.findViewById(R.id.viewMode)).getChildAt(0).performClick();
        ((EditText) dialog.findViewById(R.id.roomid)).setText("5566");
        ((EditText) dialog.findViewById(R.id.password)).setText("secret");
        // Map and type take the second radio button and view mode the first; the last assertion
        // reads these back as Miramar and TPP, filed under Duo although the dialog was opened from
        // Solo.
        dialog.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // A successful post closes the dialog.
        assertFalse(dialog.isShowing());
        ListView duo = page(board, 1).listView;
        // The Duo list holds two rooms: the seeded 111 and the new 5566 on top.
        assertEquals(2, duo.getCount());
        assertEquals("5566 Miramar TPP", room(duo, 0).getRoomId() + " " + room(duo, 0).getMap() + " " + room(duo, 0).getViewMode());
    }

    @Test
    public void tappingARoomShowsItAndCopiesTheBareIdAndPassword() throws Exception {
        post("Squad", "7788");
        RandomMatch board = openBoard();
        ListView squad = page(board, 2).listView;
        // The first row's click runs the listener that MyF1Adapter set in getView.
        squad.getChildAt(0).performClick();
        ShowRandomDetails details = next(board, ShowRandomDetails.class);
        // Every room from post carries the message "hi", and the room id shows with its "Room ID -
        // " label.
        assertEquals("Erangel Squad FPP Room ID - 7788 hi", details.map.getText() + " " + details.type.getText() + " " + details.viewtype.getText() + " " + details.roomid.getText() + " " + details.message.getText());

        ClipboardManager clipboard = (ClipboardManager) details.getSystemService("clipboard");
        details.roomid.performClick();
        // The copied text is the bare id without the label shown on screen.
        assertEquals("7788", clipboard.getText().toString());
        assertEquals("Room ID Copied to Clipboard !!", ShadowToast.getTextOfLatestToast());
        details.roompass.performClick();
        // post sets the password to "pw" plus the room id.
        assertEquals("pw7788", clipboard.getText().toString());
        click(details, "Back");
        // Back finishes the details screen.
        assertTrue(details.isFinishing());
    }
}
