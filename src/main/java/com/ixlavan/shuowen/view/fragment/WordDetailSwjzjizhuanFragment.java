/*
 * Shows one word's swjzjizhuan text in a detail content view, loaded through the activity-scoped
 * WordDetailViewModel. initView reads the word from the arguments and starts observing
 * getExtraZici, and the first onResume sends the request. Each answer hides the loading view, then
 * either stores the bean and renders it through showDetail or shows the empty view. The rendered
 * page is the font CSS, then the bean's style, then the text, and the content view's load-finished
 * callback asks onLoadFinished whether it is ready.
 */
package com.ixlavan.shuowen.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixlavan.shuowen.bean.Resource;
import com.ixlavan.shuowen.bean.Status;
import com.ixlavan.shuowen.databinding.FragmentWordDetailSwjzzhuBinding;
import com.ixlavan.shuowen.mvvm.model.WordDetailViewModel;
import com.ixlavan.shuowen.net.netbean.ShuowenZiciBean;
import com.ixlavan.shuowen.utils.font.FontStyleBuilder;
import com.ixlavan.shuowen.view.DetailContentView;

public class WordDetailSwjzjizhuanFragment extends BaseViewBindingFragment<FragmentWordDetailSwjzzhuBinding> implements DetailContentView.OnWebViewLoadFinishedListener{
    private static final String ARG_WORD_KEY = "param_word";

    private String word;
    private WordDetailViewModel viewModel;

    private ShuowenZiciBean detail;
    private boolean requested = false;

    /**
     * Empty content counts as ready at once; otherwise the view is ready only after layout has
     * given it a nonzero height.
     */
    private boolean isWebViewReady(DetailContentView contentView) {
        if (contentView.isContentEmpty()) {
            return true;
        }
        return contentView.getHeight() != 0;
    }

    private void observeDetail() {
        viewModel.getExtraZici().observe(this, new Observer<Resource<ShuowenZiciBean>>() {
            @Override
            public void onChanged(Resource<ShuowenZiciBean> shuowenZiciBeanResource) {
                // The loading view is hidden for every answer, failures included; a success whose
                // code is neither 200 nor -200 changes nothing else.
                binding.loadingView.setVisibility(View.GONE);
                if (shuowenZiciBeanResource.status == Status.SUCCESS) {
                    if (shuowenZiciBeanResource.code == 200) {
                        detail = shuowenZiciBeanResource.data;
                        showDetail();
                    } else if (shuowenZiciBeanResource.code == -200) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (shuowenZiciBeanResource.status == Status.FAILED) {

                }

            }
        });
    }

    private void showDetail() {
        if (detail != null) {
            binding.detailSwjzzhuId.setOnWebViewLoadFinishedListener(this);
            // A null or empty text hides the content view and shows the empty view instead of
            // loading a page with no text.
            if (TextUtils.isEmpty(detail.getSwjzjizhuan())) {
                binding.detailSwjzzhuId.setShow(DetailContentView.MODE_HIDE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                String fontFaceCss = FontStyleBuilder.buildFontCss(getActivity(), detail.getSwjzjizhuan());
                String content = fontFaceCss + detail.getStyle() + detail.getSwjzjizhuan();
                binding.detailSwjzzhuId.setWebContent(content);
                binding.detailSwjzzhuId.setShow(DetailContentView.MODE_SHOW);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground, so the flag limits this instance to one
        // request, sent on the first resume; the observer from initView still receives later
        // answers.
        if (!requested) {
            requested = true;
            binding.loadingView.setVisibility(View.VISIBLE);
            viewModel.loadZiciByFlags(word, 1, 4L);
        }
    }

    public static WordDetailSwjzjizhuanFragment newInstance(String word) {
        WordDetailSwjzjizhuanFragment fragment = new WordDetailSwjzjizhuanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_WORD_KEY, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View contentView) {
        Bundle args = getArguments();
        if (args != null) {
            word = args.getString(ARG_WORD_KEY);
        }
        // Scoping the view model to the activity gives this fragment the same instance and
        // LiveData as any fragment that asks the activity's provider, as the other detail
        // fragments here do.
        viewModel = new ViewModelProvider(getActivity()).get(WordDetailViewModel.class);
        observeDetail();
    }

    @Override
    public boolean onLoadFinished(DetailContentView contentView) {
        boolean isReady = true;
        // Only this fragment's own content view is checked; any other view is reported ready.
        if (contentView.equals(binding.detailSwjzzhuId)) {
            isReady = isWebViewReady(contentView);
        }
        return isReady;
    }
}
