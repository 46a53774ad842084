/*
 * Shows, in a dialog anchored to the bottom of the screen, a grid of image tiles for a word as
 * answered by WordDetailViewModel.loadYtzZici, and opens WordDetailActivity for a tapped tile. The
 * word must be set through setWord before the dialog is shown, and it is saved in and restored
 * from the instance state. onCreateView builds the grid and its adapter and starts observing
 * getYtzZici, and onViewCreated sends the request. Each successful answer refills the shared items
 * list and records the image base URL that the adapter puts before each tile's image path.
 */
package com.ixlavan.shuowen.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.WordDetailActivity;
import com.ixlavan.shuowen.bean.Resource;
import com.ixlavan.shuowen.bean.Status;
import com.ixlavan.shuowen.databinding.FragmentWordDetailYtzBinding;
import com.ixlavan.shuowen.mvvm.model.WordDetailViewModel;
import com.ixlavan.shuowen.net.netbean.ShuowenYtzZiciBean;
import com.ixlavan.shuowen.net.netbean.ShuowenYtzZiciWrapper;
import com.ixlavan.shuowen.utils.ImageViewLoader;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.font.FontApplier;

import java.util.ArrayList;

public class WordDetailYtzFragment extends DialogFragment {
    private FragmentWordDetailYtzBinding binding;
    private String word;
    private static final String KEY_WORD = "word";
    private ImageViewLoader imageLoader;
    private WordDetailViewModel viewModel;
    private String imageBaseUrl;

    private YtzListAdapter adapter;
    /**
     * Owned by the fragment and read by the adapter; only the observer changes it, clearing and
     * refilling it before notifyDataSetChanged.
     */
    private ArrayList<ShuowenYtzZiciBean> items = new ArrayList<>();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the app's dialog style, has no title bar, and closes on back or on a
        // touch outside it.
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWordDetailYtzBinding.inflate(inflater, container, false);
        // A dialog that Android recreates gets its word back from the saved state.
        if (savedInstanceState != null) {
            word = savedInstanceState.getString(KEY_WORD);
        }
        if (!TextUtils.isEmpty(word)) {
            binding.textYtz.setText(word);
        }
        // Four columns per row, so 10 items fill two full rows and half of a third.
        binding.ytzRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new YtzListAdapter();
        binding.ytzRecyclerview.setAdapter(adapter);

        imageLoader = new ImageViewLoader(getActivity());
        // Taken from the activity, so this dialog observes the same view model instance as the
        // detail fragments.
        viewModel = new ViewModelProvider(getActivity()).get(WordDetailViewModel.class);

        observeData();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start the window is anchored to the bottom, spans the full width and takes half
        // the screen height, for example 960 px on a 1920 px screen.
        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ScreenUtils.getScreenHeight(getActivity()) / 2;
            dialogWindow.setAttributes(windowParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loadingView.setVisibility(View.VISIBLE);
        // The request is sent again on each view creation; each answer replaces the items.
        viewModel.loadYtzZici(word);
    }


    private void observeData() {
        viewModel.getYtzZici().observe(this, new Observer<Resource<ShuowenYtzZiciWrapper>>() {
            @Override
            public void onChanged(Resource<ShuowenYtzZiciWrapper> resource) {
                binding.loadingView.setVisibility(View.GONE);
                if (resource.status == Status.SUCCESS) {
                    if (resource.code == 200) {
                        // Kept in a field because onBindViewHolder prefixes it to each item's
                        // image path.
                        imageBaseUrl = resource.data.getExtra();
                        // The shared view model replays its last answer before the new one
                        // arrives, so a delivered answer replaces the list.
                        items.clear();
                        items.addAll(resource.data.getContent());
                        adapter.notifyDataSetChanged();
                        // The empty view is shown only when the answer holds no items.
                        if (items.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    } else if (resource.code == -200) {
                        // A -200 code means no data: only the empty view is shown, and the current
                        // items stay as they were.
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (resource.status == Status.FAILED) {

                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreateView; a dialog that Android recreates is built
        // without a setWord call, so without this its word would be null.
        outState.putString(KEY_WORD, word);
    }

    /**
     * Must be called before the dialog is shown, because onCreateView and onViewCreated read this
     * field.
     */
    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Holds the image and label views, found once per inflated item, so binding does not search
     * the item layout again.
     */
    private class WordViewHolder extends RecyclerView.ViewHolder {
        private ImageView svgView;
        private TextView labelView;

        public WordViewHolder(View itemView) {
            super(itemView);
            svgView = itemView.findViewById(R.id.word_svg);
            labelView = itemView.findViewById(R.id.text_label);
        }
    }

    public class YtzListAdapter extends RecyclerView.Adapter<WordViewHolder> {

        @NonNull
        @Override
        public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.item_word_ytz, parent, false);
            return new WordViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull WordViewHolder holder, int position) {
            ShuowenYtzZiciBean item = items.get(position);
            // An empty label is written as an empty string so that a recycled holder does not keep
            // the previous item's label.
            if (!TextUtils.isEmpty(item.getLabel())) {
                holder.labelView.setText(item.getLabel());
            } else {
                holder.labelView.setText("");
            }
            FontApplier.applyFont(getActivity(), holder.labelView);
            // The URL is the answer's base URL followed by the item's image path, passed with a
            // gray placeholder drawable.
            imageLoader.display(imageBaseUrl + item.getImgUrl(), holder.svgView, R.drawable.placeholder_rect_gray);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WordDetailActivity.class);
                    // The position is read when the tap happens rather than captured at bind time,
                    // so the opened word matches the item's current place in the list.
                    intent.putExtra("zi", items.get(holder.getAdapterPosition()).getZi());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
