/*
 * Logs a user in with a phone number and a four-character SMS code. Sending a code and logging in
 * both first require the privacy checkbox, a network connection and a phone number of at least 11
 * characters. Both requests carry a sign made by ScreenUtils.bytesToMd5 over the inputs followed
 * by a constant, and both are cut off when the activity is destroyed. A successful send starts a
 * 60-second countdown that swaps in the resend button at zero. A successful login stores the
 * returned UserInfo in UserManager, sends a local broadcast and closes the screen.
 */
package com.ixlavan.shuowen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.api.ShuowenApi;
import com.ixlavan.shuowen.net.netbean.CommonResp;
import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;
import com.ixlavan.shuowen.user.UserInfo;
import com.ixlavan.shuowen.user.UserManager;
import com.ixlavan.shuowen.utils.NetworkUtils;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.ToastUtils;
import com.ixlavan.shuowen.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class PhoneAuthCodeLoginActivity extends BaseActivity implements View.OnClickListener{
    private ImageView backButton;
    private EditText phoneInput;
    private View clearPhoneButton;
    private EditText codeInput;
    private TextView sendCodeButton;
    private TextView resendButton;
    private TextView countDownText;
    private Button loginButton;
    private CheckBox privacyCheckBox;
    private TextView userProtocolText;
    private TextView privacyProtocolText;

    private UserManager userManager;
    private LoadingDialog loadingDialog;

    /**
     * 验证码倒计时
     */
    private Disposable countDownDisposable;

    /**
     * 验证码发送冷却时间
     */
    private final int countDownSeconds = 60;

    /**
     * bindViews must run before setListeners, which uses these fields. Only the back button gets
     * its listener here.
     */
    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        phoneInput = findViewById(R.id.et_phone_number);
        clearPhoneButton = findViewById(R.id.btn_phone_cancel);
        codeInput = findViewById(R.id.et_code);
        sendCodeButton = findViewById(R.id.btn_send);
        resendButton = findViewById(R.id.btn_resend);
        countDownText = findViewById(R.id.tv_count_down);
        loginButton = findViewById(R.id.btn_start);
        privacyCheckBox = findViewById(R.id.privacy_checkbox_id);
        userProtocolText = findViewById(R.id.text_user_protocol);
        privacyProtocolText = findViewById(R.id.text_user_privacy_protocol);
    }

    /**
     * LocalBroadcastManager delivers only within this app's process. Receivers must match this
     * action string exactly as written, including the placeholder text.
     */
    private void sendLoginSuccessBroadcast() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(getApplicationContext());
        Intent data = new Intent("${applicationId}.action_param_login_success");
        manager.sendBroadcast(data);
    }

    /**
     * A new dialog is made on each call and can be cancelled with back. Cancelling only hides it;
     * the request goes on and its callbacks still run.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(R.string.info_querying);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * interval(0, 1 s) emits 0, 1, 2 and so on, starting at once. take(61) keeps 0 to 60, and map
     * turns them into 60 down to 0, so the text reads 60 at once and 0 after 60 seconds, when
     * resend appears. interval ticks on a background scheduler, hence observeOn the main thread
     * before any view is touched. Any earlier countdown is disposed first so two never update the
     * same text.
     */
    private void startCountDown() {
        if (null != countDownDisposable && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }

        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countDownSeconds + 1).map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countDownSeconds - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showCountDown(String.valueOf(aLong));
                        if (aLong == 0) {
                            sendCodeButton.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                            countDownText.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * The countdown is not tied to the activity lifecycle, so it has to be disposed here on
     * destroy and on login success.
     */
    private void cancelCountDown() {
        if (null != countDownDisposable && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(clearPhoneButton)) {
            phoneInput.setText("");
        } else if (v.equals(sendCodeButton) || v.equals(resendButton)) {
            if (!privacyCheckBox.isChecked()) {
                Toast.makeText(this, R.string.login_auth_user_protocol, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!NetworkUtils.isConnected(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }
            String phoneNumber = phoneInput.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                Toast.makeText(this, R.string.input_phone_number, Toast.LENGTH_SHORT).show();
                return;
            }
            if (phoneNumber.length() < 11) {
                Toast.makeText(this, R.string.phone_number_input_error_prompt_text, Toast.LENGTH_SHORT).show();
                return;
            }
            // Showing the countdown text before the request hides both send buttons, so a second
            // send cannot start while one is pending. The callbacks bring back resend if the send
            // fails.
            codeInput.setText("");
            codeInput.requestFocus();
            showCountDown(String.valueOf(countDownSeconds));
            sendVerificationCode(phoneInput.getText().toString());
        } else if (v.equals(loginButton)) {
            if (!privacyCheckBox.isChecked()) {
                Toast.makeText(this, R.string.login_auth_user_protocol, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!NetworkUtils.isConnected(this)) {
                Toast.makeText(this, R.string.network_disabled, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!validateInputs()) {
                return;
            }
            login(phoneInput.getText().toString(), codeInput.getText().toString());
        } else if (v.equals(userProtocolText)) {
            Intent intentProtocol = new Intent(this, UserProtocolActivity.class);
            intentProtocol.putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PROTOCOL);
            startActivity(intentProtocol);
        } else if (v.equals(privacyProtocolText)) {
            Intent intentProtocol = new Intent(this, UserProtocolActivity.class);
            intentProtocol.putExtra(UserProtocolActivity.URL_TYPE_KEY, UserProtocolActivity.URL_TYPE_PRIVACY);
            startActivity(intentProtocol);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_phone_auth_code_login);
        userManager = UserManager.getInstance(this);
        bindViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests bound to DESTROY end on their own, but the countdown is not bound and must be
        // cancelled here.
        cancelCountDown();
    }

    private void showCountDown(String countDown) {
        sendCodeButton.setVisibility(View.GONE);
        resendButton.setVisibility(View.GONE);
        countDownText.setVisibility(View.VISIBLE);
        countDownText.setText(String.format(getString(R.string.count_down_info), countDown));
    }

    /**
     * The code must be exactly 4 characters. For example, "123" and "12345" both fail with the
     * same prompt used for an empty code.
     */
    private boolean validateInputs() {
        String phoneNumber = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, R.string.input_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phoneNumber.length() < 11) {
            Toast.makeText(this, R.string.phone_number_input_error_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        String auth = codeInput.getText().toString();
        if (TextUtils.isEmpty(auth)) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (auth.length() != 4) {
            Toast.makeText(this, R.string.auth_input_null_short_prompt_text, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The clear button is visible only while the phone field holds text.
     */
    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                clearPhoneButton.setVisibility(View.VISIBLE);
            } else {
                clearPhoneButton.setVisibility(View.GONE);
            }
        }
    };

    private void setListeners() {
        clearPhoneButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(phoneTextWatcher);
        userProtocolText.setOnClickListener(this);
        privacyProtocolText.setOnClickListener(this);
    }

    /**
     * This is called with false before login and with true in both callbacks, so the controls come
     * back whether the request succeeds, is refused or errors.
     */
    private void setInputsEnabled(boolean enable) {
        loginButton.setClickable(enable);
        clearPhoneButton.setClickable(enable);
        phoneInput.setClickable(enable);
    }

    private void sendVerificationCode(String phoneNumber) {
        // The sign is bytesToMd5 over the bytes of the phone number followed by a constant;
        // getBytes uses the platform default charset.
        String secret = phoneNumber + "YOUR_SIGN_SALT";
        String sign = ScreenUtils.bytesToMd5(secret.getBytes());

        ApiClient.getInstance(this)
                .create(ShuowenApi.class).sendCode(phoneNumber, sign)
                .compose(RxSchedulers.ioMainObservable())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .subscribe(new Consumer<CommonResp>() {
                    @Override
                    public void accept(CommonResp commonResp) throws Exception {
                        // Only status 200 counts as sent. Any other status shows resend at once,
                        // plus the server's message if it has one.
                        if (commonResp.getStatus() == 200) {
                            startCountDown();
                        } else {
                            sendCodeButton.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                            countDownText.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(commonResp.getMessage())) {
                                ToastUtils.showShortToast(PhoneAuthCodeLoginActivity.this, commonResp.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Any error, not only a network one, ends in the network-disabled toast with
                    // resend shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sendCodeButton.setVisibility(View.GONE);
                        resendButton.setVisibility(View.VISIBLE);
                        countDownText.setVisibility(View.GONE);
                        ToastUtils.showShortToastRes(PhoneAuthCodeLoginActivity.this, R.string.network_disabled);
                    }
                });
    }

    private void login(String phoneNumber, String code) {
        setInputsEnabled(false);
        showLoading();
        // The login sign covers the phone number and then the code, in that order, followed by the
        // constant; the server must join them in the same order.
        String secret = phoneNumber + code + "YOUR_SIGN_SALT";
        String sign = ScreenUtils.bytesToMd5(secret.getBytes());

        ApiClient.getInstance(this)
                .create(ShuowenApi.class).login(phoneNumber, code, sign)
                .compose(RxSchedulers.ioMainObservable())
                .compose(bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<UserInfo>>() {
                    @Override
                    public void accept(ConvertBasicBean<UserInfo> commonResp) throws Exception {
                        setInputsEnabled(true);
                        dismissLoading();
                        // A non-200 reply with an empty message shows nothing beyond re-enabling
                        // the controls.
                        if (commonResp.getStatus() == 200) {
                            // The countdown runs on until the login succeeds, so a rejected code
                            // can still be sent again.
                            cancelCountDown();
                            userManager.setCurrentLoginUserInfo(commonResp.getData());
                            ToastUtils.showShortToastRes(PhoneAuthCodeLoginActivity.this, R.string.login_success);
                            sendLoginSuccessBroadcast();
                            finish();
                        } else if (!TextUtils.isEmpty(commonResp.getMessage())) {
                            ToastUtils.showShortToast(PhoneAuthCodeLoginActivity.this, commonResp.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        setInputsEnabled(true);
                        ToastUtils.showShortToastRes(PhoneAuthCodeLoginActivity.this, R.string.network_disabled);
                    }
                });
    }
}
