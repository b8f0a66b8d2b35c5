/*
 * Tests SearchActivity through the search helper, which types words into the toolbar's SearchView,
 * submits them and returns the count line. One test opens search from the main menu and checks
 * that the results are highlighted and that clicking one opens BookActivity at that verse. The
 * other checks partial and whole-word matching with the sw_filter switch.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.rocapp.cantares.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.activities.SearchActivity;

public class SearchTest extends AppTest {
    /** Types the words in the toolbar's search field and submits them; returns the count line. */
    static String search(SearchActivity activity, String words) {
        // The search field is the action view of the toolbar menu's action_search item.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(words, true);
        // Pending work runs so the submitted search has finished before the count line is read.
        idle();
        return ((TextView) activity.findViewById(R.id.count_result)).getText().toString();
    }

    @Test
    public void searchFromTheMainMenuListsMarkedVersesThatOpenTheBook() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity activity = next(main, SearchActivity.class);
        // The count line reads "N Coincidencias."; "mundo" gives 2.
        assertEquals("2 Coincidencias.", search(activity, "mundo"));
        TextView first = (TextView) ((RecyclerView) activity.findViewById(R.id.listSearch)).getChildAt(0);
        // Only the first 48 characters are compared: the reference, a line break and the start of
        // the verse.
        assertEquals("Juan 3:16\nPorque de tal manera amó Dios al mundo", first.getText().toString().substring(0, 48));
        // Exactly one background span, the highlight on the matched word.
        assertEquals(1, ((Spanned) first.getText()).getSpans(0, first.length(), BackgroundColorSpan.class).length);
        first.performClick();
        BookActivity book = next(activity, BookActivity.class);
        assertEquals("Juan", book.getSupportActionBar().getTitle());
        // The book opens at the verse that was clicked, with its number in front, so the first
        // verse shown is John 3:16.
        assertEquals("16 Porque de tal manera amó Dios al mundo", BookTest.firstVerse(book).getText().toString().substring(0, 41));
    }

    @Test
    public void wholeWordsDropPartsOfWordsAndNothingFoundCountsZero() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // By default, parts of words match: "Lu" gives 4 and "zarza" gives none.
        assertEquals("4 Coincidencias.", search(activity, "Lu"));
        assertEquals("0 Coincidencias.", search(activity, "zarza"));
        ((SwitchCompat) activity.findViewById(R.id.sw_filter)).setChecked(true);
        // With sw_filter on, whole words only: "Lu" now finds nothing, while "LUZ" finds 3, so the
        // case of the words is ignored.
        assertEquals("0 Coincidencias.", search(activity, "Lu"));
        assertEquals("3 Coincidencias.", search(activity, "LUZ"));
    }
}
