/*
 * Abstract list screen that adds a filter popup to the base list. A title-bar button toggles
 * between opening the popup of selectable conditions and running a search with what was chosen;
 * closing the popup also runs that search. Conditions come either straight from a subclass-built
 * adapter or, after a backend request, from replies to myHandler. A receiver registered in
 * onCreate and unregistered in onDestroy rebuilds them on request. When the district choice
 * changes, the trading-area group is refilled for that district. A guide image covers the screen
 * on first popup open until tapped, and a stored preference then keeps it from coming back.
 */
package com.lanrotix.mobile.baselist;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.NewOutletObject;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.NewSelectAdapter;
import com.lanrotix.mobile.model.ConditionObj;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.ParamUtil;
import com.lanrotix.mobile.view.NewMyBaseSlideLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListActivityWithSelect extends BaseListActivity implements NewSelectAdapter.afterSelectCondition {

    private final String TAG ="BaseListActivityWithSelect";
    /**
     * Outlet passed in by the caller, filled by getOutletParam.
     */
    public NewOutletObject oo;
    public BroadcastReceiver receiver;
    public boolean isLoadParam = false;

    public IShopBusi busi = new ShopBusi();
    /**
     * Counts replies to myHandler and is never reset here, so it limits how many replies can
     * rebuild the selector.
     */
    public int count = 0;
    /**
     * The id of the passed outlet, also copied into exactly one of the three type-specific ids
     * below.
     */
    public String outId = null;
    public String marketId = null;
    public String mallId = null;
    public String shopId = null;

    public void setViewValue(String title, boolean isGetParam){
        setViewValue(title,  null, null,isGetParam);
    }
    public void setViewValue(String title,AdapterView.OnItemClickListener itemClick, boolean isGetParam){
        setViewValue(title,  itemClick, null, isGetParam);
    }

    /**
     * The group titles are resolved before the selector is built so that setConditionValueChange
     * can later find those groups by title. The list load starts only after every listener is
     * attached.
     */
    public void setViewValue(String title,AdapterView.OnItemClickListener itemClick, AdapterView.OnItemLongClickListener itemLongClick, boolean isGetParam){
        tradingAreaStr = res.getString(R.string.market_list_mall_group);
        districtStr = res.getString(R.string.market_list_district_group);
        setSelectConditionAdater(isGetParam);
        mbs.setOnBackClick(this);
        mbs.setTitleText(title);
        mbs.setOnBeforeStartFooterRefreshListener(this);
        mbs.setSelectButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's tag must already hold an Integer: 0 means the popup is closed, 1
                // means it is open and the button reads as confirm.
                TextView t = (TextView) v;
                int tag = (Integer) v.getTag();
                if(tag == 0){
                    showSelectParamLayer();
                    t.setText(R.string.list_title_bar_select_confirm);
                    t.setTag(1);
                    addGuidImageDialog();
                }
                else {
                    // Dismissing fires the popup's dismiss listener, which runs the search itself,
                    // so no search is started here in that case.
                    if(paramPopupWindow != null && paramPopupWindow.isShowing())
                        hideSelectParamLayer();
                    else
                        searchWithSelectedParam(t);
                }
            }
        });
        if(itemClick != null)
        mbs.setDataListOnItemClickListener(itemClick);
        if(itemLongClick != null)
        mbs.setDataListOnItemLongClickListener(itemLongClick);
        loadListData();
    }

    /**
     * Order matters: the adapter must exist before it is handed to the layout and wrapped in the
     * popup.
     */
    private void setSelectParamValues() {
        createSelectAdapter();
        mbs.setSelectParamAdapter(selectAdapter);
        createSelectParamPopupWindow();
    }

    public abstract void createSelectAdapter();

    private void createSelectParamPopupWindow() {
        paramPopupWindow = ActivityUtil.getSelectParamPopupWindow(this, selectAdapter);
        // Any dismissal, including a tap outside the popup, resets the button and searches with
        // the current conditions.
        paramPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                TextView t = mbs.getRightButton();
                searchWithSelectedParam(t);
            }
        });
    }

    /**
     * Resets the button to its closed state (tag 0) and flags a reload so showData scrolls back to
     * the top.
     */
    private void searchWithSelectedParam(TextView t) {
        t.setText(R.string.list_title_bar_select);
        t.setTag(0);
        isReloadData = true;
        doSearchWithSelectedParams();
    }

    private void showSelectParamLayer() {
        if(paramPopupWindow != null)
        paramPopupWindow.showAsDropDown(findViewById(R.id.slide_layout_title));
    }

    private void hideSelectParamLayer() {
        if(paramPopupWindow != null && paramPopupWindow.isShowing())
            paramPopupWindow.dismiss();
    }

    @Override
    public void showData(int tag) {
        if(!isFirstEnter){
            mbs.stopLoadingAnim();
        }else {
            isFirstEnter = false;
        }
        super.showData(tag);
        if (isReloadData){
            mbs.setSelection(0);
        }
    }

    public void setTitelButtonVisibility(int visibility){
        mbs.setTitleButtonVisibility(visibility);
    }

    /**
     * true requests conditions from the backend, and the selector is built when the reply arrives;
     * false builds it at once from the subclass adapter.
     */
    public void setSelectConditionAdater(boolean isGetParam) {
        if (isGetParam)
            getParamList(); //从后台获取
        else
            setSelectParamValues();
    }

    public void getParamList() {
        this.busi.getALLListParam(res,0, myHandler);
    }

    private static final String NEED_SELECT_GUIDE = "isNeedSelectGuide";
    /**
     * Each reply raises count: the first and second replies build the selector, and from the third
     * on only a short toast is shown. For example, an initial load plus one broadcast reload both
     * rebuild it, but a third request does not.
     */
    public Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            BaseListActivityWithSelect.this.count++;
            if(BaseListActivityWithSelect.this.count<=2){
                setSelectParamValues();
            }else {
                Toast.makeText(getBaseContext(), "未取得参数数据",
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter _infil = new IntentFilter();
        _infil.addAction("com.lanrotix.mobile.action.getDicData");
        receiver = new MyDicDataReceiver();
        // The broadcast's reloadDicData extra picks between refetching and rebuilding locally, as
        // in setSelectConditionAdater.
        this.registerReceiver(receiver, _infil);
    }

    @Override
    public void setDataListAdapter(List list){
        // Each call builds a new adapter through the subclass and hands it to the layout together
        // with the current result.
        adapter = createDataListAdapter(list);
        mbs.setDataListAdapter(adapter, result);
    }

    public abstract MyBaseAdapter createDataListAdapter(List list);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(receiver);
    }

    private class MyDicDataReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isGetParam = intent.getBooleanExtra("reloadDicData",false);
            setSelectConditionAdater(isGetParam);
        }
    }

    public void getOutletParam() {
        // Reads the outlet stored under the key idata in the launching intent. Its type name picks
        // which single id field and request parameter receive the outlet id; any other type sets
        // only outId.
        oo = (NewOutletObject) paramIntent
                .getSerializableExtra(idata);
        if(oo != null){
            this.outId = oo.getId();
            if(OutletType.MALL.name().equalsIgnoreCase(oo.getType().name())){
                mallId = outId;
                param.setMallId(mallId);
            }else if(OutletType.MARKET.name().equalsIgnoreCase(oo.getType().name())){
                marketId = outId;
                param.setMarketId(marketId);
            }else if(OutletType.SHOP.name().equalsIgnoreCase(oo.getType().name())){
                shopId = outId;
                param.setShopId(shopId);
            }
        }
    }
    /**
     * Replaces any type-specific id in the request with the generic outer id; it does nothing when
     * no outlet was passed.
     */
    public void onlySetOuterIdParam(){
        if(outId!=null){
            param.setMallId(null);
            param.setMarketId(null);
            param.setShopId(null);
            param.setOuterId(outId);
        }
    }


    /**
     * Called after each pick in the condition popup. A change in the district group refills the
     * trading-area group, and only when both group titles are present. Example: with keys
     * [district, trading area], picking child 2 of group 0 looks up that child's id in
     * ParamUtil.areaTradingArea. If the result has 4 entries, trading-area index 0 is preselected.
     * The group's data is then swapped and the adapter is told to redraw with new radio buttons.
     */
    public void setConditionValueChange(int position, int childIndex){

        List<String> conditionGroupValue = selectAdapter.getKeys();
        ConditionObj conditionValue = selectAdapter.getData().get(conditionGroupValue.get(position)).get(childIndex);
        // Cleared by default so that a change in any other group redraws nothing new. Only the
        // district branch below turns these flags back on.
        selectAdapter.setIsAddNewRadioButton(position, false);
        selectAdapter.setRefreshDataSet(false);
        if(conditionGroupValue!=null&&conditionGroupValue.size()>0){
            int tradingAreaStrIndex = conditionGroupValue.indexOf(tradingAreaStr);
            if(-1 != tradingAreaStrIndex){

                if(conditionGroupValue.indexOf(districtStr)!=-1){
                    //商圈 商城
                    if(position<conditionGroupValue.size()&&districtStr.equalsIgnoreCase(conditionGroupValue.get(position))){
                        //拿出下一条
                        List<ConditionObj> tradingConditionValue;
                        // One fixed district id takes the full mall list instead of a per-area
                        // lookup.
                        if("00000002".equalsIgnoreCase(conditionValue.getId())){
                            tradingConditionValue = ParamUtil.mallList;
                        }else {
                            tradingConditionValue = ParamUtil.areaTradingArea.get(conditionValue.getId());
                        }
                        // A missing lookup becomes an empty list, so the group is emptied rather
                        // than left with the old district's options.
                        if(tradingConditionValue==null)
                        tradingConditionValue = new ArrayList<>();
                        //清空原值
                        if(tradingConditionValue.size()>0){
                            selectAdapter.setSelectedIndex(tradingAreaStrIndex, 0);
                            selectAdapter.setSelectedConditions(tradingAreaStrIndex, tradingConditionValue.get(0));
                        }
                        selectAdapter.getData().remove(tradingAreaStr);
                        selectAdapter.getData().put(tradingAreaStr, tradingConditionValue);
                        selectAdapter.setIsAddNewRadioButton(tradingAreaStrIndex, true);
                        selectAdapter.setRefreshDataSet(true);
                        selectAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public abstract void setNewParamValue();

    private PopupWindow paramPopupWindow;
    public String tradingAreaStr;
    public String districtStr;
    public NewSelectAdapter selectAdapter;
    public NewMyBaseSlideLayout mbs;
    public ConditionObj[] paramValues;


    @Override
    public void afterSelectCondition(int position, ConditionObj[] value, int childIndex) {

        setConditionValueChange(position, childIndex);
        paramValues = value;
    }


    private void doSearchWithSelectedParams() {
        // With no condition ever chosen, the search reloads using the request parameters
        // unchanged.
        if(paramValues != null)
            setSearchParams();
        showLoadingProgressDialog();
        // Arguments are true and false, so the list is reloaded from the start instead of
        // appending another page.
        loadData(true,false);
    }

    private void setSearchParams(){
        setNewParamValue();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private Dialog guideDialog;
    private void addGuidImageDialog() {
        // The guide sits inside a dialog, and its tap handler uses guideDialog to dismiss it and
        // store that the guide was seen.
        if (isNeedAddGuideImage()) {
            FrameLayout fl = new FrameLayout(this);
            addGuideImageLayer(fl);
            guideDialog = ActivityUtil.getGuideImageDialog(this, fl);
            guideDialog.show();
        }
    }

    private void addGuideImage(){
        if (isNeedAddGuideImage()) {
            // Places the image in the FrameLayout two levels above the slide layout, if there is
            // one. guideDialog is not set on this path, so a tap only removes the image and leaves
            // the stored flag unchanged.
            View view = getWindow().getDecorView().findViewById(R.id.slide_layout_parent);
            if (view != null) {
                ViewParent viewParent = view.getParent().getParent();
                if(viewParent instanceof FrameLayout){
                    FrameLayout fl = (FrameLayout) viewParent;
                    addGuideImageLayer(fl);
                }
            }
        }
    }

    /**
     * 是否显示引导图
     */
    public static boolean isNeedAddGuideImage() {
        // Defaults to true, so the guide shows until setIsNeedSelectGuide(false) has been stored.
        return MyApp.appContext.getSharedPreferences(NEED_SELECT_GUIDE, Context.MODE_PRIVATE)
                .getBoolean(NEED_SELECT_GUIDE, true);
    }


    public static void setIsNeedSelectGuide(boolean isNeed) {
        SharedPreferences sp = MyApp.appContext.getSharedPreferences(NEED_SELECT_GUIDE, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putBoolean(NEED_SELECT_GUIDE, isNeed);
        // commit writes synchronously, so the flag is saved before this returns.
        e.commit();
    }

    private void addGuideImageLayer(final FrameLayout fl) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        final ImageView guideImage = new ImageView(this);
        guideImage.setLayoutParams(params);
        guideImage.setBackgroundResource(R.drawable.hint1);
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fl.removeView(guideImage);
                if (guideDialog != null) {
                    guideDialog.dismiss();
                    guideDialog = null;
                    setIsNeedSelectGuide(false);
                }
            }
        });
        fl.addView(guideImage);
    }

}
