/*
 * Stores the notification history in one preference string, "items", holding a JSON array with
 * entries appended at the end, plus a "next_id" counter. Every operation loads the whole array,
 * changes it in memory and writes all of it back. Read methods walk the array backwards, so they
 * return the newest entry first.
 */
package tu.santa.biblia.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import tu.santa.biblia.models.Notification;

/**
 * The notifications received, kept on the device as a JSON array in the "notification_history"
 * preference file, oldest first. Lists come back newest first.
 */
public class NotificationHistory {
    private final SharedPreferences preferences;

    public NotificationHistory(Context context) {
        preferences = context.getSharedPreferences("notification_history", Context.MODE_PRIVATE);
    }

    /** Keeps a notification as new, under the next free id. */
    public void addNotification(String title, String subtitle) {
        // The counter is kept apart from the array, so ids keep increasing and are not reused. The
        // first id is 1.
        long id = preferences.getLong("next_id", 1);
        try {
            // Loading, appending and writing back are not guarded against a second writer running
            // at the same time.
            JSONArray items = load();
            items.put(new JSONObject().put("id", id).put("title", title).put("subtitle", subtitle).put("new", true));
            // The array and the counter go in one editor, so apply() stores both together,
            // asynchronously.
            preferences.edit().putString("items", items.toString()).putLong("next_id", id + 1).apply();
        } catch (JSONException e) {
            // JSON errors are turned into an unchecked exception, so callers need no handler.
            throw new IllegalStateException(e);
        }
    }

    public ArrayList<Notification> getRecentNotifications() {
        // Returns the same full list as getAllNotifications, newest first.
        return getAllNotifications();
    }

    public void setRead(long id, boolean read) {
        try {
            JSONArray items = load();
            for (int i = 0; i < items.length(); i++) {
                // Every entry with that id is updated. An unknown id changes nothing, yet the
                // array is still written back.
                if (items.getJSONObject(i).getLong("id") == id) {
                    // The stored flag is the opposite of read: setRead(7, true) stores "new":
                    // false for id 7.
                    items.getJSONObject(i).put("new", !read);
                }
            }
            preferences.edit().putString("items", items.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public ArrayList<Notification> getAllNotifications() {
        ArrayList<Notification> notifications = new ArrayList<>();
        try {
            JSONArray items = load();
            // Walking from the end makes the newest entry first: stored ids [1, 2, 3] come back as
            // 3, 2, 1.
            for (int i = items.length() - 1; i >= 0; i--) {
                JSONObject item = items.getJSONObject(i);
                // Android's JSONObject.put with a null value removes the key, so a missing title
                // or subtitle is stored absent. opt returns null for it, and the cast keeps that
                // null.
                notifications.add(new Notification(item.getLong("id"), (String) item.opt("title"),
                        (String) item.opt("subtitle"), item.getBoolean("new")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return notifications;
    }

    private JSONArray load() throws JSONException {
        // With no stored string yet, the default "[]" gives an empty array.
        return new JSONArray(preferences.getString("items", "[]"));
    }
}
