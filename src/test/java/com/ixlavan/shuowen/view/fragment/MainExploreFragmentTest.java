/*
 * Tests the Explore tab's news list against a /news stub that pages through 13 items by its page
 * and size query parameters. Each test opens the tab from MainActivity and lays the RecyclerView
 * out by hand, so rows bind and the end-of-list load can fire. Requests are counted from those
 * TestServer recorded. The tests cover loading the next page at the end and stopping after a short
 * page, asking again for a page that failed, an answer without data, and the fail view's retry.
 */
package com.ixlavan.shuowen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;
import com.ixlavan.shuowen.activity.EventActivity;
import com.ixlavan.shuowen.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MainExploreFragmentTest {
    @Rule
    public TestServer server = new TestServer().answer("/news", MainExploreFragmentTest::news);

    private static MockResponse news(RecordedRequest request) {
        // parseInt throws on a missing parameter, so these tests need the app to send both page
        // and size.
        int page = Integer.parseInt(request.getRequestUrl().queryParameter("page"));
        int size = Integer.parseInt(request.getRequestUrl().queryParameter("size"));
        StringBuilder items = new StringBuilder();
        // 13 items in all: a full first page and a short second one.
        for (int i = (page - 1) * size + 1; i <= Math.min(page * size, 13); i++) {
            items.append(items.length() == 0 ? "" : ",").append("{\"title\":\"新闻").append(i)
                    .append("\",\"summary\":\"摘要").append(i).append("\",\"pageUrl\":\"").append(i).append(".html\"}");
        }
        return new MockResponse().setBody("{\"status\":200,\"data\":{\"extra\":\"http://news.test/\",\"content\":[" + items + "]}}");
    }

    private RecyclerView openExplore(MainActivity main) {
        // Idling runs the fragment transaction the tab button starts, so the list exists when it
        // is looked up.
        main.findViewById(R.id.mainExploreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.contentRecyclerView);
    }

    private static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, height);
    }

    @Test
    public void showsTheFirstPageLoadsTheNextAtTheEndAndARowOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openExplore(main);
        // Ten news rows plus one extra row; after the second page the count becomes 13 plus one,
        // 14.
        assertEquals(11, list.getAdapter().getItemCount());
        layout(list, 400);
        assertEquals("新闻1", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        assertEquals("摘要1", ((TextView) list.getChildAt(0).findViewById(R.id.summary_text)).getText().toString());
        assertEquals(1, server.requests.stream().filter(r -> r.getPath().startsWith("/news")).count());

        // Laying out at position 10, the last row, binds it; that bind triggers the next-page
        // request, and idling delivers the answer.
        list.scrollToPosition(10);
        layout(list, 400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, list.getAdapter().getItemCount());
        list.scrollToPosition(13);
        layout(list, 400);
        // The second page held 3 items, fewer than its size of 10, so binding its last row asks
        // for no third page.
        shadowOf(Looper.getMainLooper()).idle();
        // The short second page was the last.
        assertEquals(2, server.requests.stream().filter(r -> r.getPath().startsWith("/news")).count());

        list.scrollToPosition(0);
        layout(list, 400);
        list.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), page.getComponent().getClassName());
        // The row's pageUrl is joined to the answer's extra to form the page address passed to
        // EventActivity.
        assertEquals("http://news.test/1.html", page.getStringExtra(EventActivity.EXTRA_URL));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnTheNextScroll() {
        int[] pageTwoAsked = {0};
        // pageTwoAsked counts page-2 requests: the first gets a 500, and every later one gets the
        // normal answer.
        server.answer("/news", request -> "2".equals(request.getRequestUrl().queryParameter("page")) && pageTwoAsked[0]++ == 0
                ? new MockResponse().setResponseCode(500) : news(request));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openExplore(main);
        // Rows scrolled away are bound again when they come back, as after a long scroll.
        list.setItemViewCacheSize(0);
        layout(list, 400);
        list.scrollToPosition(10);
        layout(list, 400);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed page adds no rows, so the count stays at the first page's 11.
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        layout(list, 400);
        list.scrollToPosition(10);
        layout(list, 400);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling away and back rebinds row 10, which asks for page 2 a second time; this time
        // it succeeds and the count reaches 14.
        assertEquals(2, pageTwoAsked[0]);
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void anAnswerWithoutDataShowsNoFailure() {
        server.answer("/news", "{\"status\":200}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openExplore(main);
        assertEquals(View.GONE, main.findViewById(R.id.fail_view).getVisibility());
        // A 200 answer with no data hides the fail view and leaves only the extra row.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailureToastsAndTheFailViewRetries() {
        server.answer("/news", request -> new MockResponse().setResponseCode(500));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openExplore(main);
        assertEquals(main.getString(R.string.network_disabled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fail_view).getVisibility());

        server.answer("/news", "{\"status\":200,\"data\":{\"extra\":\"http://news.test/\",\"content\":[{\"title\":\"新闻1\",\"pageUrl\":\"1.html\"}]}}");
        // The retry runs at once on the synchronous schedulers, so right after the click the fail
        // view is gone and the list has one news row plus the extra row.
        main.findViewById(R.id.btn_fail_view).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.fail_view).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        // Only the first page was asked for: an empty list loads no next page.
        assertEquals(0, server.requests.stream().filter(r -> r.getPath().contains("page=2")).count());
    }
}
