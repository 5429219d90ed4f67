// Stand-in for the recyclerview DefaultItemAnimator: items appear without animation.
package android.support.v7.widget;

/**
 * Animates nothing, unlike the library's add, remove and move animations.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
