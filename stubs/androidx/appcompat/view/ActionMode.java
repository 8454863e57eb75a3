// Stand-in for androidx.appcompat.view.ActionMode (the real name of b.a.c.b_2, which it extends) and its Callback.
package androidx.appcompat.view;

import android.view.Menu;
import android.view.MenuItem;

import b.a.c.b_2;

public abstract class ActionMode extends b_2 {
    /** The callback under its real names; the obfuscated ones the activity calls pass on to them. */
    public interface Callback extends b_2.a_2 {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);

        @Override
        default boolean a(b_2 mode, Menu menu) {
            return onCreateActionMode((ActionMode) mode, menu);
        }

        @Override
        default boolean b(b_2 mode, Menu menu) {
            return onPrepareActionMode((ActionMode) mode, menu);
        }

        @Override
        default boolean a(b_2 mode, MenuItem item) {
            return onActionItemClicked((ActionMode) mode, item);
        }

        @Override
        default void a(b_2 mode) {
            onDestroyActionMode((ActionMode) mode);
        }
    }
}
