/*
 * Reads the reader's two color arrays from resources, background colors and text colors. Callers
 * index them with a book's division, as BookTest does with index 0 for Génesis.
 */
package tu.santa.biblia;

import android.content.Context;

import com.rocapp.cantares.R;

/** The reader's colors by division of the book (0 law to 9 Revelation), as "#RRGGBB" strings. */
public class BookColors {
    public static String[] getBackgroundColors(Context context) {
        return context.getResources().getStringArray(R.array.book_backgrounds);
    }

    public static String[] getTextColors(Context context) {
        return context.getResources().getStringArray(R.array.book_texts);
    }
}
