/*
 * Adjusts how an AppBarLayout in a CoordinatorLayout handles flings. Each nested pre-scroll
 * records whether the last drag moved down. Each nested fling then has its vertical velocity sign
 * forced to match that direction before it goes to the base behavior. For flings towards the top,
 * a SwipeRefreshLayout target is swapped for its first child, and a RecyclerView target sets the
 * consumed flag from how far down its list is shown.
 */
package com.ixlavan.shuowen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingBehavior extends AppBarLayout.Behavior {

    /**
     * A first shown child at adapter positions 0 to 3 counts as near the top, so the fling is
     * passed on as not consumed; above 3 it is passed on as consumed.
     */
    private static final int FLING_POSITION_THRESHOLD = 3;

    private boolean scrollingDown;

    public AppBarFlingBehavior() {
        super();
    }

    public AppBarFlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {

        // For example, after a pre-scroll with dy -5, a velocityY of 2000 becomes -2000.
        if ((!scrollingDown && velocityY > 0) || (scrollingDown && velocityY < 0)) {
            velocityY = velocityY * -1;
        }

        View scrollTarget = target;

        if (target instanceof SwipeRefreshLayout && velocityY < 0) {
            scrollTarget = ((SwipeRefreshLayout) target).getChildAt(0);
        }

        if (scrollTarget instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) scrollTarget;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            consumed = childAdapterPosition > FLING_POSITION_THRESHOLD;
        }

        return super.onNestedFling(coordinatorLayout, child, scrollTarget, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        scrollingDown = (dy > 0);
    }

}
