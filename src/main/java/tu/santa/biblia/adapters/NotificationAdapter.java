/*
 * Binds a list of Notification objects into plain TextView rows. It reports taps to an optional
 * OnItemClickListener with the row's current adapter position. The adapter keeps the caller's list
 * rather than a copy, so the caller must call the notify methods after changing it.
 */
package tu.santa.biblia.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tu.santa.biblia.listeners.OnItemClickListener;
import tu.santa.biblia.models.Notification;

/** Rows of the notification history: title and subtitle. */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Notification> notifications;
    private OnItemClickListener listener;

    public NotificationAdapter(Activity activity, ArrayList<Notification> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are bare TextViews with padding in pixels, not dp, built in code with no layout
        // file.
        TextView row = new TextView(activity);
        row.setPadding(24, 16, 24, 16);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the holder.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        ((TextView) holder.itemView).setText(notification.getTitle() + "\n" + notification.getSubtitle());
        // The listener field is read when the tap happens, so a listener set after the rows are
        // bound still gets the taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    // getAdapterPosition gives the row's position now, not the one it was bound
                    // at. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    listener.onItemClick(holder.getAdapterPosition(), view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
