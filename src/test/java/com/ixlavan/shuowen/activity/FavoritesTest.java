/*
 * Robolectric tests for saving words as favorites. Each test opens word detail screens against a
 * TestServer rule whose /zici/flags handler returns a fixed record per word, taps the star button,
 * and then checks toasts, the star drawable and the favorites list screen. openDetail stores the
 * newest detail controller in a field so a test can recreate that screen. list() forces a measure
 * and layout so the RecyclerView has child rows to read. The tests rely on saved favorites staying
 * visible to the list screen opened later in the same test.
 */
package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Rule
    public TestServer server = new TestServer().withBackgroundIo().answer("/zici/flags", request -> {
        String word = request.getRequestUrl().queryParameter("word");
        if ("无".equals(word)) {
            return new MockResponse().setBody("{\"status\":-200}");
        }
        String strokes = "人".equals(word) ? "2" : "3";
        String pinyin = "人".equals(word) ? "rén" : "kǒu#kòu";
        return new MockResponse().setBody("{\"status\":200,\"data\":{\"id\":1,\"zi\":\"" + word + "\",\"pinyin\":\""
                + pinyin + "\",\"zongbihua\":" + strokes + ",\"style\":\"\"}}");
    });

    /**
     * Overwritten on each openDetail call, so it points at the most recently opened detail screen;
     * the third test recreates that screen through it.
     */
    private ActivityController<WordDetailActivity> detailController;

    private WordDetailActivity openDetail(String word) throws InterruptedException {
        Intent intent = new Intent().putExtra(WordDetailActivity.EXTRA_ZI, word);
        detailController = Robolectric.buildActivity(WordDetailActivity.class, intent).setup();
        WordDetailActivity detail = detailController.get();
        // The star is tapped only after the stroke-count text is non-empty, that is, after the
        // word's record has arrived and been shown.
        server.until(() -> ((TextView) detail.findViewById(R.id.text_bihua)).length() > 0);
        return detail;
    }

    private RecyclerView list(ShuowenFavoriteListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.favorite_recyclerView);
        // A RecyclerView has no child views until it is measured and laid out; the 800x1200 box
        // makes room for the rows, so getChildAt can return them.
        list.measure(800, 1200);
        list.layout(0, 0, 800, 1200);
        return list;
    }

    @Test
    public void theStarSavesWordsTheListShowsThemAndALongPressDeletesOne() throws Exception {
        WordDetailActivity ren = openDetail("人");
        ren.findViewById(R.id.btn_favorite).performClick();
        assertEquals(ren.getString(R.string.add_favorite_ok), ShadowToast.getTextOfLatestToast());
        WordDetailActivity kou = openDetail("口");
        kou.findViewById(R.id.btn_favorite).performClick();
        // Settling here means the second save has landed before the list screen queries the saved
        // words.
        server.settle();

        ShuowenFavoriteListActivity favorites = Robolectric.buildActivity(ShuowenFavoriteListActivity.class).setup().get();
        // The condition calls list() on each check, so the layout is redone every time the adapter
        // count is read.
        server.until(() -> list(favorites).getAdapter().getItemCount() == 2);
        RecyclerView list = list(favorites);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first; readings split on '#'.
        assertEquals("口", ((TextView) list.getChildAt(0).findViewById(R.id.word_text)).getText().toString());
        assertEquals("kǒu kòu", ((TextView) list.getChildAt(0).findViewById(R.id.pinyin_text)).getText().toString());
        assertEquals("3画", ((TextView) list.getChildAt(0).findViewById(R.id.bihua_text)).getText().toString());

        // Row 1 is 人, the older save; tapping it must start the detail screen with the extra "zi"
        // set to that word.
        list.getChildAt(1).performClick();
        assertEquals("人", shadowOf(favorites).getNextStartedActivity().getStringExtra("zi"));

        // Long-pressing row 0 (口) opens a confirm dialog. Its OK deletes that favorite, which
        // leaves one row, 人, with the empty view still hidden.
        list.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_ok).performClick();
        server.until(() -> list(favorites).getAdapter().getItemCount() == 1);
        assertEquals("人", ((TextView) list(favorites).getChildAt(0).findViewById(R.id.word_text)).getText().toString());
        assertEquals(View.GONE, favorites.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void theStarSavesNothingForAWordThatWasNotFound() throws Exception {
        Intent intent = new Intent().putExtra(WordDetailActivity.EXTRA_ZI, "无");
        WordDetailActivity detail = Robolectric.buildActivity(WordDetailActivity.class, intent).setup().get();
        // For 无 the stroke text never fills, so the not-found toast is the sign that loading has
        // ended.
        server.until(() -> ShadowToast.shownToastCount() > 0);
        ImageView star = detail.findViewById(R.id.btn_favorite);
        star.performClick();
        assertEquals(detail.getString(R.string.word_search_empty), ShadowToast.getTextOfLatestToast());
        // Nothing was saved, so the star must still use the not-yet-saved drawable.
        assertEquals(R.drawable.ic_fav_yet, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSavedWordShowsSavedOnReopeningAndTheStarRemovesIt() throws Exception {
        // The first screen saves 人; the reopened screen below must then load that saved state on
        // its own.
        openDetail("人").findViewById(R.id.btn_favorite).performClick();
        server.settle();

        WordDetailActivity again = openDetail("人");
        server.settle();
        ImageView star = again.findViewById(R.id.btn_favorite);
        assertEquals(R.drawable.ic_fav, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertEquals(again.getString(R.string.remove_favorite_ok), ShadowToast.getTextOfLatestToast());
        server.settle();
        // Turning the screen reloads the word's saved state, which is now none.
        WordDetailActivity turned = detailController.recreate().get();
        server.settle();
        ImageView turnedStar = turned.findViewById(R.id.btn_favorite);
        assertEquals(R.drawable.ic_fav_yet, shadowOf(turnedStar.getDrawable()).getCreatedFromResId());

        ShuowenFavoriteListActivity favorites = Robolectric.buildActivity(ShuowenFavoriteListActivity.class).setup().get();
        // Removing the only favorite leaves the list empty, so the list screen shows its empty
        // view.
        server.until(() -> favorites.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_view).getVisibility());
    }
}
