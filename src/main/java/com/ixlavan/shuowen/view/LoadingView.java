package com.ixlavan.shuowen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixlavan.shuowen.databinding.LoadingViewBinding;

/**
 * A spinner with a "loading" line, placed in layouts where a screen waits for its data.
 */
public class LoadingView extends FrameLayout {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LoadingViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
