// Stand-in for androidx.fragment.app.Fragment: a part of an activity's screen with its own view, lifecycle, options menu and results.
package androidx.fragment.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * The fragment manager drives a fragment through performAdd and performRemove.
 */
public class Fragment {
    FragmentActivity host;
    int id;
    String tag;
    View view;
    boolean created;
    boolean hasMenu;
    boolean menuVisible = true;
    Bundle arguments;

    public Fragment() {
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public Resources getResources() {
        return host.getResources();
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public View getView() {
        return view;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        if (this.hasMenu != hasMenu) {
            this.hasMenu = hasMenu;
            invalidateMenu();
        }
    }

    /** Also the menu visibility: only a visible fragment's items are in the options menu. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (menuVisible != isVisibleToUser) {
            menuVisible = isVisibleToUser;
            if (hasMenu) {
                invalidateMenu();
            }
        }
    }

    /** No job recreates an activity, so nothing is kept. */
    public void setRetainInstance(boolean retain) {
    }

    /** No fragment here builds a context menu, so there is nothing to show. */
    public void registerForContextMenu(View view) {
    }

    private void invalidateMenu() {
        if (host != null) {
            host.invalidateOptionsMenu();
        }
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityFromFragment(this, intent, requestCode);
    }

    /** The result comes back to this fragment's onRequestPermissionsResult. */
    public void requestPermissions(String[] permissions, int requestCode) {
        host.requestPermissionsFromFragment(this, permissions, requestCode);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Called by the manager: attaches to host, creates the fragment once (onCreate), builds its
     * view (onCreateView) and puts it in container, then onActivityCreated. A fragment from a
     * layout's &lt;fragment&gt; tag (inLayout) gets the tag's id on its view, and the inflater
     * adds the view.
     */
    public void performAdd(FragmentActivity host, int id, String tag, ViewGroup container, boolean inLayout) {
        this.host = host;
        this.id = id;
        this.tag = tag;
        if (!created) {
            created = true;
            onCreate(null);
        }
        View v = onCreateView(host.getLayoutInflater(), container, null);
        view = v;
        if (v != null) {
            if (inLayout) {
                if (id != View.NO_ID) {
                    v.setId(id);
                }
            } else if (container != null) {
                container.addView(v);
            }
        }
        onActivityCreated(null);
        if (hasMenu) {
            invalidateMenu();
        }
    }

    /**
     * Called by the manager: drops the view (onDestroyView) and, when destroy is set, the
     * fragment itself (onDestroy). A fragment kept on the back stack only loses its view. The
     * host stays set, so late task callbacks still reach it.
     */
    public void performRemove(boolean destroy) {
        if (view != null) {
            onDestroyView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
            if (hasMenu) {
                invalidateMenu();
            }
        }
        if (destroy && created) {
            created = false;
            onDestroy();
        }
    }
}
