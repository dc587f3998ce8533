/*
 * Builds a tab header over a stack of check-box list panels, one MySelectCheckTabView per tab,
 * created by addListView and kept in mlvs with each panel tagged by its index. Methods that take
 * an index forward the call to that panel, so an index outside 0..mlvs.length-1 throws
 * ArrayIndexOutOfBoundsException. Setters without an index loop over every panel, so one listener
 * or padding value serves all of them. The panels share one RelativeLayout at the same position,
 * and setListViewShowOtherHide picks which one is seen.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.adapter.MyCheckBoxBaseAdapter;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;

import java.util.List;

/***
 * 标题TAB控件实用类，可以增加可控所有的ListView视图
 * */
public class MyTitleTabTabCheckContentView extends MyBaseTitleTabContentView
{
    private final String TAG = "MyTitleTabContentView";
    /**
     * Panel i carries tag i and belongs to tab i; every index-based method below reads this array,
     * so it must be filled by addListView first.
     */
    public MySelectCheckTabView[] mlvs;

    public MyTitleTabTabCheckContentView(Context context)
    {
        super(context);
        // With no count given, two panels and the two-tab header are built.
        addListView(2);
    }

    public MyTitleTabTabCheckContentView(Context context, int lvNum)
    {
        super(context);
        // lvNum sets both the number of header tabs and the number of panels.
        addListView(lvNum);
    }

    public MyTitleTabTabCheckContentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addListView(2);
    }

    public MyTitleTabTabCheckContentView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        addListView(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures every child with the container's own specs, so the header and the panel stack
        // both have measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void addListView(int num)
    {
        // Each call allocates a fresh array, so panels from an earlier call can no longer be
        // reached through mlvs.
        mlvs = new MySelectCheckTabView[num];
        // For two tabs the header keeps its default two-button layout; for any other count the
        // two-argument constructor is used, which rebuilds the buttons when num is larger than the
        // existing count.
        if (2 == num)
        {
            mtv = new MyTitleTabView(getContext());
        } else
        {
            mtv = new MyTitleTabView(getContext(), num);
        }
        // The header is added before the panel stack, so it is the first child.
        addView(mtv, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 添加视图到对立位置，方便显示和隐藏
        RelativeLayout rl = new RelativeLayout(getContext());

        for (int i = 0; i < num; i++)
        {
            // The tag holds the panel's position, e.g. the third panel gets tag 2.
            mlvs[i] = new MySelectCheckTabView(getContext());
            mlvs[i].setTag(i);
            rl.addView(mlvs[i], new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(rl, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDataListOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        // The same listener object goes to every panel, replacing whatever each panel had before.
        for (int i = 0; i < mlvs.length; i++)
        {
            mlvs[i].setListOnItemClickListener(listener);
        }
    }

    /**
     * 取消重载
     * */
    @Override
    public void setDataListOnItemLongClickListener(AdapterView.OnItemLongClickListener listener)
    {
    }

    /**
     * Replaces only this panel's listener, so it can override one installed for all panels.
     */
    public void setDataListOnItemClickListener(AdapterView.OnItemClickListener listener, int index)
    {
        mlvs[index].setListOnItemClickListener(listener);
    }

    @Override
    public void setDataListAdapter(ListAdapter adapter, int index, BaseObj result)
    {
        mlvs[index].setListAdapter(adapter, result);
    }

    @Override
    public void setListViewVisibility(int index, int visbility)
    {
        mlvs[index].setVisibility(visbility);
    }

    /**
     * Uses GONE rather than INVISIBLE so hidden panels take no space; an index outside the array
     * matches no panel, so every panel is hidden and nothing is thrown.
     */
    public void setListViewShowOtherHide(int index)
    {
        for (int i = 0; i < mlvs.length; i++)
        {
            if (i == index)
            {
                mlvs[i].setVisibility(VISIBLE);
            } else
            {
                mlvs[i].setVisibility(GONE);
            }
        }
    }

    @Override
    public void setListViewLoadMoreDataListener(MyBaseAbsListView.OnLoadData loadData)
    {
        // One load-more listener is shared by all panels.
        for (int i = 0; i < mlvs.length; i++)
        {
            mlvs[i].setLoadData(loadData);
        }
    }

    @Override
    public void stopLoadingAnim(int index)
    {
        mlvs[index].stopLoadingAnim();
    }

    /***
     * 设置所有ListView的填充
     * */
    @Override
    public void setMyListViewPadding(int top)
    {
        // Every panel gets the same top padding.
        for (int i = 0; i < mlvs.length; i++)
        {
            mlvs[i].setMyListViewPadding(top);
        }
    }

    /***
     * 获取原始适配器
     * */
    public MyCheckBoxBaseAdapter getListAdapter(int index)
    {
        // Returns the adapter held by the panel at this index.
        return mlvs[index].getListAdapter();
    }

    /***
     * 获取规定的MyBaseAdapter适配器，传入参数为不同类型的数据集合，每次重新设置了适配器其数据集合也随着改变了
     * */
    public MyBaseAdapter getListAdapter(int index, List l)
    {
        return mlvs[index].getListAdapter(l);
    }

    /***
     * 获取结果对象
     * */
    public BaseObj getResult(int index)
    {
        return mlvs[index].getResult();
    }

    /***
     * 设置结果对象，这个对象是后台服务器返回的相应的结果对象
     * */
    public void setResult(int index, BaseObj result)
    {
        mlvs[index].setResult(result);
    }

    /***
     * 设置参数
     * */
    public void setParam(int index, BaseListParam param)
    {
        mlvs[index].setParam(param);
    }

    /***
     * 获取参数
     * */
    public BaseListParam getParam(int index)
    {
        return mlvs[index].getParam();
    }

    /***
     * 获取当前被选择的标题TAB
     * */
    public int getCurrentTab(int index)
    {
        // The argument picks the panel, and the returned value is that panel's own selected tab.
        return mlvs[index].getCurrentSelectTab();
    }

    /***
     * 设置删除项目的监听
     * */
    public void setOnDeleteClickListener(MySelectCheckTabView.OnDeleteClickListener odl)
    {
        for (int i = 0; i < mlvs.length; i++)
        {
            mlvs[i].setOnDeleteListener(odl);
        }
    }

    /***
     * 设置收缩项目的监听
     * */
    public void setOnUnloadClickListener(MySelectCheckTabView.OnUnloadClickListener oul)
    {
        for (int i = 0; i < mlvs.length; i++)
        {
            mlvs[i].setOnUnloadListener(oul);
        }
    }

    /***
     * 设置置顶项目的监听
     * */
    public void setOnUpClickListener(MySelectCheckTabView.OnUpClickListener oul)
    {
        for (int i = 0; i < mlvs.length; i++)
        {
            mlvs[i].setOnUpListener(oul);
        }
    }

    /***
     * 设置TAB按下的监听
     * */
    public void setOnTabClickListener(MySelectCheckTabView.OnTabClickListener otl)
    {
        for (int i = 0; i < mlvs.length; i++)
        {
            mlvs[i].setListener(otl);
        }
    }

    /***
     * 不触发全选CheckBox选中之后刷新的事物
     * */
    public void setCheckBoxAllCheckedWithoutAction(int index, boolean checked)
    {
        // The check-all listener is switched off around setChecked so changing the box does not
        // start the refresh it normally triggers, then switched back on.
        mlvs[index].setInvokeCheckAllListener(false);
        mlvs[index].getCbSelectAll().setChecked(checked);
        mlvs[index].setInvokeCheckAllListener(true);
    }

    /***
     * 是否将操作按钮全显示出来或隐藏掉
     * */
    public void setSelectAllLayoutHideOrShow(int index, int visibility)
    {
        mlvs[index].setSelectAllLayoutHideOrShow(visibility);
    }

    /**
     * Applies only to the panel at index.
     */
    public void setActionLayoutHideOrShow(int index, int visibility)
    {
        mlvs[index].setActionLayoutHideOrShow(visibility);
    }

    @Override
    public void setOnBeforeStartFooterRefreshListener(
                                                      PullToRefreshView.BeforeStartFooterRefreshListener listener)
    {
        // Every panel gets the same footer-refresh listener.
        for (int i = 0; i < mlvs.length; i++)
        {
            mlvs[i].setOnBeforeStartFooterRefreshListener(listener);
        }
    }
}
