/*
 * Shows the radical index. sw_bushou.json is read from assets and parsed by Gson into a
 * BushouBean, and each set is then rendered as a tappable title above a flow layout of radical
 * chips. Titles collapse and expand their own section through titleViewMap, and only the first
 * section starts expanded. Tapping a chip opens a BushouFragment dialog for that radical. The load
 * subscription is bound to ActivityEvent.DESTROY, so it ends when the activity is destroyed.
 */
package com.ixlavan.shuowen.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.google.android.material.internal.FlowLayout;
import com.google.gson.Gson;
import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.bean.BushouBean;
import com.ixlavan.shuowen.databinding.ActivityBushouBinding;
import com.ixlavan.shuowen.utils.RxSchedulers;
import com.ixlavan.shuowen.utils.ScreenUtils;
import com.ixlavan.shuowen.utils.font.FontApplier;
import com.ixlavan.shuowen.view.fragment.BushouFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: BushouActivity
 * @Description: 部首检索
 */
public class BushouActivity extends BaseActivity implements View.OnClickListener {
    private ActivityBushouBinding binding;
    /**
     * 16dp converted to pixels in initViews. It is used as both the left and top margin of each
     * title, so it must be set before rendering.
     */
    private int dpSection;
    /**
     * Maps each title TextView to the section view it controls. toggleContent looks up the clicked
     * view here.
     */
    private HashMap<View, View> titleViewMap = new HashMap<>();
    private List<View> viewContainerList = new ArrayList<>();
    private BushouBean bushouBean;
    private View.OnClickListener titleListener =  view-> {
        toggleContent(view);
    };
    /**
     * The tag is the BushousBean attached to each chip during rendering. Views without a tag are
     * ignored.
     */
    private View.OnClickListener bushouClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BushouBean.BushousBean tag = (BushouBean.BushousBean) view.getTag();
            if (tag != null) {
                // A new dialog fragment is created and shown under the tag "bushou_fragment" on
                // every tap.
                BushouFragment dialog = new BushouFragment();
                dialog.setBushou(tag);
                dialog.show(getSupportFragmentManager(), "bushou_fragment");
            }
        }
    };

    private void initViews() {
        this.dpSection = (int) ScreenUtils.dpToPx(this, 16.0f);
        this.binding.headerBackButtonId.setOnClickListener(this);
    }

    /**
     * A VISIBLE section becomes GONE, and any other state becomes VISIBLE. Views that are not in
     * titleViewMap are ignored.
     */
    private void toggleContent(View view) {
        View containerView;
        if (this.titleViewMap.containsKey(view) && (containerView = this.titleViewMap.get(view)) != null) {
            if (containerView.getVisibility() == View.VISIBLE) {
                containerView.setVisibility(View.GONE);
            } else {
                containerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call appends to contentLayout and titleViewMap. It runs once, from the load subscriber,
     * after bushouBean has been set.
     */
    private void renderBushouViews() {
        if (this.bushouBean != null) {
            List<BushouBean.BushouSetBean> bushouSets = this.bushouBean.getBushouSet();
            for (int i = 0; i < bushouSets.size(); i++) {
                BushouBean.BushouSetBean bushouSet = bushouSets.get(i);
                String title = bushouSet.getName();
                TextView titleTv = new TextView(this);
                titleTv.setText(title);
                titleTv.setTextColor(getResources().getColor(R.color.bushou_color));
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
                titleTv.setOnClickListener(this.titleListener);
                LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                sectionParams.leftMargin = this.dpSection;
                sectionParams.topMargin = this.dpSection;
                this.binding.contentLayout.addView(titleTv, sectionParams);
                View bushouSectionView = getLayoutInflater().inflate(R.layout.view_flowlayout, null);
                FlowLayout flowLayout = bushouSectionView.findViewById(R.id.bushou_flowlayout);
                for (BushouBean.BushousBean bushou : bushouSet.getBushous()) {
                    View bushouViewContainer = getLayoutInflater().inflate(R.layout.view_bushou_hor, null);
                    View bushouView = bushouViewContainer.findViewById(R.id.bushou_layout);
                    bushouView.setOnClickListener(this.bushouClickListener);
                    bushouView.setTag(bushou);
                    TextView bushouTitle = bushouViewContainer.findViewById(R.id.bushou_text);
                    // Removes every "部" from the name, so "人部" is shown as "人".
                    bushouTitle.setText(bushou.getName().replace("部", ""));
                    FontApplier.applyFont(this, bushouTitle);
                    flowLayout.addView(bushouViewContainer);
                }
                this.binding.contentLayout.addView(bushouSectionView);
                this.titleViewMap.put(titleTv, bushouSectionView);
                this.viewContainerList.add(bushouSectionView);
                // Only the first set is expanded. With three sets, sets two and three show only
                // their titles until they are tapped.
                if (i == 0) {
                    bushouSectionView.setVisibility(View.VISIBLE);
                } else {
                    bushouSectionView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The loading image is hidden on both success and error. The mapper turns the asset file name
     * into a parsed BushouBean.
     */
    private void loadBushouData() {
        this.binding.requestingImage.setVisibility(View.VISIBLE);
        Observable.just("sw_bushou.json").map(new Function<String, BushouBean>() {
            @Override
            public BushouBean apply(@NonNull String str) throws Exception {
                InputStream inputStream = null;
                try {
                    inputStream = getResources().getAssets().open(str);
                    if (inputStream == null) {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return null;
                    }
                    // available() is used as the whole asset size. Each read continues where the
                    // last one ended, until the buffer is full or the asset ends.
                    byte[] buffer = new byte[inputStream.available()];
                    int iLen = 0;
                    int read;
                    while (iLen < buffer.length && (read = inputStream.read(buffer, iLen, buffer.length - iLen)) != -1) {
                        iLen += read;
                    }
                    inputStream.close();
                    // new String(byte[]) decodes with the platform default charset, which is UTF-8
                    // on Android.
                    return new Gson().fromJson(new String(buffer, 0, iLen), BushouBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // RxJava 2 does not allow a mapper to return null. A null here becomes a
                    // NullPointerException and goes to the error consumer, which hides the loading
                    // image.
                    return null;
                } catch (Throwable th) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    throw th;
                }
            }
        }).compose(RxSchedulers.ioMainObservable()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<BushouBean>() {
            @Override
            public void accept(BushouBean bushouBean) throws Exception {
                binding.requestingImage.setVisibility(View.GONE);
                BushouActivity.this.bushouBean = bushouBean;
                if (BushouActivity.this.bushouBean != null) {
                    BushouActivity.this.renderBushouViews();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                binding.requestingImage.setVisibility(View.GONE);
                th.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the header back button is wired to this listener.
        if (view.equals(this.binding.headerBackButtonId)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is inflated before initViews and loadBushouData, because both of them read
        // it.
        this.binding = ActivityBushouBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initViews();
        loadBushouData();
    }
}
