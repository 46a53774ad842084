package com.ixlavan.shuowen.activity;

import android.os.Bundle;
import android.view.View;

import com.ixlavan.shuowen.databinding.ActivitySplashBinding;
import com.ixlavan.shuowen.utils.PrivacyPrefs;
import com.ixlavan.shuowen.view.SplashView;
import com.ixlavan.shuowen.view.UserPrivacyGuideDialog;

/**
 * The launcher: shows the splash, asks for consent to the privacy guide on the first run, and
 * lets the splash open the main screen.
 */
public class SplashActivity extends BaseActivity {
    private SplashView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        splashView = new SplashView(this);
        binding.splashContainer.addView(splashView);

        if (PrivacyPrefs.isPrivacyGuideShown(this)) {
            openMain();
            return;
        }
        UserPrivacyGuideDialog dialog = new UserPrivacyGuideDialog();
        dialog.setOnAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyPrefs.setPrivacyGuideShown(SplashActivity.this);
                openMain();
            }
        });
        dialog.setOnRefuseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "privacy_guide");
    }

    // The splash opens MainActivity and finishes this screen once its timer has run too.
    private void openMain() {
        splashView.setUpdateComplete(false);
        splashView.finishIfReady();
    }
}
