/*
 * Starts screens with explicit intents through one shared instance. launchBook puts a book's
 * fields and a position into the extras the reader reads.
 */
package tu.santa.biblia.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import tu.santa.biblia.activities.BookActivity;
import tu.santa.biblia.models.Book;

/** Starts the app's screens. */
public class ActivityNavigator {
    private static ActivityNavigator instance;

    /**
     * Lazy, synchronized creation. The instance holds no state, so sharing it carries nothing
     * between callers.
     */
    public static synchronized ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    public void launchActivity(Activity activity, Class<?> target, boolean finishCurrent) {
        activity.startActivity(new Intent(activity, target));
        // The new screen is started before the current one finishes, so the back stack never loses
        // both.
        if (finishCurrent) {
            activity.finish();
        }
    }

    /** Opens the reader with the extras BookActivity reads; chapter is 1-based. */
    public void launchBook(Context context, Book book, int chapter, int verse) {
        // The extra keys have to match what BookActivity reads. "numCaps" sizes its chapter tabs,
        // and "idDivider" chooses the colors.
        context.startActivity(new Intent(context, BookActivity.class)
                .putExtra("idBook", book.id)
                .putExtra("nameBook", book.name)
                .putExtra("numCaps", book.chapters)
                .putExtra("chapterBook", chapter)
                .putExtra("verseBook", verse)
                .putExtra("idDivider", book.division));
    }
}
