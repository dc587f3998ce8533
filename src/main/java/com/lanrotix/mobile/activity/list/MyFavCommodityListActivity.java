/*
 * Lists the user's favourite commodities with checkboxes for deletion. getData either loads with
 * the LIST tag or, with tag 2, deletes the checked items. showData then routes the reply to
 * showResult or showDataAfterDelete. When the list is empty, an inflated no-data view takes its
 * place inside the list's parent layout.
 */
package com.lanrotix.mobile.activity.list;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.adapter.MyFavCommodityListAdapter;
import com.lanrotix.mobile.baselist.BaseCheckListActivity;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityUtil;

import java.util.List;

public class MyFavCommodityListActivity extends BaseCheckListActivity{
    
    private IUserBusi uBusi;
    
    /** 没有数据时显示的视图 */
    private View noDataView;
    /**ListView的父布局*/
    private RelativeLayout rlContentParent;
    
    @Override
    public void initView() {
        super.initView();
        uBusi = new UserBusi();
        // Near condition "4" is set once here and used by every list query.
        param.setNearCondition("4");
        noDataView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        // The no-data view hides its action view and shows only the centred favourites notice.
        noDataView.findViewById(R.id.tvNoDataAction).setVisibility(View.GONE);
        ((LinearLayout)noDataView.findViewById(R.id.no_data_layout_id)).setGravity(Gravity.CENTER);
        ((TextView)noDataView.findViewById(R.id.tvNoDataNotification)).setText(R.string.my_fav_no_data);
        String title = res.getString(R.string.my_fav);
        setActivityValue(title, null, View.GONE,null);
        ViewGroup.LayoutParams lp = mtslv.getListViewLayoutParams();
        // 按屏幕高度设置列表高度
        if(MyApp.height>1000){
            lp.height = (int)(MyApp.height*0.8);
        }else{
            lp.height = (int)(MyApp.height*0.76);
        }
        rlContentParent = mtslv.getRlParent();
        mtslv.setListViewParamLayouts(lp);
    }
    
    @Override
    public void getData(int tag) {
        if(LIST.intValue()==tag){
            result=uBusi.getMyFavMicroCommodityList(param);
        }else if(2 == tag){
            // The selection is kept in deleteObjs so showDataAfterDelete can drop those rows once
            // deleteResults returns.
            deleteObjs = ((MyCheckBoxBaseAdapter) adapter).getSelectedObjects();
            deleteResults=uBusi.deleteMyFavMicroCommoidtys(deleteObjs);
        }
    }

    @Override
    public MyBaseAdapter createAdapter(List list) {
        return new MyFavCommodityListAdapter(this, list);
    }
    
    @Override
    public void clearAnim() {
        mtslv.getmCheckListView().stopLoadingAnim();
    }
    
    @Override
    protected void doThingWhenNoData(){
        super.doThingWhenNoData();
        if((adapter!=null && adapter.getCount()==0) || adapter==null){
            mtslv.getmCheckListView().setVisibility(View.GONE);
            // A parent with two children is taken to mean the no-data view is not yet added, so it
            // is attached below the select title once; later calls only toggle its visibility.
            // When data is present, the view is hidden again and the list is shown.
            if(rlContentParent.getChildCount() == 2){
                RelativeLayout.LayoutParams ndLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                ndLp.addRule(RelativeLayout.BELOW,R.id.lSelectCheckTitle);
                rlContentParent.addView(noDataView,ndLp);
            }else{
                rlContentParent.findViewById(R.id.no_data_layout_id).setVisibility(View.VISIBLE);
            }
        }else{
            if(rlContentParent.getChildCount() != 2){
                rlContentParent.findViewById(R.id.no_data_layout_id).setVisibility(View.GONE);
            }
            mtslv.getmCheckListView().setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void showData(int tag) {
        if(isProgressDialogShowing()){
            dismissProgressDialog();
        }
        clearAnim();
        mtslv.getmCheckListView().stopLoadingAnim();
        // The select-all bar is shown only when the result holds list rows.
        if(!ActivityUtil.isResultContainListData(result)){
            mtslv.setSelectAllLayoutHideOrShow(View.GONE);
        }else{
            mtslv.setSelectAllLayoutHideOrShow(View.VISIBLE);
        }
        // Tag 2 is the delete action; every other tag is shown as a normal list load.
        if(2!=tag){
            showResult(adapter, result, false);
        }
        if(2==tag){
            showDataAfterDelete(deleteResults, adapter, deleteObjs);
        }
    }
}
