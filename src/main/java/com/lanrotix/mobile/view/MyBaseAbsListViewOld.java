/*
 * Detects, from the scroll position, when an adapter view comes to rest at its bottom or top, then
 * asks an external OnLoadData loader for the next page or for a refresh and slides in a progress
 * indicator for each case. onScroll records the first and last visible positions, and
 * onScrollStateChanged reads them once scrolling goes idle; touch scrolling and flinging call
 * pauseWork(true) on the image loader and hide the top indicator. isLoadMareShowing blocks a
 * second load-more request until stopLoadMoreAnim clears it, so the caller must call
 * stopLoadMoreAnim after every load, failed or not. parent, mgtv and loadMore are not assigned
 * here and must be set before scrolling or showing an indicator.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.lanrotix.mobile.util.ImageUtil;

/**
 * @ClassName: MyBaseAbsListViewOld
 * @Description: 滚动到顶部时刷新、滚动到底部时加载更多并显示加载动画的列表控件基类<br/>
 * 
 */
public abstract class MyBaseAbsListViewOld extends BaseViewGroup implements AbsListView.OnScrollListener {
    /**
     * 父容器
     */
    public LinearLayout parent;
    private final String TAG = "MyBaseAbsListView";
    /**
     * Gif图片加载动画控件,位于listview的上面 (正在读取，刷新)
     */
    public MyGifProgressBar mgtv;
    /**
     * 位于listview的下面(加载更多)
     */
    public MyGifProgressBar loadMore;
    /**
     * 显示可见的最上面一项
     */
    public int firstVisibleIndex = 0;
    /**
     * 显示可见的最后一项
     */
    public int lastVisibleIndex = 0;
    /**
     * 动画显示的效果
     */
    public TranslateAnimation translateAnimShow, translateAnimClose;
    /**
     * 判断加载动画是否显示
     */
    private boolean isLoadingAnimShowing = false, isLoadMareShowing = false;
    /**
     * 是否在刷新或者是重新加载
     */
    private boolean isFresh = true;
    /**
     * 加载提示的文字颜色
     */
    public int loadingTextColor = -1;
    public OnLoadData loadData;
    // ---------------------------------------------

    /**
     * 加载框高度
     */
    private int viewHeight = 160;
    /**
     * 加载动画时间
     */
    private int animDuration = 3000;

    public MyBaseAbsListViewOld(Context context) {
        super(context);
    }

    public MyBaseAbsListViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBaseAbsListViewOld(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 返回加载数据的对象
     */
    public OnLoadData getLoadData() {
        return loadData;
    }

    /**
     * 设置加载数据的对象
     */
    public void setLoadData(OnLoadData loadData) {
        this.loadData = loadData;
    }

    /**
     * 外部对本类加载数据接口
     */
    public interface OnLoadData {
        /**
         * 第一個參數是否要重新加載數據，第二個參數是否要加載更多數據
         */
        public void loadData(boolean isFresh, boolean isLoadMore);
    }

    /**
     * Builds both slide animations from viewHeight (160 px) and animDuration (3000 ms): the show
     * animation moves a view from its place down by 160 px, and the close animation moves it from
     * 160 px below back to its place. Both fields stay null until this runs.
     */
    @Override
    protected void init() {
        translateAnimShow = new TranslateAnimation(0, 0, 0, viewHeight);
        translateAnimShow.setDuration(animDuration);
        translateAnimClose = new TranslateAnimation(0, 0, viewHeight, 0);
        translateAnimClose.setDuration(animDuration);
    }

    /**
     * 设置GridView的列数量
     * 
     * @param columns
     */
    public abstract void setGridViewColumn(int columns);

    /**
     * 设置ListView的Adapter，对于GridView请调用{@link #setGridViewColumn}方法
     * 
     * @param listAdapter
     */
    public abstract void setListAdapter(ListAdapter listAdapter);

    /**
     * 设置ListView或者GridView点击事件
     * 
     * @param listener
     */
    public abstract void setListOnItemClickListener(AdapterView.OnItemClickListener listener);

    /**
     * 设置ListView或者GridView长按事件
     * 
     * @param listener
     */
    public abstract void setListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener);

    /**
     * 设置ListView或者GridView的可见性
     * 
     * @param visibility
     */
    public abstract void setAbsListViewVisbilisty(int visibility);

    /**
     * 设置分割线高度
     * 
     * @param dividerHeight
     */
    public abstract void setListDividerHight(int dividerHeight);

    /**
     * 设置分割线
     * 
     * @param drawable
     */
    public abstract void setListDivider(Drawable drawable);

    // 监听滚动
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 5 with 4 visible rows gives lastVisibleIndex 8, so a 9-item
        // adapter counts as scrolled to the bottom; with nothing visible the result is -1.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        firstVisibleIndex = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The adapter is read on every state change, so the view passed in must already have an
        // adapter set.
        int itemCount = view.getAdapter().getCount();
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            // 取消禁止加载图片，使所有图片可以加载
            ImageUtil.getFinalBitmap().pauseWork(false);
            // The bottom check runs first, so when the whole list fits on screen (for example 3
            // items with positions 0 to 2 visible), coming to rest asks for more and the refresh
            // branch is not reached.
            if (isReachLast(itemCount)) {
                // 如果已滚动到底部（上一页还在加载时不再请求）
                if (isLoadMareShowing)
                    break;
                // 开启加载数据动画
                showLoadMoreAnim();
                // 通知外部方法加载数据
                if (null != loadData)
                    loadData.loadData(false, true);
                else
                    Toast.makeText(getContext(), "无法加载更多的数据，需要为该对象设置实现了OnLoadData接口的对象", Toast.LENGTH_SHORT).show();
            } else if (isReachFirst(itemCount) && isFresh()) {
                // 如果已滑动到顶部并且当前model为刷新model
                // 开启刷新数据动画
                showLoadingAnim(true);
                // 通知外部方法加载数据
                if (null != loadData)
                    loadData.loadData(true, false);
                else
                    Toast.makeText(getContext(), "无法刷新数据，需要为该对象设置实现了OnLoadData接口的对象", Toast.LENGTH_SHORT).show();
            }
            break;

        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            // 禁止加载图片，使的滑动更加流畅
            ImageUtil.getFinalBitmap().pauseWork(true);
            // Only the top indicator is hidden on drag or fling; the load-more indicator and its
            // flag stay as they are.
            stopLoadingAnim();
            break;

        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            // 禁止加载图片，使的滑动更加流畅
            ImageUtil.getFinalBitmap().pauseWork(true);
            stopLoadingAnim();
            break;

        default:
            break;
        }
    }

    /** 判断列表是否滑动到底部 */
    private boolean isReachLast(int count) {
        // An empty adapter with nothing visible gives -1 on both sides, so it counts as being at
        // the bottom.
        return lastVisibleIndex == count - 1;
    }

    /** 判断列表是否滑动到顶部 */
    private boolean isReachFirst(int count) {
        // The count check keeps an empty adapter from counting as being at the top.
        return count != 0 && firstVisibleIndex == 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.setLaylout(l, t, r, b);
    }

    /**
     * 显示加载更多的动画
     */
    public void showLoadMoreAnim() {
        // Setting the flag first makes later idle-at-bottom events skip the request until
        // stopLoadMoreAnim runs.
        isLoadMareShowing = true;
        loadMore.setVisibility(View.VISIBLE);
        loadMore.clearAnimation();
        loadMore.startAnimation(translateAnimShow);
    }

    /**
     * 停止加载更多动画<br/>
     * 如果是加载数据失败，则要调用该方法关闭动画
     */
    public void stopLoadMoreAnim() {
        // Clearing the flag re-arms the bottom check; the close animation is started and the view
        // is then set to GONE in the same call.
        isLoadMareShowing = false;
        loadMore.clearAnimation();
        loadMore.startAnimation(translateAnimClose);
        loadMore.setVisibility(View.GONE);
    }

    /**
     * 显示加载动画 isReload为true时，文字显示为刷新数据
     */
    public void showLoadingAnim(boolean isReload) {
        isLoadingAnimShowing = true;
        // -1 acts as the "no color" marker, so a color int of -1 (0xFFFFFFFF) is never applied.
        if (-1 != loadingTextColor) {
            mgtv.setTextColor(loadingTextColor);
        }
        // Only a reload sets the text; showLoadingAnim() with false keeps whatever text mgtv
        // already had, including a refresh text from an earlier call.
        if (isReload) {
            mgtv.setText("刷新数据...");
        }
        mgtv.setVisibility(View.VISIBLE);
        mgtv.clearAnimation();
        mgtv.startAnimation(translateAnimShow);
    }

    /**
     * 显示加载动画
     */
    public void showLoadingAnim() {
        showLoadingAnim(false);
    }

    /**
     * 停止加载动画 如果是加载数据失败，则要调用{@linkplain #stopLoadingAnim()} 关闭动画
     */
    public void stopLoadingAnim() {
        isLoadingAnimShowing = false;
        mgtv.clearAnimation();
        mgtv.startAnimation(translateAnimClose);
        mgtv.setVisibility(View.GONE);
    }

    public abstract ListAdapter getAdapter();

    public void setListViewPadding(int left, int top, int right, int bottom) {
        // Padding is applied to this container itself, not to an inner list.
        setPadding(left, top, right, bottom);
    }

    public void setListPadding(int bottom) {
        // Left, top and right padding are reset to 0; only the bottom value is kept.
        setPadding(0, 0, 0, bottom);
    }

    /**
     * 获得布局参数
     */
    public ViewGroup.LayoutParams getListViewParams() {
        // Returns this view's own layout params, not those of an inner list.
        return getLayoutParams();
    }

    public void setListViewParams(ViewGroup.LayoutParams params) {
        setLayoutParams(params);
    }

    public int getLoadingTextColor() {
        return loadingTextColor;
    }

    public void setLoadingTextColor(int loadingTextColor) {
        this.loadingTextColor = loadingTextColor;
    }

    public boolean isLoadingAnimShowing() {
        return isLoadingAnimShowing;
    }

    public boolean isLoadingMoreAnimShowing() {
        return isLoadMareShowing;
    }

    public boolean isFresh() {
        return isFresh;
    }

    /**
     * isFresh gates only the refresh branch at the top; setFresh(false) turns off refresh at the
     * top while bottom loading still works.
     */
    public void setFresh(boolean isFresh) {
        this.isFresh = isFresh;
    }
}
