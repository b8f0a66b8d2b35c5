/*
 * Builds one chapter's verse list. The book, chapter, target verse and number color come from the
 * fragment arguments, and text color and size come from the "int_color" preferences. The verses
 * are read once with a short-lived BibleSearchHelper. Each row colors only its verse number. A
 * long press stores that verse as a favourite, and the list scrolls to the target verse.
 */
package tu.santa.biblia.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rocapp.cantares.R;

import java.util.ArrayList;

import tu.santa.biblia.database.BibleSearchHelper;
import tu.santa.biblia.models.Verse;

/** A chapter page: the verses, numbers in the book's color, text as "color2" and "text" say. A long press keeps a favourite. */
public class ChapterFragment extends Fragment {
    /** Text sizes in sp for the indexes of BookActivity's size dialog, "pequeñas" to "Enorme". */
    private static final float[] TEXT_SIZES = {14, 16, 20, 24, 28};

    /**
     * Values travel in the arguments Bundle, so a fragment the system recreates gets them back.
     */
    public static ChapterFragment newInstance(int bookId, int chapter, int verse, int color) {
        Bundle args = new Bundle();
        args.putInt("book", bookId);
        args.putInt("chapter", chapter);
        args.putInt("verse", verse);
        args.putInt("color", color);
        ChapterFragment fragment = new ChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The number color is an ARGB int, applied as is.
        final int numberColor = args.getInt("color");
        SharedPreferences preferences = getContext().getSharedPreferences("int_color", Context.MODE_PRIVATE);
        // Same default and parsing as BookActivity's text color dialog.
        final int textColor = Color.parseColor("#" + Integer.toHexString(preferences.getInt("color2", 0x140000)).toUpperCase());
        // The stored index picks the size: the default 2 gives 20 sp, and index 4 gives 28 sp.
        final float textSize = TEXT_SIZES[preferences.getInt("text", 2)];

        ListView list = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        // The database is closed as soon as the chapter is read. The verses list stays in memory
        // for the adapter and the long-press handler.
        BibleSearchHelper bibleSearchHelper = new BibleSearchHelper(getContext());
        final ArrayList<Verse> verses = bibleSearchHelper.getChapter(args.getInt("book"), args.getInt("chapter"));
        bibleSearchHelper.closeDatabase();
        list.setAdapter(new ArrayAdapter<Verse>(getContext(), android.R.layout.simple_list_item_1, verses) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView reuses convertView when it can, so every field set below has to be
                // set on each call.
                TextView row = (TextView) super.getView(position, convertView, parent);
                Verse verse = getItem(position);
                SpannableString text = new SpannableString(verse.number + " " + verse.text);
                // The color span covers only the digits: verse 12 colors characters 0–2 and leaves
                // the space and text alone.
                text.setSpan(new ForegroundColorSpan(numberColor), 0, String.valueOf(verse.number).length(), 0);
                row.setText(text);
                // The row color applies to the whole text, and the span above overrides it for the
                // number.
                row.setTextColor(textColor);
                row.setTextSize(textSize);
                return row;
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A new helper is opened, because the one used for reading is already closed.
                BibleSearchHelper favorites = new BibleSearchHelper(getContext());
                favorites.addFavorite(verses.get(position));
                favorites.closeDatabase();
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });
        // The loop doesn't stop at the first match, so the last verse with that number is
        // selected. If none matches, the list stays at the top.
        for (int i = 0; i < verses.size(); i++) {
            if (verses.get(i).number == args.getInt("verse")) {
                list.setSelection(i);
            }
        }
        return list;
    }
}
