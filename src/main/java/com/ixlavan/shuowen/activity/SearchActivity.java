/*
 * Lets the user look up a character in two ways. Typed text feeds a debounced preview lookup. The
 * search button or the keyboard's search action runs a full lookup, which also drives the loading,
 * empty and failure views. Both paths sign the keyword the same way and write into the one results
 * list that ResultAdapter shows; tapping a row opens WordDetailActivity with that row's character.
 * The searching flag links the two paths: while a full lookup is in flight, preview queries are
 * dropped and preview responses are ignored. onCreate must build the views before
 * observeQueryInput subscribes, because the subscriber uses adapter.
 */
package com.ixlavan.shuowen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.databinding.ActivitySearchBinding;
import com.ixlavan.shuowen.api.ApiClient;
import com.ixlavan.shuowen.api.ShuowenApi;
import com.ixlavan.shuowen.net.netbean.ConvertBasicBean;
import com.ixlavan.shuowen.net.netbean.ShuowenZiciBean;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.ToastUtils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself in initViews as the click, editor-action and text-change listener, so each
 * handler below tells its source apart by the view or the action id.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    private ActivitySearchBinding binding;
    private ResultAdapter adapter;
    private InputMethodManager inputMethodManager;
    /**
     * Each successful response replaces the list with its single data object. Both lookup paths
     * and the adapter share this list.
     */
    private ArrayList<ShuowenZiciBean> results = new ArrayList<>();
    /**
     * Holds the trimmed text of the input, set in afterTextChanged. Both search triggers read it,
     * so input made only of whitespace counts as empty.
     */
    private String keyword = "";

    /**
     * Receives each trimmed keyword for which detectType returns 1, plus the empty string when the
     * field is cleared. observeQueryInput is its only subscriber.
     */
    private PublishSubject<String> querySubject = PublishSubject.create();
    private Disposable debounceDisposable;

    private Disposable searchDisposable;
    /**
     * True from the start of search() until its success or error callback runs. The preview chain
     * checks it twice: before requesting and again when a response arrives.
     */
    private boolean searching;

    private void observeQueryInput(){
        // A query goes out only after 500 ms with no newer value. If the keyword changes from one
        // value to another within that window, only the later value is sent.
        debounceDisposable = querySubject.debounce(500, TimeUnit.MILLISECONDS)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Drops the empty string sent on clear, and any query that settles while a
                        // full search is running.
                        return !TextUtils.isEmpty(s) && !searching;

                    }
                })
                .switchMap(new Function<String, ObservableSource<ConvertBasicBean<ShuowenZiciBean>>>() {
                    // switchMap disposes the previous preview request when a newer keyword
                    // arrives, so only the latest keyword's response reaches the subscriber.
                    @Override
                    public ObservableSource<ConvertBasicBean<ShuowenZiciBean>> apply(String s) throws Exception {
                        // request signature: hash of the keyword followed by the salt
                        String secret = s+"SIGN_SALT_PLACEHOLDER";
                        String sign = ScreenUtils.bytesToMd5(secret.getBytes());
                        // Each debounced query builds its own signed request, using the same
                        // keyword-plus-salt signing as search(). A failed request shows nothing
                        // and leaves the preview running for the next keyword.
                        return ApiClient.getInstance(SearchActivity.this).create(ShuowenApi.class)
                                .searchZi(s, sign)
                                .onErrorResumeNext(Observable.<ConvertBasicBean<ShuowenZiciBean>>empty());
                    }
                })
                .compose(RxSchedulers.ioMainObservable())
                .subscribe(new Consumer<ConvertBasicBean<ShuowenZiciBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<ShuowenZiciBean> listBasicBean) throws Exception {
                        // The flag may have turned true after this preview request was sent. This
                        // second check keeps a late preview from replacing a full search in
                        // progress.
                        if(searching){
                            return;
                        }
                        // Only status 200 updates the list. Any other status, and a failed request,
                        // leaves the current results and views as they are.
                        if(listBasicBean.getStatus() == 200){
                            results.clear();
                            results.add(listBasicBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Wires the input and the buttons to this activity and creates adapter. It must run before
     * observeQueryInput so the preview subscriber finds adapter set.
     */
    private void initViews(){
        binding.buttonBack.setOnClickListener(this);
        binding.editSearchInput.setOnEditorActionListener(this);
        binding.editSearchInput.addTextChangedListener(this);
        binding.editSearchInput.requestFocus();
        binding.buttonClearInput.setOnClickListener(this);
        binding.buttonDoSearch.setOnClickListener(this);
        binding.searchRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ResultAdapter();
        binding.searchRecyclerview.setAdapter(adapter);
    }

    /**
     * Disposes the preview chain only if it exists and is still live. After this, querySubject
     * still accepts values, but nothing handles them.
     */
    private void cancelDebounce() {
        if(debounceDisposable!=null && !debounceDisposable.isDisposed()){
            debounceDisposable.dispose();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.length() counts untrimmed text, so whitespace-only input takes this branch. It sets
        // keyword to the empty string, keeps the clear button visible and leaves the list
        // unchanged.
        if(s.length()>0){
            keyword = s.toString().trim();
            binding.buttonClearInput.setVisibility(View.VISIBLE);
            // Only keywords for which detectType returns 1 are offered to the preview. Other
            // keywords still update keyword and can be searched with the button or the keyboard
            // action.
            if(ScreenUtils.detectType(keyword) == 1) {
                querySubject.onNext(keyword);
            }
        }else{
            // Clearing the field resets the list and hides every status view, so no stale result
            // or empty, failure or loading state stays visible. The empty keyword replaces a
            // query still waiting in the debounce, and the filter drops it.
            keyword = "";
            querySubject.onNext(keyword);
            results.clear();
            adapter.notifyDataSetChanged();
            binding.buttonClearInput.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
            binding.failView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the keyboard's search action. Returning false for any other action leaves
        // it to the default handling.
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            // Shows a hint and still returns true, so the empty search is consumed.
            if(TextUtils.isEmpty(keyword)){
                Toast.makeText(this, R.string.word_search_hint_text, Toast.LENGTH_SHORT).show();
                return true;
            }

            // Hides any earlier empty or failure state and shows loading before the request.
            // search() hides loading again in both of its callbacks.
            binding.emptyView.setVisibility(View.GONE);
            binding.failView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);

            search(keyword);
            return true;
        }
        return false;
    }

    private void toggleKeyboard(boolean show) {
        if(show){
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }else{
            inputMethodManager.hideSoftInputFromWindow(binding.editSearchInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing against the bound views.
        if(v.equals(binding.buttonBack)){
            finish();
        }else if(v.equals(binding.buttonClearInput)){
            // Clearing goes through setText, so afterTextChanged runs its empty branch and resets
            // the list and the status views.
            binding.editSearchInput.setText("");
        }else if(v.equals(binding.buttonDoSearch)){
            // Mirrors onEditorAction, with a different hint text for an empty keyword.
            if(TextUtils.isEmpty(keyword)){
                Toast.makeText(this, R.string.zi_search_hint_text, Toast.LENGTH_SHORT).show();
                return;
            }

            binding.emptyView.setVisibility(View.GONE);
            binding.failView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);

            search(keyword);
        }
    }

    /**
     * Disposing the earlier full request first means only the newest request's callbacks run.
     * searching is raised before the request and lowered in whichever callback finishes it.
     */
    private void search(String keyword) {
        if(searchDisposable!=null){
            searchDisposable.dispose();
        }
        searching = true;
        // request signature: hash of the keyword followed by the salt
        String secret = keyword+"SIGN_SALT_PLACEHOLDER";
        String sign = ScreenUtils.bytesToMd5(secret.getBytes());
        searchDisposable = ApiClient.getInstance(SearchActivity.this).create(ShuowenApi.class)
                .searchZi(keyword, sign)
                .compose(RxSchedulers.ioMainObservable())
                .subscribe(new Consumer<ConvertBasicBean<ShuowenZiciBean>>() {
                    @Override
                    public void accept(ConvertBasicBean<ShuowenZiciBean> bean) throws Exception {
                        searching = false;
                        binding.loadingView.setVisibility(View.GONE);

                        // Status 200 replaces the list with the one returned data object.
                        if(bean.getStatus() == 200){
                            results.clear();
                            results.add(bean.getData());
                            adapter.notifyDataSetChanged();

                            if(results.isEmpty()){
                                binding.emptyView.setVisibility(View.VISIBLE);
                            }else{
                                binding.emptyView.setVisibility(View.GONE);
                            }
                        }else if(bean.getStatus() == -200){
                            results.clear();
                            adapter.notifyDataSetChanged();
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }else {
                            if(!TextUtils.isEmpty(bean.getMessage())) {
                                ToastUtils.showLongToast(SearchActivity.this, bean.getMessage());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request shows the failure view instead of the empty view and
                        // leaves the list as it was.
                        searching = false;
                        binding.loadingView.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.GONE);
                        binding.failView.setVisibility(View.VISIBLE);
                    }
                });

    }

    /**
     * The binding must be inflated and set as content before initViews and observeQueryInput use
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        initViews();
        observeQueryInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes both chains so that no callback touches the views after the activity is
        // destroyed.
        cancelDebounce();
        if(searchDisposable!=null){
            searchDisposable.dispose();
        }
    }

    /**
     * Passes the character under the "zi" extra, the same key that ShuowenFavoriteListActivity
     * uses for WordDetailActivity.
     */
    private void openWordDetail(String zi) {
        Intent intent = new Intent(this, WordDetailActivity.class);
        intent.putExtra("zi", zi);
        startActivity(intent);
    }

    /**
     * Caches the text views of an item_wyw_search row so binding does not look them up again.
     */
    private class ResultViewHolder extends RecyclerView.ViewHolder{

        private TextView titleText;
        private TextView tagText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            tagText = itemView.findViewById(R.id.tag_text);
        }
    }

    public class ResultAdapter extends RecyclerView.Adapter<ResultViewHolder>{


        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int i) {
            View view = getLayoutInflater().inflate(R.layout.item_wyw_search, parent, false);
            return new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ResultViewHolder holder, int i) {
            final ShuowenZiciBean bean = results.get(i);
            holder.titleText.setText(bean.getZi());

            // Reads the holder's position when tapped rather than using i, so the tap follows the
            // holder's current place in results.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShuowenZiciBean clicked = results.get(holder.getAdapterPosition());
                    openWordDetail(clicked.getZi());
                }
            });
        }

        @Override
        public int getItemCount() {
            return results.size();
        }

    }

}
