/*
 * Asks an external OnLoadData loader for more items when a list comes to rest at its bottom, and
 * for a refresh when it comes to rest at its top, inserting a progress indicator as parent's first
 * child while refreshing. onScroll records the visible range, and onScrollStateChanged acts on it
 * once scrolling goes idle; dragging or flinging calls pauseWork(true) on the image loader. The
 * indicator is created on first use and reused, added only when parent's first child is not
 * already one, and removed by stopLoadingAnim. A refresh is requested only while parent has
 * exactly one child, so an inserted indicator blocks further refresh requests until it is removed.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.lanrotix.mobile.util.ImageUtil;

/**
 * @ClassName: MyBaseListView
 * @Description: 滚动到顶部时在父容器顶部加入加载动画并刷新、滚动到底部时加载更多的列表控件基类<br/>
 * 
 */
public abstract class MyBaseListView extends BaseViewGroup implements AbsListView.OnScrollListener {

    /**
     * 父容器
     */
    public LinearLayout parent;
    private final String TAG = "MyBaseAbsListView";
    /**
     * Gif图片加载动画控件,位于listview的上面 (正在读取，刷新)
     */
    private MyGifProgressBar mgtv;
    /**
     * 显示可见的最上面一项
     */
    public int firstVisibleIndex = 0;
    /**
     * 显示可见的最后一项
     */
    public int lastVisibleIndex = 0;
    /**
     * 判断加载动画是否显示
     */
    private boolean isLoadingAnimShowing = false;
    /**
     * 是否在刷新或者是重新加载
     */
    private boolean isFresh = true;
    /**
     * 加载提示的文字颜色
     */
    public int loadingTextColor = -1;
    /**
     * External loader for both directions; while it is null, reaching either end only shows a
     * Toast.
     */
    public OnLoadData loadData;

    public MyBaseListView(Context context) {
        super(context);
    }

    public MyBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBaseListView(Context context, AttributeSet attrs, int defStyle) {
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
     * 设置GridView的列数量
     * 
     * @param columns
     */
    public abstract void setGridViewColumn(int columns);

    /**
     * 設置ListView的Adapter，對於GridView請調用{@link #setGridViewColumn}方法
     * 
     * @param listAdapter
     */
    public abstract void setListAdapter(ListAdapter listAdapter);

    /**
     * 設置ListView或者GridView點擊事件
     * 
     * @param listener
     */
    public abstract void setListOnItemClickListener(AdapterView.OnItemClickListener listener);

    /**
     * 設置ListView或者GridView長按事件
     * 
     * @param listener
     */
    public abstract void setListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener);

    /**
     * 設置ListView或者GridView的可見性
     * 
     * @param visibility
     */
    public abstract void setAbsListViewVisbilisty(int visibility);

    /**
     * 設置分割線高度
     * 
     * @param dividerHeight
     */
    public abstract void setListDividerHight(int dividerHeight);

    /**
     * 設置分割線
     * 
     * @param drawable
     */
    public abstract void setListDivider(Drawable drawable);

    // 監聽滾動
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 0 with 10 visible rows gives lastVisibleIndex 9, so a 10-item
        // adapter counts as being at the bottom, and because the bottom check runs first no
        // refresh is requested.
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
            // 取消禁止加載圖片，使所有圖片可以加載
            ImageUtil.getFinalBitmap().pauseWork(false);
            // The bottom branch has no in-progress flag, so every stop at the bottom calls the
            // loader again.
            if (isReachLast(itemCount)) {
                // 如果已滾動到底部 通知外部方法加載數據
                if (null != loadData)
                    loadData.loadData(false, true);
                else
                    Toast.makeText(getContext(), "无法加载更多的数据，需要为该对象设置实现了OnLoadData接口的对象", Toast.LENGTH_SHORT).show();
            } else if (isReachFirst(itemCount) && isFresh() && parent.getChildCount() == 1) {
                // 如果已滑動到頂部並且当前没有载入动画显示并且当前model为刷新model 開啟刷新數據動畫
                showLoadingAnim(true);
                // 通知外部方法加載數據
                if (null != loadData)
                    loadData.loadData(true, false);
                else
                    Toast.makeText(getContext(), "无法刷新数据，需要为该对象设置实现了OnLoadData接口的对象", Toast.LENGTH_SHORT).show();
            }
            break;

        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            // 禁止加載圖片，使的滑動更加流暢
            ImageUtil.getFinalBitmap().pauseWork(true);
            // A fling or touch scroll pauses image loading until the list is idle again; the top
            // indicator stays while a load is still in progress.
            if (!isLoadingAnimShowing)
                stopLoadingAnim();
            break;

        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            // 禁止加載圖片，使的滑動更加流暢
            ImageUtil.getFinalBitmap().pauseWork(true);
            if (!isLoadingAnimShowing)
                stopLoadingAnim();
            break;

        default:
            break;
        }
    }

    /** 判斷列表是否滑動到底部 */
    private boolean isReachLast(int count) {
        // An empty adapter with nothing visible gives -1 on both sides, so it counts as being at
        // the bottom.
        return lastVisibleIndex == count - 1;
    }

    /** 判斷列表是否滑動到頂部 */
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
     * 顯示加載動畫 isReload為true時，文字顯示為刷新數據
     */
    public void showLoadingAnim(boolean isReload) {
        // The flag is set before any view work, so it reads true even when parent already holds an
        // indicator.
        isLoadingAnimShowing = true;
        // The indicator is created once, with WRAP_CONTENT width and a fixed 160 px height, then
        // reused on later calls.
        if (mgtv == null) {
            mgtv = new MyGifProgressBar(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 160);
            mgtv.setLayoutParams(lp);
        }
        // -1 is the "no color" marker, so a color int of -1 (0xFFFFFFFF) is never applied.
        if (-1 != loadingTextColor) {
            mgtv.setTextColor(loadingTextColor);
        }
        // Only a reload sets the text; a call with false keeps whatever text the indicator had
        // before.
        if (isReload) {
            mgtv.setText("刷新数据...");
        }
        // Checking index 0 keeps repeated calls from inserting the indicator twice, and inserting
        // at 0 places it above the existing children.
        if (!(parent.getChildAt(0) instanceof MyGifProgressBar)) {
            parent.addView(mgtv, 0);
        }
    }

    /**
     * 顯示加載動畫
     */
    public void showLoadingAnim() {
        showLoadingAnim(false);
    }

    /**
     * 停止加載動畫 如果是加載數據失敗，則要調用{@linkplain #stopLoadingAnim()} 關閉動畫
     */
    public void stopLoadingAnim() {
        isLoadingAnimShowing = false;
        // Index 0 is removed only when parent has more than one child, the indicator has been
        // created, and index 0 is a MyGifProgressBar, so a parent holding a single child is left
        // untouched.
        if (parent.getChildCount() > 1 && mgtv != null && parent.getChildAt(0) instanceof MyGifProgressBar)
            parent.removeViewAt(0);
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

    public boolean isFresh() {
        // This flag gates only the refresh at the top; bottom loading ignores it.
        return isFresh;
    }

    public void setFresh(boolean isFresh) {
        this.isFresh = isFresh;
    }

}
