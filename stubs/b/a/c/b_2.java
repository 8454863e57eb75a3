// Stand-in for androidx.appcompat.view.ActionMode under its obfuscated name b.a.c.b_2 (with its callback b_2.a_2).
package b.a.c;

import android.view.Menu;
import android.view.MenuItem;

/** An action mode, started with o.b(callback). androidx.appcompat.view.ActionMode extends it. */
public abstract class b_2 {
    /** setTitle, obfuscated. */
    public abstract void b(CharSequence title);

    /** finish, obfuscated: ends the mode; the callback's a(mode) hears of it once. */
    public abstract void a();

    public void finish() {
        a();
    }

    /** ActionMode.Callback, obfuscated. */
    public interface a_2 {
        /** onCreateActionMode: fill the menu; false cancels the mode. */
        boolean a(b_2 mode, Menu menu);

        /** onPrepareActionMode. */
        boolean b(b_2 mode, Menu menu);

        /** onActionItemClicked. */
        boolean a(b_2 mode, MenuItem item);

        /** onDestroyActionMode. */
        void a(b_2 mode);
    }
}
