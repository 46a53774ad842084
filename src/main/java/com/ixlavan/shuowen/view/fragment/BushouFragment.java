/*
 * Shows one radical in a dialog, with its name on top and below it one row per stroke count
 * holding a horizontal list of the characters under the radical. The radical comes in through
 * setBushou and survives recreation as Gson JSON in the saved state. Tapping the name or any
 * character opens WordDetailActivity for it. While the fonts are not installed, a button asks to
 * download them. A local broadcast receiver, alive from onCreateView to onDestroyView, reports the
 * outcome and rebinds the list so the font is applied again.
 */
package com.ixlavan.shuowen.view.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.WordDetailActivity;
import com.ixlavan.shuowen.bean.BushouBean;
import com.ixlavan.shuowen.downloader.FontFileManager;
import com.ixlavan.shuowen.databinding.FragmentBushouFragmentBinding;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.ToastUtils;
import com.ixlavan.shuowen.utils.font.FontApplier;
import com.ixlavan.shuowen.utils.font.FontManager;
import com.ixlavan.shuowen.view.MessageDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A DialogFragment whose content view is built in onCreateView and whose window is sized in
 * onStart, after the dialog from onCreateDialog exists.
 */
public class BushouFragment extends DialogFragment {

    /**
     * Must be set with setBushou before the dialog is shown, or restored from saved state, because
     * BushouListAdapter reads its catalogs with no null check.
     */
    private BushouBean.BushousBean bushou;
    private static final String KEY_BUSHOU = "bushou";
    private FragmentBushouFragmentBinding binding;
    private BushouListAdapter listAdapter;
    /**
     * Created anew on each registerDownloadReceiver call and unregistered in onDestroyView.
     */
    private DownloadReceiver downloadReceiver;




    /**
     * Skips the call if no receiver was ever registered.
     */
    private void unregisterDownloadReceiver() {
        if(downloadReceiver!=null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog has no title bar and closes on a back press or a touch outside it; its
        // content comes from onCreateView.
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBushouFragmentBinding.inflate(inflater, container, false);
        // A dialog that Android recreates gets its radical back from the saved state.
        if (savedInstanceState != null) {
            bushou = new Gson().fromJson(savedInstanceState.getString(KEY_BUSHOU), BushouBean.BushousBean.class);
        }
        if (bushou != null && !TextUtils.isEmpty(bushou.getName())) {
            // Drops every "部" from the name for display, so a name of "木部" shows as "木". The
            // header click below opens this displayed text.
            String bushouName = bushou.getName().replace("部", "");
            binding.bushouName.setText(bushouName);
        }
        FontApplier.applyFont(getActivity(),binding.bushouName);
        // Registered here and undone in onDestroyView, so the receiver lives as long as this view.
        registerDownloadReceiver();
        binding.bushouName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.bushouName.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    openWordDetail(name);
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {

            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.bushouRecyclerview.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that item changes do not alter the list's own size, so updates skip
        // relayout of the list itself.
        binding.bushouRecyclerview.setHasFixedSize(true);
        binding.bushouRecyclerview.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new BushouListAdapter();
        binding.bushouRecyclerview.setAdapter(listAdapter);
        //如果尚未下载字体则显示下载按钮
        if(FontManager.getInstance().areFontsInstalled()){
            binding.btnDownloadTypeface.setVisibility(View.GONE);
        }else{
            binding.btnDownloadTypeface.setVisibility(View.VISIBLE);
        }
        binding.btnDownloadTypeface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //准备开始下载字体
                showDownloadConfirm();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterDownloadReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Places the window at the bottom, full width and three quarters of the screen tall.
        // Integer math multiplies first, so a 2340 px screen gives 2340 * 3 / 4 = 1755 px.
        Window dialogWindow = getDialog().getWindow();
        if(dialogWindow!=null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ScreenUtils.getScreenHeight(getActivity()) * 3 / 4;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Holds one character cell from item_bushou_bihua_word.
     */
    private class WordViewHolder extends RecyclerView.ViewHolder {
        private TextView wordText;

        public WordViewHolder(View itemView) {
            super(itemView);
            wordText = (TextView) itemView.findViewById(R.id.text_word);
        }
    }

    /**
     * Inner adapter for one stroke-count row. It copies the given characters into its own list, so
     * later changes to the source list do not reach it.
     */
    public class BihuaItemAdapter extends RecyclerView.Adapter<WordViewHolder> {
        private ArrayList<String> words = new ArrayList<>();

        public BihuaItemAdapter(List<String> zis) {
            words.addAll(zis);
        }

        @Override
        public int getItemCount() {
            return words.size();
        }

        @Override
        public void onBindViewHolder(final WordViewHolder holder, int position) {
            holder.wordText.setText(words.get(position));
            // Applied on every bind, so rebinding the list reapplies the font to each cell.
            FontApplier.applyFont(getActivity(),holder.wordText);
            holder.wordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the bound position, so
                    // the character matches where the row sits when tapped.
                    String word = words.get(holder.getAdapterPosition());
                    openWordDetail(word);
                }
            });
        }


        @Override
        public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_bushou_bihua_word, parent, false);
            return new WordViewHolder(itemView);
        }
    }

    /**
     * One stroke-count row: its label and a nested horizontal list.
     */
    private class BihuaViewHolder extends RecyclerView.ViewHolder {
        private TextView bihuaText;
        private RecyclerView wordList;

        public BihuaViewHolder(View itemView) {
            super(itemView);
            bihuaText = (TextView) itemView.findViewById(R.id.text_bihua);
            wordList = (RecyclerView) itemView.findViewById(R.id.bihua_recyclerview);
        }
    }

    /**
     * Outer adapter with one item per catalog of bushou, each catalog being one stroke count and
     * its characters.
     */
    public class BushouListAdapter extends RecyclerView.Adapter<BihuaViewHolder> {

        @Override
        public void onBindViewHolder(BihuaViewHolder holder, int position) {
            BushouBean.CatalogsBean catalogsBean = bushou.getCatalogs().get(position);
            // The label is the stroke count followed by "画", so 5 becomes "5画".
            holder.bihuaText.setText(catalogsBean.getBihua() + "画");

            // A fresh layout manager and adapter on every bind, so a recycled row shows only the
            // current catalog's characters.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            holder.wordList.setLayoutManager(linearLayoutManager);
            holder.wordList.setHasFixedSize(true);
            holder.wordList.setAdapter(new BihuaItemAdapter(catalogsBean.getZis()));
        }

        @Override
        public int getItemCount() {
            return bushou.getCatalogs().size();
        }

        @Override
        public BihuaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_bushou_bihua, parent, false);
            return new BihuaViewHolder(itemView);
        }
    }

    /**
     * Reacts to local download broadcasts. Only the finished action changes anything: it toasts
     * success or the no-network message, and on success rebinds the whole list so every character
     * cell gets FontApplier again.
     */
    private class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("${applicationId}.action.broadcast_download_start")){
                //下载开始
                String resName = intent.getStringExtra("param_download_resname");
            }else if(action.equals("${applicationId}.action.broadcast_download_paused")){
                //下载暂停
                String resName = intent.getStringExtra("param_download_resname");
            }else if(action.equals("${applicationId}.action.broadcast_download_finished")) {
                //下载完成
                String resName = intent.getStringExtra("param_download_resname");
                // A missing result extra counts as failure.
                boolean result = intent.getBooleanExtra("param_download_result",false);
                if(result){
                    ToastUtils.showShortToastRes(getActivity(),R.string.download_success);
                    if(listAdapter!=null){
                        listAdapter.notifyDataSetChanged();
                    }
                }else{
                    ToastUtils.showShortToastRes(getActivity(),R.string.trade_download_without_network);
                }
            }
        }
    }

    /**
     * Listens through LocalBroadcastManager for the same three action strings that
     * DownloadReceiver compares against, so only broadcasts sent within this app arrive.
     */
    private void registerDownloadReceiver(){
        IntentFilter filter=new IntentFilter();
        filter.addAction("${applicationId}.action.broadcast_download_start");
        filter.addAction("${applicationId}.action.broadcast_download_paused");
        filter.addAction("${applicationId}.action.broadcast_download_finished");
        downloadReceiver = new DownloadReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadReceiver, filter);
    }

    private void showDownloadConfirm(){
        final MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.setContent(R.string.download_typeface_confirm);
        messageDialog.setOkText(R.string.ok);
        messageDialog.setCancelText(R.string.cancel);
        messageDialog.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the download only if FontFileManager does not already report the resource
                // ready; the dialog closes either way.
                if(!FontFileManager.isReady("dict_typeface_full")) {
                    FontFileManager.startDownload(getActivity(),"dict_typeface_full",false);
                    ToastUtils.showShortToastRes(getActivity(),R.string.download_start);
                }
                messageDialog.dismiss();
            }
        });
        messageDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as Gson JSON; a null bushou becomes the string "null", which onCreateView turns
        // back into null.
        outState.putString(KEY_BUSHOU, new Gson().toJson(bushou));
    }

    public void setBushou(BushouBean.BushousBean bushou) {
        this.bushou = bushou;
    }

    private void openWordDetail(String word){
        // The character goes to WordDetailActivity under the extra key "zi".
        Intent intent = new Intent(getActivity(), WordDetailActivity.class);
        intent.putExtra("zi", word);
        startActivity(intent);
    }
}
