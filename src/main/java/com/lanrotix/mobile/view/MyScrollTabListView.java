/*
 * Builds a screen from an inflated layout holding a title bar, a horizontal tab strip, a list and
 * a no-data panel, filled from the ScrollTabData given at construction. init inflates the layout
 * and stores the resources. initView then finds the child views and sets the title, the optional
 * action text and the tabs; it reads view and res, so init must have run before the constructor
 * calls initView. Callers reach the list, strip and title action through the getters, then pick
 * showDataLayout or showNoDataLayout once they know whether results exist.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.listener.GoShoppingAction;
import com.lanrotix.mobile.model.ScrollTabData;
import com.lanrotix.mobile.util.HorizontalScrollTabView;
import com.lanrotix.mobile.util.TitleViewUtil;

public class MyScrollTabListView extends BaseViewGroup {

	private ScrollTabData data;
	private View view;
	private Resources res;
	private MyListView mlv;
	private MyHorizontalView mhv;
	private TextView titleAction;
	
	/**
	 * 数据体布局
	 */
	private LinearLayout llDataLayout;
	
	/**
	 * 无数据体布局
	 */
	private LinearLayout llNoDataLayout;
	
	private TextView goShopping;
	private ImageButton backAction;
	
	public MyScrollTabListView(Context context, ScrollTabData data) {
		super(context);
		this.data = data;
		initView();
	}

	@Override
	protected void init() {
		res = getContext().getResources();
		view = LayoutInflater.from(getContext()).inflate(R.layout.view_scroll_tab_list, null);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addView(view, lp);
	}
	
	private void initView() {
		TextView title = TitleViewUtil.getTitleTextView(view);
		backAction = TitleViewUtil.getTitleBackImageButton(view);
		titleAction = TitleViewUtil.getTitleActionView(view);
		
		mhv = (MyHorizontalView) view.findViewById(R.id.mhvTabs);
		mhv.setHorizontalRadioButtonTextSize(res.getDimension(R.dimen.horizontal_tab_text_size));
		
		mlv = (MyListView) view.findViewById(R.id.mlvListContent);
		llDataLayout = (LinearLayout) view.findViewById(R.id.llScrollDataLayout);
		llNoDataLayout = (LinearLayout) view.findViewById(R.id.llScrollNoDataLayout);
		// Both panels start hidden, so only the title and tabs show until one of the show methods
		// is called.
		llDataLayout.setVisibility(View.GONE);
		llNoDataLayout.setVisibility(View.GONE);
		
		goShopping = (TextView) findViewById(R.id.tvNoMyOrderDataGoShopping);
		goShopping.setOnClickListener(new GoShoppingAction(getContext()));
		
		if (null != data) {
			title.setText(data.getTitleValue());
			// The action text shows only when it is non-null and not blank after trimming; null or
			// "  " hides the view.
			if (null != data.getTitleActionText() && !"".equalsIgnoreCase(data.getTitleActionText().trim())) {
				titleAction.setVisibility(View.VISIBLE);
				titleAction.setText(data.getTitleActionText());
			} else {
				titleAction.setVisibility(View.GONE);
			}
			// With a null or empty tab list the strip is left without data.
			if (null != data.getTabs() && data.getTabs().size() > 0) {
				mhv.setData(data.getTabs());
				HorizontalScrollTabView.setHorizontalScrollTabs(mhv, res);
			}
		}
	}
	
	public TextView getTitleAction() {
		return titleAction;
	}
	
	public MyListView getMlv() {
		return mlv;
	}
	
	public MyHorizontalView getMhv() {
		return mhv;
	}
	
	public void showDataLayout() {
		llNoDataLayout.setVisibility(View.GONE);
		mhv.setVisibility(View.VISIBLE);
		llDataLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The tab strip is hidden along with the data panel, so the no-data panel stands alone.
	 */
	public void showNoDataLayout() {
		llNoDataLayout.setVisibility(View.VISIBLE);
		mhv.setVisibility(View.GONE);
		llDataLayout.setVisibility(View.GONE);
	}
}
