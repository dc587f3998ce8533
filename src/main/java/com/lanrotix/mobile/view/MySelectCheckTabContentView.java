/*
 * Holds a title tab strip above a stack of MySelectCheckTabView panels and lets callers drive them
 * as a group. addListView builds the strip and as many panels as the count it passes to the strip,
 * and it runs from the constructors (two unless a count is given), since init adds nothing.
 * Listener setters hand the same listener to every panel. Methods that take an index act on one
 * panel, so the index must lie from 0 to count minus one or the array access throws.
 * setListViewShowOtherHide shows one panel at a time.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lanrotix.mobile.model.BaseObj;

/**
 * 该视图布局包含一个标题标签视图和多个可选择的数据列表视图。使用时直接获取该视图的一个实例，调用其提供的方法即可。
 * 注意：在注册或设置事件监听器时，无法判断是哪个列表项动作触发造成
 *
 */
public class MySelectCheckTabContentView extends MyBaseTitleTabContentView {
	private final String TAG = "MySelectCheckTabContentView";
	
	/**
	 * 数据列表视图
	 */
	public MySelectCheckTabView[] mlvs;
	
	public MySelectCheckTabContentView(Context context) {
		super(context);
		addListView(2);
	}
	
	public MySelectCheckTabContentView(Context context, int lvNum) {
		super(context);
		addListView(lvNum);
	}
	
	public MySelectCheckTabContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addListView(2);
	}

	public MySelectCheckTabContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addListView(2);
	}

	@Override
	protected void init() {
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void addListView(int num) {
		// Each call assigns a new array and adds a new strip and container to this group; children
		// from an earlier call stay attached but are no longer reachable through mlvs. A count of
		// 0 gives an empty container, and a negative count throws.
		mlvs = new MySelectCheckTabView[num];
		
		// A count of 2 uses the single-argument MyTitleTabView constructor; any other count is
		// passed on.
		if(2 == num) {
			mtv = new MyTitleTabView(getContext());
		} else {
			mtv = new MyTitleTabView(getContext(), num);
		}
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(mtv, lp);
		
		RelativeLayout rl = new RelativeLayout(getContext());
		for(int i=0; i<num; ++i) {
			mlvs[i] = new MySelectCheckTabView(getContext());
			// The tag stores the panel's index as an Integer, 0 for the first, so code holding the
			// panel view can tell which one it is.
			mlvs[i].setTag(i);
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// No RelativeLayout rules are set, so all panels sit at the container's top-left,
			// stacked on each other, and visibility decides which one is seen.
			rl.addView(mlvs[i], lp);
		}
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins here are raw pixels, so the 100 px gap above the panels does not scale with
		// screen density.
		lp2.setMargins(0, 100, 0, 0);
		addView(rl, lp2);
	}

	@Override
	public void setListViewVisibility(int index, int visibility) {
		mlvs[index].setVisibility(visibility);
	}
	
	/**
	 * 显示指定索引位置的数据视图，而其他位置的数据视图隐藏
	 * @param index
	 */
	public void setListViewShowOtherHide(int index) {
		// An index outside 0..length-1 matches no panel, so every panel ends up GONE without an
		// exception; with index 1 of 3, panels 0 and 2 are hidden.
		for(int i=0; i<mlvs.length; ++i) {
			if(i == index) {
				mlvs[i].setVisibility(View.VISIBLE);
			} else {
				mlvs[i].setVisibility(View.GONE);
			}
		}
	}

	public void setListViewDividerAndHeight(int index, Drawable drawable, int height) {
		// Both lists inside the panel get the same drawable and height.
		mlvs[index].setPublishedListViewDivider(drawable, height);
		mlvs[index].setUnloadedListViewDivider(drawable, height);
	}
	
	@Override
	public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData onLoad) {
		for(int i=0; i<mlvs.length; ++i) {
			mlvs[i].setListViewLoadMoreDataListener(onLoad);
		}
	}

	@Override
	public void stopLoadingAnim(int index) {
		mlvs[index].stopLoadingAnim();
	}

	@Override
	public void setMyListViewPadding(int height) {
		for(int i=0; i<mlvs.length; ++i) {
			mlvs[i].setMyListViewPadding(height);
		}
	}
	
	/**
	 * 设置数据列表项显示的视图
	 * @param adapter
	 */
	@Override
	public void setDataListAdapter(ListAdapter adapter, int index, BaseObj result) {
		mlvs[index].setListAdapter(adapter, result);
	}
	
	@Override
	public void setDataListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
	}

	public void setOnTabChangeListener(MySelectCheckTabView.OnTabClickListener listener) {
		for(int i=0; i<mlvs.length; ++i) {
			mlvs[i].setListener(listener);
		}
	}
	
	public void setOnUnloadClickListener(MySelectCheckTabView.OnUnloadClickListener listener) {
		for(int i=0; i<mlvs.length; ++i) {
			mlvs[i].setOnUnloadListener(listener);
		}
	}
	
	public void setOnDeleteClickListener(MySelectCheckTabView.OnDeleteClickListener listener) {
		for(int i=0; i<mlvs.length; ++i) {
			mlvs[i].setOnDeleteListener(listener);
		}
	}
	
	public void setOnUpClickListener(MySelectCheckTabView.OnUpClickListener listener) {
		for(int i=0; i<mlvs.length; ++i) {
			mlvs[i].setOnUpListener(listener);
		}
	}

	public void setSelectAllOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChange) {
		for(int i=0; i<mlvs.length; ++i) {
			mlvs[i].setSelectAllOnCheckedChangeListener(onCheckedChange);
		}
	}
	
	public void setCheckAllWithoutAction(int index, boolean isChecked) {
		// The test is an exclusive or, so it acts only when the box's state differs from
		// isChecked. For example, a checked box with false is unchecked while the invoke flag is
		// off, and the flag is then turned back on; equal states leave everything untouched.
		if(mlvs[index].getCbSelectAll().isChecked() && !isChecked || !mlvs[index].getCbSelectAll().isChecked() && isChecked) {
			mlvs[index].setInvokeCheckAllListener(false);
			mlvs[index].getCbSelectAll().setChecked(isChecked);
			mlvs[index].setInvokeCheckAllListener(true);
		}
	}

	/**
	 * 设置控制单选按钮显示或隐藏的标识
	 * @param index
	 */
	public void setButtonHideOrShow(int index) {
		mlvs[index].setButtonHideOrShow();
	}
	
	@Override
	public void setOnBeforeStartFooterRefreshListener(PullToRefreshView.BeforeStartFooterRefreshListener listener) {
		for(int i=0; i<mlvs.length; ++i) {
			mlvs[i].setOnBeforeStartFooterRefreshListener(listener);
		}
	}
}
