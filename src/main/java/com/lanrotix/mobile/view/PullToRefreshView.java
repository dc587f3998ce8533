/*
 * Wraps one list or grid with a header that refreshes on a pull down and a footer that loads more
 * on a pull up. The header is added in the constructor and the footer after inflation, so the
 * children end up as header, list, footer. onInterceptTouchEvent watches touches; once a pull is
 * seen, onTouchEvent takes over the gesture, shows the bar and calls the listener. mRefreshing
 * blocks new pulls until the caller calls the matching complete method.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrotix.mobile.R;

/**
 * 下拉刷新、上拉加载更多的容器。XML 中只放一个 ListView/GridView，
 * 头部（刷新）和尾部（加载更多）由本类加在它的上下。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/** 开始加载更多之前调用，可在此关闭 needLoadMore */
	public interface BeforeStartFooterRefreshListener {
		void onBeforeStartFooterRefresh(PullToRefreshView view);
	}

	private LinearLayout mHeaderView, mFooterView;
	private TextView mHeaderText, mFooterText;
	private ProgressBar mHeaderProgress, mFooterProgress;
	private AdapterView<?> mAdapterView;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;
	private BeforeStartFooterRefreshListener mBeforeStartFooterRefresh;
	private boolean needRefresh = true;
	private boolean needLoadMore = true;
	private boolean mRefreshing;
	private final int mTouchSlop;
	private final int mPullDistance;
	/**
	 * Raw screen Y of the last ACTION_DOWN. onInterceptTouchEvent sets it, and onTouchEvent uses
	 * it to work out dy.
	 */
	private int mDownY;
	/** 1 下拉，-1 上拉，0 未拖动 */
	private int mPullState;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Must be set before createBar runs, because the bar padding is derived from it: at
		// density 2 a pull needs 120 px and the padding is 20 px.
		mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
		mHeaderView = createBar(context);
		mHeaderText = (TextView) mHeaderView.getChildAt(1);
		mHeaderProgress = (ProgressBar) mHeaderView.getChildAt(0);
		mHeaderView.setVisibility(GONE);
		// XML 中的子 view 在构造之后加入，排在头部之后
		addView(mHeaderView);
	}

	private LinearLayout createBar(Context context) {
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER);
		int p = mPullDistance / 6;
		bar.setPadding(p, p, p, p);
		ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		pb.setVisibility(GONE);
		bar.addView(pb);
		TextView tv = new TextView(context);
		tv.setPadding(p, 0, 0, 0);
		bar.addView(tv);
		return bar;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Index 1 because the header already sits at index 0; the child from the XML must be an
		// AdapterView.
		mAdapterView = (AdapterView<?>) getChildAt(1);
		// 列表占满头尾以外的高度
		((LayoutParams) mAdapterView.getLayoutParams()).weight = 1;
		mFooterView = createBar(getContext());
		mFooterText = (TextView) mFooterView.getChildAt(1);
		mFooterProgress = (ProgressBar) mFooterView.getChildAt(0);
		mFooterText.setText(R.string.ptr_load_more);
		mFooterView.setVisibility(GONE);
		addView(mFooterView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = y;
			mPullState = 0;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			checkPull(y - mDownY);
		}
		// Returning true on the first move that sets a pull direction sends the rest of the
		// gesture to onTouchEvent.
		return mPullState != 0;
	}

	private void checkPull(int dy) {
		// The direction is decided once per gesture and never while a refresh is running.
		if (mPullState != 0 || mRefreshing) {
			return;
		}
		if (dy > mTouchSlop && needRefresh && isAtTop()) {
			mPullState = 1;
		} else if (dy < -mTouchSlop && isAtBottom()) {
			mPullState = -1;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int dy = (int) e.getRawY() - mDownY;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			checkPull(dy);
			if (mPullState == 1) {
				mHeaderView.setVisibility(VISIBLE);
				// With a 120 px threshold, dy 80 shows the pull hint and dy 130 shows the release
				// hint.
				mHeaderText.setText(dy >= mPullDistance ? R.string.ptr_release : R.string.ptr_pull);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mPullState == 1) {
				// A pull down released short of mPullDistance just hides the header, while a pull
				// up starts loading on release at any distance.
				if (dy >= mPullDistance) {
					headerRefreshing();
				} else {
					mHeaderView.setVisibility(GONE);
				}
			} else if (mPullState == -1) {
				footerRefreshing();
			}
			mPullState = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mPullState == 1) {
				mHeaderView.setVisibility(GONE);
			}
			mPullState = 0;
			break;
		default:
			break;
		}
		// The event is always consumed, so the later moves and the up keep arriving here.
		return true;
	}

	/**
	 * A list with no child views counts as being at the top, so an empty list can always be
	 * refreshed.
	 */
	private boolean isAtTop() {
		if (mAdapterView == null) {
			return false;
		}
		View first = mAdapterView.getChildAt(0);
		return first == null || (mAdapterView.getFirstVisiblePosition() == 0
				&& first.getTop() >= mAdapterView.getPaddingTop());
	}

	private boolean isAtBottom() {
		// An empty list is never at the bottom, so loading more needs at least one shown item.
		if (mAdapterView == null || mAdapterView.getChildCount() == 0) {
			return false;
		}
		View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
		return mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
				&& last.getBottom() <= mAdapterView.getHeight() - mAdapterView.getPaddingBottom();
	}

	private void headerRefreshing() {
		mRefreshing = true;
		mHeaderView.setVisibility(VISIBLE);
		mHeaderProgress.setVisibility(VISIBLE);
		mHeaderText.setText(R.string.ptr_refreshing);
		if (mOnHeaderRefreshListener != null) {
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		// Called first so the listener can turn needLoadMore off and stop this load.
		if (mBeforeStartFooterRefresh != null) {
			mBeforeStartFooterRefresh.onBeforeStartFooterRefresh(this);
		}
		if (!needLoadMore) {
			// Returning here leaves mRefreshing false, so pulls stay enabled.
			return;
		}
		mRefreshing = true;
		mFooterView.setVisibility(VISIBLE);
		mFooterProgress.setVisibility(VISIBLE);
		mFooterText.setText(R.string.ptr_loading);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		mRefreshing = false;
		mHeaderProgress.setVisibility(GONE);
		mHeaderView.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		// Unlike the header, the footer stays visible after loading while more can still be
		// loaded.
		mRefreshing = false;
		mFooterProgress.setVisibility(GONE);
		mFooterText.setText(R.string.ptr_load_more);
		if (!needLoadMore) {
			mFooterView.setVisibility(GONE);
		}
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		mOnFooterRefreshListener = listener;
	}

	public void setBeforeStartFooterRefresh(BeforeStartFooterRefreshListener listener) {
		mBeforeStartFooterRefresh = listener;
	}

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	public boolean getNeedLoadMore() {
		return needLoadMore;
	}

	/** 关闭加载更多时同时隐藏尾部 */
	public void setNeedLoadMore(boolean needLoadMore) {
		this.needLoadMore = needLoadMore;
		if (!needLoadMore) {
			mFooterView.setVisibility(GONE);
		}
	}

	public View getmFooterView() {
		return mFooterView;
	}

	/** 头部、尾部文字颜色 */
	public void setTextColor(int color) {
		mHeaderText.setTextColor(color);
		mFooterText.setTextColor(color);
	}
}
