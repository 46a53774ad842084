/*
 * Shows a bottom dialog listing the system font and one downloadable font, and lets the user pick,
 * download, pause or delete them. Each row is a FontItem, and its state and progress fields are
 * the only download record this class keeps; the adapter reads them every time it binds a row.
 * Tapping a downloaded row saves its key to preferences and sets it on the activity-scoped view
 * model. Tapping a row's button starts or pauses a download through FontFileManager. Local
 * broadcasts report progress and outcome, and DownloadReceiver turns them into state changes and
 * list refreshes while the view exists.
 */
package com.ixlavan.shuowen.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.downloader.DownloadDao;
import com.ixlavan.shuowen.downloader.FontFileManager;
import com.ixlavan.shuowen.mvvm.model.WywArticleDetailViewModel;
import com.ixlavan.shuowen.utils.NetworkUtils;
import com.ixlavan.shuowen.utils.font.FontSelectPrefs;
import com.ixlavan.shuowen.view.MessageDialog;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class FontSelectDialog extends RxDialogFragment implements View.OnClickListener {
    /**
     * Download states held in FontItem.state. STATE_DELETED comes only from a delete broadcast and
     * is stored as STATE_NOT_DOWNLOADED.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_NOT_DOWNLOADED = 1;
    private static final int STATE_DOWNLOADING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_DOWNLOADED = 4;
    private static final int STATE_DELETED = 5;
    /**
     * Obtained in onViewCreated from the activity scope; its title LiveData receives the key of
     * each font the user chooses.
     */
    private WywArticleDetailViewModel viewModel;
    private TextView closeButton;
    private RecyclerView fontRecyclerView;
    private FontAdapter adapter;
    /**
     * Key of the font in use, read from FontSelectPrefs when the view is built; the row whose
     * fontKey equals it shows the check mark and refuses deletion.
     */
    private String selectedFont;
    private DownloadReceiver receiver;//下载状态变化的广播接收器
    /**
     * Adapter positions are indexes into this list, so every position-based handler reads it
     * directly.
     */
    private ArrayList<FontItem> fontItems = new ArrayList<>();//字体列表


    /**
     * State lookups go by fontKey, while broadcast updates go by resName, so both must name the
     * same row; for the rows built here the two are equal.
     */
    private class FontItem {
        String displayName; // 用于显示的名字
        String fontKey;     // 字体名称
        String resName;     // 下载用的资源名
        /**
         * One of the STATE_ constants, changed only through setFontState.
         */
        int state;
        /**
         * Download percent: 0 when a download starts, each step value after that, and 100 on
         * success; shown in the row's step text.
         */
        int progress;

        FontItem(String displayName, String fontKey, String resName, int state) {
            this.displayName = displayName;
            this.fontKey = fontKey;
            this.resName = resName;
            this.state = state;
        }
    }

    /**
     * The system row is created as downloaded, so it can be selected at once; the adapter and the
     * delete path recognize it by the key system.
     */
    private void addSystemFont() {
        fontItems.add(new FontItem("系统默认", "system", "system", STATE_DOWNLOADED));
    }

    /**
     * The null check covers the case where registerDownloadReceiver has not run yet.
     */
    private void unregisterDownloadReceiver() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(closeButton)) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press cancels the dialog, but a touch outside it does not.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_font_select, container, false);
        // Read before the rows are built so the first bind already marks the font in use.
        selectedFont = FontSelectPrefs.getSelectedFontName(getActivity());
        addSystemFont();
        // The downloadable font, in the state its files are in now.
        fontItems.add(new FontItem("扩展字库", "dict_typeface_full", "dict_typeface_full", resolveInitialState("dict_typeface_full")));
        initViews(view);
        // Registered after initViews because the receiver's handlers notify the adapter that
        // initViews creates.
        registerDownloadReceiver();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps broadcasts from driving adapter updates after the view is gone.
        unregisterDownloadReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Pins the dialog to the bottom of the screen at full width, with its height following
            // the content.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity scope means FontSettingDialog, which asks the same activity for this class,
        // gets this same instance.
        viewModel = new ViewModelProvider(getActivity()).get(WywArticleDetailViewModel.class);
    }

    //长按删除已下载且未使用的字体
    private void confirmRemoveFont(int position) {
        // Long press on a row. Rows without an adapter position are ignored, as are the system row
        // and the font in use; only a row whose state is downloaded reaches the delete prompt.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        FontItem fontItem = fontItems.get(position);
        if (fontItem.fontKey.equals("system")) {
            return;
        }
        //使用中的不能删除
        if (fontItem.fontKey.equals(selectedFont)) {
            return;
        }
        int state = getFontState(fontItem.fontKey);
        if (state == STATE_DOWNLOADED) {
            confirmDeleteFont(R.string.poem_note_remove_confirm, fontItem.resName);
        }
    }

    /**
     * Evaluated once, when the row is built: a font FontFileManager reports ready starts as
     * downloaded, and any other starts as not downloaded; after that, only broadcasts change the
     * state.
     */
    private int resolveInitialState(String fontKey) {
        if ("系统默认".equals(fontKey)) {
            return STATE_DOWNLOADED;
        }
        if (FontFileManager.isReady(fontKey)) {
            return STATE_DOWNLOADED;
        } else {
            return STATE_NOT_DOWNLOADED;
        }
    }

    private void initViews(View view) {
        closeButton = (TextView) view.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        fontRecyclerView = (RecyclerView) view.findViewById(R.id.font_recyclerview);
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FontAdapter();
        fontRecyclerView.setAdapter(adapter);
    }

    //列表中字体项的单击事件
    private void onFontClicked(int position) {
        // A row tapped while the list is being refreshed has no position yet.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The system row, found by its display name, is chosen without any check. Any other row is
        // chosen only when downloaded; otherwise the tap does nothing.
        FontItem fontItem = fontItems.get(position);
        if ("系统默认".equals(fontItem.displayName)) {
            selectedFont = fontItem.fontKey;
            FontSelectPrefs.saveSelectedFontName(getActivity(), fontItem.fontKey);
            viewModel.getTitle().setValue(fontItem.fontKey);
        } else {
            int state = getFontState(fontItem.fontKey);
            if (state == STATE_DOWNLOADED) {
                selectedFont = fontItem.fontKey;
                FontSelectPrefs.saveSelectedFontName(getActivity(), fontItem.fontKey);
                viewModel.getTitle().setValue(fontItem.fontKey);
            } else {
                return;
            }
        }
        // A full refresh moves the check mark from the previous row to the new one.
        adapter.notifyDataSetChanged();
    }

    //列表刷新单项
    private void updateProgress(String resName, int progress) {
        // Finds the row by resName, stores the percent and passes that FontItem as a payload, so
        // the adapter's payload bind rewrites the step text. If no row matches, index stays -1 and
        // nothing is notified.
        int size = fontItems.size();
        FontItem fontItem = null;
        int index = -1;
        for (int i = 0; i < size; i++) {
            fontItem = fontItems.get(i);
            if (resName.equals(fontItem.resName)) {
                fontItem.progress = progress;
                index = i;
                break;
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index, fontItem);
        }
    }

    //根据字体名称返回下载状态
    private int getFontState(String name) {
        // Looks the row up by fontKey; a name with no row reads as STATE_NOT_DOWNLOADED.
        for (int i = 0; i < fontItems.size(); i++) {
            FontItem item = fontItems.get(i);
            if (name.equals(item.fontKey)) {
                return item.state;
            }
        }
        return STATE_NOT_DOWNLOADED;
    }

    //注册广播接收器
    private void registerDownloadReceiver() {
        // IntentFilter matches actions by exact string, so each of these must be identical to the
        // action the sender uses.
        IntentFilter filter = new IntentFilter();
        filter.addAction("${applicationId}.action.broadcast_download_start");
        filter.addAction("${applicationId}.action.broadcast_download_step");
        filter.addAction("${applicationId}.action.broadcast_download_paused");
        filter.addAction("${applicationId}.action.broadcast_download_finished");
        filter.addAction("${applicationId}.action.broadcast_delete_finished");
        receiver = new DownloadReceiver();
        // LocalBroadcastManager delivers within this process on the main thread, so the handlers
        // can touch the adapter directly.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    //列表项按钮单击事件
    private void onFontButtonClicked(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The state comes from the row's stored value. A downloaded row ignores the button, a
        // downloading row is paused, and a not-downloaded or paused row goes through the network
        // check to start a download.
        String resName = fontItems.get(position).resName;
        String fontKey = fontItems.get(position).fontKey;
        int state = getFontState(fontKey);
        if (state != STATE_DOWNLOADED) {
            if (state == STATE_DOWNLOADING) {
                // 正在下载，要暂停
                FontFileManager.cancelDownload(getActivity(), resName);
            } else {
                //开始下载
                confirmMobileDataDownload(resName, getActivity());
            }
        }
    }

    /**
     * Holds one row's views; the status label, icons, progress bar and percent text are shown or
     * hidden by the state-based bind.
     */
    private class FontViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView downloadedText;
        ImageView downloadImage;
        ImageView selectImage;
        TextView stepText;
        ProgressBar progressBar;
        ImageView continueImage;
        FrameLayout buttonLayout;

        public FontViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.font_set_name_txt);
            downloadedText = (TextView) itemView.findViewById(R.id.font_set_downloaded_text);
            stepText=(TextView) itemView.findViewById(R.id.font_set_download_step);
            selectImage = (ImageView) itemView.findViewById(R.id.font_set_select_img);
            downloadImage = (ImageView) itemView.findViewById(R.id.font_set_download_font);
            continueImage=(ImageView) itemView.findViewById(R.id.font_set_continue_download);
            progressBar = (ProgressBar) itemView.findViewById(R.id.font_set_progress_download);
            buttonLayout = (FrameLayout) itemView.findViewById(R.id.font_button_layout);
        }
    }

    //下载状态变化的广播接收器
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            {
                XLog.d("action=" + action);
            }
            // Each event names its font by resName. On start, progress is reset to 0 before the
            // row is marked downloading, and the full refresh in onDownloadStateChanged then
            // redraws it.
            if (action.equals("${applicationId}.action.broadcast_download_start")) {
                String resName = intent.getStringExtra("param_download_resname");
                updateProgress(resName, 0);
                onDownloadStateChanged(resName, STATE_DOWNLOADING);
            } else if (action.equals("${applicationId}.action.broadcast_download_step")) {
                String resName = intent.getStringExtra("param_download_resname");
                int step = intent.getIntExtra("param_download_step", 0);
                updateProgress(resName, step);
            } else if (action.equals("${applicationId}.action.broadcast_download_paused")) {
                String resName = intent.getStringExtra("param_download_resname");
                onDownloadStateChanged(resName, STATE_PAUSED);
            } else if (action.equals("${applicationId}.action.broadcast_download_finished")) {
                String resName = intent.getStringExtra("param_download_resname");
                boolean result = intent.getBooleanExtra("param_download_result", false);
                // A download that ends without success is stored as paused, so the row shows its
                // continue icon; only success sets progress to 100 and the state to downloaded.
                int state = STATE_PAUSED;
                if (result) {
                    state = STATE_DOWNLOADED;
                    updateProgress(resName, 100);
                }
                onDownloadStateChanged(resName, state);
            } else if (action.equals("${applicationId}.action.broadcast_delete_finished")) {
                // Delete events use their own extra keys, and a failed delete changes nothing.
                String resName = intent.getStringExtra("param_delete_resname");
                boolean result = intent.getBooleanExtra("param_delete_result", false);
                if (result) {
                    onDownloadStateChanged(resName, STATE_DELETED);
                }
            }
        }
    }

    /**
     * Applies a broadcast state to the row with this resName. Downloading, paused and downloaded
     * are stored as given, deleted becomes not downloaded, and other values leave the state alone.
     * Any matching row triggers a full refresh, since which controls show depends on the state.
     */
    private void onDownloadStateChanged(String resName, int state) {
        int size = fontItems.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            String itemResName = fontItems.get(i).resName;
            if (itemResName.equals(resName)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            if (state == STATE_DOWNLOADING
                    || state == STATE_PAUSED
                    || state == STATE_DOWNLOADED) {
                setFontState(resName, state);
            } else if (state == STATE_DELETED) {
                setFontState(resName, STATE_NOT_DOWNLOADED);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setFontState(String resName, int state) {
        int size = fontItems.size();
        for (int i = 0; i < size; i++) {
            FontItem fontItem = fontItems.get(i);
            if (resName.equals(fontItem.resName)) {
                fontItem.state = state;
                break;
            }
        }
    }

    private class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {

        @Override
        public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            View itemRoot = inflater.inflate(R.layout.item_font_select, parent, false);
            return new FontViewHolder(itemRoot);
        }

        @Override
        public void onBindViewHolder(@NonNull FontViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Partial bind from updateProgress: the payload is the changed FontItem, and its
            // percent is written only if it still belongs to this position.
            if (payloads.size() > 0) {
                FontItem progressItem = (FontItem) payloads.get(0);
                FontItem fontItem = fontItems.get(position);
                if (progressItem.resName.equals(fontItem.resName)) {
                    holder.stepText.setText(progressItem.progress + "%");
                }
            }
            // The base implementation calls the two-argument onBindViewHolder, so a full rebind
            // also runs after the percent update.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return fontItems.size();
        }

        @Override
        public void onBindViewHolder(final FontViewHolder holder, int position) {
            // The system row hides every download control. Other rows follow their stored state,
            // and any state other than downloaded, downloading or paused is drawn as not
            // downloaded, with the download icon.
            FontItem item = fontItems.get(position);
            holder.nameText.setText(item.displayName);
            if (item.fontKey.equals("system")) {
                holder.downloadedText.setText("系统");
                holder.downloadImage.setVisibility(View.GONE);
                holder.continueImage.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.stepText.setVisibility(View.GONE);
            } else {
                int state = getFontState(item.fontKey);
                if (state == STATE_DOWNLOADED) {
                    holder.downloadedText.setText("已下载");
                    holder.downloadImage.setVisibility(View.GONE);
                    holder.continueImage.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.stepText.setVisibility(View.GONE);
                } else if (state == STATE_DOWNLOADING) {
                    holder.downloadedText.setText("下载中");
                    holder.downloadImage.setVisibility(View.GONE);
                    holder.continueImage.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.stepText.setVisibility(View.VISIBLE); // 下载状态下也显示进度百分比
                } else if (state == STATE_PAUSED) {
                    holder.downloadedText.setText("暂停下载");
                    holder.downloadImage.setVisibility(View.GONE);
                    holder.continueImage.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.stepText.setVisibility(View.GONE);
                } else {
                    holder.downloadedText.setText("未下载");
                    holder.downloadImage.setVisibility(View.VISIBLE);
                    holder.continueImage.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.stepText.setVisibility(View.GONE);
                }
            }
            // Example: after the downloadable font is chosen, selectedFont holds its key, so that
            // row shows the check mark and the system row hides it.
            if (item.fontKey.equals(selectedFont)) {
                holder.selectImage.setVisibility(View.VISIBLE);
            } else {
                holder.selectImage.setVisibility(View.GONE);
            }
            // Each listener reads getAdapterPosition at click time instead of capturing position,
            // so a row that moved since binding reports where it is now; each handler returns
            // early on NO_POSITION.
            holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFontButtonClicked(holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFontClicked(holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    confirmRemoveFont(holder.getAdapterPosition());
                    // Returning true consumes the long press, so no click is delivered for the
                    // same touch.
                    return true;
                }
            });
        }

    }

    /**
     * 检查网络状态，即下载。
     *
     * @param resName  字体资源
     * @param activity Activity对象
     */
    private static void confirmMobileDataDownload(String resName, final Activity activity) {
        // On a mobile network the user must confirm first; on another connection the download
        // starts at once; with no connection only a toast appears. Both starting paths check
        // isDownloading so the same resource is not started twice.
        if (NetworkUtils.isMobile(activity)) {
            String msg = activity.getString(R.string.mobiledata_download_audio);
            final MessageDialog dialog = new MessageDialog(activity);
            dialog.setContent(msg);
            dialog.setCancelText(R.string.no);
            dialog.setOkText(R.string.yes);
            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!FontFileManager.isDownloading(resName)) {
                        FontFileManager.startDownload(activity, resName, false);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (NetworkUtils.isConnected(activity)) {
            if (!FontFileManager.isDownloading(resName)) {
                FontFileManager.startDownload(activity, resName, false);
            }
        } else {
            Toast.makeText(activity, R.string.network_disabled, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 确认删除字体文件
     */
    private void confirmDeleteFont(int msgRes, final String resName) {
        // On confirm, the delete starts unless one is already running, and the stored downloaded
        // size and unzip flag are reset either way. The row itself changes only when a successful
        // delete_finished broadcast arrives.
        final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setContent(msgRes);
        dialog.setCancelText(R.string.no);
        dialog.setOkText(R.string.yes);
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FontFileManager.isDeleting(resName)) {
                    FontFileManager.deleteFontFile(getActivity(), resName);
                }
                DownloadDao.updateDownloadedSize(getActivity(), resName, 0);
                DownloadDao.updateUnzipStatus(getActivity(), resName, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
