/*
 * Starts MainActivity as the launcher would and prints its toolbar colour, its banner title and
 * every book in the list to standard output; it asserts nothing.
 */
package tu.santa.biblia;

import android.widget.ListView;
import android.widget.TextView;

import com.rocapp.cantares.R;

import org.junit.Test;

import tu.santa.biblia.activities.MainActivity;

/** Starts the app as the launcher does and prints its first screen. */
public class StartExample extends AppTest {
    @Test
    public void start() {
        MainActivity main = startMain();
        ListView books = (ListView) currentPage(main, R.id.viewPager).getView();
        // Masking with 0xFFFFFF drops the alpha byte so %06X prints six digits, e.g. 0xFF6A0257
        // prints #6A0257.
        System.out.printf("Toolbar colour #%06X, banner \"%s\", %d books:%n", MainScreenTest.toolbarColor(main) & 0xFFFFFF,
                ((TextView) main.findViewById(R.id.tvTitle)).getText(), books.getCount());
        for (int i = 0; i < books.getCount(); i++) {
            System.out.println("  " + books.getItemAtPosition(i));
        }
    }
}
