/*
 * Two-panel sliding container. One panel is a title-and-list content view (mainContent), which the
 * subclass supplies in init(). The other is a filter panel, an ExpandableListView that initView
 * inflates. The title button's tag drives the switching: "0" slides to the filter panel, and "1"
 * reloads data and slides back. Child clicks reach onParamChange through SelectParamUtil, which
 * pulls the selected values from the SelectAdapter, turns the button into "confirm" and hands the
 * values to the OnChangeListener. Most other public methods forward to mainContent.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.SelectAdapter;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.util.SelectParamUtil;

/**
 * 	具备2中布局相结合的view，在listview中一般都用到，左右可以滑动，右侧是带筛选的listview
 */
public abstract class MyBaseSlideLayout extends SlideLayout  implements View.OnClickListener,SelectParamUtil.OnParamChangeListener{

	private View view;//params
	private ExpandableListView elv;
	public MyBaseTitleContentView mainContent;
	private final String TAG = "baseListActivity";
	private OnChangeListener onChange;
	/**
	 * Set by onParamChange on every filter click; only setParamChange clears it.
	 */
	public boolean isParamChange = false;//默认筛选项没有改变
	/**
	 * Filled from SelectAdapter.getChildValues, then replaced by whatever the OnChangeListener
	 * returns.
	 */
	public ConditionObj paramValues[];

	public interface OnChangeListener{
		/**
		 * 筛选值变化时
		 * @return 返回变化后的值
		 * @param values 当前的筛选项的值
		 * @param groupPosition  组id
		 */
		public ConditionObj[] onSelectValueChange(ConditionObj values[],int groupPosition);
	}
	
	public void setOnChangeListener(OnChangeListener oc){
		this.onChange = oc;
	}
	
	public OnChangeListener getOnChangeListener(){
		return onChange;
	}

	public MyBaseSlideLayout(Context context) {
		super(context);
		// init() must run first and assign mainContent, because initView dereferences it. Since
		// this runs inside the superclass constructor, subclass field initializers have not run
		// yet when init() is called.
		init();//初始化
		initView();
	}


	public MyBaseSlideLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();//初始化
		initView();
	}

	public MyBaseSlideLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();//初始化
		initView();
	}
	
	protected  abstract void init();
	
	public ConditionObj[] getParamValues() {
		return paramValues;
	}

	public void setParamValues(ConditionObj[] paramValues) {
		this.paramValues = paramValues;
	}

	public boolean isParamChange() {
		return isParamChange;
	}

	public void setParamChange(boolean isParamChange) {
		this.isParamChange = isParamChange;
	}

	public void initView() {
		// Inflated with a null root, so the XML root's layout attributes are dropped; addView
		// below supplies the params instead.
		view = LayoutInflater.from(getContext()).inflate(R.layout.select_expandable_list_view, null);
		elv = (ExpandableListView)view.findViewById(R.id.elvSearchCondition);
		SelectParamUtil spu = new SelectParamUtil();
		spu.setOnParamChangeListener(this);
		// SelectParamUtil receives child clicks and calls back onParamChange on this layout.
		elv.setOnChildClickListener(spu);
		
		
		// Tag "0" means the content panel is showing; onClick, snapToScreen and onParamChange all
		// branch on this value.
		mainContent.setTitleButtonTag("0");//初始状态为0
		mainContent.setTitleButtonOnClickListener(this);//设置右侧的文字点击事件
		
		
		RelativeLayout.LayoutParams rlpf = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The 255 px width is only a start; onMeasure resets it to a fraction of this layout's
		// width.
		ViewGroup.LayoutParams lpf = new ViewGroup.LayoutParams(255, LayoutParams.MATCH_PARENT);
		// Content is added first and the filter panel second; onClick opens the filter with
		// snapToScreen(1) and returns with snapToScreen(0).
		addView(mainContent,rlpf);
		addView(view,lpf);
	
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		
		ViewGroup.LayoutParams lp1 = mainContent.getLayoutParams();
		lp1.width = width;
		mainContent.setLayoutParams(lp1);
		
		ViewGroup.LayoutParams lp2 = view.getLayoutParams();
		// Filter panel takes 10/13 of the width, e.g. 1080 * 10 / 13 = 830 px in integer
		// arithmetic.
		lp2.width = (width * 10 / 13);//让参数宽度变窄
		view.setLayoutParams(lp2);
		
	}
	
	public void setTitleText(String titleText) {
		mainContent.setTitle(titleText);
	}
	
	
	private void setSelectButtonListener(OnClickListener listener){
		mainContent.setTitleButtonOnClickListener(listener);
	}
	
	public void setSelectButtonVisibility(int visibility) {
		mainContent.setTitleButtonVisibility(visibility);
	}
	
	public void setSelectParamAdapter(ExpandableListAdapter elAdapter) {
		elv.setAdapter(elAdapter);
	}
	
	public ViewGroup.LayoutParams getListViewLayoutParams() {
		return mainContent.getListViewLayoutParams();
	}
	
	public void setListViewParams(ViewGroup.LayoutParams params) {
		mainContent.setListViewParams(params);
	}
	
	
	public void setListPadding(int left,int top,int right,int bottom) {
		mainContent.setListViewPadding(left, top, right, bottom);
	}
	
	public void setListPaddingBottom(int Padding) {
		mainContent.setListPadding(Padding);
	}
	/**
	 * 调用此方法 设定listview 的适配器
	 * @param adapter 用于显示在listview内部的适配器
	 * @param re  访问服务器获取的数据
	 */
	public void setDataListAdapter(ListAdapter adapter, BaseObj re) {
		mainContent.setListAdapter(adapter, re);		
	}
	
	public void setDataListOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mainContent.setListOnItemClickListener(listener);
	}
	
	public void setDataListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		mainContent.setListOnItemLongClickListener(listener);
	}
	
	public void setOnLoadMoreDataListener(MyBaseAbsListView.OnLoadData load) {
		mainContent.setOnLoadListener(load);
	}
	
	public MyBaseAbsListView.OnLoadData getOnLoadMoreDataListener() {
		return mainContent.getOnLoadListener();
	}

	


	@Override
	public void snapToScreen(int whichScreen, boolean moveNow) {
		super.snapToScreen(whichScreen, moveNow);//最后儿做界面的变化
		
		
		// If the panel is back on screen 0 while the button still shows "confirm" (tag "1"), the
		// select label and tag "0" are restored so the next click opens the filter again.
		String tag = (String) mainContent.getTitleButtonTag();
		if("1".equalsIgnoreCase(tag) && (currentScreen == 0)){//点完确定时,要把按钮变为“筛选”按钮
			Resources re = getContext().getResources();
			String t = re.getString(R.string.list_title_bar_select).toString();
			mainContent.setSelectButtonTextValue(t);
			mainContent.setTitleButtonTag("0");
			mainContent.setTitleButtonOnClickListener(this);
		}
	}


	/**
	 * 参数:TextView 已经配置了需要弹出参数项框变化的类型
	 * 参数，判断当前的状态tag，
	 * 1、为0 则打开参数项 ，则加载参数到条件列表中 并且 重新更改tag=1，更改按钮内容
	 * 2,为1,则关闭参数，
	 */
	public void onClick(View v) {
		// v is the title button, whose tag holds the "0"/"1" state.
		String setTag = (String)v.getTag();
		if("0".equalsIgnoreCase(setTag)){//选择开始
			snapToScreen(1, false);
		} else if("1".equalsIgnoreCase(setTag)){//点击确定
			// Data reloads only if a refresh callback has been set.
			if(refresh != null){
				refresh.reloadData();
			}
			snapToScreen(0, false);
			//把按钮变为“筛选”按钮
			if(currentScreen == 0){
				TextView select = (TextView)v;
				select.setText(R.string.list_title_bar_select);
				select.setTag("0");
				select.setOnClickListener(this);
			}
		}
	}


	/**
	 * 参数点击了，页面刷新过了，意味着要对数据做出更新，
	 * @param isParamChange  参数发生变化为TRUE 
	 */
	public void onParamChange(boolean isParamChange,int groupPosition) {
		this.isParamChange = isParamChange;
		if(isParamChange){
			// Assumes the adapter passed to setSelectParamAdapter is a SelectAdapter; any other
			// adapter throws ClassCastException here.
			SelectAdapter sa = (SelectAdapter)elv.getExpandableListAdapter();
			paramValues = sa.getChildValues();
			//把按钮变为“确定”
			String setTag = (String) mainContent.getTitleButtonTag();
			// Only the first change after opening flips the button to "confirm"; later changes
			// with tag "1" leave it alone.
			if("0".equalsIgnoreCase(setTag)){//选择开始
				mainContent.setSelectButtonTextValue(getContext().getResources().getString(R.string.list_title_bar_select_confirm));
				mainContent.setTitleButtonTag("1");
			} 
			mainContent.setTitleButtonOnClickListener(this);//可以点击“确定”按钮了
			
			if(onChange != null){//当前有事件
				// The listener's return value replaces paramValues, so returning null leaves no
				// values.
				paramValues = onChange.onSelectValueChange(paramValues,groupPosition);
			}
		}
	
	}
	
	public void setListDivider(Drawable divider) {
		mainContent.setListDivider(divider);
	}
	
	public void setListDividerHight(int dividerHeight) {
		mainContent.setListDividerHight(dividerHeight);
	}
	public void setGridViewColumn(int column){
		mainContent.setGridViewColumn(column);
	}


	public void setTitleButtonVisibility(int visibility) {
		mainContent.setTitleButtonVisibility(visibility);
	}
	
	public void stopLoadingAnim() {
		mainContent.stopLoadingAnim();
	}
	
	public void setOnBackClick(MyBaseTitleView.OnBackClickListener backListener){
		mainContent.setOnBackClick(backListener);
	}

	
}
