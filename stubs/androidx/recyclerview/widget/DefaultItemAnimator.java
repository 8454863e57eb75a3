// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: item changes are shown without animation.
package androidx.recyclerview.widget;

/**
 * The default item animator. This stand-in's RecyclerView applies changes at once, so it has no
 * behaviour of its own.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
    public DefaultItemAnimator() {
    }
}
