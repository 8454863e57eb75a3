// Stand-in for androidx.fragment.app.FragmentTransaction (the real name of b.i.a.B, which it extends).
package androidx.fragment.app;

import android.view.ViewGroup;

import b.i.a.B;
import b.i.a.n;

public class FragmentTransaction extends B {
    public FragmentTransaction(n manager) {
        super(manager);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        op(ADD, containerViewId, null, fragment, null);
        return this;
    }

    public int commit() {
        return a();
    }

    /** With no container id and view, the fragment gets no place on screen (a dialog fragment). */
    FragmentTransaction add(int containerViewId, ViewGroup container, Fragment fragment, String tag) {
        op(ADD, containerViewId, container, fragment, tag);
        return this;
    }

    FragmentTransaction addInLayout(int id, ViewGroup parent, Fragment fragment, String tag) {
        op(IN_LAYOUT, id, parent, fragment, tag);
        return this;
    }

    FragmentTransaction remove(Fragment fragment) {
        op(REMOVE, fragment.getId(), null, fragment, fragment.getTag());
        return this;
    }
}
