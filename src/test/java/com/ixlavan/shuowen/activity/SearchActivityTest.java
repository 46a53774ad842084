/*
 * Robolectric tests for the character search screen. The /zici/search handler first checks that
 * sign is the MD5 of the word plus a fixed salt, then answers by word: 人 is found, 坏 gets HTTP
 * 500, busy gets status 500 with a message, and any other word gets status -200. Each test starts
 * from a fresh activity built in open() and types through type(). It lays out the result list
 * before reading rows.
 */
package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;
import com.ixlavan.shuowen.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public TestServer server = new TestServer().answer("/zici/search", request -> {
        String word = request.getRequestUrl().queryParameter("word");
        String sign = request.getRequestUrl().queryParameter("sign");
        // A sign mismatch yields status 401, so each test that expects a found result also checks
        // how the app signs the word.
        if (!ScreenUtils.bytesToMd5((word + "SIGN_SALT_PLACEHOLDER").getBytes()).equals(sign)) {
            return new MockResponse().setBody("{\"status\":401,\"message\":\"签名错误\"}");
        }
        if ("人".equals(word)) {
            return new MockResponse().setBody("{\"status\":200,\"data\":{\"id\":2,\"zi\":\"人\",\"pinyin\":\"rén\"}}");
        }
        if ("坏".equals(word)) {
            return new MockResponse().setResponseCode(500);
        }
        if ("busy".equals(word)) {
            return new MockResponse().setBody("{\"status\":500,\"message\":\"服务忙\"}");
        }
        return new MockResponse().setBody("{\"status\":-200,\"message\":\"没有找到\"}");
    });

    private SearchActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.edit_search_input)).setText(text);
        // Advancing the test clock 500 ms and then idling the main looper lets the preview started
        // by the text change run and reach the list before the caller asserts.
        server.clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.search_recyclerview);
        // Measuring and laying out the RecyclerView creates its child rows, so getChildAt(0)
        // returns a row.
        list.measure(800, 1200);
        list.layout(0, 0, 800, 1200);
        return list;
    }

    @Test
    public void typingAChineseCharacterPreviewsItAndItsRowOpensTheDetail() {
        type("人");
        RecyclerView list = list();
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("人", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("人", detail.getStringExtra("zi"));
    }

    @Test
    public void aFailedPreviewLeavesThePreviewWorking() {
        // The HTTP 500 for 坏 must not stop later previews: typing 人 afterwards still yields one
        // row.
        type("坏");
        type("人");
        assertEquals(1, list().getAdapter().getItemCount());
    }

    @Test
    public void searchingAnUnknownCharacterShowsTheEmptyViewWithNoStaleRow() {
        type("人");
        assertEquals(1, list().getAdapter().getItemCount());
        // 龘 falls to the handler's last branch, status -200. The search must clear the row left
        // from 人, show the empty view and hide the loading view.
        type("龘");
        activity.findViewById(R.id.button_do_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void searchingNothingOnlyHints() {
        activity.findViewById(R.id.button_do_search).performClick();
        assertEquals(activity.getString(R.string.zi_search_hint_text), ShadowToast.getTextOfLatestToast());
        // Empty input is rejected with a hint before any request is made.
        assertEquals(0, server.requests.size());
    }

    @Test
    public void anotherStatusToastsTheServersMessageAndAFailureShowsTheFailView() {
        type("busy");
        ((TextView) activity.findViewById(R.id.edit_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("服务忙", ShadowToast.getTextOfLatestToast());

        // Replaces the handler so the next search gets HTTP 500. That failure shows the fail view
        // rather than a server message.
        server.answer("/zici/search", request -> new MockResponse().setResponseCode(500));
        activity.findViewById(R.id.button_do_search).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fail_view).getVisibility());
    }

    @Test
    public void clearingTheInputEmptiesTheList() {
        type("人");
        // Clearing empties both the list and the input and hides the clear button itself.
        activity.findViewById(R.id.button_clear_input).performClick();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.button_clear_input).getVisibility());
        assertTrue(((EditText) activity.findViewById(R.id.edit_search_input)).getText().toString().isEmpty());
    }
}
