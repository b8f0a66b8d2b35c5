/*
 * Holds one history entry as NotificationHistory reads it back. The entry is immutable, so a
 * change of read state needs a fresh read from the history.
 */
package tu.santa.biblia.models;

/** A push message kept in the notification history; new until it is marked read. */
public class Notification {
    /**
     * Same id that NotificationHistory.setRead looks for.
     */
    private final long id;
    private final String title;
    private final String subtitle;
    /**
     * True until setRead(id, true) stores "new" as false.
     */
    private final boolean isNew;

    public Notification(long id, String title, String subtitle, boolean isNew) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.isNew = isNew;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isNew() {
        return isNew;
    }
}
