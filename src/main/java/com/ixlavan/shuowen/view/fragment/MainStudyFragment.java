/*
 * Runs the study tab: it fetches one word from ShuowenApi.getStudyZici, shows the character large
 * in the app font and renders its swjz text as HTML in a DetailContentView. While a request runs a
 * loading label is visible; an error or a non-200 status swaps it for a tappable failure label.
 * Tapping the failure label or the change-word button resets both labels and repeats the same
 * request. The last successfully loaded bean is kept in wordBean, which the word row uses to open
 * the detail screen.
 */
package com.ixlavan.shuowen.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixlavan.shuowen.activity.BushouActivity;
import com.ixlavan.shuowen.activity.SearchActivity;
import com.ixlavan.shuowen.activity.WordDetailActivity;
import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.api.ShuowenApi;
import com.ixlavan.shuowen.databinding.FragmentMainStudyBinding;
import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;
import com.ixlavan.shuowen.net.netbean.ShuowenZiciBean;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.utils.font.FontApplier;
import com.ixlavan.shuowen.utils.font.FontStyleBuilder;
import com.ixlavan.shuowen.view.DetailContentView;

import io.reactivex.functions.Consumer;

public class MainStudyFragment extends BaseViewBindingFragment<FragmentMainStudyBinding> implements View.OnClickListener, DetailContentView.OnWebViewLoadFinishedListener {

    /**
     * Null until the first successful load and replaced on each later success, so the word row
     * opens whichever word is currently shown.
     */
    private ShuowenZiciBean wordBean;

    // 内容为空或已有高度时视为加载完成
    private boolean isViewReady(DetailContentView view) {
        // Example: empty content returns true at once; loaded content whose view has not been laid
        // out yet (height 0) returns false; once layout gives it a nonzero height it returns true.
        if (view.isContentEmpty()) {
            return true;
        }
        return view.getHeight() != 0;
    }

    /**
     * The request is composed with RxSchedulers.ioMainObservable before subscribing, and both
     * consumers change views. The subscription goes to addDisposable. Each call starts a new
     * request.
     */
    private void loadWordData() {
        addDisposable(ApiClient.getInstance(getActivity()).create(ShuowenApi.class)
                .getStudyZici()
                .compose(RxSchedulers.ioMainObservable())
                .subscribe(new Consumer<ConvertBasicBean<ShuowenZiciBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<ShuowenZiciBean> bean) throws Exception {
                        binding.textLoading.setVisibility(View.GONE);
                        // Only status 200 counts as success; any other status shows the same
                        // failure label as a thrown error, so the user can tap it to retry.
                        if (bean.getStatus() == 200) {
                            wordBean = bean.getData();
                            showWordData();
                        } else {
                            binding.textFail.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        binding.textLoading.setVisibility(View.GONE);
                        binding.textFail.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Registers this fragment as the web view's load-finished listener each time data is shown.
     * Empty swjz text hides the content view; otherwise the HTML is built as font CSS for that
     * text, then the bean's style string, then the text itself, in that order.
     */
    private void showWordData() {
        binding.textBigWord.setText(wordBean.getZi());
        FontApplier.applyFont(getActivity(), binding.textBigWord);
        binding.detailSwjzId.setOnWebViewLoadFinishedListener(this);
        if (TextUtils.isEmpty(wordBean.getSwjz())) {
            binding.detailSwjzId.setShow(DetailContentView.MODE_HIDE);
        } else {
            final String content = FontStyleBuilder.buildFontCss(getActivity(), wordBean.getSwjz()) + wordBean.getStyle() + wordBean.getSwjz();
            binding.detailSwjzId.setWebContent(content);
            binding.detailSwjzId.setShow(DetailContentView.MODE_SHOW);
        }
    }

    /**
     * The failure label and the change-word button run identical reload steps. The word row does
     * nothing until a word has loaded, and it passes the character to the detail screen under the
     * extra key "zi".
     */
    @Override
    public void onClick(View v) {
        if (v.equals(binding.btnSearch)) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (v.equals(binding.btnBushou)) {
            startActivity(new Intent(getActivity(), BushouActivity.class));
        } else if (v.equals(binding.textFail)) {
            binding.textLoading.setVisibility(View.VISIBLE);
            binding.textFail.setVisibility(View.GONE);
            loadWordData();
        } else if (v.equals(binding.viewWordLine)) {
            if (wordBean != null) {
                Intent intent = new Intent(getActivity(), WordDetailActivity.class);
                intent.putExtra("zi", wordBean.getZi());
                startActivity(intent);
            }
        } else if (v.equals(binding.btnChangeWord)) {
            binding.textLoading.setVisibility(View.VISIBLE);
            binding.textFail.setVisibility(View.GONE);
            loadWordData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading label is shown before the first fetch starts, and both result callbacks hide
        // it again.
        binding.textLoading.setVisibility(View.VISIBLE);
        loadWordData();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        binding.btnSearch.setOnClickListener(this);
        binding.btnBushou.setOnClickListener(this);
        binding.textFail.setOnClickListener(this);
        binding.viewWordLine.setOnClickListener(this);
        binding.btnChangeWord.setOnClickListener(this);
    }

    /**
     * Only the swjz view gets the empty-or-height check; any other DetailContentView is reported
     * as finished.
     */
    @Override
    public boolean onLoadFinished(DetailContentView view) {
        if (view.equals(binding.detailSwjzId)) {
            return isViewReady(view);
        }
        return true;
    }
}
