/*
 * Lets the user save notes and see them. The save button stores trimmed, non-empty text through
 * BibleSearchHelper, clears the field and reloads the list. showNotes reads every note newest
 * first into a new adapter each time.
 */
package tu.santa.biblia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rocapp.cantares.R;

import tu.santa.biblia.database.BibleSearchHelper;

/** A field and a save button for notes, and the saved notes, newest first. Empty text is not saved. */
public class NotesFragment extends Fragment {
    /**
     * The list is a field so the click handler can reach it through showNotes.
     */
    private ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        final EditText noteText = (EditText) view.findViewById(R.id.note_text);
        list = (ListView) view.findViewById(R.id.list);
        view.findViewById(R.id.note_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so nothing is stored for
                // it.
                String note = noteText.getText().toString().trim();
                if (!note.isEmpty()) {
                    BibleSearchHelper bibleSearchHelper = new BibleSearchHelper(getContext());
                    bibleSearchHelper.addNote(note);
                    bibleSearchHelper.closeDatabase();
                    noteText.setText("");
                    // Reloading after the insert puts the new note at the top.
                    showNotes();
                }
            }
        });
        // The list is first filled here, when the view is created.
        showNotes();
        return view;
    }

    private void showNotes() {
        // Every call opens its own helper, reads all the notes and replaces the adapter.
        BibleSearchHelper bibleSearchHelper = new BibleSearchHelper(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, bibleSearchHelper.getNotes()));
        bibleSearchHelper.closeDatabase();
    }
}
