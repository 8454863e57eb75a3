// Stand-in for androidx.fragment.app.FragmentTransaction: a batch of fragment adds, replaces and removes.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Collects operations; commit hands them to the manager, which runs them at once.
 */
public class FragmentTransaction {
    static final int ADD = 1;
    static final int REPLACE = 2;
    static final int REMOVE = 3;
    static final int ATTACH = 4;
    static final int DETACH = 5;
    /** A layout's &lt;fragment&gt; tag: the inflater puts the view in place. */
    static final int IN_LAYOUT = 6;

    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, containerViewId, null, fragment, null);
    }

    /** Removes the fragments in the container, then adds this one. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, containerViewId, null, fragment, null);
    }

    /** Back undoes this transaction. */
    public FragmentTransaction addToBackStack(String name) {
        addToBackStack = true;
        return this;
    }

    /** Returns the back stack entry's index, or -1. */
    public int commit() {
        return manager.execute(this);
    }

    /** With no container id and view, the fragment gets no place on screen (a dialog fragment). */
    FragmentTransaction add(int containerViewId, ViewGroup container, Fragment fragment, String tag) {
        return op(ADD, containerViewId, container, fragment, tag);
    }

    FragmentTransaction addInLayout(int id, ViewGroup parent, Fragment fragment, String tag) {
        return op(IN_LAYOUT, id, parent, fragment, tag);
    }

    FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment.getId(), null, fragment, fragment.getTag());
    }

    /** containerId is the container's (or, for IN_LAYOUT, the tag's) id; container may be given directly. */
    FragmentTransaction op(int cmd, int containerId, ViewGroup container, Fragment fragment, String tag) {
        ops.add(new Op(cmd, containerId, container, fragment, tag));
        return this;
    }

    static final class Op {
        final int cmd;
        final int containerId;
        final ViewGroup container;
        final Fragment fragment;
        final String tag;

        Op(int cmd, int containerId, ViewGroup container, Fragment fragment, String tag) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.container = container;
            this.fragment = fragment;
            this.tag = tag;
        }
    }
}
