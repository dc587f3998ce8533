/*
 * Abstract base for list and grid wrappers that add pull-to-refresh and load-more behaviour on top
 * of an AbsListView. onScroll records the first and last visible item indexes. When scrolling goes
 * idle on the last item, onScrollStateChanged shows the loadMore indicator and calls
 * OnLoadData.loadData(false, true). In onTouchEvent, lifting the finger at the top while
 * refreshState is REFRESHING_RELEASE_TO_REFRESH shows the mgtv indicator and calls loadData(true,
 * false). Touch scrolling and flinging pause the shared image loader and hide mgtv, and going idle
 * resumes the loader. Subclasses must assign mgtv and loadMore and supply the adapter and listener
 * plumbing.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.lanrotix.mobile.util.ImageUtil;

/***
 * 所有AbsListView或其子类的Base类，可直接继承引用该类，也可增加自定义的更多功能<br>
 * 对了，还有Item的点击效果没设置
 * */
public abstract class NewMyBaseAbsListView extends BaseViewGroup implements AbsListView.OnScrollListener {
    // 刷新状态
    private static final int REFRESHING_HIDE = -1;
    /**
     * Values for refreshState, which starts at REFRESHING_HIDE.
     */
    private static final int REFRESHING_PULL_TO_REFRESH = 0;
    private static final int REFRESHING_REFRESH = 2;
    private static final int REFRESHING_RELEASE_TO_REFRESH = 1;
    private final String TAG = "MyBaseAbsListView";
    // 定义最后一个可见的Item索引，定义第一个可见的Item又是哪个
    public int lastVisibleIndex = 0;
    public int firstVisibleIndex = 0;
    private int mCurrentScrollState;
    // 是否正在显示加载动画
    private boolean isLoadingAnimShowing = false;
    // 是否正在显示加载更多动画
    private boolean isLoadMareShowing = false;
    // 是否是刷新清除之前的数据
    private boolean isFresh = true;
    /**
     * When this is null, load-more and refresh show a Toast instead of loading.
     */
    public OnLoadData loadData;
    /**
     * The Y position of the last ACTION_DOWN; refreshViewHideOrShow measures movement against it.
     */
    private int mLastMotionY;
    private Resources res;
    // --------------------------以下是加载动画参数
    public MyGifProgressBar mgtv;
    public MyGifProgressBar loadMore;
    public LinearLayout parent;
    // gif()加载文字颜色（-1表示不设置）
    public int loadingTextColor = -1;
    // 加载动画移动的高度和时长
    private int viewHeight = 160;
    /**
     * Duration in milliseconds for both slide animations.
     */
    private int animDuration = 1000;
    /**
     * Only onTouchEvent changes this, and it reads it to decide whether a release starts a
     * refresh.
     */
    private int refreshState = REFRESHING_HIDE;
    // 定义加载动画开始和结束的两个变量
    public TranslateAnimation translateAnimShow;
    public TranslateAnimation translateAnimClose;

    public NewMyBaseAbsListView(Context context) {
        super(context);
    }

    public NewMyBaseAbsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewMyBaseAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /***
     * <p>
     * 用于初始化加载动画和资源
     * <p>
     * */
    @Override
    protected void init() {

        // 动画坐标大小的定义
        translateAnimShow = new TranslateAnimation(0, 0, 0, viewHeight);
        // The show animation slides from 0 down to viewHeight, 160 px, over 1000 ms; the close
        // animation below runs the same path in reverse.
        translateAnimShow.setDuration(animDuration);
        translateAnimClose = new TranslateAnimation(0, 0, viewHeight, 0);
        translateAnimClose.setDuration(animDuration);

        res = getContext().getResources();
    }

    /***
     * 获取加载更多的分页监听
     * */
    public OnLoadData getLoadData() {
        return loadData;
    }

    /***
     * 设置加载更多的分页监听
     * */
    public void setLoadData(OnLoadData loadData) {
        this.loadData = loadData;
    }

    public abstract void setListAdapter(ListAdapter adapter);

    @Override
    public void onScroll(AbsListView arg0, int firstItem, int visibleItemCount, int totalItemCount) {
        // firstItem 0 with 8 visible gives lastVisibleIndex 7.
        lastVisibleIndex = firstItem + visibleItemCount - 1;
        firstVisibleIndex = firstItem;
    }

    /**
     * 滚动状态发送改变的监听
     * */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Reads the item count from the AbsListView that reported the state change.
        int count = view.getAdapter().getCount();
        mCurrentScrollState = scrollState;
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Idle resumes the shared image loader, and the touch and fling cases pause it, so
                // images load only while the list is still.
                ImageUtil.getFinalBitmap().pauseWork(false);

                // 如果当滚动到设置的索引的Item视图时，则开启读取下一页
                if (isReachLast(count)) {
                    // A page still loading is not asked for again.
                    if (isLoadMareShowing) {
                        break;
                    }
                    // An empty adapter never counts as reaching the last item. The animation is
                    // shown even when no listener is set.
                    showLoadMoreAnim();
                    // The arguments mean not a refresh and load more, so the caller appends the
                    // next page.
                    if (null != this.loadData) {
                        loadData.loadData(false, true);
                    } else {
                        Toast.makeText(getContext(), "无法加载更多的数据，需要为该对象设置实现了OnLoadData接口的对象", Toast.LENGTH_SHORT).show();
                    }
                } else if (isReachFirst(count) && this.isFresh) {
                    // 滚动到顶部时不做处理
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                ImageUtil.getFinalBitmap().pauseWork(true);
                // Any drag or fling hides the top loading indicator.
                stopLoadingAnim();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                ImageUtil.getFinalBitmap().pauseWork(true);
                stopLoadingAnim();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The touch position is truncated to whole pixels.
        final int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = y;
                break;
            case MotionEvent.ACTION_UP:
                // The vertical scrollbar is turned back on at every release.
                if (!isVerticalScrollBarEnabled()) {
                    setVerticalScrollBarEnabled(true);
                }
                // Release handling runs only when the first item is visible and no refresh is in
                // progress.
                if (0 == firstVisibleIndex && REFRESHING_REFRESH != refreshState) {
                    // The refresh starts only in the release-to-refresh state and when the
                    // indicator is at least viewHeight tall at its bottom or not above the top
                    // edge.
                    if ((mgtv.getBottom() >= viewHeight || mgtv.getTop() >= 0)
                            && REFRESHING_RELEASE_TO_REFRESH == refreshState) {
                        // While refreshState stays REFRESHING_REFRESH, the check above skips this
                        // block on later releases.
                        refreshState = REFRESHING_REFRESH;
                        // With isFresh false the state still changes, but nothing is reloaded.
                        if (this.isFresh) {
                            prepareForRefresh();
                            onRefresh();
                        }
                    } else if (mgtv.getBottom() >= viewHeight && mgtv.getTop() > 0) {
                    }
                    // 如果滚动顶部则不显示动画
                    else {
                        // A release at the top that does not start a refresh hides the indicator.
                        stopLoadingAnim();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move is checked for an upward drag.
                refreshViewHideOrShow(ev);
                break;
        }
        // The base class's return value decides whether the event counts as consumed.
        return super.onTouchEvent(ev);
    }

    /***
     * 准备刷新，显示刷新动画
     * */
    private void prepareForRefresh() {
        this.showLoadingAnim(true);
    }

    /***
     * 刷新数据，而不对数据进行累加
     * */
    private void onRefresh() {
        if (null != this.loadData) {
            loadData.loadData(true, false);
        } else {
            Toast.makeText(getContext(), "无法刷新数据，需要为该对象设置实现了OnLoadData接口的对象", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 判定Y坐标，向上滑动时停止加载动画
     * */
    private void refreshViewHideOrShow(MotionEvent event) {
        // Only the batched historical samples of this move are checked, each against the down
        // position; e.g. down at 300 and a sample at 280 gives off = 20, so the indicator is
        // hidden and the loop stops.
        final int historySize = event.getHistorySize();
        int y = 0;
        for (int i = 0; i < historySize; i++) {
            y = (int) event.getHistoricalY(i);
            int off = mLastMotionY - y;
            if (off > 0) {
                stopLoadingAnim();
                break;
            }

        }

    }

    /***
     * 检测是否滚动到最后一项
     * */
    private boolean isReachLast(int count) {
        // Example: 20 items with lastVisibleIndex 19 returns true; an empty adapter always returns
        // false.
        return (0 != count) && this.lastVisibleIndex == (count - 1);
    }

    /***
     * 检测是否滚动到第一项
     * */
    private boolean isReachFirst(int count) {
        // True only for a non-empty adapter whose first visible index is 0.
        return ((0 != count) && (0 == this.firstVisibleIndex));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean arg0, int l, int t, int r, int b) {
        super.setLaylout(l, t, r, b);
    }

    /***
     * 显示加载更多动画
     * */
    public void showLoadMoreAnim() {
        // The flag is set first so later idle events at the end send no repeat request.
        isLoadMareShowing = true;
        loadMore.setVisibility(VISIBLE);
        loadMore.clearAnimation();
        loadMore.startAnimation(translateAnimShow);
    }

    /***
     * 停止加载更多动画
     * */
    public void stopLoadMoreAnim() {
        // This is the only place the flag is cleared, so until it is called, reaching the end
        // again sends no new request.
        isLoadMareShowing = false;
        loadMore.clearAnimation();
        loadMore.startAnimation(translateAnimClose);
        loadMore.setVisibility(GONE);
    }

    /***
     * 在动画前做准备工作，这里可以设置文本内容，颜色等参数
     * */
    private void prepareAnim() {
        isLoadingAnimShowing = true;
        // -1 means keep the current colour; opaque white also has the int value -1, so it is
        // treated as not set.
        if (-1 != loadingTextColor) {
            mgtv.setTextColor(loadingTextColor);
        }
    }

    /***
     * 确认去刷新
     * */
    public void showReleaseToRefreshAnim() {
        prepareAnim();
        // Shows the release prompt without starting a slide animation.
        mgtv.setText("释放立即刷新");
        mgtv.setVisibility(VISIBLE);
    }

    /***
     * 显示加载动画
     * */
    public void showLoadingAnim(boolean isReload) {
        prepareAnim();
        // Without isReload the indicator keeps whatever text it last had.
        if (isReload) {
            mgtv.setText("刷新数据...");
        }
        mgtv.setVisibility(VISIBLE);
        // 先清理动画
        mgtv.clearAnimation();
        // 在开启动画
        mgtv.startAnimation(translateAnimShow);
    }

    /***
     * 显示加载动画
     * */
    public void showLoadingAnim() {
        showLoadingAnim(false);
    }

    /***
     * 停止加载动画
     * */
    public void stopLoadingAnim() {
        // Clears the showing flag before running the slide back up and hiding the view.
        isLoadingAnimShowing = false;
        mgtv.clearAnimation();
        mgtv.startAnimation(translateAnimClose);
        mgtv.setVisibility(GONE);
    }

    /***
     * 设置自定义的接口，加载更多数据或刷新数据调用
     * */
    public static interface OnLoadData {
        /***
         * 需要刷新或加载数据
         * */
        public void loadData(boolean isRefresh, boolean isLoadMore);
    }

    /***
     * 设置Item上的监听器
     * */
    public abstract void setListOnItemClickListener(AdapterView.OnItemClickListener l);

    /***
     * 设置Item上的长点击监听器
     * */
    public abstract void setListOnItemLongClickListener(AdapterView.OnItemLongClickListener l);

    public abstract void setListDivider(Drawable divider);

    public abstract void setListDividerHight(int height);

    /***
     * 设置GridView的列数
     * */
    public abstract void setGridViewColumn(int column);

    /***
     * 设置ListView或GridView是否可见
     * */
    public abstract void setAbsListViewVisbilisty(int visibility);

    /***
     * 设置ListView的padding
     * */
    public void setListViewPadding(int left, int top, int right, int bottom) {
        // The padding applies to this view group itself.
        setPadding(left, top, right, bottom);
    }

    /***
     * 设置ListView的里边距
     * */
    public void setListPadding(int bottom) {
        // Left, top and right padding are reset to 0.
        setPadding(0, 0, 0, bottom);
    }

    public ViewGroup.LayoutParams getListViewParams() {
        return getLayoutParams();
    }

    public void setListViewParams(android.view.ViewGroup.LayoutParams params) {
        setLayoutParams(params);
    }

    /***
     * 获取加载文字的颜色
     * */
    public int getLoadingTextColor() {
        return loadingTextColor;
    }

    /***
     * 设置加载中的文字颜色
     * */
    public void setLoadingTextColor(int loadingTextColor) {
        // Pass -1 to leave the indicator text colour unchanged.
        this.loadingTextColor = loadingTextColor;
    }

    /***
     * 是否显示了加载动画
     * */
    public boolean isLoadingAnimShowing() {
        return isLoadingAnimShowing;
    }

    /***
     * 是否显示了加载更多的动画
     * */
    public boolean isLoadingMoreAnimShowing() {
        return isLoadMareShowing;
    }

    /***
     * 是否是刷新清除之前的数据
     * */
    public boolean isFresh() {
        return isFresh;
    }

    /***
     * 设置是否是刷新清除之前的数据，默认是TRUE
     * */
    public void setFresh(boolean isFresh) {
        // With false, releasing at the top still changes the refresh state but does not call
        // loadData.
        this.isFresh = isFresh;
    }

    /***
     * 获取原始适配器
     * */
    public abstract ListAdapter getAdapter();
}
