/*
 * Shows search results as styled rows. Each row is the verse's toString, with the reference line
 * in bold and every later case-insensitive occurrence of the query on a yellow background. Tapping
 * a row opens the reader at that verse through ActivityNavigator.
 */
package tu.santa.biblia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import tu.santa.biblia.models.Verse;
import tu.santa.biblia.navigation.ActivityNavigator;

/** Search results: the reference in bold, then the text with the query marked. A tap opens the verse. */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<Verse> results;
    private final String query;

    public SearchResultAdapter(Context context, ArrayList<Verse> results, String query) {
        this.context = context;
        this.results = results;
        // The query is lowercased once here. Each row's text is lowercased the same way, with
        // Locale.ROOT so device language doesn't change the result, which makes the matching
        // case-insensitive.
        this.query = query.toLowerCase(Locale.ROOT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Verse verse = results.get(position);
        String reference = verse.getReference();
        SpannableString row = new SpannableString(verse.toString());
        // The reference is the prefix of verse.toString(), so the span from 0 to its length covers
        // exactly "Book c:v".
        row.setSpan(new StyleSpan(Typeface.BOLD), 0, reference.length(), 0);
        String lower = verse.toString().toLowerCase(Locale.ROOT);
        // The search starts after the reference, so a query that matches a book name is not marked
        // in the reference. Each next search starts at the end of the last match, so matches never
        // overlap: for "aa" in "aaaa", spans cover 0–2 and 2–4.
        for (int at = lower.indexOf(query, reference.length()); at >= 0; at = lower.indexOf(query, at + query.length())) {
            row.setSpan(new BackgroundColorSpan(Color.YELLOW), at, at + query.length(), 0);
        }
        ((TextView) holder.itemView).setText(row);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the verse's own book at its chapter, and its number is passed on as the
                // verse to scroll to.
                ActivityNavigator.getInstance().launchBook(context, verse.book, verse.chapter, verse.number);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
