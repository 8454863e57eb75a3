// Stand-in for androidx.fragment.app.FragmentActivity: the activity that hosts fragments (the type of getActivity()).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.HashMap;

/**
 * Owns the fragment manager. It builds the layout's &lt;fragment&gt; tags, hands the options menu,
 * activity results and permission results to the fragments, and pops the back stack on Back.
 */
public class FragmentActivity extends Activity {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final FragmentManager fragments = new FragmentManager(this);
    private final HashMap<Integer, Fragment> resultWaiters = new HashMap<>();
    private final HashMap<Integer, Fragment> permissionWaiters = new HashMap<>();

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /** Builds a &lt;fragment class="..." android:id="..."&gt; tag of a layout this activity inflates. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = attrs.getAttributeValue(null, "class");
        if (className == null) {
            className = attrs.getAttributeValue(ANDROID_NS, "name");
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className, true, context.getClassLoader()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The layout names fragment " + className + ", which cannot be made", e);
        }
        fragments.beginTransaction().addInLayout(id, (ViewGroup) parent, fragment, tag).commit();
        return fragment.view;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        resultWaiters.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        permissionWaiters.put(requestCode, fragment);
        requestPermissions(permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment asker = resultWaiters.remove(requestCode);
        if (asker != null) {
            asker.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A fragment's own request is answered to that fragment. A request made on the activity (as
     * ActivityCompat does) is answered to every added fragment, since the fragments make them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment asker = permissionWaiters.remove(requestCode);
        if (asker != null) {
            asker.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : fragments.getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** The activity's onCreateOptionsMenu first, then each fragment that has a visible menu. */
    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (Fragment fragment : fragments.getFragments()) {
                if (fragment.hasMenu && fragment.menuVisible) {
                    fragment.onCreateOptionsMenu(menu, getMenuInflater());
                    show = true;
                }
            }
        }
        return show;
    }

    /** The activity's onOptionsItemSelected first; when it returns false, the fragments' menus. */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (Fragment fragment : fragments.getFragments()) {
                if (fragment.hasMenu && fragment.menuVisible && fragment.onOptionsItemSelected(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Back pops the fragment back stack before it finishes the activity. */
    @Override
    public void onBackPressed() {
        if (!fragments.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        fragments.dispatchDestroy();
        super.onDestroy();
    }
}
