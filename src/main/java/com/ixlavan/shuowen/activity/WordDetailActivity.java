/*
 * Shows the dictionary entry for one character passed under EXTRA_ZI. The header holds readings,
 * radical, stroke counts, codes and the simplified or traditional variant, a DetailContentView
 * holds the explanation, and four tabbed fragments hold the sources. onCreate checks the
 * character, wires the views, then asks WordDetailViewModel for the entry and for the stored
 * favorite. Two observers fill the header and explanation and keep the favorite icon in step. The
 * favorite button switches between addFavorite and removeFavorite, and the header popup leads to
 * search or to downloading the full typeface.
 */
package com.ixlavan.shuowen.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.bean.Resource;
import com.ixlavan.shuowen.bean.Status;
import com.ixlavan.shuowen.downloader.FontFileManager;
import com.ixlavan.shuowen.databinding.ActivityWordDetailBinding;
import com.ixlavan.shuowen.mvvm.model.WordDetailViewModel;
import com.ixlavan.shuowen.net.netbean.ShuowenZiciBean;
import com.ixlavan.shuowen.room.Favorite;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.ToastUtils;
import com.ixlavan.shuowen.utils.font.FontApplier;
import com.ixlavan.shuowen.utils.font.FontStyleBuilder;
import com.ixlavan.shuowen.view.DetailContentView;
import com.ixlavan.shuowen.view.MessageDialog;
import com.ixlavan.shuowen.view.fragment.WordDetailKangxiFragment;
import com.ixlavan.shuowen.view.fragment.WordDetailSwjzbaihuaFragment;
import com.ixlavan.shuowen.view.fragment.WordDetailSwjzjizhuanFragment;
import com.ixlavan.shuowen.view.fragment.WordDetailSwjzzhuFragment;
import com.ixlavan.shuowen.view.fragment.WordDetailYtzFragment;

public class WordDetailActivity extends BaseActivity implements View.OnClickListener, DetailContentView.OnWebViewLoadFinishedListener {

    private ActivityWordDetailBinding binding;
    private WordDetailViewModel viewModel;
    private WordDetailPagerAdapter pagerAdapter;
    private PopupWindow popupWindow;

    public static final String EXTRA_ZI = "zi";
    private String word;
    private TextView searchButton;
    private TextView fontExtendButton;

    /**
     * Null until an entry arrives with code 200; the favorite tap and addFavorite both check it
     * before using it.
     */
    private ShuowenZiciBean wordBean;
    /**
     * Non-null means the word is stored as a favorite; set by addFavorite, cleared by
     * removeFavorite and overwritten by every emission of the favorite observer.
     */
    private Favorite favorite;

    /**
     * Eight fixed slots that bindWordData fills in order, one per reading.
     */
    private TextView[] pinyinViews;

    /**
     * Titles in tab order; their count sets the number of pages, and each index must match the
     * fragment getItem returns for that position.
     */
    private String[] tabTitles = new String[]{"说文解字注", "说文解字系传", "白话版", "康熙字典"};
    private final int pageType = 1;

    private void addFavorite() {
        if (wordBean != null) {
            Favorite favorite = new Favorite();
            favorite.setWord(word);
            favorite.setWordId(wordBean.getId());
            favorite.setPinyin(wordBean.getPinyin());
            favorite.setZongbihua(wordBean.getZongbihua());
            favorite.setCreateTime(System.currentTimeMillis());
            // Stored before the save so that a second tap takes the remove branch at once, even
            // before the observer reports the saved record.
            this.favorite = favorite;
            viewModel.saveFavorite(favorite);
        }
    }

    private void initViews() {
        binding.btnBack.setOnClickListener(this);
        binding.btnFavorite.setOnClickListener(this);
        binding.btnMore.setOnClickListener(this);

        binding.textBigWord.setText(word);
        FontApplier.applyFont(this, binding.textBigWord);

        binding.textJianfanti.setOnClickListener(this);
        binding.textYtzView.setOnClickListener(this);

        pinyinViews = new TextView[8];
        pinyinViews[0] = binding.buttonPinyin0;
        pinyinViews[1] = binding.buttonPinyin1;
        pinyinViews[2] = binding.buttonPinyin2;
        pinyinViews[3] = binding.buttonPinyin3;
        pinyinViews[4] = binding.buttonPinyin4;
        pinyinViews[5] = binding.buttonPinyin5;
        pinyinViews[6] = binding.buttonPinyin6;
        pinyinViews[7] = binding.buttonPinyin7;

        // With this behavior only the visible tab's fragment is moved to resumed; the others stop
        // at started.
        pagerAdapter = new WordDetailPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.detailViewpager.setAdapter(pagerAdapter);
        binding.detailTabLayout.setTabIndicatorFullWidth(false);
        binding.detailTabLayout.setupWithViewPager(binding.detailViewpager);
    }

    /**
     * Deletes by word rather than by record, and clears the field even when it was already null,
     * so the next tap adds again.
     */
    private void removeFavorite() {
        if (favorite != null) {
            viewModel.deleteFavorite(favorite.getWord());
        }
        favorite = null;
    }

    private void showTypefaceDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setContent(R.string.download_typeface_confirm);
        messageDialog.setDescription(R.string.download_typeface_desc);
        messageDialog.setOkText(R.string.ok);
        messageDialog.setCancelText(R.string.cancel);
        messageDialog.setOnOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already downloaded, so it reports success and starts nothing.
                if (FontFileManager.isReady("dict_typeface_full")) {
                    ToastUtils.showShort(WordDetailActivity.this, R.string.download_success);
                    messageDialog.dismiss();
                } else {
                    // A second download is not started while one runs; in that case the dialog
                    // just closes with no toast.
                    if (!FontFileManager.isDownloading("dict_typeface_full")) {
                        FontFileManager.startDownload(WordDetailActivity.this, "dict_typeface_full", false);
                        ToastUtils.showShort(WordDetailActivity.this, R.string.download_start);
                    }
                    messageDialog.dismiss();
                }
            }
        });
        messageDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    private void observeViewModel() {
        viewModel.getBasicZici().observe(this, new Observer<Resource<ShuowenZiciBean>>() {
            @Override
            public void onChanged(Resource<ShuowenZiciBean> shuowenZiciBeanResource) {
                // Only SUCCESS with code 200 carries an entry. Code -200 means nothing was found,
                // and other codes show the server's message if it has one. FAILED shows the
                // network notice, and any other status is ignored.
                if (shuowenZiciBeanResource.status == Status.SUCCESS) {
                    if (shuowenZiciBeanResource.code == 200) {
                        wordBean = shuowenZiciBeanResource.data;
                        // bindWordData runs before loadExplanation; both read the wordBean set
                        // just above.
                        bindWordData();
                        loadExplanation();
                    } else if (shuowenZiciBeanResource.code == -200) {
                        ToastUtils.showLong(WordDetailActivity.this, R.string.word_search_empty);
                    } else {
                        if (!TextUtils.isEmpty(shuowenZiciBeanResource.getMessage())) {
                            ToastUtils.showMessage(WordDetailActivity.this, shuowenZiciBeanResource.getMessage());
                        }
                    }
                } else if (shuowenZiciBeanResource.status == Status.FAILED) {
                    ToastUtils.showLong(WordDetailActivity.this, R.string.network_disabled);
                }
            }
        });

        // Emits the stored favorite for this word, or null. It keeps the field and the icon in
        // step with the database after loadFavorite and after saves or deletes.
        viewModel.getFavorite().observe(this, new Observer<Favorite>() {
            @Override
            public void onChanged(Favorite favorite) {
                WordDetailActivity.this.favorite = favorite;
                if (favorite != null) {
                    binding.btnFavorite.setImageResource(R.drawable.ic_fav);
                } else {
                    binding.btnFavorite.setImageResource(R.drawable.ic_fav_yet);
                }
            }
        });
    }

    private void bindWordData() {
        if (!TextUtils.isEmpty(wordBean.getPinyin())) {
            // Readings are joined by #. For hǎo#hào the string becomes hǎo hào and splits in two,
            // shown as [hǎo] and [hào] in the first two slots, with the bare reading kept as each
            // view's tag.
            String[] pinyins = wordBean.getPinyin().replace("#", " ").trim()
                    .split(" ");
            for (int i = 0; i < pinyins.length; i++) {
                String pinyin = "[" + pinyins[i] + "]";
                pinyinViews[i].setTag(pinyins[i]);
                pinyinViews[i].setText(pinyin);
                pinyinViews[i].setVisibility(View.VISIBLE);
            }
        }
        binding.textBushou.setText(wordBean.getBushou());
        FontApplier.applyFont(WordDetailActivity.this, binding.textBushou);

        // Appending an empty string turns the int counts into text; setText with a bare int would
        // be read as a string resource id.
        binding.textBihua.setText(wordBean.getZongbihua() + "");
        binding.textJiegou.setText(wordBean.getJiegou());
        binding.textBuwai.setText(wordBean.getBuwaibihua() + "");
        binding.textWubi.setText(wordBean.getWubi());
        binding.textSijiao.setText(wordBean.getSijiao());

        // The simplified form wins when both are present, and # marks are removed before display.
        // With neither, the variant row stays as the layout has it.
        if (!TextUtils.isEmpty(wordBean.getJianti())) {
            binding.jianfantiDesc.setVisibility(View.VISIBLE);
            binding.jianfantiDesc.setText(R.string.detail_jianti);
            binding.textJianfanti.setText(wordBean.getJianti().replace("#", ""));
            FontApplier.applyFont(this, binding.textJianfanti);
        } else if (!TextUtils.isEmpty(wordBean.getFanti())) {
            binding.jianfantiDesc.setVisibility(View.VISIBLE);
            binding.jianfantiDesc.setText(R.string.detail_fanti);
            binding.textJianfanti.setText(wordBean.getFanti().replace("#", ""));
            FontApplier.applyFont(this, binding.textJianfanti);
        }
    }

    private void loadExplanation() {
        binding.detailSwjzId.setOnWebViewLoadFinishedListener(this);
        // MODE_HIDE is used for an empty explanation and MODE_SHOW once HTML is set. The font
        // CSS and style must come before the body so they apply to it.
        if (TextUtils.isEmpty(wordBean.getSwjz())) {
            binding.detailSwjzId.setShow(DetailContentView.MODE_HIDE);
        } else {
            String fontCss = FontStyleBuilder.buildFontCss(this, wordBean.getSwjz());
            String html = fontCss + wordBean.getStyle() + wordBean.getSwjz();
            binding.detailSwjzId.setWebContent(html);
            binding.detailSwjzId.setShow(DetailContentView.MODE_SHOW);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.btnBack)) {
            finish();
        } else if (v.equals(binding.btnFavorite)) {
            // The icon and toast change at once. The favorite observer later replaces the field
            // with the stored record. Before the word's data has arrived there is nothing to add.
            if (favorite == null) {
                if (wordBean == null) {
                    return;
                }
                // Add it into favorites
                binding.btnFavorite.setImageResource(R.drawable.ic_fav);
                addFavorite();
                ToastUtils.showShort(this, R.string.add_favorite_ok);
            } else {
                // Remove it from favorites
                binding.btnFavorite.setImageResource(R.drawable.ic_fav_yet);
                removeFavorite();
                ToastUtils.showShort(this, R.string.remove_favorite_ok);
            }
        } else if (v.equals(binding.btnMore)) {
            // Builds a new popup on every tap, which also replaces the searchButton and
            // fontExtendButton fields matched below.
            showHeaderPopup(binding.btnMore);
        } else if (v.equals(binding.textJianfanti)) {
            // Opens a new detail screen for the variant. That screen finishes at once unless the
            // text passes onCreate's single-character check.
            if (!TextUtils.isEmpty(binding.textJianfanti.getText())) {
                Intent intent = new Intent(this, WordDetailActivity.class);
                intent.putExtra(WordDetailActivity.EXTRA_ZI, binding.textJianfanti.getText().toString());
                startActivity(intent);
            }
        } else if (v.equals(binding.textYtzView)) {
            WordDetailYtzFragment ytzFragment = new WordDetailYtzFragment();
            ytzFragment.setWord(word);
            ytzFragment.show(getSupportFragmentManager(), "ytz_fragment");
        } else if (v.equals(searchButton)) {
            startActivity(new Intent(this, SearchActivity.class));
            popupWindow.dismiss();
        } else if (v.equals(fontExtendButton)) {
            popupWindow.dismiss();
            showTypefaceDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing or empty extra, or one longer than one character as counted by
        // ScreenUtils.getCharCount, ends the screen. The return keeps the views and view model
        // from being set up.
        word = getIntent().getStringExtra(EXTRA_ZI);
        if (TextUtils.isEmpty(word) || ScreenUtils.getCharCount(word) > 1) {
            finish();
            return;
        }
        initViews();

        viewModel = new ViewModelProvider(this).get(WordDetailViewModel.class);
        observeViewModel();
        // The entry and the favorite status are requested only after both observers are attached,
        // and both use the word checked above.
        viewModel.loadZiciByFlags(word, pageType, 1L);
        viewModel.loadFavorite(word);
    }

    /**
     * A view with no content counts as ready at once. A view with content counts as ready only
     * after layout has given it a nonzero height.
     */
    private boolean isContentReady(DetailContentView view) {
        if (view.isContentEmpty()) {
            return true;
        }
        return view.getHeight() != 0;
    }

    /**
     * Only the explanation view is checked; any other DetailContentView reports true.
     */
    @Override
    public boolean onLoadFinished(DetailContentView view) {
        if (view.equals(binding.detailSwjzId)) {
            return isContentReady(view);
        }
        return true;
    }

    private void showHeaderPopup(View anchor) {
        View contentView = getLayoutInflater().inflate(R.layout.header_popup, null);
        searchButton = contentView.findViewById(R.id.header_search_button_id);
        fontExtendButton = contentView.findViewById(R.id.header_font_extend_button_id);
        searchButton.setOnClickListener(this);
        fontExtendButton.setOnClickListener(this);
        contentView.setFocusableInTouchMode(true);

        // Created non-focusable, then made focusable. With a background drawable set, a focusable
        // popup takes the back key and closes on a touch outside it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchor);
    }

    private class WordDetailPagerAdapter extends FragmentPagerAdapter {

        public WordDetailPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to the first three tabs; 3, or any higher position, gives the
            // Kangxi fragment. Each fragment is built for the current word.
            if (position == 0) {
                return WordDetailSwjzzhuFragment.newInstance(word);
            } else if (position == 1) {
                return WordDetailSwjzjizhuanFragment.newInstance(word);
            } else if (position == 2) {
                return WordDetailSwjzbaihuaFragment.newInstance(word);
            } else {
                return WordDetailKangxiFragment.newInstance(word);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
