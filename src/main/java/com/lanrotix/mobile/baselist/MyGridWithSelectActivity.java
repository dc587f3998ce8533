/*
 * Grid version of the filterable list: initView makes a grid slide layout the mbs content view and
 * wires refresh and load-more, and clearAnim stops that layout's animation.
 */
package com.lanrotix.mobile.baselist;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.view.NewMyGridSlideLayout;

public abstract class MyGridWithSelectActivity extends BaseListActivityWithSelect {
    public void initView(){
        super.initView();
        // mbs must be set here before setViewValue runs, because setViewValue calls methods on it.
        mbs = new NewMyGridSlideLayout(this);
        mbs.setPullToRefreshViewTextColor(res.getColor(R.color.my_title_chars));
        mbs.setOnBeforeStartFooterRefreshListener(this);
        setContentView(mbs);
        mbs.setOnLoadMoreDataListener(this);
    }

    public void clearAnim(){
        mbs.stopLoadingAnim();
    }
}
