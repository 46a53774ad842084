/*
 * Shows the "mine" tab: a header with the user's avatar and name when logged in, or the launcher
 * icon and the app's full name when not, plus rows that open favorites, feedback, the user
 * protocol, the privacy page and the about screen. initView draws the header through updateView
 * and then registers a local broadcast receiver, so later login-success and logout broadcasts
 * redraw it; onDestroyView unregisters that receiver. Every wired view sends its clicks to the
 * single onClick, which picks the target screen by comparing the clicked view with the binding's
 * fields.
 */
package com.ixlavan.shuowen.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.AboutActivity;
import com.ixlavan.shuowen.activity.PhoneAuthCodeLoginActivity;
import com.ixlavan.shuowen.activity.ShuowenFavoriteListActivity;
import com.ixlavan.shuowen.activity.TCFeedbackActivity;
import com.ixlavan.shuowen.activity.UserProtocolActivity;
import com.ixlavan.shuowen.databinding.FragmentMainMineBinding;
import com.ixlavan.shuowen.user.UserManager;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.ImageLoader;

public class MainMineFragment extends BaseViewBindingFragment<FragmentMainMineBinding> implements View.OnClickListener {

    /**
     * Created in registerLoginReceiver during initView and null until then, which the null check
     * in unregisterLoginReceiver allows for.
     */
    private LoginStateReceiver loginReceiver;

    /**
     * The two action strings here must match exactly the ones LoginStateReceiver compares with
     * equals, or a broadcast is received but ignored. Registering through LocalBroadcastManager
     * means only broadcasts sent through that same manager in this process reach the receiver.
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("${applicationId}.action_param_login_success");
        filter.addAction("${applicationId}.action.broadcast_bbs_logout");
        loginReceiver = new LoginStateReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(loginReceiver, filter);
    }

    /**
     * Asks UserManager on every call instead of caching the answer, so the header and the avatar
     * or name click reflect the state at that moment.
     */
    private boolean isLoggedIn() {
        return UserManager.getInstance(getActivity()).isLogined();
    }

    /**
     * When logged out, the default head portrait is set directly. When logged in, the current
     * user's avatar URL is handed to ImageLoader together with the same default drawable and the
     * target image view.
     */
    private void refreshAvatar() {
        if (!isLoggedIn()) {
            binding.homeMineUserHeadPortrait.setImageResource(R.drawable.home_mine_default_head_portrait);
            return;
        }
        ImageLoader.loadImage(this, UserManager.getInstance(getActivity()).getCurrentLoginUserInfo().getAvatar(), R.drawable.home_mine_default_head_portrait, binding.homeMineUserHeadPortrait);
    }

    /**
     * Looks up the same LocalBroadcastManager instance used for registration; called from
     * onDestroyView.
     */
    private void unregisterLoginReceiver() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
    }

    /**
     * Runs at setup and on each login-state broadcast. In the logged-out branch the header image
     * is set again after refreshAvatar has set the default portrait, so the launcher icon is what
     * stays visible. A null or empty user name is shown as an empty string.
     */
    private void updateView() {
        refreshAvatar();
        if (isLoggedIn()) {
            String name = UserManager.getInstance(getActivity()).getCurrentLoginUserInfo().getName();
            name = TextUtils.isEmpty(name) ? "" : name;
            binding.homeMineUserName.setText(name);
        } else {
            binding.homeMineUserHeadPortrait.setImageResource(R.drawable.ic_launcher);
            binding.homeMineUserName.setText(R.string.app_full_name);
        }
    }

    /**
     * Views are matched with equals against the binding's fields. The protocol and privacy rows
     * open the same activity and differ only in the URL_TYPE_KEY extra. Tapping the avatar or name
     * while logged in does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(binding.btnFavorite)) {
            startActivity(new Intent(getActivity(), ShuowenFavoriteListActivity.class));
        } else if (v.equals(binding.btnFeedback)) {
            startActivity(new Intent(getActivity(), TCFeedbackActivity.class));
        } else if (v.equals(binding.btnUserProtocol)) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PROTOCOL);
            startActivity(intent);
        } else if (v.equals(binding.btnPrivacy)) {
            Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
            intent.putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PRIVACY);
            startActivity(intent);
        } else if (v.equals(binding.versionText)) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (v.equals(binding.homeMineUserHeadPortrait) || v.equals(binding.homeMineUserName)) {
            if (!isLoggedIn()) {
                startActivity(new Intent(getActivity(), PhoneAuthCodeLoginActivity.class));
            }
        }
    }

    /**
     * Pairs with the registration in initView; without it the receiver would stay registered after
     * the view is gone and updateView would still run against the old binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLoginReceiver();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The header is drawn before the receiver is registered; any login change after that point
     * triggers a redraw through the receiver.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        updateView();
        registerLoginReceiver();
        // Tapping the avatar or the name while logged out opens the login screen.
        binding.homeMineUserHeadPortrait.setOnClickListener(this);
        binding.homeMineUserName.setOnClickListener(this);
        binding.btnFavorite.setOnClickListener(this);
        binding.btnFeedback.setOnClickListener(this);
        binding.btnUserProtocol.setOnClickListener(this);
        binding.btnPrivacy.setOnClickListener(this);
        // The about row shows the version name as its text.
        binding.versionText.setText(AppGlobals.versionName);
        binding.versionText.setOnClickListener(this);
    }

    /**
     * 监听登录状态切换
     */
    private class LoginStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both registered actions lead to the same full redraw; any other action falls through
            // both checks and does nothing.
            String action = intent.getAction();
            if (action.equals("${applicationId}.action_param_login_success")) {
                updateView();
            } else if (action.equals("${applicationId}.action.broadcast_bbs_logout")) {
                updateView();
            }
        }
    }
}
