/*
 * Switches among three tab fragments in one container. Each tab click runs a single transaction
 * that hides every existing tab fragment and then shows the chosen one, creating it and adding it
 * under its tag the first time. On every switch the fragments are looked up again by tag instead
 * of being taken from the fields, so fragments restored by the FragmentManager after recreation
 * are reused rather than added a second time. Leaving needs two back presses within two seconds,
 * and onDestroy clears the GzipUtils buffer pool.
 */
package com.ixlavan.shuowen.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.databinding.ActivityMainBinding;
import com.ixlavan.shuowen.utils.GzipUtils;
import com.ixlavan.shuowen.view.fragment.MainExploreFragment;
import com.ixlavan.shuowen.view.fragment.MainMineFragment;
import com.ixlavan.shuowen.view.fragment.MainStudyFragment;

/**
 * This is main GUI and manage other fragment.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener{
    private ActivityMainBinding binding;
    /**
     * fragment manager for main gui
     */
    private FragmentManager fragmentManager;

    private Fragment studyFragment;
    private Fragment exploreFragment;
    private Fragment mineFragment;

    /**
     * Each tag names one tab fragment in the FragmentManager; the same string is used both to add
     * the fragment and to find it again.
     */
    private final String tagStudy = "tag_study";
    private final String tagExplore = "tag_explore";
    private final String tagMine= "tag_mine";

    /**
     * fist back press time, used to check double click exit.
     */
    private long lastBackPressTime;

    /**
     * lastBackPressTime starts at zero, so the first press always shows the hint. Example: a press
     * at t shows the hint; a press at t+1500 ms is within 2000, so the activity closes; a press at
     * t+2500 ms shows the hint again and restarts the window.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, R.string.main_back_key_up_hint_text, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The recommend button also sends its clicks here but matches no branch, so its clicks
        // change no tab.
        if (v.equals(binding.mainStudyButton)) {
            selectTab(0);
        } else if (v.equals(binding.mainExploreButton)) {
            selectTab(1);
        } else if (v.equals(binding.mainMineButton)) {
            selectTab(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        fragmentManager = getSupportFragmentManager();
        bindClickListeners();
        // 默认是第一个
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GzipUtils.clearBufferPool();
    }

    /**
     * The three fields are refreshed from the manager here. After this call a field is null only
     * if no fragment with that tag exists, and selectTab relies on that to choose between add and
     * show.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        studyFragment = fragmentManager.findFragmentByTag(tagStudy);
        exploreFragment = fragmentManager.findFragmentByTag(tagExplore);
        mineFragment = fragmentManager.findFragmentByTag(tagMine);
        if (null != studyFragment) {
            fragmentTransaction.hide(studyFragment);
        }
        if (null != exploreFragment) {
            fragmentTransaction.hide(exploreFragment);
        }
        if (null != mineFragment) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * The steps run in this order: clear the highlights, hide all fragments, then add or show one.
     * An index outside 0 to 2 leaves every tab hidden and none highlighted.
     */
    private void selectTab(int tabIndex) {
        resetTabSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (tabIndex) {
            case 0:
                binding.textStudy.setSelected(true);
                if (null == studyFragment) {
                    studyFragment = new MainStudyFragment();
                    transaction.add(R.id.contentLayout, studyFragment, tagStudy);
                } else {
                    transaction.show(studyFragment);
                }
                break;
            case 1:
                binding.textExplore.setSelected(true);
                if (null == exploreFragment) {
                    exploreFragment = new MainExploreFragment();
                    transaction.add(R.id.contentLayout, exploreFragment, tagExplore);
                } else {
                    transaction.show(exploreFragment);
                }
                break;
            case 2:
                binding.textMine.setSelected(true);
                if (null == mineFragment) {
                    mineFragment = new MainMineFragment();
                    transaction.add(R.id.contentLayout, mineFragment, tagMine);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss does not throw if state was already saved, but a switch
        // committed then may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private void resetTabSelection() {
        binding.textStudy.setSelected(false);
        binding.textRecommend.setSelected(false);
        binding.textExplore.setSelected(false);
        binding.textMine.setSelected(false);
    }

    private void bindClickListeners() {
        binding.mainStudyButton.setOnClickListener(this);
        binding.mainRecommendButton.setOnClickListener(this);
        binding.mainExploreButton.setOnClickListener(this);
        binding.mainMineButton.setOnClickListener(this);
    }
}
