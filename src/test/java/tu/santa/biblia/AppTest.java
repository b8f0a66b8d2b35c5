/*
 * Holds the helpers shared by the app's Robolectric tests. A @Before method creates the Firebase
 * provider, activities are started with full lifecycles, followed intents are launched, and the
 * main looper is run until no tasks are left.
 */
package tu.santa.biblia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.provider.FirebaseInitProvider;
import com.rocapp.cantares.R;
import com.thebluealliance.spectrum.SpectrumDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tu.santa.biblia.activities.MainActivity;

/** Starts the app as Android does, and does the user's part on its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void startProcess() {
        // Android creates the manifest's providers at process start; Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.rocapp.cantares.firebaseinitprovider");
    }

    static MainActivity startMain() {
        // setup() drives create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given one asked for last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call takes the next one
        // and a missing launch gives null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built with the captured intent, so it receives the same extras the app
        // sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks a colour in the open Spectrum dialog, as its palette does, and confirms it. */
    static void pickColor(AppCompatActivity activity, int color) {
        // Runs pending tasks first so the dialog fragment is added and can be found by its tag.
        idle();
        SpectrumDialog dialog = (SpectrumDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_demo_2");
        dialog.onColorSelected(color);
        // button1 is the dialog's positive button, and clicking it confirms the choice.
        dialog.getDialog().findViewById(android.R.id.button1).performClick();
        // Lets the confirm handler's posted work, such as the relaunch, run before the caller
        // asserts.
        idle();
    }

    /** The fragment of the pager page shown. */
    static Fragment currentPage(Activity activity, int pagerId) {
        ViewPager pager = (ViewPager) activity.findViewById(pagerId);
        // Gives back the fragment the adapter already holds for that position instead of a new
        // one.
        return (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    static void idle() {
        // Robolectric queues main-thread work, and this runs all of it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
