/*
 * A splash screen that moves on to MainActivity only after three events. They are a 1800 ms timer
 * started when the view is built, an update reported finished through setUpdateComplete, and a
 * launch request through finishIfReady. Each event sets its flag and then checks all three, so
 * whichever comes last starts MainActivity and finishes the hosting activity. The context must be
 * an Activity, because navigation casts it in order to finish it.
 */
package com.ixlavan.shuowen.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.MainActivity;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.ScreenUtils;

public class SplashView extends LinearLayout{
    private static final int MSG_TIMEOUT = 1;
    /**
     * Counted from construction, not from when the splash is first shown.
     */
    private static final int SPLASH_DELAY_MS = 1800;
    /**
     * Set by finishIfReady and never cleared, so one request still holds when the timer or the
     * update finishes later.
     */
    private boolean launchRequested;
    private boolean timerElapsed;
    private boolean updateComplete;
    private Context context;
    private SplashHandler splashHandler;

    private TextView failedPromptView;
    private TextView failedReasonView;
    private LinearLayout updatingLayout;
    private ImageView bottomSpecView;
    private Intent mainIntent;

    public SplashView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setFailedPrompt(int res) {
        failedPromptView.setText(res);
    }

    public void setFailedReason(int res) {
        failedReasonView.setText(res);
    }

    /**
     * Only shows or hides the progress area; it records nothing about completion.
     */
    public void setIsUpdating(boolean bool) {
        if (bool) {
            updatingLayout.setVisibility(View.VISIBLE);
            return;
        }
        updatingLayout.setVisibility(View.INVISIBLE);
    }

    public void setUpdateComplete(boolean bool) {
        // Only false marks the update as finished; passing true changes nothing, and completion is
        // final since updateComplete is never reset.
        if (!bool) {
            updateComplete=true;
            if (timerElapsed && updateComplete && launchRequested) {
                navigateToMain();
            }
        }
    }

    private void navigateToMain() {
        Intent openMainActivity = new Intent(this.context, MainActivity.class);
        // CLEAR_TOP closes the activities above an existing MainActivity in the task instead of
        // stacking another one on top.
        openMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.context.startActivity(openMainActivity);
        ((Activity)this.context).finish();

    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the splash layout as this view's children, so the findViewById calls below find
        // its parts.
        inflater.inflate(R.layout.splash, this, true);
        updatingLayout = (LinearLayout) findViewById(R.id.linear_updating);
        failedPromptView = (TextView) findViewById(R.id.text_update_failed_prompt);
        failedReasonView = (TextView) findViewById(R.id.text_update_failed_reason);
        bottomSpecView = (ImageView) findViewById(R.id.image_update_bottom_spec);
        applyChannelSpec();
        splashHandler = new SplashHandler();
        // The handler binds to the constructing thread's Looper, so the timeout, and any
        // navigation it triggers, run on that thread.
        splashHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, SPLASH_DELAY_MS);
    }

    private void applyChannelSpec(){
        // An unknown channel keeps the image from the layout; getChannel must not return null,
        // since its result is compared with equals.
        String channel= ScreenUtils.getChannel(this.context);
        if(channel.equals("360SF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_360_sf);
        }else if(channel.equals("360HD")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_360_hd);
        }else if(channel.equals("qqSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_qq_sf);
        }else if(channel.equals("wandoujiaHD")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_wandoujia_hd);
        }else if(channel.equals("91SF") || channel.equals("hiapkSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_91_hiapk_sf);
        }else if(channel.equals("baiduSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_baidu_sf);
        }else if(channel.equals("lenovoSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_lenovo_sf);
        }else if(channel.equals("lenovoHD")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_lenovo_hd);
        }else if(channel.equals("nearmeHD")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_nearme_hd);
        }else if(channel.equals("meizuSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_meizu_sf);
        }else if(channel.equals("taobaoSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_taobao_sf);
        }else if(channel.equals("taobaoHD")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_taobao_hd);
        }else if(channel.equals("huaweiSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_huawei_sf);
        }else if(channel.equals("Hzhi")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_hzhi);
        }else if(channel.equals("sougouSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_sougou_sf);
        }else if(channel.equals("xiaomiSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_xiaomi_sf);
        }else if(channel.equals("samsungSF")) {
            bottomSpecView.setImageResource(R.drawable.splash_bottom_spec_samsung_sf);
        }
    }

    public void finishIfReady() {
        // The flag is set first, so a timer or update that finishes later still navigates; until
        // then the splash is made visible.
        launchRequested = true;
        if (timerElapsed && updateComplete) {
            // Both other conditions already hold, so the splash is hidden and navigation happens
            // at once.
            setVisibility(View.GONE);
            navigateToMain();
            return;
        }
        setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A splash that is gone opens nothing: the pending timer goes with it.
        splashHandler.removeMessages(MSG_TIMEOUT);
    }

    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIMEOUT:
                    // This check decides the case where the update finished and launch was
                    // requested before the timer ran out.
                    timerElapsed = true;
                    if (timerElapsed && updateComplete && launchRequested) {
                        navigateToMain();
                    }
                    break;
                default:
                    DebugChecker.unhandledMessage(msg.what);
                    break;
            }
        }
    }
}
