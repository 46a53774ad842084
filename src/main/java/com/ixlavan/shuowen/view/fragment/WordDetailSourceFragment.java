/*
 * Shows a dialog that loads and displays a source image for one word. The caller sets the word
 * with setWord before the dialog is shown; onSaveInstanceState stores it and onCreateView reads it
 * back after recreation. onCreateView inflates the binding, wires the close button and subscribes
 * to the activity-scoped view model's source LiveData. onViewCreated then shows the loading view
 * and asks the view model to load. onStart anchors the window to the bottom at full width and 90%
 * of the screen height.
 */
package com.ixlavan.shuowen.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.bean.Resource;
import com.ixlavan.shuowen.bean.Status;
import com.ixlavan.shuowen.databinding.FragmentWordDetailSourceBinding;
import com.ixlavan.shuowen.mvvm.model.WordDetailViewModel;
import com.ixlavan.shuowen.net.netbean.ShuowenSourceBean;
import com.ixlavan.shuowen.utils.ImageLoader;
import com.ixlavan.shuowen.utils.ScreenUtils;

public class WordDetailSourceFragment extends DialogFragment {

    /**
     * Assigned in onCreateView; the observer and onViewCreated both rely on it being set by then.
     */
    private FragmentWordDetailSourceBinding binding;

    private WordDetailViewModel viewModel;

    private String word;
    /**
     * Key under which the word is saved and restored across recreation.
     */
    private static final String KEY_WORD = "word";

    private void observeSource() {
        // Every emitted resource hides the loading view. SUCCESS with 200 passes the bean's image
        // URL to ImageLoader for the image view; -200 shows the empty view; any other result
        // leaves the dialog with only its title and close button.
        viewModel.getSource().observe(this, new Observer<Resource<ShuowenSourceBean>>() {
            @Override
            public void onChanged(Resource<ShuowenSourceBean> resource) {
                binding.loadingView.setVisibility(View.GONE);
                if (resource.status == Status.SUCCESS) {
                    final int code = resource.code;
                    if (code == 200) {
                        ShuowenSourceBean bean = resource.data;
                        ImageLoader.displayImage(getActivity(), bean.getImgUrl(), binding.imageView, 0);
                    } else if (code == -200) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (resource.status == Status.FAILED) {
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无头部标题
        dialog.setCancelable(true); // 可取消
        dialog.setCanceledOnTouchOutside(true); // 点击外部消失
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWordDetailSourceBinding.inflate(inflater, container, false);
        // A dialog that Android recreates gets its word back from the saved state.
        if (savedInstanceState != null) {
            word = savedInstanceState.getString(KEY_WORD);
        }
        // The title is set only for a non-empty word, so a null word leaves the layout's own text.
        if (!TextUtils.isEmpty(word)) {
            binding.textSource.setText(word);
        }
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the close button work even after the state has
                // been saved, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        // Activity scope lets this dialog share the WordDetailViewModel instance used by other
        // fragments on the same activity.
        viewModel = new ViewModelProvider(getActivity()).get(WordDetailViewModel.class);
        observeSource();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 底部显示
        Window dialogWindow = getDialog().getWindow(); // 获取window对象
        // The layout change is skipped if the dialog has no window.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.gravity = Gravity.BOTTOM; // 底部显示
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Example: a screen height of 2000 gives 1800; the int cast drops any fraction.
            lp.height = (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.9F);
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loadingView.setVisibility(View.VISIBLE);
        // The load runs on each view creation, including after recreation, using the word restored
        // in onCreateView; if setWord was never called and nothing was saved, it receives null.
        viewModel.loadSource(word);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, the word set through setWord would be lost when the dialog is recreated,
        // since that field is not in the arguments.
        outState.putString(KEY_WORD, word);
    }

    /**
     * Takes effect only if called before onCreateView, since the title and the load both read the
     * field there and in onViewCreated.
     */
    public void setWord(String word) {
        this.word = word;
    }
}
