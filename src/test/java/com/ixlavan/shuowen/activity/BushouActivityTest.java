/*
 * Walks the radical screen. The test waits for the radical sets to load, opens a set, then opens a
 * radical's dialog and checks its characters grouped by stroke count. It checks that tapping a
 * character or the radical opens the detail screen with it. Finally it recreates the activity and
 * checks that the dialog comes back. The server runs io work on its own thread, so the test waits
 * with until() and idles the main looper. No answers are registered, so any request to the server
 * gets a 404.
 */
package com.ixlavan.shuowen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BushouActivityTest {
    @Rule
    public TestServer server = new TestServer().withBackgroundIo();

    /**
     * RecyclerViews create their rows only during layout, so each list is measured and laid out at
     * a fixed 800 by 1600 before its children are read.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1600);
    }

    @Test
    public void listsTheRadicalSetsAndARadicalListsItsCharactersByStrokes() throws Exception {
        ActivityController<BushouActivity> controller = Robolectric.buildActivity(BushouActivity.class).setup();
        BushouActivity activity = controller.get();
        LinearLayout content = activity.findViewById(R.id.content_layout);
        // Polls until the first set is added, for at most five seconds.
        server.until(() -> content.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.requesting_image).getVisibility());
        // A title and its radicals per set, the first set open.
        assertEquals(8, content.getChildCount());
        // The eight children are four sets: child 0 is the first title, child 1 its radicals,
        // child 2 the second title and child 3 its radicals.
        assertEquals("一画", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
        assertEquals(View.GONE, content.getChildAt(3).getVisibility());

        // Clicking a set's title shows its radicals.
        content.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, content.getChildAt(3).getVisibility());
        ViewGroup radicals = content.getChildAt(3).findViewById(R.id.bushou_flowlayout);
        TextView ren = radicals.getChildAt(0).findViewById(R.id.bushou_text);
        assertEquals("人", ren.getText().toString());
        ((View) ren.getParent()).performClick();
        // Runs the queued fragment transaction, so the dialog exists before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bushou_fragment");
        assertEquals("人", ((TextView) dialog.getDialog().findViewById(R.id.bushou_name)).getText().toString());
        RecyclerView rows = dialog.getDialog().findViewById(R.id.bushou_recyclerview);
        layout(rows);
        // Four stroke-count rows, the second headed "2画".
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("2画", ((TextView) rows.getChildAt(1).findViewById(R.id.text_bihua)).getText().toString());
        RecyclerView words = rows.getChildAt(1).findViewById(R.id.bihua_recyclerview);
        layout(words);
        TextView first = words.getChildAt(0).findViewById(R.id.text_word);
        assertEquals("仁", first.getText().toString());
        first.performClick();
        assertEquals("仁", shadowOf(activity).getNextStartedActivity().getStringExtra("zi"));

        // Tapping the radical's own name opens the detail screen for the radical.
        dialog.getDialog().findViewById(R.id.bushou_name).performClick();
        assertEquals("人", shadowOf(activity).getNextStartedActivity().getStringExtra("zi"));

        // Turning the screen restores the dialog with its radical.
        BushouActivity turned = controller.recreate().get();
        // Lets the restored dialog fragment attach before it is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("bushou_fragment");
        rows = dialog.getDialog().findViewById(R.id.bushou_recyclerview);
        layout(rows);
        assertEquals(4, rows.getAdapter().getItemCount());
    }
}
