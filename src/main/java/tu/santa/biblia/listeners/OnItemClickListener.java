/*
 * Called with the adapter position at tap time and the tapped row view.
 */
package tu.santa.biblia.listeners;

import android.view.View;

/** Told of a tap on a row of a RecyclerView adapter. */
public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
