// Stand-in for androidx.fragment.app.FragmentManager: adds, replaces and removes an activity's fragments and keeps the back stack.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each committed transaction at once. A transaction committed while another runs waits until
 * that one is done; a layout's &lt;fragment&gt; tag is built at once in any case.
 */
public class FragmentManager {
    private final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Fragment> detached = new ArrayList<>();
    private final ArrayList<ArrayList<FragmentTransaction.Op>> backStack = new ArrayList<>();
    private final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    private boolean executing;
    private boolean destroyed;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The latest added fragment with this id (its container's or its tag's). */
    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (added.get(i).getId() == id) {
                return added.get(i);
            }
        }
        return null;
    }

    Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag.equals(fragment.getTag())) {
                return fragment;
            }
        }
        for (Fragment fragment : detached) {
            if (tag.equals(fragment.getTag())) {
                return fragment;
            }
        }
        return null;
    }

    /** The added fragments, in the order they were added. */
    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    /** Undoes the last transaction that was put on the back stack; false when there is none. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty()) {
            return false;
        }
        ArrayList<FragmentTransaction.Op> ops = backStack.remove(backStack.size() - 1);
        for (int i = ops.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = ops.get(i);
            switch (op.cmd) {
                case FragmentTransaction.ADD:
                    remove(op.fragment, false);
                    break;
                case FragmentTransaction.REMOVE:
                    add(op);
                    break;
                case FragmentTransaction.DETACH:
                    attach(op.fragment, op.container);
                    break;
                case FragmentTransaction.ATTACH:
                    detach(op.fragment);
                    break;
            }
        }
        return true;
    }

    /** The host is being destroyed: every fragment, including those on the back stack, is destroyed. */
    public void dispatchDestroy() {
        destroyed = true;
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.performRemove(true);
        }
        for (Fragment fragment : new ArrayList<>(detached)) {
            fragment.performRemove(true);
        }
        for (ArrayList<FragmentTransaction.Op> ops : backStack) {
            for (FragmentTransaction.Op op : ops) {
                if (op.cmd == FragmentTransaction.REMOVE) {
                    op.fragment.performRemove(true);
                }
            }
        }
        added.clear();
        detached.clear();
        backStack.clear();
    }

    int execute(FragmentTransaction transaction) {
        if (destroyed) {
            return -1;
        }
        boolean inLayout = !transaction.ops.isEmpty() && transaction.ops.get(0).cmd == FragmentTransaction.IN_LAYOUT;
        if (executing && !inLayout) {
            pending.add(transaction);
            return -1;
        }
        boolean outer = !executing;
        executing = true;
        try {
            run(transaction);
            while (outer && !pending.isEmpty()) {
                run(pending.remove(0));
            }
        } finally {
            if (outer) {
                executing = false;
            }
        }
        return transaction.addToBackStack ? backStack.size() - 1 : -1;
    }

    private void run(FragmentTransaction transaction) {
        ArrayList<FragmentTransaction.Op> done = new ArrayList<>();
        for (FragmentTransaction.Op op : transaction.ops) {
            switch (op.cmd) {
                case FragmentTransaction.REPLACE:
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old.getId() == op.containerId && old != op.fragment) {
                            remove(old, transaction.addToBackStack);
                            done.add(new FragmentTransaction.Op(FragmentTransaction.REMOVE, op.containerId, null, old, old.getTag()));
                        }
                    }
                    op = new FragmentTransaction.Op(FragmentTransaction.ADD, op.containerId, op.container, op.fragment, op.tag);
                    add(op);
                    break;
                case FragmentTransaction.ADD:
                case FragmentTransaction.IN_LAYOUT:
                    add(op);
                    break;
                case FragmentTransaction.REMOVE:
                    remove(op.fragment, transaction.addToBackStack);
                    break;
                case FragmentTransaction.ATTACH:
                    attach(op.fragment, op.container);
                    break;
                case FragmentTransaction.DETACH:
                    detach(op.fragment);
                    break;
            }
            done.add(op);
        }
        if (transaction.addToBackStack) {
            backStack.add(done);
        }
    }

    private void add(FragmentTransaction.Op op) {
        boolean inLayout = op.cmd == FragmentTransaction.IN_LAYOUT;
        ViewGroup container = op.container;
        if (container == null && !inLayout && op.containerId != 0) {
            container = container(op.containerId);
        }
        detached.remove(op.fragment);
        if (!added.contains(op.fragment)) {
            added.add(op.fragment);
        }
        op.fragment.performAdd(host, op.containerId, op.tag, container, inLayout);
    }

    /** keep: the fragment stays on the back stack, so it loses only its view. */
    private void remove(Fragment fragment, boolean keep) {
        added.remove(fragment);
        detached.remove(fragment);
        fragment.performRemove(!keep);
    }

    private void detach(Fragment fragment) {
        if (added.remove(fragment)) {
            detached.add(fragment);
            fragment.performRemove(false);
        }
    }

    private void attach(Fragment fragment, ViewGroup container) {
        detached.remove(fragment);
        if (!added.contains(fragment)) {
            added.add(fragment);
            fragment.performAdd(host, fragment.getId(), fragment.getTag(),
                    container != null ? container : container(fragment.getId()), false);
        }
    }

    private ViewGroup container(int id) {
        View view = host.findViewById(id);
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " to hold a fragment");
        }
        return (ViewGroup) view;
    }
}
