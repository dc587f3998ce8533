/*
 * Wraps an adapter view with a pull-to-refresh container and turns the container's header and
 * footer callbacks into calls on an external OnLoadData loader: pulling the header asks for a
 * refresh, and pulling the footer asks for the next page. Nearly every method uses listView and
 * pullView, but nothing in this class assigns them, so both must be set before the first measure
 * pass or any setter call. setListAdapter uses the server result to decide whether the footer may
 * load more. On each measure pass the pull container is stretched to this view's own measured
 * height.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.util.ActivityUtil;

/**
 * @ClassName: MyBaseAbsListView
 * @Description: 支持下拉刷新和加载更多的列表控件基类<br/>
 * 下拉刷新控件的高度与自身测量高度一致<br/>
 * 
 */
public abstract class MyBaseAbsListView extends BaseViewGroup implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, AbsListView.OnScrollListener {
    /**
     * listview
     */
    protected AdapterView listView;
    /**
     * 刷新
     */
    protected PullToRefreshView pullView;
    private final String TAG = "MyBaseAbsListView";
    /**
     * External loader called by onHeaderRefresh and onFooterRefresh; while it is null those
     * callbacks only show a Toast.
     */
    public OnLoadData loadData;

    public MyBaseAbsListView(Context context) {
        super(context);
    }

    public MyBaseAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBaseAbsListView(Context context, AttributeSet attrs, int defStyle) {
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
         * 第一个参数是是否要重新加载数据，第二个参数是否要加载更多数据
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
     * 设置ListView的Adapter，并根据结果的总页数决定是否可以加载更多数据
     * 
     * @param listAdapter
     * @param baseObj
     */
    public void setListAdapter(ListAdapter listAdapter, BaseObj baseObj) {
        // The load-more flag is decided before the adapter is attached, and the adapter is
        // attached on every path, including a result without list data.
        if (!ActivityUtil.isResultContainListData(baseObj)) {
            // 如果结果不含列表数据，则不能继续加载更多数据
            pullView.setNeedLoadMore(false);
        } else {
            // The cast assumes that a result passing the list-data check carries a BaseList as its
            // data; any other data type throws ClassCastException here.
            BaseList baseList = (BaseList) baseObj.getData();
            if (baseList.getPageSum() > 1) {// 判断服务器总的页数是否大于1，如果大于1，则可以加载更多数据,否则不能加载更多数据
                pullView.setNeedLoadMore(true);
                // Example: pageSum 3 enables load-more and makes the footer visible, while pageSum
                // 1 only switches load-more off and leaves the footer's visibility unchanged.
                pullView.getmFooterView().setVisibility(View.VISIBLE);
            } else {
                pullView.setNeedLoadMore(false);
            }
        }
        listView.setAdapter(listAdapter);
    }

    public abstract void addListFooterView(View view);

    /**
     * 设置ListView或者GridView点击事件
     * 
     * @param listener
     */
    public void setListOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 设置ListView或者GridView长按事件
     * 
     * @param listener
     */
    public void setListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        listView.setOnItemLongClickListener(listener);
    }

    /**
     * 设置ListView或者GridView的可见性
     * 
     * @param visibility
     */
    public void setAbsListViewVisbilisty(int visibility) {
        // The pull container gets the same visibility as the list, so hiding the list hides the
        // container with it.
        pullView.setVisibility(visibility);
        listView.setVisibility(visibility);
    }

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

    /**
     * 停止加载更多动画<br/>
     * 如果是加载数据失败，则要调用该方法关闭动画
     */
    public void stopLoadMoreAnim() {
        pullView.onFooterRefreshComplete();
    }

    /**
     * 停止刷新动画和加载更多动画
     */
    public void stopLoadingAnim() {
        // Ending the header first and then the footer lets one call end whichever animation a
        // refresh or a load-more started, after success or failure.
        pullView.onHeaderRefreshComplete();
        stopLoadMoreAnim();
    }

    public ListAdapter getAdapter() {
        // The cast throws ClassCastException if listView's adapter is not a ListAdapter; an
        // adapter passed through setListAdapter always is one.
        return (ListAdapter) listView.getAdapter();
    }

    /**
     * A footer pull maps to loadData(false, true), meaning the next page without a reload; with no
     * loader set, only a Toast is shown.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // 通知外部方法加载数据
        if (null != loadData)
            loadData.loadData(false, true);
        else
            Toast.makeText(getContext(), "无法加载更多的数据，需要为该对象设置实现了OnLoadData接口的对象", Toast.LENGTH_SHORT).show();
    }

    /**
     * A header pull maps to loadData(true, false), meaning a reload from the start with no paging.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // 通知外部方法加载数据
        if (null != loadData)
            loadData.loadData(true, false);
        else
            Toast.makeText(getContext(), "无法刷新数据，需要为该对象设置实现了OnLoadData接口的对象", Toast.LENGTH_SHORT).show();
    }

    public boolean isNeedRefresh() {
        return pullView.isNeedRefresh();
    }

    public void setNeedRefresh(boolean isNeedRefresh) {
        pullView.setNeedRefresh(isNeedRefresh);
    }

    /**
     * This view is measured first so getMeasuredHeight is current, then the pull container's
     * layout params take that height, and measureChildren runs last so each child is measured with
     * the updated params. pullView must already have layout params, otherwise lp is null and the
     * height assignment throws.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取对象自身的高度
        int selfHeight = getMeasuredHeight();

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);

        /* 设置下拉刷新控件的高度与自身一致 */

        getLayoutParams();

        ViewGroup.LayoutParams lp = pullView.getLayoutParams();

        listView.getLayoutParams();

        // Example: if this view measured 800 px tall, the pull container's height becomes exactly
        // 800 px, whatever its own content would need.
        lp.height = selfHeight;

        pullView.setLayoutParams(lp);

        /* -------------------------------------------------------- */

        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child placement is handed entirely to the base class's setLaylout with the same bounds.
        super.setLaylout(l, t, r, b);
    }

    public void setPullToRefreshViewTextColor(int textColor) {
        pullView.setTextColor(textColor);
    }

    // 监听滚动
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Both scroll callbacks are empty here, so paging in this class is driven only by the pull
     * container's header and footer callbacks, not by scroll position.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setPullViewOnBeforeStartFooterRefreshListener(PullToRefreshView.BeforeStartFooterRefreshListener listener) {
        pullView.setBeforeStartFooterRefresh(listener);
    }

    public void setSelection(int position) {
        this.listView.setSelection(position);
    }

    public void setparentBackground(int background) {
        pullView.setBackgroundResource(background);
    }

    /**
     * 设置背景和内容的字体颜色
     * 
     * @param parentBackground
     *            背景
     * @param textColor
     *            内容
     */
    public void setParentBackground(int parentBackground, int textColor) {
        // Background and text color are set together; the single-argument setparentBackground
        // changes only the background.
        pullView.setBackgroundResource(parentBackground);
        pullView.setTextColor(textColor);
    }

    public void setListViewPadding(int left, int top, int right, int bottom) {
        listView.setPadding(left, top, right, bottom);
    }

    public void setParentPaddingBottom(int bottom) {
        // Only the bottom padding is kept; for example, setParentPaddingBottom(20) gives padding
        // (0, 0, 0, 20) and drops any earlier left, top or right padding.
        pullView.setPadding(0, 0, 0, bottom);
    }

    /**
     * 获得listview的布局参数
     */
    public LinearLayout.LayoutParams getListViewParams() {
        // The cast requires listView's layout params to be LinearLayout.LayoutParams; any other
        // params type throws ClassCastException.
        return (LinearLayout.LayoutParams) listView.getLayoutParams();
    }

    public void setListViewBackground(int bg) {
        listView.setBackgroundResource(bg);
    }

    public void setListViewParams(ViewGroup.LayoutParams params) {
        listView.setLayoutParams(params);
    }

    public AdapterView getListView() {
        return listView;
    }

    public void setNeedLoadMore(boolean needLoadMore) {
        pullView.setNeedLoadMore(needLoadMore);
    }
}
