// Stand-in for androidx.fragment.app.FragmentActivity: the activity that hosts fragments (the type of h.d() and getActivity()).
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.HashMap;

import b.i.a.n;

/**
 * Owns the fragment manager. It builds the layout's &lt;fragment&gt; tags, hands the options menu,
 * activity results and permission results to the fragments, pops the back stack on Back, and
 * re-adds the added fragments when the activity is recreated.
 */
public class FragmentActivity extends Activity {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String SAVED_FRAGMENTS = "android:support:fragments";

    private final n fragments = new n(this);
    private final HashMap<Integer, Fragment> resultWaiters = new HashMap<>();
    private final HashMap<Integer, Fragment> permissionWaiters = new HashMap<>();
    private Bundle savedFragments;

    /** getSupportFragmentManager, obfuscated. */
    public n e() {
        return getSupportFragmentManager();
    }

    public n getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedFragments = savedInstanceState == null ? null : savedInstanceState.getBundle(SAVED_FRAGMENTS);
    }

    /** The fragments of the previous instance come back once onCreate has set the layout. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedFragments == null) {
            return;
        }
        Bundle state = savedFragments;
        savedFragments = null;
        String[] classes = state.getStringArray("classes");
        int[] ids = state.getIntArray("ids");
        String[] tags = state.getStringArray("tags");
        FragmentTransaction transaction = fragments.beginTransaction();
        for (int i = 0; i < classes.length; i++) {
            try {
                Fragment fragment = (Fragment) Class.forName(classes[i], true, getClassLoader()).getConstructor().newInstance();
                fragment.setArguments(state.getBundle("args" + i));
                transaction.add(ids[i], null, fragment, tags[i]);
            } catch (ReflectiveOperationException e) {
                // A fragment without a public no-arg constructor cannot come back.
            }
        }
        transaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArrayList<Fragment> kept = new ArrayList<>();
        for (Fragment fragment : fragments.getFragments()) {
            // Layout fragments come back with the layout, pager pages through their adapter.
            if (!fragment.inLayout && fragment.id != 0 && (fragment.tag == null || !fragment.tag.startsWith("android:switcher:"))) {
                kept.add(fragment);
            }
        }
        String[] classes = new String[kept.size()];
        int[] ids = new int[kept.size()];
        String[] tags = new String[kept.size()];
        Bundle state = new Bundle();
        for (int i = 0; i < kept.size(); i++) {
            classes[i] = kept.get(i).getClass().getName();
            ids[i] = kept.get(i).id;
            tags[i] = kept.get(i).tag;
            state.putBundle("args" + i, kept.get(i).arguments);
        }
        state.putStringArray("classes", classes);
        state.putIntArray("ids", ids);
        state.putStringArray("tags", tags);
        outState.putBundle(SAVED_FRAGMENTS, state);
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
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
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
