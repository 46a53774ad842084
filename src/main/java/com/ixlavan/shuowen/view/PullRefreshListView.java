/*
 * Adds pull-to-refresh at both ends of a ListView. A header and a footer view rest 1px tall and
 * invisible, grow as the finger drags past the top or bottom, and ask a RefreshListener to load
 * when released far enough. onScroll records whether the list sits at its top or bottom.
 * dispatchTouchEvent routes press, move and lift to recordTouchStart, updateDragOffset and
 * handleTouchRelease, which share the pull flags, touchStartY and the offsets. While either end is
 * refreshing, no gesture starts a pull until the caller reports onHeaderRefreshComplete or
 * onFooterRefreshComplete.
 */
package com.ixlavan.shuowen.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixlavan.shuowen.R;
import com.ixlavan.shuowen.utils.ScreenUtils;

public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Finger travel is divided by this before it becomes header or footer height, so a 150px drag
     * grows the header by 50px.
     */
    private  static final float DRAG_RATIO = 3.0f;  //滑动系数

    private View headerView;// 顶部布局文件；
    private View footerView;// 底部布局文件；
    private Context context;

    private float touchStartY;    //按下时y
    /**
     * Header height in pixels at which a release starts a refresh; it stays 0 until setActivity
     * sets it, e.g. 36dp at density 2.0 gives 72.
     */
    private int headerTriggerDistance=0;    //滑动触发刷新的距离
    private int footerTriggerDistance = 0;
    private boolean isAtTop=false;       //listview 是否滑动到了最上面
    private boolean isAtBottom=false;    //listview 是否滑动到了最下面
    private boolean headerPulling=false;  //下拉中
    private boolean footerPulling=false;  //上拉
    private boolean headerReady=false;    //松开刷新
    private boolean footerReady=false;   //松开刷新
    private boolean headerRefreshing=false;     //刷新中
    private boolean footerRefreshing=false;     //刷新中
    private boolean headerCanRefresh=false;
    private boolean footerCanRefresh=false; 
    /**
     * Last header height computed by updateDragOffset, clamped to headerTriggerDistance;
     * handleTouchRelease compares it with the trigger to decide whether to collapse the header.
     */
    private int pullOffset=0;
    private int footerPullOffset=0; // the footer's own, so a footer pass never overwrites the header's
    
    private static final int HEADER_HEIGHT_DP = 36;
    private static final int FOOTER_HEIGHT_DP = 32;
    private Activity activity;

    public interface RefreshListener {
          void onHeaderRefresh(PullRefreshListView listView);  // 顶部刷新的抽象方法，需要在调用时实现；
          void onFooterRefresh(PullRefreshListView listView);  // 底部刷新的抽象方法，需要在调用时实现;
    }

    private RefreshListener actionListener;

    public PullRefreshListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * 创建 header/footer 视图
     */
    private void initViews() {
        footerCanRefresh=true;
        headerCanRefresh=true;
        
        LayoutInflater inflater = (LayoutInflater) this.context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout's own root size is dropped, so the 1px params set below
        // decide the starting height.
        headerView = inflater.inflate(R.layout.refresh_header, null);
        footerView = inflater.inflate(R.layout.refresh_footer, null);
        
        // Both start 1px tall; drags replace these params to grow them, and completion or a short
        // release sets 1px again.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 1);
        LayoutParams lp2 = new LayoutParams(LayoutParams.FILL_PARENT, 1);
        headerView.setLayoutParams(lp);
        footerView.setLayoutParams(lp2);
        
        // 通过addHeaderView 给 ListView 添加头部视图
        this.addHeaderView(headerView);
        this.addFooterView(footerView);
        // The list listens to its own scrolling to keep isAtTop and isAtBottom current for the
        // next press.
        this.setOnScrollListener(this);
    }
    
    @Override
    public  boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent一定会被调用，可以在这里实现各种判定操作
        int action=ev.getAction();
        // Only plain DOWN, MOVE and UP actions drive the pull; the event always goes on to super,
        // so the list still scrolls and handles clicks.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordTouchStart(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                updateDragOffset(ev);
                break;

            case MotionEvent.ACTION_UP:
                handleTouchRelease();
                break;
        }
        return  super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    /** 滑动时判断是否处在listView最顶部或最底部 */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    	
        // Position 0 is the header view, so the list counts as at its top only while the header
        // row is on screen.
        if(firstVisibleItem == 0){
             isAtTop = true;  
        }else{
             isAtTop = false;
        }
        // The total item count includes header and footer. A list too short to scroll is
        // at both ends at once, so a drag starts both pulls, and they share touchStartY and
        // pullOffset.
        if(getLastVisiblePosition()==totalItemCount-1) {
            isAtBottom=true;
        }else{
            isAtBottom=false;
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
    
    /**记录touch的起始y坐标**/
    private void recordTouchStart(MotionEvent ev){
        // A press during any refresh starts no pull, so the pull flags keep their values from the
        // last gesture.
        if(headerRefreshing || footerRefreshing){
            return ;
        }else {
            if(headerCanRefresh) {
                // A pull starts only if the list was already at that end when the finger went
                // down; scrolling into the end during the gesture does not start one.
                if(isAtTop){
                    headerPulling=true;
                    touchStartY = ev.getRawY();
                }else{
                    headerPulling=false;
                }
            }
            if(footerCanRefresh) {
                if(isAtBottom){
                    footerPulling=true;
                    touchStartY=ev.getRawY();
                }else{
                    footerPulling=false;
                }
            }
        }
    }
    
    /**计算滚动距离用于实现滚轮效果 */
    private void updateDragOffset(MotionEvent ev){
        if(headerRefreshing || footerRefreshing){
            return ;
        }else{
            float y = ev.getRawY();
            if(headerCanRefresh && headerPulling){
                // Downward travel since the press, divided by DRAG_RATIO. With a trigger of 72px,
                // a 150px drag gives 50 (not ready), and a 240px drag gives 80, clamped to 72
                // (ready). An upward drag gives a negative offset, which leaves the header size
                // unchanged.
                pullOffset = (int) ((y - this.touchStartY) );
                pullOffset=(int) (pullOffset/DRAG_RATIO);
                if(pullOffset>=headerTriggerDistance){
                    pullOffset=headerTriggerDistance;
                    headerView.setVisibility(View.VISIBLE);
                    headerReady=true;
                }else{
                    headerReady=false; // dragged back before the release
                }
                // Heights of 1 or less are not applied, so during a drag the header never shrinks
                // below its resting 1px.
                if (pullOffset > 1) {
                    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, pullOffset );
                    headerView.setLayoutParams(lp);
                }
            }
            if(footerCanRefresh && footerPulling){
                // Mirrors the header, but upward travel makes this positive; it has its own offset
                // so the header's value survives for the release.
                footerPullOffset = (int) (this.touchStartY - y);
                footerPullOffset=(int) (footerPullOffset/DRAG_RATIO);
                if(footerPullOffset>=footerTriggerDistance){
                    footerPullOffset=footerTriggerDistance;
                    footerView.setVisibility(View.VISIBLE);
                    footerReady=true;
                }else{
                    footerReady=false;
                }
                if (footerPullOffset > 1) {
                    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, footerPullOffset );
                    footerView.setLayoutParams(lp);
                }
            }
        }
    }
    
    /**touch结束时计算滚动距离*/
    private void handleTouchRelease(){
        if (headerRefreshing || footerRefreshing) {
            return;
        }else {
            // The pull flag and start point are cleared before firing, so a later UP without a new
            // DOWN does nothing.
            if(headerCanRefresh && headerPulling){
                headerPulling=false;
                touchStartY = 0;

                boolean needFillHeader=headerCanRefresh;

                if(needFillHeader) {
                    // Only a ready release with a listener starts a refresh; headerRefreshing then
                    // blocks all pulls until onHeaderRefreshComplete.
                    if (actionListener != null && headerReady) {
                        headerReady = false;
                        headerRefreshing = true;
                        actionListener.onHeaderRefresh(PullRefreshListView.this);
                    }
                }
                // A ready release left pullOffset equal to the trigger, so the header stays
                // expanded while refreshing. A shorter pull collapses it to 1px, and
                // setSelection(1) brings the first row after the header to the top. A zero or
                // negative offset leaves the header as it is.
                if (pullOffset < headerTriggerDistance && pullOffset > 0) {
                    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 1);
                    headerView.setLayoutParams(lp);
                    headerView.setVisibility(View.INVISIBLE);
                    this.setSelection(1);
                }
            }
            // Skipped when the header pass has just started a refresh, so one release in a short
            // list never calls both listeners.
            if(footerCanRefresh && !headerRefreshing && footerPulling){
                footerPulling=false;
                touchStartY = 0;
                boolean needFillFooter=footerCanRefresh;
                if(needFillFooter) {
                    if (actionListener != null && footerReady) {
                        footerReady = false;
                        footerRefreshing = true;
                        actionListener.onFooterRefresh(PullRefreshListView.this);
                    }
                }
                if (footerPullOffset < footerTriggerDistance && footerPullOffset > 0) {
                    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 1);
                    footerView.setLayoutParams(lp);
                    footerView.setVisibility(View.INVISIBLE);
                    // getCount includes the header and footer, so this selects the footer row and
                    // keeps the list at its end.
                    this.setSelection(getCount()-1);
                }
            }
        }
    }
    
    /**
     * 获取完数据;
     */
    public void onFooterRefreshComplete() {
        // Clearing the flag lets the next press start pulls again; the footer returns to its 1px
        // invisible resting state.
        footerRefreshing = false;
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 1);
        footerView.setLayoutParams(lp);
        footerView.setVisibility(View.INVISIBLE);
    }
    
    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 1);
        headerView.setLayoutParams(lp);
        headerView.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Call this before the user drags, since both trigger distances are 0 until it sets them from
     * the screen density (36dp header, 32dp footer).
     */
    public void setActivity(Activity activity) {
        this.activity = activity;

        float density = ScreenUtils.getScreenDensity(activity);
        this.headerTriggerDistance = (int) (HEADER_HEIGHT_DP * density);
        this.footerTriggerDistance = (int) (FOOTER_HEIGHT_DP * density);
    }
    
    /**
     * Turning a side off stops new pulls on it; a refresh already running on that side still needs
     * its complete call.
     */
    public void setFooterCanRefresh(boolean canRefresh){
        this.footerCanRefresh=canRefresh;
    }
    public void setHeaderCanRefresh(boolean canRefresh){
        headerCanRefresh=canRefresh;
    }
    
    /**
     * With no listener, a release never starts a refresh; a fully pulled header or footer just
     * stays at its trigger height.
     */
    public void setOnActionListener(RefreshListener listener) {
        actionListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    
   
}
