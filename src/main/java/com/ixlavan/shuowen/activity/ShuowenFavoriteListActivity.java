/*
 * Shows the saved favorites from the local database and lets the user open or delete them.
 * loadFavorites reads all rows once in onCreate into the favorites list that FavoriteAdapter
 * displays. A tap opens WordDetailActivity for the word. A long press asks for confirmation,
 * deletes the row by id, and then removes it from the list. The database work runs in Rx chains
 * bound to the activity's DESTROY event, so their callbacks stop once it is destroyed.
 */
package com.ixlavan.shuowen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.databinding.ActivityShuowenFavoriteListBinding;
import com.ixlavan.shuowen.room.Favorite;
import com.ixlavan.shuowen.room.ShuowenDatabaseManager;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.view.MessageDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ShuowenFavoriteListActivity extends BaseActivity {

    private ActivityShuowenFavoriteListBinding binding;

    private FavoriteAdapter adapter;
    /**
     * Holds a snapshot of the favorites table, filled by loadFavorites and shrunk by
     * removeFromList. The adapter reads it directly.
     */
    private ArrayList<Favorite> favorites = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityShuowenFavoriteListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        loadFavorites();

    }

    private void loadFavorites() {
        // just(0) only starts the chain; the value is ignored. The DAO query runs inside map, so
        // it passes through the same scheduler transformer as the result.
        Observable.just(0)
                .map(new Function<Integer, List<Favorite>>() {
                    @Override
                    public List<Favorite> apply(Integer integer) throws Exception {
                        return ShuowenDatabaseManager.getInstance(ShuowenFavoriteListActivity.this).getFavoriteDao().getAll();
                    }
                })
                .compose(RxSchedulers.ioMainObservable())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<Favorite>>() {
                    @Override
                    public void accept(List<Favorite> favoriteList) throws Exception {
                        // The list is replaced, not appended to, so a repeated load would not
                        // duplicate rows.
                        favorites.clear();
                        favorites.addAll(favoriteList);
                        adapter.notifyDataSetChanged();

                        if(favorites.isEmpty()){
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed query changes nothing on screen.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void initViews(){
        binding.btnBack.setOnClickListener(view -> finish());
        binding.favoriteRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FavoriteAdapter();
        binding.favoriteRecyclerView.setAdapter(adapter);
    }

    private class FavoriteViewHolder extends RecyclerView.ViewHolder{

        public TextView titleText;
        public TextView bihuaText;
        public TextView pinyinText;

        public FavoriteViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.word_text);
            pinyinText = itemView.findViewById(R.id.pinyin_text);
            bihuaText = itemView.findViewById(R.id.bihua_text);
        }
    }

    private class FavoriteAdapter extends RecyclerView.Adapter<FavoriteViewHolder>{

        @Override
        public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_article_fav, parent, false);
            return new FavoriteViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FavoriteViewHolder holder, int position) {
            Favorite favorite = favorites.get(position);
            holder.titleText.setText(favorite.getWord());
            if(!TextUtils.isEmpty(favorite.getPinyin())){
                // Multiple readings are separated by '#', which are shown as spaces. An empty
                // pinyin clears what a recycled view may still carry.
                String pinyin = favorite.getPinyin().replace("#"," ").trim();
                holder.pinyinText.setText(pinyin);
            }else{
                holder.pinyinText.setText("");
            }
            // The stroke count is shown with the suffix 画; a count of 9 becomes "9画".
            holder.bihuaText.setText(favorite.getZongbihua()+"画");

            // Both listeners read the holder's position when triggered, so they act on the row
            // currently at that place in favorites.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShuowenFavoriteListActivity.this, WordDetailActivity.class);
                    intent.putExtra("zi", favorites.get(holder.getAdapterPosition()).getWord());
                    startActivity(intent);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press so it does not also count as a click.
                    confirmRemove(favorites.get(holder.getAdapterPosition()).getId());
                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            return favorites.size();
        }
    }

    /**
     * id is the database id, not the list position. Deletion runs only on OK, and both buttons
     * dismiss the dialog first.
     */
    private void confirmRemove(final int id) {
        final MessageDialog dialog = new MessageDialog(this);
        dialog.setContent(R.string.poem_note_remove_confirm);
        dialog.setOkText(R.string.ok);
        dialog.setCancelText(R.string.cancel);
        dialog.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteFavorite(id);
            }
        });

        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void deleteFavorite(int id) {
        // The map passes the id through, so the subscriber knows which row was deleted once the
        // DAO call finishes.
        Observable.just(id)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer id) throws Exception {
                        ShuowenDatabaseManager.getInstance(ShuowenFavoriteListActivity.this).getFavoriteDao().deleteById(id.intValue());
                        return id;
                    }
                })
                .compose(RxSchedulers.ioMainObservable())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer aInt) throws Exception {
                        // The list changes only after the database delete has returned. If the
                        // delete throws, the error consumer leaves the list as it was.
                        removeFromList(aInt.intValue());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Finds the first entry with this id. If none matches, the list stays the same, but the empty
     * check below still runs.
     */
    private void removeFromList(int id) {
        for (int i = 0; i < favorites.size(); i++) {
            if(id == favorites.get(i).getId()){
                // Breaking right after the removal matters, because later indices have shifted by
                // one.
                favorites.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }

        // The empty view is shown once the last favorite is removed.
        if(favorites.isEmpty()){
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

}
