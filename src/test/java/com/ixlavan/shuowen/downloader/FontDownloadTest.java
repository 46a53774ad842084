/*
 * Tests the downloadable font dict_typeface_full. It covers fetching its zip from the stub server
 * and unzipping it into the font folder, and resuming a partial download the server answers in
 * full. It also covers the font size and font choice dialogs. The zip is built in memory from two
 * .ttf files under stubs/server/data/fonts. Files on external storage and the download table
 * persist between tests, so @Before removes both font files and the download row. Downloads and
 * deletes are awaited with server.until() on FontManager and FontFileManager flags rather than
 * assumed done when a click returns.
 */
package com.ixlavan.shuowen.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.TestServer;
import com.ixlavan.shuowen.activity.MainActivity;
import com.ixlavan.shuowen.activity.WordDetailActivity;
import com.ixlavan.shuowen.mvvm.model.WywArticleDetailViewModel;
import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.font.FontManager;
import com.ixlavan.shuowen.utils.font.FontSelectPrefs;
import com.ixlavan.shuowen.utils.font.FontSizePrefs;
import com.ixlavan.shuowen.view.fragment.FontSettingDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class FontDownloadTest {
    /**
     * This one name keys the download row, forms the server path /font/<name>.zip and is what the
     * font selection stores.
     */
    static final String FONT = "dict_typeface_full";

    @Rule
    public TestServer server = new TestServer().answer("/zici/flags", "{\"status\":200,\"data\":{\"zi\":\"人\",\"style\":\"\"}}");

    @Before
    public void noFontsYet() {
        // External storage and the provider's database outlive a test here; start without the
        // font files and without a download row.
        for (String name : new String[]{"dict_songa.ttf", "dict_song_extend.ttf"}) {
            // File.delete returns false when the file is absent, so this also works on a first
            // run.
            new File(FontManager.getInstance().getFontDir(), name).delete();
        }
        DownloadDao.deleteDownload(RuntimeEnvironment.getApplication(), FONT);
    }

    /** The stub server's two font files, zipped as the font server serves them. */
    private static byte[] fontZip() throws Exception {
        // Entries are written in the same order as the names; the source path is relative, so it
        // resolves against the directory the tests run from.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"dict_songa.ttf", "dict_song_extend.ttf"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(Files.readAllBytes(Paths.get("stubs/server/data/fonts", name)));
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void theWordDetailPopupDownloadsAndUnzipsTheFonts() throws Exception {
        // uncheckedZip is used because a Function lambda cannot throw the checked exceptions
        // fontZip declares.
        server.answer("/font/" + FONT + ".zip", request -> new MockResponse().setBody(new Buffer().write(uncheckedZip())));
        // The @Before cleanup makes this hold; without it a font left by an earlier test would
        // make the waits below pass at once.
        assertFalse(FontManager.getInstance().areFontsInstalled());
        // The fonts folder may be gone as well: the unzip makes it again.
        new File(FontManager.getInstance().getFontDir()).delete();

        // The detail screen opens on 人, the character the flags stub returns.
        WordDetailActivity detail = Robolectric.buildActivity(WordDetailActivity.class,
                new Intent().putExtra(WordDetailActivity.EXTRA_ZI, "人")).setup().get();
        // The path to the download is the more button, then the popup's font button, then OK in
        // the confirm dialog.
        detail.findViewById(R.id.btn_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.header_font_extend_button_id).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // The start toast appears right after the confirm, before any bytes arrive.
        assertEquals(detail.getString(R.string.download_start), ShadowToast.getTextOfLatestToast());

        // until gives up after about five seconds (250 rounds of 20 ms) without failing, so the
        // assertTrue below is what reports a timeout.
        server.until(() -> FontManager.getInstance().areFontsInstalled());
        assertTrue(FontManager.getInstance().areFontsInstalled());
        // A second wait, for the downloading flag to clear, comes before the row is read, so the
        // unzipped flag is read after the download ends.
        server.until(() -> !FontFileManager.isDownloading(FONT));
        assertTrue(DownloadDao.getDownload(detail, FONT).unzipped);
    }

    @Test
    public void aResumeThatTheServerAnswersWholeStartsTheFileOver() throws Exception {
        // One zip serves as both the server body and the partial file, so the first 100 bytes on
        // disk match what the server sends.
        byte[] zip = fontZip();
        server.answer("/font/" + FONT + ".zip", request -> new MockResponse().setBody(new Buffer().write(zip)));
        Context context = RuntimeEnvironment.getApplication();
        // An earlier run stopped after 100 bytes; this server ignores the range and sends all.
        File partial = new File(AppGlobals.rootDir + "download/", FONT + ".zip");
        // mkdirs creates the download folder when storage starts empty, since Files.write does not
        // create parent folders.
        partial.getParentFile().mkdirs();
        Files.write(partial.toPath(), Arrays.copyOf(zip, 100));
        DownloadDao.DownloadInfo row = new DownloadDao.DownloadInfo();
        row.resourceName = FONT;
        row.downloadUrl = server.url("/font/" + FONT + ".zip");
        row.localDownloadedSize = 100;
        // The row records 100 bytes already downloaded, which is what makes the downloader ask for
        // a range.
        DownloadDao.insertDownload(context, row);

        FontFileManager.startDownload(context, FONT, false);
        server.until(() -> FontManager.getInstance().areFontsInstalled() && !FontFileManager.isDownloading(FONT));
        // The first request asks to resume at byte 100, but the stub answers with the whole body.
        // The final size therefore equals the zip length: a 5000-byte zip ends at 5000, not 5100.
        assertEquals("bytes=100-", server.requests.get(0).getHeader("Range"));
        assertTrue(FontManager.getInstance().areFontsInstalled());
        assertEquals(zip.length, DownloadDao.getDownload(context, FONT).localDownloadedSize);
    }

    /**
     * A RecyclerView creates child views only on layout, so the list is laid out at 800 by 800
     * before getChildAt(0) or getChildAt(1) is read.
     */
    private static void relayout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
    }

    private static byte[] uncheckedZip() {
        try {
            return fontZip();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theSettingsDialogsSaveASizeAndAFont() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting at 29, one below the cap, lets two taps on the large button test the limit: 29
        // becomes 30 and then stays 30.
        FontSizePrefs.saveFontSize(main, 29);
        new FontSettingDialog().show(main.getSupportFragmentManager(), "font_setting");
        shadowOf(Looper.getMainLooper()).idle();
        TextView size = ShadowDialog.getLatestDialog().findViewById(R.id.btn_font_size_text);
        assertEquals("29", size.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_font_size_large).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_font_size_large).performClick();
        // 30 at most.
        assertEquals("30", size.getText().toString());
        assertEquals(30, FontSizePrefs.getFontSize(main));
        // The new size is also published as the position value of the activity-scoped
        // WywArticleDetailViewModel.
        assertEquals(Integer.valueOf(30), new ViewModelProvider(main).get(WywArticleDetailViewModel.class).getPosition().getValue());

        // The fonts are on the device: the list offers them as downloaded.
        File fonts = new File(FontManager.getInstance().getFontDir());
        for (String name : new String[]{"dict_songa.ttf", "dict_song_extend.ttf"}) {
            // Copying the two files in makes FontManager see the font as installed without a
            // download; Files.copy would throw if @Before had not removed them.
            Files.copy(Paths.get("stubs/server/data/fonts", name), new File(fonts, name).toPath());
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_font_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.font_recyclerview);
        relayout(list);
        // Two entries: the system font at row 0 and the downloadable font at row 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("已下载", ((TextView) list.getChildAt(1).findViewById(R.id.font_set_downloaded_text)).getText().toString());
        list.getChildAt(1).performClick();
        relayout(list);
        // Clicking row 1 saves FONT as the selection and publishes it as the view model's title.
        assertEquals(FONT, FontSelectPrefs.getSelectedFontName(main));
        assertEquals(FONT, new ViewModelProvider(main).get(WywArticleDetailViewModel.class).getTitle().getValue());

        // Back to the system font; the one no longer in use may be deleted.
        list.getChildAt(0).performClick();
        relayout(list);
        // Row 0 was selected first so row 1 is no longer in use; the long click asks to delete it,
        // and OK confirms.
        list.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // Waits for both the files to be gone and the delete flag to clear before the row's label
        // is read.
        server.until(() -> !FontManager.getInstance().areFontsInstalled() && !FontFileManager.isDeleting(FONT));
        relayout(list);
        assertEquals("未下载", ((TextView) list.getChildAt(1).findViewById(R.id.font_set_downloaded_text)).getText().toString());
    }
}
