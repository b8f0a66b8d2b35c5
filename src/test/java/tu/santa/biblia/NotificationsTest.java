/*
 * Tests the path of a push message from MessagingService into NotificationHistory, then to the
 * banner on the main screen and the rows of NotificationActivity. An unread newest message shows
 * in the banner in bold and #ff0101. Clicking its row in the history marks it read, and pausing
 * and resuming the main screen then shows the title as normal black text.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.rocapp.cantares.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tu.santa.biblia.activities.MainActivity;
import tu.santa.biblia.activities.NotificationActivity;
import tu.santa.biblia.data.local.NotificationHistory;
import tu.santa.biblia.services.MessagingService;

public class NotificationsTest extends AppTest {
    /**
     * Builds a RemoteMessage with "title" and "subtitle" data and hands it straight to the
     * service's onMessageReceived.
     */
    static void receive(String title, String subtitle) {
        // What Google Play services does when a push message arrives.
        Robolectric.setupService(MessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("1000000000@gcm.googleapis.com").addData("title", title).addData("subtitle", subtitle).build());
    }

    @Test
    public void receivedMessageShowsAsNewUntilReadInTheHistory() {
        // "Hoy" is received last, so it is the newest and is the one the banner shows.
        receive("Ayer", "Salmos 23");
        receive("Hoy", "Juan 3:16");
        // The controller is kept so the same activity can be paused and resumed later on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView title = (TextView) main.findViewById(R.id.tvTitle);
        assertEquals("Hoy", title.getText().toString());
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
        // Unread style: bold text in #ff0101.
        assertEquals(Color.parseColor("#ff0101"), title.getCurrentTextColor());

        main.findViewById(R.id.notificationView).performClick();
        NotificationActivity history = next(main, NotificationActivity.class);
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Child 0 is the newest message, and each row shows the title, a line break, then the
        // subtitle.
        TextView newest = (TextView) rows.getChildAt(0);
        assertEquals("Hoy\nJuan 3:16", newest.getText().toString());
        newest.performClick();
        // A fresh NotificationHistory reads the stored state, in which entry 0, the newest, is no
        // longer new.
        assertFalse(new NotificationHistory(history).getAllNotifications().get(0).isNew());

        // Pause and resume make the main screen show the read state.
        controller.pause().resume();
        // The typeface can be null when no style is set, and null counts as normal.
        assertEquals(Typeface.NORMAL, title.getTypeface() == null ? Typeface.NORMAL : title.getTypeface().getStyle());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }

    @Test
    public void emptyHistoryShowsTheEmptyView() {
        // Nothing is received in this test, so the history is empty and the empty view shows.
        NotificationActivity history = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.emptyView).getVisibility());
    }
}
