/*
 * Shows the app version and links to the user agreement and privacy documents, which open in
 * UserProtocolActivity. A long press on the channel view shows a toast built from the channel, the
 * build type, a signing check and the version code. Each resume sends an "about_resume" report
 * through ErrorLogger.
 */
package com.ixlavan.shuowen.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.crash.ErrorLogger;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.DebugChecker;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.SignatureUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "AboutActivity";

    private int iconClickCount;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                return;
            case R.id.image_icon:
                // Tapping the icon only counts the taps.
                this.iconClickCount++;
                return;
            case R.id.text_user_privacy_protocol:
                Intent intent = new Intent(this, UserProtocolActivity.class);
                // The url type picks which document UserProtocolActivity shows.
                intent.putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PRIVACY);
                startActivity(intent);
                return;
            case R.id.user_protocol_text:
                Intent protocolIntent = new Intent(this, UserProtocolActivity.class);
                protocolIntent.putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PROTOCOL);
                startActivity(protocolIntent);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ac_about);

        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.image_icon).setOnClickListener(this);
        ((TextView) findViewById(R.id.about_version_text)).setText("v" + AppGlobals.versionName);
        findViewById(R.id.user_protocol_text).setOnClickListener(this);
        findViewById(R.id.text_user_privacy_protocol).setOnClickListener(this);
        findViewById(R.id.view_channel).setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View view) {
        // Builds a toast text such as "channel(Release)1002" or "channel(Release Piracy)1002". No
        // separator goes between the closing parenthesis and versionCode.
        if (view.getId() == R.id.view_channel) {
            String channel = ScreenUtils.getChannel((Context) this) + "(";
            if (DebugChecker.isDebuggable()) {
                channel = channel + "Debug";
            } else {
                channel = channel + "Release";
                // Release builds compare the MD5 of the first signing certificate against a fixed
                // value. The empty string returned when no signatures exist also fails the
                // comparison and adds " Piracy".
                if (!getSignature().equals("b175cbb338f0cf2f7360c2667d0da5bc")) {
                    channel = channel + " Piracy";
                }
            }
            String str = channel + ")";
            Toast.makeText(this, str + AppGlobals.versionCode, Toast.LENGTH_SHORT).show();
        }
        // Returns true for every view, so a long click never falls through to a normal click.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the report on every resume, not just the first one.
        ErrorLogger.report(this, "about_resume");
    }

    /**
     * Returns "" when no signatures can be read. Otherwise it returns ScreenUtils.bytesToMd5 of
     * the first signature's bytes.
     */
    private String getSignature() {
        Signature[] signatures = SignatureUtil.getSignatures(this, getPackageName());
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        return ScreenUtils.bytesToMd5(signatures[0].toByteArray());
    }
}
