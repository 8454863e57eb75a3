// Stand-in for androidx.appcompat.view.ActionMode and its Callback.
package androidx.appcompat.view;

import android.view.Menu;
import android.view.MenuItem;

/** An action mode, started with AppCompatActivity.startSupportActionMode(callback). */
public abstract class ActionMode {
    public abstract void setTitle(CharSequence title);

    /** Ends the mode; the callback's onDestroyActionMode hears of it once. */
    public abstract void finish();

    public interface Callback {
        /** Fill the menu; false cancels the mode. */
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
