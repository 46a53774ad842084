package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class WordDetailActivityTest {
    /**
     * The pinyin rén#rěn splits into two buttons shown as [rén] and [rěn], and the third button is
     * hidden. fanti fills the traditional-form label and its value 亻.
     */
    static final String BASIC = "\"id\":2,\"zi\":\"人\",\"pinyin\":\"rén#rěn\",\"bushou\":\"人\",\"zongbihua\":2,\"buwaibihua\":0,"
            + "\"jiegou\":\"独体字\",\"wubi\":\"WWWW\",\"sijiao\":\"80000\",\"fanti\":\"亻\",\"style\":\"\",\"swjz\":\"<p>人，天地之性最贵者也。</p>\"";

    @Rule
    public TestServer server = new TestServer()
            .answer("/zici/flags", request -> {
                String flags = request.getRequestUrl().queryParameter("flags");
                // Maps flags to the body: 1 gives the full record, 2 gives only the annotated
                // notes, and anything else gives just the character.
                String field = "1".equals(flags) ? BASIC
                        : "2".equals(flags) ? "\"zi\":\"人\",\"swjzzhu\":\"<p>段注：象臂胫之形。</p>\""
                        : "\"zi\":\"人\"";
                return new MockResponse().setBody("{\"status\":200,\"data\":{" + field + "}}");
            })
            .answer("/zici/source", "{\"status\":200,\"data\":{\"zi\":\"人\",\"imgUrl\":\"http://127.0.0.1:1/images/ren.png\"}}")
            .answer("/zici/ytz", "{\"status\":200,\"data\":{\"extra\":\"http://127.0.0.1:1/images/\",\"content\":["
                    + "{\"zi\":\"人\",\"label\":\"甲骨文\",\"imgUrl\":\"a.png\"},{\"zi\":\"亻\",\"label\":\"小篆\",\"imgUrl\":\"b.png\"}]}}");

    private WordDetailActivity open(String word) {
        Intent intent = new Intent().putExtra(WordDetailActivity.EXTRA_ZI, word);
        WordDetailActivity activity = Robolectric.buildActivity(WordDetailActivity.class, intent).setup().get();
        // Idling delivers the server answers to the views before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fillsTheCharactersFieldsAndTheFirstTabRendersItsNotes() {
        WordDetailActivity activity = open("人");
        assertEquals("[rén]", text(activity.getWindow().getDecorView(), R.id.button_pinyin_0));
        assertEquals("[rěn]", text(activity.getWindow().getDecorView(), R.id.button_pinyin_1));
        assertEquals(View.GONE, activity.findViewById(R.id.button_pinyin_2).getVisibility());
        assertEquals("人", text(activity.getWindow().getDecorView(), R.id.text_bushou));
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.text_bihua));
        assertEquals("独体字", text(activity.getWindow().getDecorView(), R.id.text_jiegou));
        assertEquals("WWWW", text(activity.getWindow().getDecorView(), R.id.text_wubi));
        assertEquals("80000", text(activity.getWindow().getDecorView(), R.id.text_sijiao));
        assertEquals(activity.getString(R.string.detail_fanti), text(activity.getWindow().getDecorView(), R.id.jianfanti_desc));
        assertEquals("亻", text(activity.getWindow().getDecorView(), R.id.text_jianfanti));
        // The Shuowen text comes as HTML loaded with a base URL, so the assert inspects the data
        // from that call.
        WebView swjz = activity.findViewById(R.id.detail_swjz_id).findViewById(R.id.web_content);
        assertTrue(shadowOf(swjz).getLastLoadDataWithBaseURL().data.contains("天地之性"));

        ViewPager pager = activity.findViewById(R.id.detail_viewpager);
        // Four pages. Page 0 holds the annotated notes, which come from a separate request with
        // flags=2.
        assertEquals(4, pager.getAdapter().getCount());
        WebView notes = pager.getChildAt(0).findViewById(R.id.detail_swjzzhu_id).findViewById(R.id.web_content);
        assertTrue(shadowOf(notes).getLastLoadDataWithBaseURL().data.contains("段注"));
        assertTrue(server.requests.stream().anyMatch(r -> "2".equals(r.getRequestUrl().queryParameter("flags"))));
    }

    @Test
    public void moreThanOneCharacterClosesTheScreen() {
        // Two characters are rejected: the screen finishes and makes no request.
        WordDetailActivity activity = open("人口");
        assertTrue(activity.isFinishing());
        assertEquals(0, server.requests.size());
    }

    @Test
    public void theTraditionalFormOpensItsOwnDetail() {
        WordDetailActivity activity = open("人");
        // Tapping the traditional form starts a detail screen for 亻.
        activity.findViewById(R.id.text_jianfanti).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("亻", next.getStringExtra(WordDetailActivity.EXTRA_ZI));
    }

    @Test
    public void variantFormsShowInAGridAndACellOpensItsDetail() throws Exception {
        WordDetailActivity activity = open("人");
        activity.findViewById(R.id.text_ytz_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ytz = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ytz_fragment");
        RecyclerView grid = ytz.getDialog().findViewById(R.id.ytz_recyclerview);
        grid.measure(800, 800);
        grid.layout(0, 0, 800, 800);
        // The grid is laid out first so that both cells exist as child views.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("小篆", text(grid.getChildAt(1), R.id.text_label));
        grid.getChildAt(1).performClick();
        assertEquals("亻", shadowOf(activity).getNextStartedActivity().getStringExtra("zi"));

        // Opened again, the dialog shows each form once: the view model replays its last answer,
        // then the new one arrives from the network, as on a device, and each replaces the list.
        ytz.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // From here on, io work runs on Schedulers.single() and the main-thread handler returns
        // the scheduler it is given, so the second network answer arrives off the calling thread
        // rather than during the click.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        // Records the request count so the wait below needs at least one new request, the second
        // variant fetch.
        int asked = server.requests.size();
        activity.findViewById(R.id.text_ytz_view).performClick();
        server.until(() -> server.requests.size() > asked);
        server.settle();
        ytz = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ytz_fragment");
        // The count is two, not four: the replayed list and the fresh one each replace the
        // adapter's list instead of adding to it.
        assertEquals(2, ((RecyclerView) ytz.getDialog().findViewById(R.id.ytz_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void theSourceDialogAsksForTheCharactersImage() {
        ActivityController<WordDetailActivity> controller = Robolectric.buildActivity(WordDetailActivity.class,
                new Intent().putExtra(WordDetailActivity.EXTRA_ZI, "人")).setup();
        WordDetailActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.detail_viewpager);
        pager.getChildAt(0).findViewById(R.id.text_source_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The source dialog lives in the child fragment manager of the first fragment in the
        // activity's manager, not in the activity's own manager.
        DialogFragment source = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("source_fragment");
        assertNotNull(source);
        assertEquals("人", text(source.getDialog().getWindow().getDecorView(), R.id.text_source));
        // The loading view is hidden once the source answer has been shown.
        assertEquals(View.GONE, source.getDialog().findViewById(R.id.loading_view).getVisibility());
        assertTrue(server.requests.stream().anyMatch(r -> r.getPath().startsWith("/zici/source")));

        // Turning the screen restores the dialog, which asks for the same character again.
        server.requests.clear();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests.stream().anyMatch(r -> r.getPath().startsWith("/zici/source")
                && "人".equals(r.getRequestUrl().queryParameter("word"))));
    }
}
