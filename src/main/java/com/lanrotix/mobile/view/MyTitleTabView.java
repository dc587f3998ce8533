/*
 * Draws a row of equal-width tab buttons inside a RadioGroup that comes from an inflated layout.
 * With two tabs, the layout's own two buttons are used; for a larger count, addTabView removes
 * them and creates one styled RadioButton per tab, tagged with its index. init sets res, tabs and
 * rlTabParent, which addTabView and the other methods read, so it has to run before them.
 * onMeasure splits the measured width evenly by tnum. onLayout stacks the children top to bottom
 * and sets this view's height to their total.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanrotix.mobile.R;

public class MyTitleTabView extends MyBaseTitleTabView {
    // 标题栏个数
    private int tnum = 2;
    private final String TAG = "MyTitleTabView";
    private int tabWidth = 0;
    private int tabHeight = 0;
    private Resources res;

    public MyTitleTabView(Context context) {
        super(context);
    }

    public int getTnum() {
        return tnum;
    }

    /**
     * The buttons are rebuilt only when the new count is larger than the number that already
     * exists.
     */
    public void setTnum(int tnum) {
        this.tnum = tnum;
        addTabView(tnum);
    }

    public MyTitleTabView(Context context, int num) {
        // The default strip is built first; the count is then changed and addTabView replaces the
        // buttons if num is larger than the existing count.
        this(context);
        this.tnum = num;
        addTabView(num);
    }

    public MyTitleTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        res = getContext().getResources();
        // 实例化标题TAB背景
        View view = LayoutInflater.from(getContext()).inflate(R.layout.my_title_tab_view, null);

        // 实例化多个标题栏
        if (tnum == 0) {
            // A count of zero falls back to two tabs, which also keeps the width division in
            // onMeasure from dividing by zero.
            tnum = 2;
        }
        // The array is sized to tnum, but only the two-tab case below fills it.
        tabs = new RadioButton[tnum];

        // 获取标题栏父布局
        rlTabParent = (RadioGroup) view.findViewById(R.id.rlTabBar);

        // 两个标题栏时直接使用布局中的TAB，并设置其索引
        if (tnum == 2) {
            // tab标题初始化
            tabs[0] = (RadioButton) view.findViewById(R.id.ibTab1);
            tabs[0].setTag(0);
            tabs[1] = (RadioButton) view.findViewById(R.id.ibTab2);
            tabs[1].setTag(1);
        }
        initTitleView(view, getContext());
        // The message is formatted once with the tab count at this moment.
        this.outOfBoundsExceptionStr = String.format(getContext().getResources().getString(
                R.string.outindex_exception), tabs.length);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(view, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 计算宽度
        tabWidth = getMeasuredWidth() / tnum;
        if (tabs.length > 0) {
            // 设置所有标题栏的宽度
            for (int i = 0; i < tabs.length; i++) {
                // Each button gets a fixed width and its natural height, and its text is centred.
                tabs[i].setLayoutParams(new RadioGroup.LayoutParams(tabWidth, RadioGroup.LayoutParams.WRAP_CONTENT));
                tabs[i].setGravity(Gravity.CENTER);
            }
        }
    }

    @Override
    protected void onLayout(boolean arg0, int l, int t, int r, int b) {
        // Children are placed one under another at x = 0 with their measured sizes; e.g. heights
        // 96 and 0 give a running top of 96.
        int count = getChildCount();
        int top = 0;
        if (0 != count) {
            for (int j = 0; j < count; j++) {
                View localView = getChildAt(j);
                int chidH = localView.getMeasuredHeight();
                int childW = localView.getMeasuredWidth();
                localView.layout(0, top, childW, top + chidH);
                top += chidH;
            }
        }
        // This view's own layout params are replaced by RelativeLayout params whose height is the
        // stacked total.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, top));
    }

    /***
     * 在屏幕上增加标题视图
     * */
    private void addTabView(int tabNum) {
        // A count equal to or smaller than the current one leaves the existing buttons untouched.
        if (tabNum > tabs.length) {
            tabs = null;
            tabs = new RadioButton[tabNum];
            // Removes the layout's original buttons before the generated ones are added.
            rlTabParent.removeAllViews();

            // 增加TAB视图
            for (int i = 0; i < tabNum; i++) {
                // The tab_child style supplies the button look; the text colour is then set on top
                // of it.
                tabs[i] = new RadioButton(getContext(), null, 0, R.style.tab_child);

                tabs[i].setTextColor(res.getColor(R.color.color_9a9a9a));
                tabs[i].setTag(i);
                tabs[i].setClickable(true);
                rlTabParent.addView(tabs[i]);
                rlTabParent.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        invalidate();
    }

    /***
     * 是否显示标题栏，默认是显示的
     * */
    public void setTabVisibility(int visi) {
        // Applies the same visibility to the group and to every button in it.
        rlTabParent.setVisibility(visi);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(visi);
        }
    }

    public int getTabVisibility() {
        return rlTabParent.getVisibility();
    }
}
