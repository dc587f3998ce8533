/*
 * A two-tab screen for adding a subscription, with a market list and a brand list in separate
 * layouts. Brand names appear in a MyHorizontalView row. Calls that take an index route 0 to the
 * market side and any other value to the brand side. onMeasure resizes the brand row and both
 * lists on every pass before measuring the children again.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ConditionObj;

import java.util.ArrayList;
import java.util.List;

public class MyAddSubscribeView extends MyBaseTitleTabContentView {
	private LinearLayout llMarket;
	private LinearLayout llBrand;

	private MyListView mlvMarket;
	private MyListView mlvBrand;
	
	// 品牌选择的rightgroup改变的时候调用
	private MyHorizontalView.onCheckedChangeLoadData checkChangeListener;
	
	private TextView marketText;
	private TextView brandText;
	private MyHorizontalView mhv;
	/**
	 * Holds six market-category buttons in the fixed order filled in addListView.
	 */
	private RadioButton[] rbs;

	public TextView getBrandText() {
		return brandText;
	}

	public void setBrandText(TextView brandText) {
		this.brandText = brandText;
	}

	private RadioButton oldSelected;
	/**
	 * Created empty in addListView, then only exposed through the getter and setter.
	 */
	private List<ConditionObj> allSelectedObj;// 已经选择了的值集合

	public MyAddSubscribeView(Context context) {
		super(context);
		// The count argument is ignored, and the layout is always the same.
		addListView(2);
	}

	/**
	 * Builds the tab title with two tabs, inflates the content and configures both lists
	 * identically. Both lists have refresh turned off, zero padding and the same divider.
	 */
	public void addListView() {
		mtv = new MyTitleTabView(getContext(), 2);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.add_subscribe_view, null);
		rbs = new RadioButton[6];
		llMarket = (LinearLayout) view.findViewById(R.id.llAddSubscribeMarketList);
		llBrand = (LinearLayout) view.findViewById(R.id.llAddSubscribeBrandList);
		// mlv内容区域
		mlvMarket = (MyListView) view.findViewById(R.id.mlvAddSubscribeListView);
		mlvMarket.setNeedRefresh(false);
		mlvMarket.setparentBackground(R.drawable.white_rectangle);
		mlvBrand = (MyListView) view.findViewById(R.id.mlvAddSubscribeBrandListView);
		mlvBrand.setNeedRefresh(false);
		mlvBrand.setparentBackground(R.drawable.white_rectangle);
		mlvBrand.setListViewPadding(0, 0, 0, 0);// listviw距离边上距离为0
		mlvBrand.setListDivider(getContext().getResources().getDrawable(R.drawable.cutline_select));
		mlvBrand.setListDividerHight((int) getContext().getResources().getDimension(R.dimen.list_divider_height));
		mlvMarket.setListDivider(getContext().getResources().getDrawable(R.drawable.cutline_select));
		mlvMarket.setListDividerHight((int) getContext().getResources().getDimension(R.dimen.list_divider_height));
		mlvMarket.setListViewPadding(0, 0, 0, 0);// listviw距离边上距离为0

		marketText = (TextView) view.findViewById(R.id.tvAddSubscribeSelectText);
		brandText = (TextView) view.findViewById(R.id.tvAddSubscribeBrandSelectText);
		rbs[0] = (RadioButton) view.findViewById(R.id.rbAddSubscribeMall);
		rbs[1] = (RadioButton) view.findViewById(R.id.rbAddSubscribeBaihuo);
		rbs[2] = (RadioButton) view.findViewById(R.id.rbAddSubscribeSuperMarket);
		rbs[3] = (RadioButton) view.findViewById(R.id.rbAddSubscribeDigital);
		rbs[4] = (RadioButton) view.findViewById(R.id.rbAddSubscribeProfessional);
		rbs[5] = (RadioButton) view.findViewById(R.id.rbAddSubscribeFurniture);
		mhv = (MyHorizontalView) view.findViewById(R.id.mhvAddSubscribeBrandName);

		allSelectedObj = new ArrayList<ConditionObj>();

		// The tab view is added first, then the content, so they stack in that order.
		addView(mtv, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	/*** 隐藏选择商场区 显示品牌选择区 */
	public void setMarketLayoutHide() {
		llMarket.setVisibility(View.GONE);
		llBrand.setVisibility(View.VISIBLE);
	}

	/*** 隐藏选择品牌区 显示商场选择区 */
	public void setBrandLayoutHide() {
		llBrand.setVisibility(View.GONE);
		llMarket.setVisibility(View.VISIBLE);
	}

	/*** 设置 brandText 值 */
	public void setBrandSelectTextValue(String str) {
		brandText.setText(str);
	}

	/*** 设置 marketText 值 */
	public void setMarketSelectTextValue(String str) {
		marketText.setText(str);
	}

	public void setMarketAdapter(ListAdapter adapter , BaseObj baseObj ) {
		mlvMarket.setListAdapter(adapter,baseObj);
	}

	/*** 设置品牌列表的适配器 */
	public void setBrandAdapter(ListAdapter adapter,BaseObj baseObj) {
		mlvBrand.setListAdapter(adapter,baseObj);
	}

	/**
	 * 商场listview 加载更多数据
	 * 
	 * @param load
	 */
	public void setMarketListLoadListener(MyBaseAbsListView.OnLoadData load) {
		mlvMarket.setLoadData(load);
	}

	/**
	 * 品牌listview 加载更多数据
	 * 
	 * @param load
	 */
	public void setBrandListLoadListener(MyBaseAbsListView.OnLoadData load) {
		mlvBrand.setLoadData(load);
	}

	public MyHorizontalView.onCheckedChangeLoadData getCheckChangeListener() {
		return checkChangeListener;
	}

	/**
	 * The listener is stored and also passed to mhv if mhv exists. If mhv does not exist yet, it
	 * is only stored.
	 */
	public void setCheckChangeListener(MyHorizontalView.onCheckedChangeLoadData checkChangeListener) {
		this.checkChangeListener = checkChangeListener;
		if(mhv!=null)
			mhv.setCheckChangeListener(checkChangeListener);
	}
	
	/**
	 * 设置品牌列表的名称
	 * 
	 * @param data
	 */
	public void setBrandListName(List<ConditionObj> data) {
		// Names are applied only while mhv holds no data, so later calls never replace a filled
		// row.
		if(mhv!=null && (mhv.getData() == null || mhv.getData().size() == 0))
			mhv.setData(data);
	}

	@Override
	public void addListView(int num) {
		addListView();
	}

	@Override
	public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData onLoad) {
		// Both lists share the same load-more listener.
		mlvMarket.setLoadData(onLoad);
		mlvBrand.setLoadData(onLoad);
	}

	@Override
	public void stopLoadingAnim(int index) {
		// Index 0 is the market list, and any other value is the brand list.
		if (index == 0) {
			mlvMarket.stopLoadMoreAnim();
		} else {
			mlvBrand.stopLoadMoreAnim();
		}
	}

	@Override
	public void setTabVisibility(int visibility) {
		mtv.setTabVisibility(visibility);
	}

	@Override
	public void setListViewVisibility(int index, int visibility) {
		if (index == 0) {
			llMarket.setVisibility(visibility);
		}else{
			llBrand.setVisibility(visibility);
		}
	}

	@Override
	public void setDataListAdapter(ListAdapter mAdapter, int index,BaseObj baseObj) {
		if (index == 0) {
			mlvMarket.setListAdapter(mAdapter, baseObj);
		}else{
			mlvBrand.setListAdapter(mAdapter, baseObj);
		}
	}

	@Override
	public void setDataListOnItemLongClickListener(
			AdapterView.OnItemLongClickListener onLongClick) {

	}

	@Override
	public void setOnBeforeStartFooterRefreshListener(
			PullToRefreshView.BeforeStartFooterRefreshListener onBeforeStartFooterRefreshListener) {
		// Only the brand list receives this listener.
		mlvBrand.setPullViewOnBeforeStartFooterRefreshListener(onBeforeStartFooterRefreshListener);
	}
	
	public RadioButton[] getRbs() {
		return rbs;
	}

	public void setRbs(RadioButton[] rbs) {
		this.rbs = rbs;
	}

	public List<ConditionObj> getAllSelectedObj() {
		return allSelectedObj;
	}

	public void setAllSelectedObj(List<ConditionObj> allSelectedObj) {
		this.allSelectedObj = allSelectedObj;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * super.onMeasure runs with the old layout params, so measureChildren is called at the end to
	 * measure the children with the sizes set here.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		MeasureSpec.getSize(heightMeasureSpec);
		ViewGroup.LayoutParams lp = mhv.getLayoutParams();
		lp.height = (int) getContext().getResources().getDimension(R.dimen.add_subscribe_brand_name_text_height);
		// Widths under 500 give the row 77 percent of the width, so 400 gives 308, and wider ones
		// give four fifths, so 1000 gives 800.
		if (width < 500) {
			lp.width = (int) (width * 0.77);
		} else {
			lp.width = width * 4 / 5;
		}
		mhv.setLayoutParams(lp);

		ViewGroup.LayoutParams lp1 = mlvMarket.getLayoutParams();
		lp1.height = (int) getContext().getResources().getDimension(R.dimen.add_subscrible_list_height);
		mlvMarket.setLayoutParams(lp1);

		ViewGroup.LayoutParams lp2 = mlvBrand.getLayoutParams();
		lp2.height = (int) getContext().getResources().getDimension(R.dimen.add_subscrible_brand_list_height);
		mlvBrand.setLayoutParams(lp2);

		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	public RadioGroup getBrandRadioGroup() {
		// Returns the RadioGroup held by the brand-name row.
		return mhv.getRg();
	}

	@Override
	public void setMyListViewPadding(int paddingBottom) {
		// Both lists get the same bottom padding.
		mlvBrand.setParentPaddingBottom(paddingBottom);
		mlvMarket.setParentPaddingBottom(paddingBottom);
	}
}
