/*
 * Tests the reader from a user's point of view. It opens the first book from the main list, then
 * checks title, tabs, colors, verses and back navigation. It also applies each reading setting and
 * checks that the relaunched reader shows it. Tests move from screen to screen by following the
 * intent each one started.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.rocapp.cantares.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.activities.MainActivity;

/**
 * Registers the ToastWithView shadow for every test in this class.
 */
@Config(shadows = ToastWithView.class)
public class BookTest extends AppTest {
    /** Taps Génesis in the main screen's book list. */
    static BookActivity openGenesis() {
        MainActivity main = startMain();
        ListView books = (ListView) currentPage(main, R.id.viewPager).getView();
        // Position 0 is the first book, since the list is ordered by id.
        books.performItemClick(null, 0, 0);
        return next(main, BookActivity.class);
    }

    /** The first verse row of the chapter page shown. */
    static TextView firstVerse(BookActivity book) {
        ListView verses = (ListView) currentPage(book, R.id.viewpager).getView();
        // A null convertView makes the adapter build a fresh row, so the row's styling can be
        // checked without layout.
        return (TextView) verses.getAdapter().getView(0, null, verses);
    }

    @Test
    public void tappedBookOpensAtItsFirstChapterInItsDivisionColours() {
        BookActivity book = openGenesis();
        assertEquals("Génesis", book.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) book.findViewById(R.id.sliding_tabs);
        // One tab per chapter, from the "numCaps" extra.
        assertEquals(50, tabs.getTabCount());
        assertEquals("1", tabs.getTabAt(0).getText());
        // Index 0 is the division of Génesis.
        assertEquals(Color.parseColor(BookColors.getBackgroundColors(book)[0]),
                ((ColorDrawable) book.findViewById(R.id.toolbar_book).getBackground()).getColor());
        assertEquals(Color.parseColor(BookColors.getTextColors(book)[0]), book.getWindow().getStatusBarColor());
        // The first chapter page lists every verse of chapter 1, and here there are 5.
        assertEquals(5, ((ListView) currentPage(book, R.id.viewpager).getView()).getCount());
        assertEquals("1 EN el principio crió Dios los cielos y la tierra.", firstVerse(book).getText().toString());
        // Up navigation has to finish the reader.
        shadowOf(book).clickMenuItem(android.R.id.home);
        assertTrue(book.isFinishing());
    }

    @Test
    public void confirmedReadingSettingsShowAfterTheRelaunch() {
        BookActivity book = openGenesis();
        book.findViewById(R.id.boton1).performClick();
        // The chosen color is confirmed, a toast is shown, and the reader is started again. next()
        // follows that relaunch.
        pickColor(book, 0xFFE8F5E9);
        assertEquals("Aplicado", ShadowToast.getTextOfLatestToast());
        book = next(book, BookActivity.class);
        assertEquals(0xFFE8F5E9, ((ColorDrawable) book.findViewById(R.id.viewpager).getBackground()).getColor());

        book.findViewById(R.id.boton2).performClick();
        pickColor(book, 0xFF0D47A1);
        book = next(book, BookActivity.class);
        assertEquals(0xFF0D47A1, firstVerse(book).getCurrentTextColor());

        book.findViewById(R.id.boton3).performClick();
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 4 is the last size choice.
        sizes.getListView().performItemClick(null, 4, 4);
        sizes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(4, book.getSharedPreferences("int_color", 0).getInt("text", 0));
        book = next(book, BookActivity.class);
        // TEXT_SIZES[4] is 28. The delta allows for floating-point rounding.
        assertEquals(28f, firstVerse(book).getTextSize(), 0.01f);
    }
}
