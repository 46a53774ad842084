package com.ixlavan.shuowen.activity;

/**
 * The base of the app's screens: the status bar styling of BaseThemeActivity and the lifecycle
 * bindings of its RxFragmentActivity.
 */
public abstract class BaseActivity extends BaseThemeActivity {
}
