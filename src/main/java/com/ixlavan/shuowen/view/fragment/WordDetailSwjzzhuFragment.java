/*
 * Shows one word's swjzzhu text in a detail content view, loaded through the activity-scoped
 * WordDetailViewModel, and offers a source button that opens a WordDetailSourceFragment for the
 * same word. initView reads the word from the arguments, wires the button and starts observing
 * getExplainZici, and the first onResume sends the request. Each answer hides the loading view,
 * then either stores the bean and renders the font CSS, style and text through showDetail, or
 * shows the empty view. onLoadFinished answers the content view's readiness check.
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

public class WordDetailSwjzzhuFragment extends BaseViewBindingFragment<FragmentWordDetailSwjzzhuBinding> implements DetailContentView.OnWebViewLoadFinishedListener {
    private static final String ARG_WORD_KEY = "param_word";

    private String word;
    private WordDetailViewModel viewModel;

    private ShuowenZiciBean detail;
    private boolean requested = false;

    private void observeDetail() {
        viewModel.getExplainZici().observe(this, new Observer<Resource<ShuowenZiciBean>>() {
            @Override
            public void onChanged(Resource<ShuowenZiciBean> resource) {
                // Hidden for every answer, so a failure also ends the loading state even though
                // nothing else is shown for it.
                binding.loadingView.setVisibility(View.GONE);
                if (resource.status == Status.SUCCESS) {
                    if (resource.code == 200) {
                        detail = resource.data;
                        showDetail();
                    } else if (resource.code == -200) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (resource.status == Status.FAILED) {

                }
            }
        });
    }

    private void showDetail() {
        if (detail != null) {
            // Set on each rendered answer, so the content view reports its load to onLoadFinished
            // in this fragment.
            binding.detailSwjzzhuId.setOnWebViewLoadFinishedListener(this);
            // A null or empty swjzzhu hides the content view and shows the empty view; no web
            // content is loaded.
            if (TextUtils.isEmpty(detail.getSwjzzhu())) {
                binding.detailSwjzzhuId.setShow(DetailContentView.MODE_HIDE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                // The font CSS is computed from this text and placed first, followed by the bean's
                // style and then the text, all as one string.
                String fontFaceCss = FontStyleBuilder.buildFontCss(getActivity(), detail.getSwjzzhu());
                String content = fontFaceCss + detail.getStyle() + detail.getSwjzzhu();
                binding.detailSwjzzhuId.setWebContent(content);
                binding.detailSwjzzhuId.setShow(DetailContentView.MODE_SHOW);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!requested) {
            // The flag is set before the request so that only the first onResume of this instance
            // loads; the last argument, 2L, is what sets this request apart from the swjzjizhuan
            // fragment's 4L.
            requested = true;
            binding.loadingView.setVisibility(View.VISIBLE);
            viewModel.loadZiciByFlags(word, 1, 2L);
        }
    }

    private boolean isWebViewReady(DetailContentView contentView) {
        // Empty content is ready at once; otherwise readiness waits until the view has a nonzero
        // height.
        if (contentView.isContentEmpty()) {
            return true;
        }
        return contentView.getHeight() != 0;
    }

    public static WordDetailSwjzzhuFragment newInstance(String word) {
        WordDetailSwjzzhuFragment fragment = new WordDetailSwjzzhuFragment();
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
        // Only this fragment turns the source view on; each click builds a new dialog for the
        // current word and shows it on the child fragment manager under a fixed tag.
        binding.textSourceView.setVisibility(View.VISIBLE);
        binding.textSourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordDetailSourceFragment sourceFragment = new WordDetailSourceFragment();
                sourceFragment.setWord(word);
                sourceFragment.show(getChildFragmentManager(), "source_fragment");
            }
        });
        viewModel = new ViewModelProvider(getActivity()).get(WordDetailViewModel.class);
        observeDetail();
    }

    @Override
    public boolean onLoadFinished(DetailContentView contentView) {
        // Views other than this fragment's content view are reported ready without any check.
        boolean isReady = true;
        if (contentView.equals(binding.detailSwjzzhuId)) {
            isReady = isWebViewReady(contentView);
        }
        return isReady;
    }
}
