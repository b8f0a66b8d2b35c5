/*
 * Lists the favourite verses, read once when the view is created with a BibleSearchHelper that is
 * closed right away.
 */
package tu.santa.biblia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rocapp.cantares.R;

import tu.santa.biblia.database.BibleSearchHelper;

/** The kept verses, each with its reference and text. */
public class FavoritesFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        BibleSearchHelper bibleSearchHelper = new BibleSearchHelper(getContext());
        // Rows show Verse.toString(): the reference, a line break, then the text. Favourites added
        // later appear only when the view is created again.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, bibleSearchHelper.getFavorites()));
        bibleSearchHelper.closeDatabase();
        return list;
    }
}
