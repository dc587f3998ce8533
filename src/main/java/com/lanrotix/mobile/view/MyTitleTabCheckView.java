/*
 * Adds a MyTitleTabView first, then a RelativeLayout that stacks one MySelectCheckListView per
 * index. Each constructor calls addListView once, with two lists unless a count is given. Public
 * methods either apply the same setting to every list in mlvs or act on one list chosen by index.
 * An index outside 0 to mlvs.length - 1 throws ArrayIndexOutOfBoundsException.
 * setListViewShowOtherHide leaves only the chosen list visible.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.model.BaseObj;

public class MyTitleTabCheckView extends MyBaseTitleTabContentView {
	private final String TAG = "MyTitleTabContentView";
	public MySelectCheckListView[] mlvs;

	public MyTitleTabCheckView(Context context) {
		super(context);
		
		addListView(2);
	}
	
	public MyTitleTabCheckView(Context context, int lvNum) {
		super(context);
		
		addListView(lvNum);
	}
	
	public MyTitleTabCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		addListView(2);
	}
	
	public MyTitleTabCheckView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		addListView(2);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }
	
	@Override
	public void addListView(int num) {
		// The array is replaced on every call; each constructor makes exactly one call.
		mlvs = new MySelectCheckListView[num];
		// A count of two uses the tab view's one-argument constructor; any other count is passed
		// on to it.
		if (2 == num) {
			mtv = new MyTitleTabView(getContext());
		} else {
			mtv = new MyTitleTabView(getContext(), num);
		}
		addView(mtv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// The lists share one RelativeLayout with no placement rules, so they lie on top of each
		// other and visibility decides which one shows.
		RelativeLayout rl = new RelativeLayout(getContext());
		for (int i = 0; i < num; i++) {
			mlvs[i] = new MySelectCheckListView(getContext());
			// The Integer tag lets code that holds a list view find its index; for example, list 1
			// carries tag 1.
			mlvs[i].setTag(Integer.valueOf(i));
			rl.addView(mlvs[i], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		addView(rl, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setDataListOnItemClickListener(AdapterView.OnItemClickListener listener) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setListOnItemClickListener(listener);
		}
	}
	
	public void setDataListOnItemClickListener(AdapterView.OnItemClickListener listener, int index) {
		mlvs[index].setListOnItemClickListener(listener);
	}
	
	@Override
	public void setDataListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setListOnItemLongClickListener(listener);
		}
	}
	
	@Override
	public void setDataListAdapter(ListAdapter adapter, int index, BaseObj result) {
		mlvs[index].setListAdapter(adapter, result);
	}

	@Override
	public void setListViewVisibility(int index, int visibility) {
		mlvs[index].setVisibility(visibility);
	}
	
	public void setListViewShowOtherHide(int index) {
		for (int i = 0; i < mlvs.length; i++) {
			// For three lists and index 1, list 1 becomes VISIBLE and lists 0 and 2 become GONE.
			// An index out of range hides every list rather than throwing.
			if (i == index) {
				mlvs[i].setVisibility(View.VISIBLE);
			} else {
				mlvs[i].setVisibility(View.GONE);
			}
		}
	}

	public void setListViewDividerAndHeight(int index, Drawable drawable, int height) {
		mlvs[index].setListViewDivider(drawable, height);
	}

	@Override
	public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData onLoad) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setOnLoadListener(onLoad);
		}
	}

	@Override
	public void stopLoadingAnim(int index) {
		// Only the list at index stops its loading animation; the other lists are not touched.
		mlvs[index].stopLoadingAnim();
	}

	@Override
	public void setMyListViewPadding(int height) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setMyListViewPadding(height);
		}
	}

	public void setInvokeCheckAllListener(int index, boolean isInvoke) {
		mlvs[index].setInvokeCheckAllListener(isInvoke);
	}

	public void setAllCheckBoxChecked(int index, boolean isChecked) {
		mlvs[index].setAllCheckBoxChecked(isChecked);
	}

	public void setOnDeleteListener(MySelectCheckTabView.OnDeleteClickListener listener) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setOnDeleteListener(listener);
		}
	}

	public MyCheckBoxBaseAdapter.OnCheckBoxChangedListener getOnCheckBoxChangedListener(int index) {
		// The list at that index itself serves as the adapter's checkbox callback.
		return mlvs[index];
	}

	public void setCheckBoxAllCheckedWithoutAction(int index, boolean isChecked) {
		// Only the box state is set. The select-all listener is turned off while the box changes
		// and turned back on afterwards.
		mlvs[index].setInvokeCheckAllListener(false);
		mlvs[index].getCbSelectAll().setChecked(isChecked);
		mlvs[index].setInvokeCheckAllListener(true);
	}

	public void setSelectAllLayoutHideOrShow(int index, int visibilitys) {
		mlvs[index].setSelectAllLayoutHideOrShow(visibilitys);
	}

	public void setListViewLayoutParams(int height) {
		for (int i = 0; i < mlvs.length; i++) {
			// Each list's own params object is read, given the new height and set back, so its
			// width and other fields stay as they were.
			ViewGroup.LayoutParams lp = mlvs[i].getListViewLayoutParams();
			lp.height = height;
			mlvs[i].setListViewParamLayouts(lp);
		}
	}
	
	@Override
	public void setOnBeforeStartFooterRefreshListener(
			PullToRefreshView.BeforeStartFooterRefreshListener listener) {
		for (int i = 0; i < mlvs.length; i++) {
			mlvs[i].setOnBeforeStartFooterRefreshListener(listener);
		}
	}
}
