/*
 * Abstract single-list screen: initView puts a MyListContentView on screen, wires back, refresh
 * and load listeners, then starts the first load. The subclass supplies the adapter through
 * createAdapter, and both showData and clearAnim stop the list's loading animation.
 */
package com.lanrotix.mobile.baselist;

import android.view.View;

import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.view.MyListContentView;

import java.util.List;

public abstract class MyListActivity extends  BaseListActivity{

    public MyListContentView mlv;

    public void initView(){
        super.initView();
        mlv = new MyListContentView(this);
        mlv.setOnBackClick(this);
        setContentView(mlv);
        mlv.setOnBeforeStartFooterRefreshListener(this);
        mlv.setOnLoadListener(this);
        loadListData();
    }

    @Override
    public void setDataListAdapter(List list){
        adapter = createAdapter(list);
        mlv.setListAdapter(adapter, result);
    }

    public abstract MyBaseAdapter createAdapter(List list);

    @Override
    public void showData(int tag) {
        mlv.stopLoadingAnim();
        super.showData(tag);
    }

    @Override
    public void clearAnim() {
        if(super.isProgressDialogShowing()){
            super.dismissProgressDialog();
        }
        mlv.stopLoadingAnim();
    }

    protected void setTitleViewValue(String titleValue,String titleAction){
        // The title button shows only for a non-null action text that is not blank after trimming;
        // for example, "  " hides it.
        if(titleAction != null && !( titleAction!=null&&"".equalsIgnoreCase(titleAction.trim()))) {
            mlv.setTitleButtonVisibility(View.VISIBLE);
            mlv.setSelectButtonTextValue(titleAction);
        }else {
            mlv.setTitleButtonVisibility(View.GONE);
        }
        mlv.setTitle(titleValue);
    }

}
