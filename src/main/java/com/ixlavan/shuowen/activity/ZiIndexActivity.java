/*
 * Shows a list of characters grouped under index letters, loaded once from the server. A side
 * letter bar jumps to each group, and tapping a character opens a HanziDialog for it. loadZiIndex
 * flattens the server's groups into one list and records where each group starts. The success
 * callback hands that map to the letter bar and the list to ZiAdapter, and the letter listener
 * uses the map to scroll. Both fields stay empty until the load succeeds.
 */
package com.ixlavan.shuowen.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.bean.RespException;
import com.ixlavan.shuowen.databinding.ActivityZiIndexBinding;
import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.api.ShuowenApi;
import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;
import com.ixlavan.shuowen.net.netbean.WywZiciBean;
import com.ixlavan.shuowen.net.netbean.WywZiciIndex;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.utils.ToastUtils;
import com.ixlavan.shuowen.view.HanziDialog;
import com.ixlavan.shuowen.view.LetterListView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZiIndexActivity extends BaseActivity {

    /**
     * The flat list the adapter shows; only the success callback fills it.
     */
    private ArrayList<WywZiciBean> zis = new ArrayList<>();
    /**
     * Maps each index letter to the position of its group's first character in zis. It stays empty
     * until the load succeeds, so letter touches before then are ignored.
     */
    private Map<String, Integer> indexPositions = new HashMap<>();
    private ActivityZiIndexBinding binding;
    private ZiAdapter adapter;

    private void loadZiIndex() {
        ApiClient.getInstance(this).create(ShuowenApi.class)
                .getZiciIndex()
                .map(new Function<ConvertBasicBean<List<WywZiciIndex>>, Pair<Map<String, Integer>, List<WywZiciBean>>>() {
                    @Override
                    public Pair<Map<String, Integer>, List<WywZiciBean>> apply(@io.reactivex.annotations.NonNull ConvertBasicBean<List<WywZiciIndex>> listConvertBasicBean) throws Exception {
                        // A status other than 200 throws, which sends the stream to the error
                        // consumer below.
                        if (listConvertBasicBean.getStatus() != 200) {
                            throw new RespException(listConvertBasicBean.getStatus(), "-1");
                        } else {
                            List<WywZiciIndex> indexList = listConvertBasicBean.getData();
                            // These locals shadow the fields; the fields change only in the
                            // success callback.
                            List<WywZiciBean> zis = new ArrayList<>();
                            Map<String, Integer> indexPositions = new LinkedHashMap<>();
                            for (int i = 0; i < indexList.size(); i++) {
                                WywZiciIndex index = indexList.get(i);
                                // Each group starts at the current list size, and the first is 0
                                // either way. Groups A with 3 characters and B with 2 give {A=0,
                                // B=3} and a list of 5. A repeated letter keeps its first place in
                                // the LinkedHashMap but takes the later start.
                                if (indexPositions.isEmpty()) {
                                    indexPositions.put(index.getPyType(), 0);
                                } else {
                                    indexPositions.put(index.getPyType(), zis.size());
                                }
                                zis.addAll(index.getZis());
                            }
                            return new Pair<>(indexPositions, zis);
                        }
                    }
                }).compose(RxSchedulers.ioMainObservable())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Pair<Map<String, Integer>, List<WywZiciBean>>>() {
                    @Override
                    public void accept(Pair<Map<String, Integer>, List<WywZiciBean>> result) throws Exception {
                        binding.textLoading.setVisibility(View.GONE);
                        indexPositions = result.first;
                        // The letters keep the order of the server list.
                        binding.letterView.setListData(indexPositions.keySet().toArray(new String[0]));
                        // Appended to the field list the adapter already holds, then the list is
                        // redrawn.
                        zis.addAll(result.second);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading text stays shown alongside the network notice.
                        binding.textLoading.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(ZiIndexActivity.this, R.string.network_disabled);
                    }
                });
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.letterView.setOnTouchingLetterChangedListener(new LetterListView.LetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Letters with no group, including any touched before the data loads, do nothing.
                if (indexPositions.get(letter) == null)
                    return;
                binding.letterTips.setVisibility(View.VISIBLE);
                binding.letterTips.setText(letter);
                // Hides the tip 500 ms after it was shown.
                binding.letterTips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.letterTips.setVisibility(View.GONE);
                    }
                }, 500);
                int position = indexPositions.get(letter);
                // Scrolls the list to the first character of the letter's group.
                binding.listContent.setSelection(position);
            }
        });

        adapter = new ZiAdapter();
        binding.listContent.setAdapter(adapter);
        binding.listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HanziDialog dialog = new HanziDialog();
                dialog.setWord(zis.get(position).getZi());
                // Shows the tapped character with the dialog's detail part turned off.
                dialog.setDetailVisible(false);
                dialog.show(getSupportFragmentManager(), "hanzi_dialog");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZiIndexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        binding.textLoading.setVisibility(View.VISIBLE);
        loadZiIndex();
    }

    private class ZiAdapter extends BaseAdapter {

        /**
         * -1 matches no row, so every row is gray until a position is set.
         */
        private int selectedPosition = -1;

        private void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getCount() {
            return zis.size();
        }

        @Override
        public WywZiciBean getItem(int position) {
            return zis.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // Rows are reused; the holder kept in the tag saves a findViewById on every bind.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_zici_index, parent, false);
                holder = new ItemHolder();
                holder.label = convertView.findViewById(R.id.item_text);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            String text = getItem(position).getZi();
            holder.label.setText(text);
            // The color is set on every bind, because a reused row still carries the color it had
            // for its previous position.
            if(position == selectedPosition) {
                holder.label.setTextColor(getResources().getColor(R.color.yellow_cead53));
            } else {
                holder.label.setTextColor(getResources().getColor(R.color.text_gray_3d3d3d));
            }
            return convertView;
        }
    }

    /**
     * Caches the row's text view so that getView looks it up only once per inflated row.
     */
    private class ItemHolder {
        TextView label;
    }
}
