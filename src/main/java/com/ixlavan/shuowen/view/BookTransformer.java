/*
 * Scales ViewPager pages down as they move away from the centre, never below minScale.
 */
package com.ixlavan.shuowen.view;

import android.view.View;

public class BookTransformer extends ABaseTransformer {

    private float minScale;

    public BookTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    protected void transformItem(View view, float position) {
        transformPage(view, position);
    }

    /**
     * This replaces the base transformPage, so the base default state is not applied and only
     * scale is set. Pages beyond ±1 keep their last scale. With minScale 0.8, position -0.1 gives
     * 0.9 and -0.3 gives 0.8.
     */
    @Override
    public void transformPage(View view, float position) {
        if (position >= -1 && position <= 0) {
            if (position <= minScale - 1) {
                view.setScaleX(minScale);
                view.setScaleY(minScale);
            } else {
                float scale = 1 + position;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        } else if (position > 0 && position <= 1) {
            if (position >= 1 - minScale) {
                view.setScaleX(minScale);
                view.setScaleY(minScale);
            } else {
                float scale = 1 - position;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }
    }

}
