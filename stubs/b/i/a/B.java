// Stand-in for androidx.fragment.app.FragmentTransaction under its obfuscated name b.i.a.B: a batch of fragment adds, replaces and removes.
package b.i.a;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Collects operations; commit (a()) hands them to the manager, which runs them at once. The
 * real-name methods are on androidx.fragment.app.FragmentTransaction, which extends this class.
 */
public class B {
    protected static final int ADD = 1;
    protected static final int REPLACE = 2;
    protected static final int REMOVE = 3;
    protected static final int ATTACH = 4;
    protected static final int DETACH = 5;
    /** A layout's &lt;fragment&gt; tag: the inflater puts the view in place. */
    protected static final int IN_LAYOUT = 6;

    final n manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    protected B(n manager) {
        this.manager = manager;
    }

    /** addToBackStack, obfuscated: Back undoes this transaction. */
    public B a(String name) {
        addToBackStack = true;
        return this;
    }

    /** replace, obfuscated: removes the fragments in the container, then adds this one. */
    public B a(int containerViewId, h fragment) {
        return op(REPLACE, containerViewId, null, fragment, null);
    }

    /** commit, obfuscated. Returns the back stack entry's index, or -1. */
    public int a() {
        return manager.execute(this);
    }

    /** containerId is the container's (or, for IN_LAYOUT, the tag's) id; container may be given directly. */
    protected B op(int cmd, int containerId, ViewGroup container, Fragment fragment, String tag) {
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
