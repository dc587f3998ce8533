/*
 * Shows the user's coupons across four tabs and lets the user check rows and delete them. Each
 * tab's entries in params, results and adapters sit at the same index as in tabs. Loads reach
 * getData with a tab tag. A delete executes an ActivityTask with DELETE_ACTION; getData then sends
 * the current tab's checked rows for deletion, storing the reply in that tab's results slot.
 * Afterward showData removes those rows if the reply is successful.
 */
package com.lanrotix.mobile.activity.list;

import android.view.View;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.adapter.MyCouponListAdapter;
import com.lanrotix.mobile.baselist.BaseTabListActivity;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.MySelectCheckTabView;
import com.lanrotix.mobile.view.MyTitleTabCheckView;

import java.util.List;

public class MyCouponListActivity extends BaseTabListActivity implements MySelectCheckTabView.OnDeleteClickListener{
    
    /**
     * Task tag for deletion, handled in getData and showData next to the tab tags.
     */
    private final int DELETE_ACTION = 1001;
    
    private IUserBusi busi;
    
    private List deleteObjs;
    
    @Override
    public void initView() {
        super.initView();
        mttcv = new MyTitleTabCheckView(this, 4);
        initView(4);
        busi = new UserBusi();
        // Every tab queries with the logged-in user's id; tab 0 leaves the commodity type null,
        // while tabs 1 to 3 each set one coupon type.
        for(int i=0;i<params.length;i++){
            params[i].setId(MyApp.token.getUser_id());
        }
        params[0].setCommodityType(null);
        params[1].setCommodityType(CommodityType.GOLDEN_TICKET.name());
        params[2].setCommodityType(CommodityType.SALE_TICKET.name());
        params[3].setCommodityType(CommodityType.CLEAR_TICKET.name());
        initViewValue();
        setViewValue(res.getString(R.string.my_coupon), false);
        ((MyTitleTabCheckView)mttcv).setOnDeleteListener(this);
        ((MyTitleTabCheckView)mttcv).setListViewLayoutParams((int)(MyApp.height*0.7));
    }
    
    @Override
    public void getData(int tag) {
        for(int i=0;i<tabs.length;i++){
            if(tag==tabs[i]){
                results[i]=busi.getCouponList(params[i],params[i].getCommodityType());
            }
        }
        if(DELETE_ACTION==tag){
            for(int i=0;i<tabs.length;i++){
                if(currentTab==tabs[i]){
                    // The selection is kept in deleteObjs so showData can later remove exactly
                    // these rows.
                    deleteObjs = ((MyCheckBoxBaseAdapter)adapters[i]).getSelectedObjects();
                    results[i]=busi.deleteCouponList(deleteObjs);
                }
            }
        }
    }
    
    @Override
    public void setTabTextValue() {
        mttcv.setTabTextValue(new String[]{res.getString(R.string.my_coupon_tab1),res.getString(R.string.my_coupon_tab2)
                ,res.getString(R.string.my_coupon_tab3),res.getString(R.string.my_coupon_tab4)});
    }

    @Override
    public void setDataListAdapter(List list) {
        for(int i=0;i<tabs.length;i++){
            if(currentTab==tabs[i]){
                // Each load replaces the current tab's adapter and wires its checkbox changes to
                // that tab's select-all state in the title view.
                adapters[i] = new MyCouponListAdapter(this, list);
                ((MyCheckBoxBaseAdapter)adapters[i]).setOnCheckboxChange(((MyTitleTabCheckView)mttcv).getOnCheckBoxChangedListener(i));
                mttcv.setDataListAdapter(adapters[i], currentTab, results[i]);
            }
        }
    }
    
    @Override
    public void onDeleteClick(View v) {
        // 删除
        ActivityTask deleteAt = new ActivityTask(this);
        deleteAt.execute(DELETE_ACTION);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the screen the current tab is reloaded and its select-all box is
        // unchecked without firing the check action.
        loadListData(currentTab);
        ((MyTitleTabCheckView)mttcv).setCheckBoxAllCheckedWithoutAction(currentTab, false);
    }
    
    @Override
    public void showData(int tag) {
        for(int i=0;i<tabs.length;i++){
            if(tag==tabs[i]){
                // The select-all bar is hidden when the tab's result holds no list rows, since
                // there is nothing to select.
                if(!ActivityUtil.isResultContainListData(results[i])){
                    ((MyTitleTabCheckView)mttcv).setSelectAllLayoutHideOrShow(i, View.GONE);
                }else{
                    ((MyTitleTabCheckView)mttcv).setSelectAllLayoutHideOrShow(i, View.VISIBLE);
                }
            }
        }
        super.showData(tag);
        if(DELETE_ACTION==tag){
            for(int i=0;i<tabs.length;i++){
                if(currentTab==tabs[i]){
                    // Rows are removed locally only after a successful delete reply; otherwise the
                    // list stays as it was.
                    if(ActivityUtil.isResultSuccessful(results[i],this,res)){
                        adapters[i].removeAll(deleteObjs);
                        adapters[i].notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public boolean beforeAction(View v) {
        for(int i=0;i<tabs.length;i++){
            if(currentTab==tabs[i]){
                // Delete goes ahead only when the current tab has an adapter with at least one
                // checked row; otherwise a toast asks for a selection and false is returned.
                if(adapters[i]!=null && ((MyCheckBoxBaseAdapter)adapters[i]).getSelectedObjects()!=null && ((MyCheckBoxBaseAdapter)adapters[i]).getSelectedObjects().size()>0){
                    return true;
                }
                Toast.makeText(this, res.getString(R.string.no_data_select_error), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}
