/*
 * Builds a two-tab screen where the user picks market outlets and brands to subscribe to, then
 * submits all picks in one request. Once the shared ParamUtil market types and brand letters
 * exist, init() builds one result slot and one adapter slot per market radio button and per brand
 * letter. Each slot loads only the first time its button or letter is chosen and is reused after
 * that. getData runs the service call for the current slot and showData strips items already
 * subscribed before showing them. Saving, or answering the back dialog, collects the checked items
 * from every cached adapter of both tabs into addObjects and sends them with ADD_SUBSCRIBE.
 */
package com.lanrotix.mobile.activity.list;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.enums.SubscriptionType;
import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.mobile.IndexFragment;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.AddSubscribeListAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.baselist.BaseTabListActivity;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.ParamUtil;
import com.lanrotix.mobile.view.MyAddSubscribeView;
import com.lanrotix.mobile.view.MyHorizontalView;

import java.util.ArrayList;
import java.util.List;

public class AddSubscribeActivity extends BaseTabListActivity implements MyHorizontalView.onCheckedChangeLoadData {
	
	/**
	 * Same object as the inherited mttcv, cast once so the subscribe-specific view methods can be
	 * called without casting each time.
	 */
	private MyAddSubscribeView masv;
	private BaseObj addResult;
	/**
	 * One entry per market radio button, indexed by marketTabIndex and filled lazily by getData.
	 */
	private BaseObj[] marketResults;
	/**
	 * One entry per brand letter, indexed by brandTabIndex; its length equals brandLen.
	 */
	private BaseObj[] brandResults;
	/**
	 * Rebuilt by setAddParamValue just before each submit and passed as a whole to addSubscribe.
	 */
	private List addObjects;
	private RadioGroup brandRadioGroup;
	private AddSubscribeListAdapter[] marketAdapters;
	private AddSubscribeListAdapter[] brandAdapters;
	private Handler msHandler;
	private final int GET_DATA = 3;
	private final int ADD_SUBSCRIBE = 4;
	private RadioButton[] rs;
	private int marketTabIndex = 0;
	private int brandTabIndex = 0;
	private Dialog dialog;
	/**
	 * Holds only object ids copied from the index screen's subscription list, used to filter out
	 * outlets that are already subscribed.
	 */
	private List<SubscriptionObject> subscribeOutlet = new ArrayList<SubscriptionObject>();
	private List<SubscriptionObject> subscribedBrand = new ArrayList<SubscriptionObject>();
	private List<ConditionObj> marketTypeList = new ArrayList<ConditionObj>();
	private List<ConditionObj> brandLetterList = new ArrayList<ConditionObj>();
	private IUserBusi uBusi;
	private IShopBusi sBusi;
	private int brandLen;
	/**
	 * Last market button the user actually switched to. It stays null until the first real
	 * selection, so that first selection always passes isSelectAnotherMarketType.
	 */
	private RadioButton oldSelectedMarket;
	/**
	 * Set when filtering leaves a non-empty result with no new items. It keeps its old value when
	 * a result is null, failed or empty, because the remove methods only touch it inside their
	 * non-empty branch.
	 */
	private boolean isAddAll = false;
	private final int subscribePageSize = 1000;
	
	public void initView() {
		super.initView();
		uBusi = new UserBusi();
		sBusi = new ShopBusi();
		
		mttcv = new MyAddSubscribeView(this);
		addObjects = new ArrayList();
		masv = (MyAddSubscribeView)mttcv;
		// A message with what == 500 re-runs getDataInitView, so init() can happen later once the
		// missing parameter lists have been fetched through this handler.
		msHandler = new Handler(new Handler.Callback() {
			
			public boolean handleMessage(Message msg) {
				if(500 == msg.what) {
					getDataInitView();
				}
				return false;
			}
		});
		// Either builds the screen at once or starts fetching the parameters. The calls below then
		// set listeners, title and padding on masv whichever path was taken.
		getDataInitView();
		masv.setMarketListLoadListener(this);
		masv.setBrandListLoadListener(this);
		setViewValue(res.getString(R.string.add_subscribe_title), false);
		mttcv.setTitleButtonText(res.getString(R.string.delete_dialog_commit_action));
		mttcv.setTitleButtonOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				v.setClickable(false);//按钮只能点击一次，点击后设置为false,提交完成后再设置为true
				saveData();
			}
		});
		masv.setTabVisibility(View.INVISIBLE);
		masv.setMyListViewPadding((int)res.getDimension(R.dimen.add_subscribe_list_padding));
	}

	/**
	 * Dispatches on tag. Each tab's result is written to the slot of its current index, so that
	 * index must be set before the load starts. For example, choosing the third market button sets
	 * marketTabIndex to 2 first, and its result lands in marketResults[2].
	 */
	public void getData(int tag) {
		if(tag == tabs[0]) {
			marketResults[marketTabIndex] = sBusi.getMarketList(params[0]);
		} else if(tag == tabs[1]) {
			brandResults[brandTabIndex] = sBusi.getALLBrandList(params[1]);
		} else if(ADD_SUBSCRIBE == tag) {
			addResult = uBusi.addSubscribe(addObjects);
		}
	}

	public void setTabTextValue() {
		mttcv.setTabTextValue(new String[] {
				res.getString(R.string.add_subscribe_tab1), 
				res.getString(R.string.add_subscribe_tab2)
		});
	}

	/**
	 * Builds an adapter for the current tab's active slot and installs it in list 0 for markets or
	 * list 1 for brands. The loop body never uses i, so every pass does the same work on the same
	 * slot.
	 */
	@SuppressWarnings("unchecked")
	public void setDataListAdapter(List list) {
		for(int i = 0; i < tabs.length; i++) {
			if(currentTab == tabs[0]) {
				marketAdapters[marketTabIndex] = new AddSubscribeListAdapter<BaseObj>(this, list);
				mttcv.setDataListAdapter(marketAdapters[marketTabIndex], 0, marketResults[marketTabIndex]);
			} else if(currentTab == tabs[1]) {
				brandAdapters[brandTabIndex] = new AddSubscribeListAdapter<BaseObj>(this, list);
				mttcv.setDataListAdapter(brandAdapters[brandTabIndex], 1, brandResults[brandTabIndex]);
			}
		}
	}
	
	/**
	 * The order matters. Subscribed ids must be read before any load so showData can filter, and
	 * both tab views must exist before the tab listener or setTabSelected can touch rs or
	 * brandRadioGroup.
	 */
	private void init() {
		initView(2);
		getAlreadySubscribedOutletAndBrandData();
		initMarketTabView();
		initBrandTabView();
		setContentView(mttcv);
		masv.setCheckChangeListener(this);
		mttcv.setTitleButtonVisibility(View.VISIBLE);
		mttcv.setTabCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				modifyButtonStyle(group);
				//切换tab后恢复之前选中的字母或卖场类型
				if(currentTab == tabs[1]) {
					if(brandRadioGroup != null && brandRadioGroup.getChildCount() > 0)
						((RadioButton)(brandRadioGroup.getChildAt(brandTabIndex))).setChecked(true);
				} else {
					rs[marketTabIndex].setChecked(true);
				}
				
			}
		});
		// Selecting the market tab last is what starts the first visible load, after every array
		// and listener is in place.
		setTabSelected(0, true);
	}

	/**
	 * Handles completion for all three tags. Loading animations are stopped on every call except
	 * the first.
	 */
	public void showData(int tag) {
		masv.setTabVisibility(View.VISIBLE);
		if(isProgressDialogShowing())
			dismissProgressDialog();
		if(isFirstEnter) {
			isFirstEnter = false;
		} else {
			mttcv.stopLoadingAnim(0);
			mttcv.stopLoadingAnim(1);
		}
		
		// The title button was disabled in its click handler, so it is enabled again whatever the
		// outcome. The screen closes with RESULT_OK only when the add result counts as successful.
		if(ADD_SUBSCRIBE == tag) {
			mttcv.setTitleButtonClickable(true);
			if(ActivityUtil.isResultSuccessful(addResult, getBaseContext(), res)) {
				setResult(RESULT_OK);
				finish();
			}
		} else {
			if(tag == tabs[0]) {
				removeOutletObj(marketResults[marketTabIndex]);
				// When every fetched item was already subscribed, the list becomes empty and
				// setLoadedDataValue is skipped. An empty adapter is created if the slot has none,
				// so the slot still counts as loaded.
				if(!isAddAll) {
					setLoadedDataValue(marketResults[marketTabIndex], marketAdapters[marketTabIndex], tag);
				} else {
					if(marketAdapters[marketTabIndex] == null)
						marketAdapters[marketTabIndex] = new AddSubscribeListAdapter<BaseObj>(AddSubscribeActivity.this, new ArrayList<BaseObj>());
					mttcv.setDataListAdapter(marketAdapters[marketTabIndex], 0, marketResults[marketTabIndex]);
				}
			}
			if(tag == tabs[1]) {
				removeBrandObj(brandResults[brandTabIndex]);
				if(!isAddAll)
					setLoadedDataValue(brandResults[brandTabIndex], brandAdapters[brandTabIndex], tag);
				else {
					if(brandAdapters[brandTabIndex] == null)
						brandAdapters[brandTabIndex] = new AddSubscribeListAdapter<BaseObj>(AddSubscribeActivity.this, new ArrayList<BaseObj>());
					mttcv.setDataListAdapter(brandAdapters[brandTabIndex], 1, brandResults[brandTabIndex]);
				}
			}
		} 
	}
	
	/**
	 * Always returns the slot-0 adapter of the given tab, not the adapter at the current index. It
	 * returns null for any other tag.
	 */
	public MyBaseAdapter getCurrentAdapter(int tab) {
		return tab == tabs[0] ? marketAdapters[0] : tab == tabs[1] ? brandAdapters[0] : null;
	}
	/**
	 * 对于品牌tab，游标会定位到选择的字母的品牌list
	 */
	public void getDataListBy(Object value, int index) {
		((MyAddSubscribeView)mttcv).getBrandText().setText(((ConditionObj)value).getName());
		// The chosen letter's id becomes the brand query filter, and the index picks the cache
		// slot. A letter already loaded just swaps its cached adapter back in with no new request.
		params[1].setBrandName(((ConditionObj)value).getId());
		brandTabIndex = index;
		if(brandAdapters[brandTabIndex] == null) {
			loadListData(tabs[1]);
		} else {
			mttcv.setDataListAdapter(brandAdapters[brandTabIndex], 1, brandResults[brandTabIndex]);
		}
	}
	
	/**
	 * The button is enabled again only on the empty path here; on the submit path showData enables
	 * it.
	 */
	private void saveData() {
		setAddParamValue();
		if(isSelectData()) {
			ActivityTask task = new ActivityTask(this);
			task.execute(new Integer[] {ADD_SUBSCRIBE});
		} else {
			mttcv.setTitleButtonClickable(true);
			Toast.makeText(this, R.string.no_data_select_error, Toast.LENGTH_SHORT).show();
		}
	}
	private boolean isSelectData() {
		return addObjects.size() > 0 ? true : false;
	}
	@SuppressWarnings("unchecked")
	private void getDataInitView() {
		if(ParamUtil.brandNameList != null && ParamUtil.marketType != null) {//如果这两项数据都能获取到,则可初始化界面
			init();
		} else {
			sBusi.getAddSubscribeParams(res, msHandler);
		}
	}
	
	/**
	 * Gathers checked items from every non-null adapter of both tabs, including market types and
	 * letters not shown at the moment. The null checks never fire, because getSelectObjs always
	 * returns a list.
	 */
	@SuppressWarnings("unchecked")
	private void setAddParamValue() {
		if(isSelectData()) {
			addObjects.clear();
		}
		List selectedMarketData = getSelectObjs(marketAdapters);
		List selectedBrandData = getSelectObjs(brandAdapters);
		if(selectedMarketData != null)
			addObjects.addAll(selectedMarketData);
		if(selectedBrandData != null)
			addObjects.addAll(selectedBrandData);
	}
	
	/**
	 * Skips slots that were never loaded and returns an empty list when nothing is checked, never
	 * null.
	 */
	@SuppressWarnings("unchecked")
	private List getSelectObjs(AddSubscribeListAdapter[] adapters) {
		List selected = new ArrayList();
		for(int i = 0; i < adapters.length; i++) {
			if(adapters[i] != null) {
				selected.addAll(adapters[i].getSelectedObjects());
			}
		}
		return selected;
	}
	
	private void initMarketTabView() {
		setMarketTabValueList();
		initMarketTabParams();
		initMarketTab();
	}
	/**
	 * 初始化“卖场”tab选项的默认访问参数值
	 */
	private void initMarketTabParams() {
		// Both tab queries ask for up to 1000 rows in one page. The near condition is a fixed
		// value sent with every market query.
		params[0].setPageSize(subscribePageSize);
		params[0].setNearCondition("4");
	}
	
	/**
	 * Only one of outerIdType and marketType is sent at a time: the mall entry is matched
	 * case-insensitively against OutletType.MALL and uses outerIdType, and every other entry uses
	 * marketType.
	 */
	private void setMarketTabParam(ConditionObj item) {
		/**
		 * 如果是“商城”，则传递参数outerIdType来查询，其它卖场则传递marketType
		 */
		if(item.getId().equalsIgnoreCase(OutletType.MALL.name())) {
			params[0].setOuterIdType(item.getId());
			params[0].setMarketType(null);
		} else {
			params[0].setOuterIdType(null);
			params[0].setMarketType(item.getId());
		}
	}
	
	/**
	 * Sizes both market arrays by the radio buttons the view supplies. marketTypeList therefore
	 * needs at least that many entries, or get(i) throws; it is a field initialised to a list, so
	 * the null check always passes.
	 */
	private void initMarketTab() {
		rs = masv.getRbs();
		marketResults = new BaseObj[rs.length];
		marketAdapters = new AddSubscribeListAdapter[rs.length];
		if(marketTypeList != null) {
			// Sets the query for the first market type, even though no button is checked yet.
			setMarketTabParam(marketTypeList.get(0));
			for(int i = 0; i < rs.length; i++) {
				rs[i].setTag(marketTypeList.get(i));
				rs[i].setText(marketTypeList.get(i).getName());
				rs[i].setChecked(false);
				rs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						int id = buttonView.getId();
						// Calling setChecked from code also fires this listener. Unchecks of the
						// other buttons arrive with isChecked false and are ignored. Re-checking
						// the remembered button when switching tabs fails
						// isSelectAnotherMarketType, so it neither reloads nor resets the query.
						if(isSelectAnotherMarketType(id) && isChecked) {
							ConditionObj item = (ConditionObj)buttonView.getTag();
							for(int i = 0; i < rs.length; i++) {
								if(rs[i].getId() == id) {
									marketTabIndex = i;
								} else {
									rs[i].setChecked(false);
								}
							}
							masv.setMarketSelectTextValue(item.getName());
							oldSelectedMarket = (RadioButton)buttonView;
							setMarketTabParam(item);
							// A market type is loaded only the first time it is chosen. Later
							// choices reinstall the cached adapter and result.
							if(marketAdapters[marketTabIndex] == null) {
								loadListData(tabs[0]);
							} else {
								mttcv.setDataListAdapter(marketAdapters[marketTabIndex], 0, marketResults[marketTabIndex]);
							}
						}
					}
				});
			}
		}
	}
	/**
	 * 代码中设置选中状态时也会触发选中事件，所以通过比较id判断是否选中了另一个卖场类型
	 */
	private boolean isSelectAnotherMarketType(int id) {
		return (oldSelectedMarket == null || oldSelectedMarket.getId() != id) ? true : false;
	}
	
	private void initBrandTabView() {
		setBrandTabValueList();
		initBrandParams();
		initBrandTab();
	}
	private void initBrandParams() {
		params[1].setPageSize(subscribePageSize);
		// Needs at least one usable brand letter: get(0) throws on an empty list. The first letter
		// is the default brand filter.
		params[1].setBrandName(brandLetterList.get(0).getId());
	}
	/**
	 * Adapter and result slots start empty and are filled lazily by getDataListBy.
	 */
	private void initBrandTab() {
		masv.setBrandListName(brandLetterList);
		brandRadioGroup = masv.getBrandRadioGroup();
		brandLen = brandLetterList.size();
		brandResults = new BaseObj[brandLen];
		brandAdapters = new AddSubscribeListAdapter[brandLen];
	}
	/**
	 * Reads the list only when it has more than four entries, and skips its first three and last
	 * entries. For example, with six entries only positions 3 and 4 are checked. Each kept entry
	 * is copied with just its object id and sorted into the outlet or brand list by a
	 * case-insensitive type-name match.
	 */
	@SuppressWarnings("unchecked")
	private void getAlreadySubscribedOutletAndBrandData() {
		if(IndexFragment.mysubnObjects != null && IndexFragment.mysubnObjects.getData().getDataList() != null && 
				IndexFragment.mysubnObjects.getData().getDataList().size() > 4) 
		{
			List<SubscriptionObject> list = IndexFragment.mysubnObjects.getData().getDataList();
			for (int i = 3; i < list.size()-1; i++) {
				SubscriptionObject o = list.get(i);
				SubscriptionObject oo = new SubscriptionObject();
				oo.setObjectId(o.getObjectId());
				if(o != null && SubscriptionType.OUTLET.name().equalsIgnoreCase((o.getSubscriptionType()))) {
					subscribeOutlet.add(oo);
				} else if(o != null && SubscriptionType.BRAND.name().equalsIgnoreCase(o.getSubscriptionType())) {
					subscribedBrand.add(oo);
				}
			}
		}
	}
	
	/**
	 * Keeps outlets whose id matches no subscribed object id, ignoring case; the cost is outlets
	 * times subscriptions. For example, three outlets with one already subscribed leave two. The
	 * filtered list replaces the result's data list, which is what later display code reads;
	 * showData ignores the return value.
	 */
	@SuppressWarnings("unchecked")
	private List removeOutletObj(BaseObj<BaseList<OutletObject>> result) {
		if(result != null && result.getStatus() && result.getData() != null
				&& result.getData().getDataList() != null && result.getData().getDataList().size() > 0) 
		{
			isAddAll = false;
			List<OutletObject> outlets = result.getData().getDataList();
			List<OutletObject> list = new ArrayList<OutletObject>();
			
			for (int i = 0; i < outlets.size(); i++) {
				boolean isEqual = false;
				for (int j = 0; j < subscribeOutlet.size(); j++) {
					if(outlets.get(i).getId().equalsIgnoreCase(subscribeOutlet.get(j).getObjectId())) {
						isEqual = true;
						break;
					}
				}
				if(!isEqual) {
					list.add(outlets.get(i));
				}
			}
			result.getData().setDataList(list);
			// Every fetched outlet is already subscribed, so the user is told and the empty-result
			// branch in showData is chosen.
			if(list.size() == 0) {
				Toast.makeText(this, "已添加完！", Toast.LENGTH_SHORT).show();
				isAddAll = true;
			}
			return list;
		}
		return null;
	}
	
	/**
	 * Works like removeOutletObj but also allows a null status, converts brand ids with toString,
	 * and trims both ids before the case-insensitive comparison.
	 */
	@SuppressWarnings("unchecked")
	private List removeBrandObj(BaseObj<BaseList<BrandObject>> result){
		if(result != null && result.getStatus()!= null && result.getStatus() == true
				&& result.getData() != null && result.getData().getDataList() != null
				&& result.getData().getDataList().size() > 0)
		{
			isAddAll = false;
			List<BrandObject> brands = result.getData().getDataList();
			List<BrandObject> list = new ArrayList<BrandObject>();
			
			for (int i = 0; i < brands.size(); i++) {
				boolean isEqual = false;
				for (int j = 0; j < subscribedBrand.size(); j++) {
					if(brands.get(i).getId().toString().trim().equalsIgnoreCase(subscribedBrand.get(j).getObjectId().trim())) {
						isEqual = true;
						break;
					}
				}
				if(!isEqual) {
					list.add(brands.get(i));
				}
			}
			
			result.getData().setDataList(list);
			if(list.size() == 0) {
				Toast.makeText(this, "已添加完！", Toast.LENGTH_SHORT).show();
				isAddAll = true;
			}
				return list;
		}
		return null;
	}
	
	/**
	 * Returns true only when no item is checked in any adapter, which lets the caller run normal
	 * back handling. Otherwise it builds the save/discard dialog on the first call, shows the
	 * cached one on later calls, and returns false.
	 */
	private boolean onBackAction() {
		boolean ret = false;
		if(getSelectObjs(marketAdapters).size() > 0 || getSelectObjs(brandAdapters).size() > 0) {
			if(dialog == null) {
				dialog = ActivityUtil.getDialog(AddSubscribeActivity.this, res.getString(R.string.do_save), 
						new View.OnClickListener() {
							
							public void onClick(View v) {
								saveData();
							}
						},
						res.getString(R.string.do_not_save), new View.OnClickListener() {
							
							// Discarding only finishes the screen while the dialog is showing, so
							// a late click after dismissal does nothing.
							public void onClick(View v) {
								if(dialog != null && dialog.isShowing()) {
									dialog.dismiss();
									AddSubscribeActivity.this.finish();
								}
							}
				}, res.getString(R.string.save_data), null);
			} else 
				dialog.show();
		} else
			ret = true;
		return ret;
	}
	
	public void onBackClickListener() {
		if(onBackAction()) {
			super.onBackClickListener();
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press is checked. If something is unsaved, it returns
		// false without calling super, so the default back handling does not run.
		if(KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			if(onBackAction())
				return super.onKeyDown(keyCode, event);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onStop() {
		super.onStop();
		if(dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
	
	/**
	 * Clearing the field makes onBackAction build a fresh dialog if the screen is ever used again.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if(dialog != null) {
			if(dialog.isShowing())
				dialog.dismiss();
			dialog = null;
		}
	}
	/**
	 * Fills brand letters from the shared list, leaving out the two catch-all names and blank
	 * names. The shown order is kept, so index i of brandLetterList matches brand slot i.
	 */
	private void setBrandTabValueList() {
		if(ParamUtil.brandNameList != null) {
			for(int i = 0; i < ParamUtil.brandNameList.size(); i++) {
				String name = ParamUtil.brandNameList.get(i).getName();
				if(!"全部".equalsIgnoreCase(name) && !"其他".equalsIgnoreCase(name) 
						&& !"".equalsIgnoreCase(name.trim()) && !" ".equalsIgnoreCase(name)) {
					brandLetterList.add(ParamUtil.brandNameList.get(i));
				}
			}
		}
		
	}
	/**
	 * Same filter for market types without the blank check. Position i in the result supplies the
	 * tag and text of radio button i.
	 */
	private void setMarketTabValueList() {
		if(ParamUtil.marketType != null) {
			for(int i = 0; i < ParamUtil.marketType.size(); i++) {
				String mName = ParamUtil.marketType.get(i).getName();
				if(!"全部".equalsIgnoreCase(mName) && !"其他".equalsIgnoreCase(mName)) {
					marketTypeList.add(ParamUtil.marketType.get(i));
				}
			}
		}
	}
}
