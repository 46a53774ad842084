/*
 * Shows the kangxi text for one word inside the word-detail screen; the word comes from the
 * arguments bundle built by newInstance. initView reads the word, gets the activity-scoped
 * WordDetailViewModel and observes its zici LiveData; the load itself starts only on the first
 * onResume. A SUCCESS result with code 200 is rendered as HTML in a DetailContentView, while code
 * -200 or an empty kangxi field shows the empty view.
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

public class WordDetailKangxiFragment extends BaseViewBindingFragment<FragmentWordDetailSwjzzhuBinding> implements DetailContentView.OnWebViewLoadFinishedListener {

    /**
     * Arguments key; newInstance writes it and initView reads it back.
     */
    private static final String PARAM_WORD = "param_word";

    private WordDetailViewModel viewModel;
    private String word;
    private ShuowenZiciBean wordBean;
    /**
     * Set on the first onResume so that later resumes of the same instance do not request the word
     * again; a new instance starts at false and loads once more.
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
     * The observer is tied to this fragment's lifecycle. Every emitted resource hides the loading
     * view first. SUCCESS with 200 renders the content, -200 shows the empty view, and any other
     * code leaves both the content and the empty view hidden.
     */
    private void observeData() {
        viewModel.getZici().observe(this, new Observer<Resource<ShuowenZiciBean>>() {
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
        // Does nothing when no bean has arrived. An empty kangxi field both hides the content view
        // and shows the empty view; otherwise the HTML is font CSS for that text, then the bean's
        // style, then the text.
        if (wordBean != null) {
            binding.detailSwjzzhuId.setOnWebViewLoadFinishedListener(this);
            if (TextUtils.isEmpty(wordBean.getKangxi())) {
                binding.detailSwjzzhuId.setShow(DetailContentView.MODE_HIDE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                final String content = FontStyleBuilder.buildFontCss(getActivity(), wordBean.getKangxi()) + wordBean.getStyle() + wordBean.getKangxi();
                binding.detailSwjzzhuId.setWebContent(content);
                binding.detailSwjzzhuId.setShow(DetailContentView.MODE_SHOW);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadZiciByType(word, 1) only asks the view model to load; the result comes back through
        // the observer that initView registered, so initView must have run before this point.
        if (!loaded) {
            loaded = true;
            binding.loadingView.setVisibility(View.VISIBLE);
            viewModel.loadZiciByType(word, 1);
        }
    }

    /**
     * Keeping the word in the arguments lets the system restore it when it recreates the fragment,
     * which a plain field would not survive.
     */
    public static WordDetailKangxiFragment newInstance(String word) {
        WordDetailKangxiFragment fragment = new WordDetailKangxiFragment();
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
        // The view model is scoped to the host activity, so fragments on that activity get the
        // same instance and the same LiveData. word stays null if no arguments were set.
        viewModel = new ViewModelProvider(getActivity()).get(WordDetailViewModel.class);
        observeData();
    }

    @Override
    public boolean onLoadFinished(DetailContentView view) {
        // Only the kangxi view gets the empty-or-height check; any other view is reported as
        // finished.
        if (view.equals(binding.detailSwjzzhuId)) {
            return isViewReady(view);
        }
        return true;
    }
}
