package com.ixlavan.shuowen.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.databinding.RecyclerviewFooterViewBinding;

import java.util.List;

/**
 * A list adapter with a footer row: when the list is scrolled to the footer while there is more
 * data, it asks its listener to load the next page, once per page.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private boolean loadMoreEnabled;
    private OnLoadMoreListener loadMoreListener;
    // The data count at the last request, so that binding the footer again asks for no page twice.
    private int requestedAtCount = -1;

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getDataCount();

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindItemViewHolder(holder, position);
    }

    protected abstract boolean hasMoreData();

    protected boolean hasFooterView() {
        return false;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** After a page failed to load, the next bind of the footer asks for it again. */
    public void retryLoadMore() {
        requestedAtCount = -1;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getDataCount() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            RecyclerviewFooterViewBinding footer = RecyclerviewFooterViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterViewHolder(footer);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else {
            onBindItemViewHolder(holder, position, payloads);
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        boolean more = hasMoreData();
        holder.binding.footerProgress.setVisibility(more ? View.VISIBLE : View.GONE);
        holder.binding.footerTip.setText(more ? R.string.footer_loading : R.string.footer_no_more);
        // An empty list is still waiting for its first page, which is not the adapter's to load.
        if (more && loadMoreEnabled && loadMoreListener != null && getDataCount() > 0 && requestedAtCount != getDataCount()) {
            requestedAtCount = getDataCount();
            // Posted, so that the load does not change the list while it is being laid out.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        final RecyclerviewFooterViewBinding binding;

        FooterViewHolder(RecyclerviewFooterViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
