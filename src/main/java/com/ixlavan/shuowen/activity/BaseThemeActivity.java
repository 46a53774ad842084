/*
 * Gives each screen its status bar styling after onCreate has finished. Subclasses that override
 * isTransparentStatusBar to return true get a translucent bar, and their layout is drawn
 * underneath it. Otherwise SearchActivity gets a red bar and every other screen gets the main
 * background color. Every path of onPostCreate ends by setting the dark status bar mode through
 * StatusBarHelper.
 */
package com.ixlavan.shuowen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.view.StatusBarHelper;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import qiu.niorgai.StatusBarCompat;

public abstract class BaseThemeActivity extends RxFragmentActivity {
    /**
     * A true isLight selects the light status bar mode and a false isLight selects the dark one.
     */
    public static void invertStatusBarMode(Activity activity, boolean isLight) {
        if (isLight) {
            setStatusBarMode(activity, false);
        } else {
            setStatusBarMode(activity, true);
        }
    }

    /**
     * Always returns true, whatever StatusBarHelper does.
     */
    public static boolean setStatusBarMode(Activity activity, boolean isDark) {
        StatusBarHelper.applyStatusBarMode(isDark, activity);
        return true;
    }

    protected void setDarkStatusBar() {
        setStatusBarMode(this, true);
    }

    protected void setLightStatusBar() {
        setStatusBarMode(this, false);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        // Layout fitsSystemWindows is turned off, so the content extends under the translucent
        // bar.
        if (isTransparentStatusBar()) {
            StatusBarCompat.translucentStatusBar(this, true);
            setDarkStatusBar();
            setContentFitsSystemWindows(false);
            return;
        }
        if (this instanceof SearchActivity) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.text_red_ff3b30));
            setDarkStatusBar();
        } else {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_bg_color));
            setDarkStatusBar();
        }
    }

    /**
     * Any exception is swallowed, for example when the content view cannot be found, so
     * onPostCreate always finishes.
     */
    private void setContentFitsSystemWindows(boolean fitsSystemWindows) {
        try {
            // The first child of android.R.id.content is the inflated layout.
            ViewGroup viewGroup = findViewById(android.R.id.content);
            if (viewGroup.getChildAt(0) != null) {
                viewGroup.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Subclasses return true to take the translucent branch in onPostCreate.
     */
    protected boolean isTransparentStatusBar() {
        return false;
    }
}
