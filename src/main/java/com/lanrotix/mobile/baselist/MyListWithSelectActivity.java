/*
 * List version of the filterable list: initView makes a NewMyListSelectLayout the mbs content view
 * and wires load-more and item selection, and clearAnim stops its animation.
 */
package com.lanrotix.mobile.baselist;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.view.NewMyListSelectLayout;

public abstract class MyListWithSelectActivity extends  BaseListActivityWithSelect {
    public void initView(){
        super.initView();
        mbs = new NewMyListSelectLayout(this);
        setContentView(mbs);
        mbs.setPullToRefreshViewTextColor(res.getColor(R.color.my_title_chars));
        mbs.setOnLoadMoreDataListener(this);
        mbs.setSelectOnItemClickListener();
    }
    public void clearAnim(){
        mbs.stopLoadingAnim();
    }
}
