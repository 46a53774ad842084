/*
 * Lists news items fetched from ShuowenApi in pages of ten and opens a tapped item's page in
 * EventActivity. The first page loads when the view is created. The adapter's load-more listener
 * then calls loadNextPage, and each response either replaces the list (first page) or extends it.
 * The loader and the adapter share currentPage, hasMore and baseUrl: hasMore tells the adapter
 * whether more pages remain, and baseUrl prefixes every item link. A failed next page rolls the
 * counter back, and a failed first page shows a retry view.
 */
package com.ixlavan.shuowen.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.EventActivity;
import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.api.ShuowenApi;
import com.ixlavan.shuowen.databinding.FragmentMainExploreBinding;
import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;
import com.ixlavan.shuowen.net.netbean.WywNewsBean;
import com.ixlavan.shuowen.net.netbean.WywNewsWrapper;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.utils.ToastUtils;
import com.ixlavan.shuowen.view.LoadMoreAdapter;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 说文新闻页面
 */
public class MainExploreFragment extends BaseViewBindingFragment<FragmentMainExploreBinding> {
    private ArrayList<WywNewsBean> newsList = new ArrayList<WywNewsBean>();
    private NewsAdapter newsAdapter;
    /**
     * Number of the last page requested; pages count from FIRST_PAGE, which is 1.
     */
    private int currentPage;
    /**
     * Prefix for item links, taken from each successful response's extra field, or the default
     * below when that field is empty.
     */
    private String baseUrl;
    private final int FIRST_PAGE = 1;
    /**
     * Used both as the page size requested and as the threshold for detecting the last page.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Set to false once a page comes back short or without content; the adapter reads it through
     * hasMoreData.
     */
    private boolean hasMore = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until the first response or error hides it.
        binding.loadingView.setVisibility(View.VISIBLE);
        currentPage = FIRST_PAGE;
        loadNews(FIRST_PAGE, false);
    }

    private class NewsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView summaryText;

        public NewsViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.title_text);
            summaryText = (TextView) view.findViewById(R.id.summary_text);
        }
    }

    private class NewsAdapter extends LoadMoreAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            View itemRoot = inflater.inflate(R.layout.item_main_news, viewGroup, false);
            return new NewsViewHolder(itemRoot);
        }

        @Override
        public int getDataCount() {
            return newsList.size();
        }

        @Override
        protected boolean hasMoreData() {
            return hasMore;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            NewsViewHolder h = (NewsViewHolder) holder;
            WywNewsBean item = newsList.get(position);
            h.titleText.setText(item.getTitle());
            h.summaryText.setText(item.getSummary());

            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tapped while the list is being refreshed has no position yet.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), EventActivity.class);
                    // The link is baseUrl plus the item's pageUrl, read at the row's current
                    // adapter position.
                    intent.putExtra("url", baseUrl + newsList.get(holder.getAdapterPosition()).getPageUrl());
                    startActivity(intent);
                }
            });
        }


        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            // Payloads are ignored, so every partial update becomes a full bind.
            onBindItemViewHolder(holder, position);
        }

        @Override
        protected boolean hasFooterView() {
            return true;
        }
    }

    private void loadNextPage() {
        // The page counter moves ahead before the request and goes back if that request fails.
        currentPage++;
        loadNews(currentPage, true);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        binding.contentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsAdapter();
        newsAdapter.setLoadMoreEnabled(true);
        newsAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        binding.contentRecyclerView.setAdapter(newsAdapter);
        binding.btnFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for the first page again in replace mode, and the fail view gives way
                // to the loading view.
                binding.failView.setVisibility(View.GONE);
                binding.loadingView.setVisibility(View.VISIBLE);
                loadNews(FIRST_PAGE, false);
            }
        });
    }

    private void loadNews(int pageIndex, final boolean append) {
        ShuowenApi api = ApiClient.getInstance(getActivity()).create(ShuowenApi.class);
        api.getNews(pageIndex, PAGE_SIZE)
                .compose(RxSchedulers.ioMainObservable())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<WywNewsWrapper>>() {
                            @Override
                            public void accept(ConvertBasicBean<WywNewsWrapper> bean) throws Exception {
                                binding.loadingView.setVisibility(View.GONE);
                                if (bean.getStatus() == 200) {
                                    // A first-page response replaces the list; a next page is
                                    // added after it.
                                    if (!append) {
                                        newsList.clear();
                                    }
                                    // A null data object gives no base URL, so the default below
                                    // applies.
                                    baseUrl = bean.getData() == null ? null : bean.getData().getExtra();
                                    if (TextUtils.isEmpty(baseUrl))
                                        baseUrl = "https://www.portal.example/";
                                    if (bean.getData() == null || bean.getData().getContent() == null) {
                                        hasMore = false;
                                    } else {
                                        // Example: with PAGE_SIZE 10, a page of 7 items is
                                        // appended and ends paging. A full page of 10 keeps paging
                                        // on, and if the next page then returns 0 items, hasMore
                                        // turns false at that point.
                                        if (bean.getData().getContent().size() < PAGE_SIZE) {
                                            hasMore = false;
                                        }
                                        newsList.addAll(bean.getData().getContent());
                                    }
                                    // A full refresh, since the same response may have removed
                                    // rows and added others.
                                    newsAdapter.notifyDataSetChanged();
                                } else {
                                    // A next page that failed is asked for again on the next
                                    // scroll to the end.
                                    if (append) {
                                        currentPage--;
                                        newsAdapter.retryLoadMore();
                                    }
                                    // The server message is shown only when there is one. A first
                                    // page that fails this way keeps the list as it was and does
                                    // not show the fail view.
                                    if (!TextUtils.isEmpty(bean.getMessage())) {
                                        ToastUtils.showShortToast(getActivity(), bean.getMessage());
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                binding.loadingView.setVisibility(View.GONE);
                                ToastUtils.showShortToastRes(getActivity(), R.string.network_disabled);
                                // A first page that failed leaves nothing to show: offer a retry.
                                // A next page is asked for again on the next scroll to the end.
                                if (!append) {
                                    binding.failView.setVisibility(View.VISIBLE);
                                } else {
                                    currentPage--;
                                    newsAdapter.retryLoadMore();
                                }
                            }
                        }
                );
    }
}
