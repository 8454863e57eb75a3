// Stand-in for androidx.appcompat.app.AppCompatActivity: the toolbar as action bar, and action modes.
package androidx.appcompat.app;

import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * The toolbar becomes the framework action bar (the theme must have none of its own). An action
 * mode shows a bar above the content with a Done button, its title and one button per visible
 * menu item, whose view id is the item's id.
 */
public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportBar;
    private Mode actionMode;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Null until a toolbar is set. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportBar == null || supportBar.bar != bar) {
            supportBar = new ActionBar(bar);
        }
        return supportBar;
    }

    /**
     * The callback fills the menu (onCreateActionMode), prepares it (onPrepareActionMode), hears
     * item clicks (onActionItemClicked) and the end (onDestroyActionMode). A mode already running
     * ends first.
     */
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        if (actionMode != null) {
            actionMode.finish();
        }
        Mode mode = new Mode(callback);
        if (!callback.onCreateActionMode(mode, mode.menu)) {
            return null;
        }
        callback.onPrepareActionMode(mode, mode.menu);
        actionMode = mode;
        mode.show();
        return mode;
    }

    /** Back ends a running action mode first. */
    @Override
    public void onBackPressed() {
        if (actionMode != null) {
            actionMode.finish();
            return;
        }
        super.onBackPressed();
    }

    private final class Mode extends ActionMode implements View.OnClickListener, Runnable {
        final ActionMode.Callback callback;
        final LinearLayout bar;
        final TextView title;
        final LinearLayout items;
        final Menu menu;
        boolean finished;

        Mode(ActionMode.Callback callback) {
            this.callback = callback;
            bar = new LinearLayout(AppCompatActivity.this);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(Color.DKGRAY);
            Button done = new Button(AppCompatActivity.this);
            done.setText("Done");
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            bar.addView(done);
            title = new TextView(AppCompatActivity.this);
            title.setTextColor(Color.WHITE);
            title.setPadding(16, 0, 16, 0);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            items = new LinearLayout(AppCompatActivity.this);
            bar.addView(items);
            menu = new android.widget.PopupMenu(AppCompatActivity.this, bar).getMenu();
        }

        void show() {
            View content = findViewById(android.R.id.content);
            ViewGroup parent = (ViewGroup) content.getParent();
            if (parent instanceof LinearLayout) {
                parent.addView(bar, parent.indexOfChild(content), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                ((ViewGroup) content).addView(bar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
            run();
        }

        /** Rebuilds the item buttons from the menu's visible items. */
        @Override
        public void run() {
            items.removeAllViews();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.isVisible()) {
                    Button button = new Button(AppCompatActivity.this);
                    button.setId(item.getItemId());
                    button.setText(item.getTitle());
                    button.setEnabled(item.isEnabled());
                    button.setOnClickListener(this);
                    items.addView(button);
                }
            }
        }

        @Override
        public void onClick(View v) {
            MenuItem item = menu.findItem(v.getId());
            if (!finished && item != null) {
                callback.onActionItemClicked(this, item);
            }
        }

        /** The callers change the items' visibility right after, so the buttons follow on the next loop. */
        @Override
        public void setTitle(CharSequence text) {
            title.setText(text);
            run();
            bar.post(this);
        }

        @Override
        public void finish() {
            if (finished) {
                return;
            }
            finished = true;
            if (actionMode == this) {
                actionMode = null;
            }
            callback.onDestroyActionMode(this);
            if (bar.getParent() != null) {
                ((ViewGroup) bar.getParent()).removeView(bar);
            }
        }
    }
}
