/*
 * Lists every book from the database and opens the reader on a tap through ActivityNavigator. The
 * list is read once per view creation, and the helper is closed before any tap can come.
 */
package tu.santa.biblia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rocapp.cantares.R;

import java.util.ArrayList;

import tu.santa.biblia.database.BibleSearchHelper;
import tu.santa.biblia.models.Book;
import tu.santa.biblia.navigation.ActivityNavigator;

/** The book list. A tap opens the book at its first chapter. */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_list, container, false);
        BibleSearchHelper bibleSearchHelper = new BibleSearchHelper(getContext());
        // getBooks orders by id, so list positions follow book order and position 0 is the first
        // book.
        final ArrayList<Book> books = bibleSearchHelper.getBooks();
        bibleSearchHelper.closeDatabase();
        // Rows show Book.toString(), which is the book's name.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, books));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Always opens at chapter 1, verse 1. The tap handler indexes the same list the
                // adapter shows, so the positions agree.
                ActivityNavigator.getInstance().launchBook(getActivity(), books.get(position), 1, 1);
            }
        });
        return list;
    }
}
