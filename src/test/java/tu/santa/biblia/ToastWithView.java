/*
 * Robolectric shadow for Toast.makeText: it builds the toast as ShadowToast does, then attaches a
 * TextView so the toast has a view.
 */
package tu.santa.biblia;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Gives made toasts a view, as Android does for apps that target below 30. */
@Implements(Toast.class)
public class ToastWithView extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        // The attached TextView is given no text of its own.
        toast.setView(new TextView(context));
        return toast;
    }
}
