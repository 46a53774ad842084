/*
 * Checks the character index screen against the stub server. The /zici/index answer gives two
 * letters, H and R, with two characters each, and /zici/search answers every lookup with one fixed
 * entry for 人. The first test drives the side letter bar by touch and checks both the tip and
 * where the list jumps. The second clicks a row and reads the dialog it opens. Each test builds
 * its own activity, so the rule's reset singletons and synchronous schedulers apply to it.
 */
package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;
import com.ixlavan.shuowen.view.LetterListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZiIndexActivityTest {
    @Rule
    public TestServer server = new TestServer()
            .answer("/zici/index", "{\"status\":200,\"data\":["
                    + "{\"pyType\":\"H\",\"zis\":[{\"zi\":\"火\"},{\"zi\":\"和\"}]},"
                    + "{\"pyType\":\"R\",\"zis\":[{\"zi\":\"人\"},{\"zi\":\"日\"}]}]}")
            .answer("/zici/search", "{\"status\":200,\"data\":{\"zi\":\"人\",\"pinyin\":\"rén\",\"swjz\":\"<p>人，天地之性最贵者也。</p>\"}}");

    @Test
    public void listsTheCharactersUnderTheirLettersAndALetterMovesTheList() {
        ZiIndexActivity activity = Robolectric.buildActivity(ZiIndexActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_content);
        // Four rows match the four characters the stub returns, so the letters themselves are not
        // counted as adapter rows.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.text_loading).getVisibility());

        LetterListView letters = activity.findViewById(R.id.letterView);
        // The bar is given a 40 by 400 frame by hand so a touch's y maps to a letter: y=5 falls at
        // the top (H) and y=390 near the bottom (R).
        letters.layout(0, 0, 40, 400);
        TextView tip = activity.findViewById(R.id.letter_tips);
        // Touch the first letter drawn, then the last: the letters keep the server's order, and the
        // list jumps to each letter's group.
        String[] expected = {"H", "R"};
        float[] ys = {5, 390};
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            // A move event at x=20, the middle of the bar, is enough to pick a letter; no down or
            // up event is sent.
            letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, ys[i], 0));
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals(expected[i], tip.getText().toString());
            // The list is laid out 100 pixels tall after each jump so getFirstVisiblePosition
            // reflects it: group i starts at row 2*i, so H at 0 and R at 2.
            list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 400, 100);
            assertEquals(2 * i, list.getFirstVisiblePosition());
        }
        // With no up event sent, the tip still hides once 600 ms of main-looper time pass.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void aRowsDialogShowsTheCharactersReadingAndText() {
        ZiIndexActivity activity = Robolectric.buildActivity(ZiIndexActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_content);
        // Position 2 is the first row of the R group, 人; the null view is allowed by
        // performItemClick.
        list.performItemClick(null, 2, 2);
        // Idling runs the pending fragment transaction so the dialog is attached before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hanzi_dialog");
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("人", ((TextView) root.findViewById(R.id.hanzi)).getText().toString());
        assertEquals("rén", ((TextView) root.findViewById(R.id.pinyin)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.hanzi_desc)).getText().toString().contains("天地之性"));
        // The detail button stays hidden in the dialog opened from this list.
        assertEquals(View.GONE, root.findViewById(R.id.hanzi_detail_btn).getVisibility());
        View card = (View) root.findViewById(R.id.hanzi).getParent();
        TextView desc = root.findViewById(R.id.hanzi_desc);
        // The card keeps its layout's width, so the text has room beside the padding.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.hanzi_dialog_width), card.getWidth());
        assertTrue(desc.getWidth() > card.getWidth() / 2);
    }
}
