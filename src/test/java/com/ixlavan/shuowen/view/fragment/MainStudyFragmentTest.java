package com.ixlavan.shuowen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;
import com.ixlavan.shuowen.activity.BushouActivity;
import com.ixlavan.shuowen.activity.MainActivity;
import com.ixlavan.shuowen.activity.SearchActivity;
import com.ixlavan.shuowen.activity.WordDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class MainStudyFragmentTest {
    @Rule
    public TestServer server = new TestServer().answer("/study/zici", request -> new MockResponse().setResponseCode(503));

    private static String word(String zi) {
        return "{\"status\":200,\"data\":{\"zi\":\"" + zi + "\",\"style\":\"<style>p{}</style>\",\"swjz\":\"<p>" + zi + "之说解</p>\"}}";
    }

    @Test
    public void theErrorViewRetriesChangeWordReloadsAndTheButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_fail).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.text_loading).getVisibility());

        server.answer("/study/zici", word("日"));
        main.findViewById(R.id.text_fail).performClick();
        TextView glyph = main.findViewById(R.id.text_big_word);
        assertEquals("日", glyph.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.text_fail).getVisibility());
        WebView content = main.findViewById(R.id.detail_swjz_id).findViewById(R.id.web_content);
        String html = shadowOf(content).getLastLoadDataWithBaseURL().data;
        // The server's style comes before the text it styles.
        assertTrue(html.indexOf("<style>p{}</style>") < html.indexOf("日之说解"));

        server.answer("/study/zici", word("月"));
        main.findViewById(R.id.btn_change_word).performClick();
        assertEquals("月", glyph.getText().toString());

        main.findViewById(R.id.view_word_line).performClick();
        assertEquals(WordDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_bushou).performClick();
        assertEquals(BushouActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
