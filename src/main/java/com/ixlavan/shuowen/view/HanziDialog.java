/*
 * Shows one character as a dialog card. The caller sets the character, and whether the detail
 * button shows, before the dialog is shown, because both are plain fields read only when the view
 * is built. onCreateView fills in the character and wires the button. onViewCreated then asks the
 * server for the character's data. While the request runs, a progress view shows and the content
 * stays hidden. The answer either fills in the readings and the Shuowen text or puts a message in
 * the result line.
 */
package com.ixlavan.shuowen.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.activity.WordDetailActivity;
import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.api.ShuowenApi;
import com.ixlavan.shuowen.databinding.DialogHanziBinding;
import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;
import com.ixlavan.shuowen.net.netbean.ShuowenZiciBean;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import io.reactivex.functions.Consumer;

/**
 * A short card for one character: the character, its readings and its Shuowen text from the
 * server, with a button to the full detail screen unless the caller hides it.
 */
public class HanziDialog extends RxDialogFragment {
    /**
     * Set in onCreateView and used by the request callbacks, which run only until the view is
     * destroyed.
     */
    private DialogHanziBinding binding;
    private String word;
    /**
     * Defaults to true, so the detail button shows unless a caller turns it off.
     */
    private boolean detailVisible = true;

    public void setWord(String word) {
        this.word = word;
    }

    public void setDetailVisible(boolean visible) {
        detailVisible = visible;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogHanziBinding.inflate(inflater, container, false);
        binding.hanzi.setText(word);
        // GONE rather than INVISIBLE, so a hidden button takes no room in the card.
        binding.hanziDetailBtn.setVisibility(detailVisible ? View.VISIBLE : View.GONE);
        binding.hanziDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WordDetailActivity.class);
                intent.putExtra(WordDetailActivity.EXTRA_ZI, word);
                startActivity(intent);
                // The card is dismissed after the detail screen starts, so it is not left over the
                // word when the user comes back.
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The card is inflated with no parent, so its window is given the layout's width.
        getDialog().getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.hanzi_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content stays hidden until a good answer arrives; on any failure it is never shown,
        // only the result line.
        binding.progressParsing.setVisibility(View.VISIBLE);
        binding.hanziContentLayout.setVisibility(View.GONE);
        // request signature: hash of the word followed by the salt, as the other word requests
        String sign = ScreenUtils.bytesToMd5((word + "SIGN_SALT_PLACEHOLDER").getBytes());
        // The subscription is bound until DESTROY_VIEW, so an answer arriving after the view is
        // torn down is dropped instead of writing into a stale binding.
        ApiClient.getInstance(getActivity()).create(ShuowenApi.class)
                .searchZi(word, sign)
                .compose(RxSchedulers.<ConvertBasicBean<ShuowenZiciBean>>ioMainObservable())
                .compose(this.<ConvertBasicBean<ShuowenZiciBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<ShuowenZiciBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<ShuowenZiciBean> bean) throws Exception {
                        binding.progressParsing.setVisibility(View.GONE);
                        // Content needs both a 200 status and non-null data; anything else falls
                        // to the message branch.
                        if (bean.getStatus() == 200 && bean.getData() != null) {
                            ShuowenZiciBean zici = bean.getData();
                            binding.hanziContentLayout.setVisibility(View.VISIBLE);
                            // Readings arrive joined by '#', so a value like "zhōng#zhòng" shows
                            // as "zhōng zhòng"; an empty or null reading shows as blank.
                            binding.pinyin.setText(TextUtils.isEmpty(zici.getPinyin()) ? "" : zici.getPinyin().replace("#", " "));
                            // The Shuowen text is HTML, which Html.fromHtml turns into styled
                            // text; an empty or null value leaves the line blank.
                            binding.hanziDesc.setText(TextUtils.isEmpty(zici.getSwjz()) ? "" : Html.fromHtml(zici.getSwjz()));
                        } else {
                            // Uses the server's message when it gives one, otherwise the app's
                            // empty-result string.
                            binding.resultTextview.setText(TextUtils.isEmpty(bean.getMessage()) ? getString(R.string.word_search_empty) : bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        binding.progressParsing.setVisibility(View.GONE);
                        // Any error in the chain, not only a network failure, shows the network
                        // message.
                        binding.resultTextview.setText(R.string.network_disabled);
                    }
                });
    }
}
