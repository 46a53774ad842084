/*
 * Robolectric tests for logging in with a phone number and an SMS code. The TestServer rule
 * answers /user/sendCode with success and checks /user/login bodies: it recomputes the MD5 sign
 * from PHONE, the submitted code and a fixed salt, and accepts only code 5678, returning a session
 * cookie and a user name. Tests fill the phone field through openLogin, tick the consent box, move
 * the 60-second resend countdown forward with server.clock, and read the outcome from toasts, view
 * visibility and UserManager. The third test checks that failed input checks send no request at
 * all.
 */
package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;
import com.ixlavan.shuowen.user.UserManager;
import com.ixlavan.shuowen.utils.ScreenUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String PHONE = "13800001234";

    @Rule
    public TestServer server = new TestServer()
            .answer("/user/sendCode", "{\"status\":200}")
            .answer("/user/login", request -> {
                String body = request.getBody().readUtf8();
                // Pulls the digits after "code=" out of the form body, so a body containing
                // code=5678 yields "5678". If no match is found, replaceAll returns the whole body
                // unchanged.
                String code = body.replaceAll(".*code=(\\d+).*", "$1");
                String sign = ScreenUtils.bytesToMd5((PHONE + code + "YOUR_SIGN_SALT").getBytes());
                // A missing or wrong sign gets status 401 before the code itself is checked, so a
                // successful login also shows that the app signs this way.
                if (!body.contains("sign=" + sign)) {
                    return new MockResponse().setBody("{\"status\":401,\"message\":\"签名错误\"}");
                }
                if (!"5678".equals(code)) {
                    return new MockResponse().setBody("{\"status\":403,\"message\":\"验证码错误\"}");
                }
                return new MockResponse().addHeader("Set-Cookie", "SWSESSION=abc; Path=/")
                        .setBody("{\"status\":200,\"data\":{\"name\":\"用户1234\",\"avatar\":\"\"}}");
            });

    /**
     * Set by openLogin and read by text(), so text() requires openLogin to have run first.
     */
    private PhoneAuthCodeLoginActivity login = null;

    private PhoneAuthCodeLoginActivity openLogin() {
        login = Robolectric.buildActivity(PhoneAuthCodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        return login;
    }

    private String text(int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void loggingInWithTheSentCodeShowsTheUserOnTheMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mainMineButton).performClick();
        // Runs queued main-thread work so the Mine tab is shown before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.app_full_name), ((TextView) main.findViewById(R.id.home_mine_user_name)).getText().toString());
        main.findViewById(R.id.home_mine_user_head_portrait).performClick();
        assertEquals(PhoneAuthCodeLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        openLogin();
        ((CheckBox) login.findViewById(R.id.privacy_checkbox_id)).setChecked(true);
        login.findViewById(R.id.btn_send).performClick();
        // The countdown text is read after a zero-second advance of the test clock, and at that
        // point it must already read 60.
        server.clock.advanceTimeBy(0, TimeUnit.SECONDS);
        assertEquals(String.format(login.getString(R.string.count_down_info), "60"), text(R.id.tv_count_down));
        assertTrue(server.requests.stream().anyMatch(r -> r.getPath().equals("/user/sendCode") && r.getBody().readUtf8().contains("phone=" + PHONE)));
        // After 60 more seconds the countdown is over: the resend button shows and the countdown
        // text is hidden.
        server.clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_resend).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tv_count_down).getVisibility());

        ((EditText) login.findViewById(R.id.et_code)).setText("5678");
        login.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(UserManager.getInstance(RuntimeEnvironment.getApplication()).isLogined());
        // The MainActivity opened earlier reflects the login: its Mine tab name changes from
        // app_full_name to the user name sent by the server.
        assertEquals("用户1234", ((TextView) main.findViewById(R.id.home_mine_user_name)).getText().toString());
    }

    @Test
    public void aWrongCodeToastsTheServersMessageAndTheCodeCanBeSentAgain() {
        openLogin();
        ((CheckBox) login.findViewById(R.id.privacy_checkbox_id)).setChecked(true);
        login.findViewById(R.id.btn_send).performClick();
        // These 10 seconds plus the 50 below make up the 60-second countdown, so resend appears
        // even though the login failed.
        server.clock.advanceTimeBy(10, TimeUnit.SECONDS);
        ((EditText) login.findViewById(R.id.et_code)).setText("1111");
        login.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance(RuntimeEnvironment.getApplication()).isLogined());
        server.clock.advanceTimeBy(50, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_resend).getVisibility());
    }

    @Test
    public void nothingIsSentWithoutConsentAWholePhoneNumberAndAFourDigitCode() {
        openLogin();
        login.findViewById(R.id.btn_send).performClick();
        // With the consent box unticked, sending is refused with the protocol toast.
        assertEquals(login.getString(R.string.login_auth_user_protocol), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.privacy_checkbox_id)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("1380000");
        // 1380000 has seven digits, short of an 11-digit number such as PHONE.
        login.findViewById(R.id.btn_send).performClick();
        assertEquals(login.getString(R.string.phone_number_input_error_prompt_text), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone_number)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_code)).setText("12");
        login.findViewById(R.id.btn_start).performClick();
        // A two-digit code is rejected as too short.
        assertEquals(login.getString(R.string.auth_input_null_short_prompt_text), ShadowToast.getTextOfLatestToast());
        // None of the three refused attempts reached the server.
        assertEquals(0, server.requests.size());
    }
}
