/*
 * Hosts a scrolling list between two progress indicators: a refresh indicator above the top edge
 * and a load-more indicator below the bottom edge. A subclass must set listView before init()
 * runs, because init() builds the slide animations and adds the indicators and the list as
 * children in that order. onScroll records the first and last visible positions. When scrolling
 * stops, onScrollStateChanged uses those positions to ask the OnLoadData callback for either the
 * next page or a refresh. The caller must end a load with stopLoadMoreAnim or stopLoadingAnim.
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

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.util.ImageUtil;

/**
 * AbstractListView、AbsListView等ListView、GridView的基类
 */
public abstract class NewMyBaseAbsListView1 extends BaseViewGroup implements
		AbsListView.OnScrollListener {

	private final String TAG = "MyBaseAbsListView";
	/**
	 * Asked for data when scrolling stops at either end; while it is null, a Toast is shown
	 * instead of loading.
	 */
	public MyBaseAbsListView.OnLoadData loadData;

	public LinearLayout parent;
	protected int height;
	protected int width;

	/**
	 * 用于被继承后的对象设置ListView的属性
	 */
	protected AbsListView listView;

	/**
	 * Refresh indicator, laid out in the viewHeight band just above the top edge.
	 */
	public MyGifProgressBar mgtv;

	/**
	 * Load-more indicator, laid out in the viewHeight band that starts at the measured height.
	 */
	public MyGifProgressBar loadMore;

	/**
	 * Both indices are rewritten on every onScroll call and read only when scrolling becomes idle.
	 */
	public int lastVisibleIndex = 0;
	public int firstVisibleIndex = 0;
	private boolean isLoadingAnimShowing = false;
	/**
	 * Set while a load-more request is pending; it blocks further load-more requests until
	 * stopLoadMoreAnim clears it.
	 */
	private boolean isLoadMareShowing = false;
	/**
	 * When false, reaching the first item starts no refresh; load-more is not affected.
	 */
	private boolean isFresh = true;
	/**
	 * The value -1 means the refresh indicator's text colour is left as it is.
	 */
	public int loadingTextColor = -1;
	/**
	 * Height in pixels of both indicators, and the slide distance of both animations.
	 */
	private int viewHeight = 160;
	private int animDuration = 3000;

	public TranslateAnimation translateAnimShow;
	public TranslateAnimation translateAnimClose;

	public NewMyBaseAbsListView1(Context context) {
		super(context);
	}

	public NewMyBaseAbsListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewMyBaseAbsListView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract void setAbsListViewVisbilisty(int Visibility);

	public abstract void setListDivider(Drawable divider);

	public abstract void setListDividerHight(int height);

	public abstract void setListAdapter(ListAdapter adapter);
	
	public abstract ListAdapter getAdapter();

	/** setOnItemClickListener */
	public abstract void setListOnItemClickListener(AdapterView.OnItemClickListener listener);

	/** setOnItemLongClickListener */
	public abstract void setListOnItemLongClickListener(
			AdapterView.OnItemLongClickListener listener);

	public abstract void setGridViewColumn(int columnNo);

	/**
	 * 获取加载更多数据的接口，该接口在实现类中实现
	 * 
	 * @return OnLoadData
	 */
	public MyBaseAbsListView.OnLoadData getLoadData() {
		return loadData;
	}

	/**
	 * 设置加载更多接口，实现该接口 提供加载更多的数据
	 * 
	 * @param loadData
	 */
	public void setLoadData(MyBaseAbsListView.OnLoadData loadData) {
		this.loadData = loadData;
	}

	@Override
	protected void init() {
		// 设定关闭打开动画的效果
		translateAnimShow = new TranslateAnimation(0.0f, 0.0f, 0.0f,
				viewHeight);
		// The show animation moves a view from 0 to 160 px downward over 3000 ms; the close
		// animation moves it from 160 px back to 0.
		translateAnimShow.setDuration(animDuration);
		translateAnimClose = new TranslateAnimation(0.0f, 0.0f, viewHeight,
				0.0f);
		translateAnimClose.setDuration(animDuration);

		mgtv = new MyGifProgressBar(getContext());
		loadMore = new MyGifProgressBar(getContext());
		loadMore.setText(getContext().getResources()
				.getString(R.string.load_more_data));

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				viewHeight);
		mgtv.setLayoutParams(lp);
		loadMore.setLayoutParams(lp);

		// 刷新动画、列表、加载更多动画依次加入
		addView(mgtv, lp);
		// listView must already be assigned by the subclass, since it is added here as the middle
		// child.
		addView(listView);
		addView(loadMore, lp);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Example: firstVisibleItem 10 with 5 visible items gives lastVisibleIndex 14, which
		// matches the last position of a 15-item adapter.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
		firstVisibleIndex = firstVisibleItem;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The item count is read once, before the switch, and is used by the idle branch.
		int itemCount = view.getAdapter().getCount();
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// Fling and touch scrolling both pause image loading and hide the refresh indicator;
			// only the idle state resumes image loading.
			ImageUtil.getFinalBitmap().pauseWork(true);

			// （1、暂停加载图片 2、关闭正在进行的动画）
			stopLoadingAnim();
			break;

		// 拖动中
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			ImageUtil.getFinalBitmap().pauseWork(true);
			stopLoadingAnim();
			break;

		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			ImageUtil.getFinalBitmap().pauseWork(false);

			// The bottom is checked first, so a list that shows both its first and last item asks
			// only for more data. While a load-more request is pending, the break skips the
			// refresh as well.
			if (isReachLast(itemCount)) {
				// 上一页还在加载时不再请求
				if (isLoadMareShowing) {
					break;
				}
				// 显示加载更多动画
				showLoadMoreAnim();
				// The flag pair (false, true) asks for the next page; the refresh branch passes
				// (true, false).
				if (loadData != null) {
					// 提供判断是提示加载更多还是刷新的判断
					loadData.loadData(false, true);
				} else {
					Toast.makeText(
							getContext(),
							"无法加载更多的数据，需要为该对象设置实现了OnLoadData接口的对象",
							Toast.LENGTH_SHORT).show();
				}
				// 拖动到列表的第一项的位置就进行刷新
			} else if (isReachFirst(itemCount) && isFresh) {
				// 显示刷新动画
				showLoadingAnim(true);
				if (loadData != null) {
					// 提供判断是提示加载更多还是刷新的判断
					loadData.loadData(true, false);
				} else {
					Toast.makeText(getContext(),
							"无法刷新数据，需要为该对象设置实现了OnLoadData接口的对象",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		}
	}

	/**
	 * 判断是否滚到最后一行
	 * 
	 * @param itemCount
	 *            ListView 总条数
	 * @return 是否到达ListView 最后一行
	 */
	private boolean isReachLast(int itemCount) {
		// True only when the last visible position equals the adapter's last position.
		return lastVisibleIndex == itemCount - 1;
	}

	/**
	 * 判断是否滚到第一行
	 * 
	 * @param itemCount
	 *            ListView 总条数
	 * @return 是否到达ListView 第一行
	 */
	private boolean isReachFirst(int itemCount) {
		// An empty adapter never counts as being at the top, so an empty list starts no refresh
		// from here.
		return itemCount!=0 && firstVisibleIndex == 0;
	}

	/**
	 * 该方法相当于控件在 xml设置为wrap_content代码设置为MATCH_PARENT效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Sizes are taken from the specs whatever their mode, so a wrap_content setting still gets
		// the full size offered by the parent.
		height = MeasureSpec.getSize(heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);

		// 自己的大小
		ViewGroup.LayoutParams lp = this.getLayoutParams();
		// This view's own layout params and the list's height are overwritten on every measure
		// pass.
		lp.height = height;
		lp.width = width;
		this.setLayoutParams(lp);

		// ListView 大小
		ViewGroup.LayoutParams lLp = listView.getLayoutParams();
		lLp.height = height;
		listView.setLayoutParams(lLp);

		// 测量子控件size
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// The refresh indicator sits at y -viewHeight to 0, outside the visible area. With a
		// height of 800, the load-more indicator spans 800 to 960, just below the list.
		mgtv.layout(0, -viewHeight, mgtv.getMeasuredWidth(), 0);
		listView.layout(0, 0, listView.getMeasuredWidth(), listView.getMeasuredHeight());
		loadMore.layout(0, height, loadMore.getMeasuredWidth(), height + viewHeight);

	}

	/**
	 * 展示加载更多动画
	 */
	public void showLoadMoreAnim() {
		isLoadMareShowing = true;
		loadMore.setVisibility(View.VISIBLE);
		loadMore.clearAnimation();
		loadMore.startAnimation(translateAnimShow);
	}

	/**
	 * 停止加载更多动画
	 */
	public void stopLoadMoreAnim() {
		// Clearing the flag lets the next idle stop at the bottom request another page.
		isLoadMareShowing = false;
		loadMore.clearAnimation();
		loadMore.startAnimation(translateAnimClose);
		loadMore.setVisibility(View.GONE);
	}

	/**
	 * 展示加载信息动画
	 * 
	 * @param isReload
	 *            active or passive
	 */
	public void showLoadingAnim(boolean isReload) {
		isLoadingAnimShowing = true;
		if (-1 != loadingTextColor)
			mgtv.setTextColor(loadingTextColor);

		// With false, the indicator keeps whatever text it already had.
		if (isReload)
			mgtv.setText("刷新数据...");
		mgtv.setVisibility(View.VISIBLE);
		mgtv.clearAnimation();
		mgtv.startAnimation(translateAnimShow);
	}

	/**
	 * 展示加载信息动画
	 */
	public void showLoadingAnim() {
		showLoadingAnim(false);
	}

	/**
	 * 停止加载信息动画
	 */
	public void stopLoadingAnim() {
		isLoadingAnimShowing = false;
		mgtv.clearAnimation();
		mgtv.startAnimation(translateAnimClose);
		mgtv.setVisibility(View.GONE);
	}

	/**
	 * ListView的padding
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setListViewPadding(int left, int top, int right, int bottom) {
		// Pads this group, not the inner list.
		setPadding(left, top, right, bottom);
	}

	/**
	 * ListView的padding的bottom 属性
	 * 
	 * @param height
	 */
	public void setListPadding(int height) {
		// The left, top and right padding are reset to 0.
		setPadding(0, 0, 0, height);
	}

	/**
	 * 返回LayoutParams 用于设置老年版ListView的LayoutParams
	 * 
	 * @return
	 */
	public ViewGroup.LayoutParams getListViewParams() {
		// Returns this group's params, not the list's.
		return this.getLayoutParams();
	}

	/**
	 * 设置ListView的LayoutParams
	 * 
	 * @param params
	 */
	public void setListViewParams(ViewGroup.LayoutParams params) {
		setLayoutParams(params);
	}

	/**
	 * ListView loading text color
	 */
	public int getLoadingTextColor() {
		return loadingTextColor;
	}

	/**
	 * set ListView loading text color
	 * 
	 * @param loadingTextColor
	 */
	public void setLoadingTextColor(int loadingTextColor) {
		this.loadingTextColor = loadingTextColor;
	}

	public boolean isLoadingAnimShowing() {
		return isLoadingAnimShowing;
	}

	/**
	 * get is load more AnimShowing
	 */
	public boolean isLoadingMoreAnimShowing() {
		return isLoadMareShowing;
	}

	public boolean isFresh() {
		return isFresh;
	}

	/**
	 * Use the liststatus refresh or not, refreshing,
	 * 
	 * @param isFresh
	 *            true default
	 */
	public void setFresh(boolean isFresh) {
		this.isFresh = isFresh;
	}
}
