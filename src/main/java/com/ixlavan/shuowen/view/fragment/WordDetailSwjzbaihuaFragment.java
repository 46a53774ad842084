/*
 * Shows the swjzbaihua text for one word inside the word-detail screen, reusing the same layout
 * binding as the kangxi page. initView reads the word from the arguments, gets the activity-scoped
 * WordDetailViewModel and observes its related-zici LiveData; the first onResume starts the load.
 * A SUCCESS result with code 200 is rendered as HTML in a DetailContentView, while code -200 or an
 * empty swjzbaihua field shows the empty view.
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

public class WordDetailSwjzbaihuaFragment extends BaseViewBindingFragment<FragmentWordDetailSwjzzhuBinding> implements DetailContentView.OnWebViewLoadFinishedListener {

    /**
     * Arguments key; newInstance writes it and initView reads it back.
     */
    private static final String PARAM_WORD = "param_word";

    private WordDetailViewModel viewModel;
    private String word;
    private ShuowenZiciBean wordBean;
    /**
     * Set on the first onResume so that later resumes of the same instance do not request the word
     * again; a new instance loads once more.
     */
    private boolean loaded = false;

    // 内容为空或已有高度时视为加载完成
    private boolean isViewReady(DetailContentView view) {
        if (view.isContentEmpty()) {
            return true;
        }
        return view.getHeight() != 0;
    }

    /**
     * Observes getRelatedZici, not getZici, with a lifecycle tied to this fragment. Every emitted
     * resource hides the loading view first; SUCCESS with 200 renders, -200 shows the empty view,
     * and other codes leave both hidden.
     */
    private void observeData() {
        viewModel.getRelatedZici().observe(this, new Observer<Resource<ShuowenZiciBean>>() {
            @Override
            public void onChanged(Resource<ShuowenZiciBean> resource) {
                binding.loadingView.setVisibility(View.GONE);
                if (resource.status == Status.SUCCESS) {
                    final int code = resource.code;
                    if (code == 200) {
                        wordBean = resource.data;
                        showContent();
                    } else if (code == -200) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }
                } else if (resource.status == Status.FAILED) {
                }
            }
        });
    }

    private void showContent() {
        // Does nothing without a bean. An empty swjzbaihua field hides the content view and shows
        // the empty view; otherwise the HTML is font CSS for that text, then the bean's style,
        // then the text.
        if (wordBean != null) {
            binding.detailSwjzzhuId.setOnWebViewLoadFinishedListener(this);
            if (TextUtils.isEmpty(wordBean.getSwjzbaihua())) {
                binding.detailSwjzzhuId.setShow(DetailContentView.MODE_HIDE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                final String content = FontStyleBuilder.buildFontCss(getActivity(), wordBean.getSwjzbaihua()) + wordBean.getStyle() + wordBean.getSwjzbaihua();
                binding.detailSwjzzhuId.setWebContent(content);
                binding.detailSwjzzhuId.setShow(DetailContentView.MODE_SHOW);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request goes through loadZiciByFlags(word, 1, 8L), and its result arrives through
        // the observer registered in initView, so initView must have run first.
        if (!loaded) {
            loaded = true;
            binding.loadingView.setVisibility(View.VISIBLE);
            viewModel.loadZiciByFlags(word, 1, 8L);
        }
    }

    /**
     * The word travels in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static WordDetailSwjzbaihuaFragment newInstance(String word) {
        WordDetailSwjzbaihuaFragment fragment = new WordDetailSwjzbaihuaFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_WORD, word);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        Bundle args = getArguments();
        if (args != null) {
            word = args.getString(PARAM_WORD);
        }
        // Activity scope gives this page the same WordDetailViewModel instance as other fragments
        // on that activity. word stays null if no arguments were set.
        viewModel = new ViewModelProvider(getActivity()).get(WordDetailViewModel.class);
        observeData();
    }

    @Override
    public boolean onLoadFinished(DetailContentView view) {
        // Only the swjzbaihua content view gets the empty-or-height check; any other view is
        // reported as finished.
        if (view.equals(binding.detailSwjzzhuId)) {
            return isViewReady(view);
        }
        return true;
    }
}
