/*
 * Robolectric tests of the main screen, each starting MainActivity and driving it through clicks:
 * the book list and theme colour on start, a confirmed colour saved to preferences and used by the
 * relaunched screen, copy and share of the notification banner, back handling with the drawer,
 * favourites and notes. Whatever a screen must read at start (a history entry, a favourite verse)
 * is written before startMain, so the order of steps inside each test matters. The static helpers
 * toolbarColor and shownList are also used by other tests.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.rocapp.cantares.R;

import org.junit.Test;

import java.time.Duration;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.data.local.NotificationHistory;

public class MainScreenTest extends AppTest {
    /**
     * Reads the toolbar background as a ColorDrawable, so the cast fails if the toolbar is painted
     * some other way; StartExample uses it too.
     */
    static int toolbarColor(MainActivity main) {
        return ((ColorDrawable) main.findViewById(R.id.toolbar_appbar).getBackground()).getColor();
    }

    /** The list that a bottom button put in the fragment container. */
    static ListView shownList(MainActivity main) {
        // Pending main-looper work runs first, so the list placed by the button click is attached;
        // the lookup is kept inside R.id.content so a list elsewhere on the screen is not
        // returned.
        idle();
        return (ListView) main.findViewById(R.id.content).findViewById(R.id.list);
    }

    @Test
    public void startShowsTheBooksInTheThemeColour() {
        MainActivity main = startMain();
        // The books page of the view pager is a ListView holding all 66 books, with Génesis first.
        ListView books = (ListView) currentPage(main, R.id.viewPager).getView();
        assertEquals(66, books.getCount());
        assertEquals("Génesis", books.getItemAtPosition(0).toString());
        // The toolbar and the status bar must both show the same default theme colour.
        assertEquals(0xFF6A0257, toolbarColor(main));
        assertEquals(0xFF6A0257, main.getWindow().getStatusBarColor());
        assertEquals(View.GONE, main.findViewById(R.id.adViewMain).getVisibility());
    }

    @Test
    public void confirmedThemeColourIsSavedAndPaintsTheRelaunchedScreen() {
        MainActivity main = startMain();
        // boton4 is clicked first so that pickColor has a picker to confirm.
        main.findViewById(R.id.boton4).performClick();
        pickColor(main, 0xFF1565C0);
        // The colour is kept in the "int_color" preferences under "colort"; the default of 0 makes
        // the assertion fail if nothing was saved.
        assertEquals(0xFF1565C0, main.getSharedPreferences("int_color", Context.MODE_PRIVATE).getInt("colort", 0));
        // The next MainActivity reads the saved colour back and paints its toolbar with it.
        assertEquals(0xFF1565C0, toolbarColor(next(main, MainActivity.class)));
    }

    @Test
    public void copyAndShareTakeTheBanner() {
        // The history entry is written before the activity starts, so the banner already shows it
        // when copy and share are clicked.
        new NotificationHistory(org.robolectric.RuntimeEnvironment.getApplication()).addNotification("Hoy", "Juan 3:16");
        MainActivity main = startMain();
        main.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text joins title and subtitle with " - ", e.g. "Hoy" and "Juan 3:16" give
        // "Hoy - Juan 3:16".
        assertEquals("Hoy - Juan 3:16", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        main.findViewById(R.id.imgShare).performClick();
        // Share starts a chooser, and the actual share intent is carried in its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hoy - Juan 3:16", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity main = startMain();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Three steps of 500 ms, 1.5 s in all, give the close animation time to finish.
        for (int frame = 0; frame < 3; frame++) {
            // Robolectric draws no frames: run the close animation as drawing would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press was used to close the drawer, so the activity stays.
        assertFalse(main.isFinishing());
        // With the drawer closed, a second back press leaves the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void longPressedVerseIsListedInFavourites() {
        BookActivity book = BookTest.openGenesis();
        ListView verses = (ListView) currentPage(book, R.id.viewpager).getView();
        // The listener is called directly with a null view; position 2 is the third row, verse
        // 1:3, which the long press saves as a favourite.
        verses.getOnItemLongClickListener().onItemLongClick(verses, null, 2, 2);
        // The main screen starts only after the favourite has been saved.
        MainActivity main = startMain();
        main.findViewById(R.id.favori).performClick();
        // A favourite row shows "book chapter:verse", a line break, then the verse text.
        assertEquals("Génesis 1:3\nY dijo Dios: Sea la luz: y fué la luz.", shownList(main).getItemAtPosition(0).toString());
    }

    @Test
    public void notesAreListedNewestFirstAndEmptyOnesAreNotSavedAndBookkGoesBack() {
        MainActivity main = startMain();
        main.findViewById(R.id.notes).performClick();
        ListView notes = shownList(main);
        // The third note is only spaces and must not be saved, which is why the count is 2 and not
        // 3.
        for (String note : new String[] {"Leer Juan 3", "Orar", "   "}) {
            ((EditText) main.findViewById(R.id.note_text)).setText(note);
            main.findViewById(R.id.note_save).performClick();
        }
        assertEquals(2, notes.getCount());
        // Newest first: "Orar", saved after "Leer Juan 3", heads the list.
        assertEquals("Orar", notes.getItemAtPosition(0));
        // While the notes fragment is shown, ll_main stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.ll_main).getVisibility());
        // bookk brings back ll_main and hides the ll_frame container.
        main.findViewById(R.id.bookk).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_frame).getVisibility());
    }
}
