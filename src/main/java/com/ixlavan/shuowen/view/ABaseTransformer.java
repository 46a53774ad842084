package com.ixlavan.shuowen.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * Whether the page stays in place instead of being translated back against the paging offset
     */
    protected boolean isFixedPosition() {
        return false;
    }

    /**
     * Apply the default state (position, scale, alpha, etc.) to the view before the custom PageTransform modifications
     */
    protected void applyDefaultState(final View view, final float position) {
        // Each transform first resets rotation, scale, pivot and vertical offset so a recycled
        // page carries no state from a previous subclass transform.
        float width = view.getWidth();

        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationY(0);

        // Cancels the pager's own scroll offset: at position 0.5 on a 400px page the view is
        // shifted by -200px, so every page stacks at the same spot.
        view.setTranslationX(isFixedPosition() ? 0f : -width * position);

        if (isFadeEnabled()) {
            // Pages at or beyond one full page away are hidden; anything strictly between -1 and 1
            // is fully opaque.
            view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            view.setAlpha(1f);
        }
    }

    /**
     * Whether pages outside the visible range are made fully transparent
     */
    protected boolean isFadeEnabled() {
        return true;
    }

    /**
     * Order matters: defaults first, then the subclass transform, then the optional post step, so
     * subclasses only set what differs from the defaults.
     */
    @Override
    public void transformPage(final View page, final float position) {
        applyDefaultState(page, position);
        transformItem(page, position);
        afterTransform(page, position);
    }

    protected void afterTransform(final View view, final float position) {
    }

    /**
     * Clamps from below only: returns min when val is smaller, otherwise val unchanged.
     */
    protected static final float max(final float val, final float min) {
        return val < min ? min : val;
    }

    protected abstract void transformItem(final View view, final float position);

}
