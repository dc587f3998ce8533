/*
 * Styles a MyHorizontalView as a tab strip. The base overload removes the scroll padding, widens
 * the radio group to the screen width, spaces the buttons using dimension resources, and installs
 * a listener that colours checked and unchecked buttons. The second overload applies that styling
 * first, then attaches a data-loading listener and checks a starting tab.
 */
package com.lanrotix.mobile.util;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.view.MyHorizontalView;

/**
 * 给列表页添加 标签选择控件
 * 
 * 
 */
public class HorizontalScrollTabView
{
	/**
	 * 设置HorizontalScrollView样式
	 * 
	 * @param mhv
	 */
	public static void setHorizontalScrollTabs(final MyHorizontalView mhv, final Resources res)
	{
		mhv.setHorizontalScroolViewPadding(0, 0, 0, 0);
		mhv.setHorizontalBackground(R.drawable.white_rectangle);
		ViewGroup.LayoutParams lp = mhv.getRadioGroupLayoutParams();
		lp.width = MyApp.width;
		mhv.setRadioGroupLayoutParams(lp);
		// getDimension returns pixels as a float, and the cast truncates, so 12.75 becomes 12.
		int padding = (int) res.getDimension(R.dimen.select_condition_radio_button_padding_left_right);
		int margin = (int) res.getDimension(R.dimen.select_condition_radio_button_margin_left_right);
		mhv.setRadioButtonPadding(padding, 0, padding, 0);
		mhv.setRadioButtonMargin(margin, 0, margin, 0);
		// Checked tabs get the title colour on a coloured rectangle; unchecked ones get black text
		// on the same white rectangle used as the strip background.
		mhv.setViewChangeListener(new MyHorizontalView.viewOnCheckedStateChange()
		{
			@Override
			public void checkedViewShow(RadioButton r)
			{
				r.setTextColor(res.getColor(R.color.my_title_chars));
				// 选中的标签使用红色背景
				r.setBackgroundResource(R.drawable.e61456_rectangle);
			}

			@Override
			public void unCheckedViewShow(RadioButton r)
			{
				r.setTextColor(res.getColor(R.color.black_color));
				r.setBackgroundResource(R.drawable.white_rectangle);
			}
		});
	}

	/**
	 * 设置HorizontalScrollView样式
	 * 
	 * @param mhv
	 * @param checkedChange
	 * @param defaultSelectedIndex
	 * @param res
	 */
	public static void setHorizontalScrollTabs(final MyHorizontalView mhv,
			final MyHorizontalView.onCheckedChangeLoadData checkedChange, int defaultSelectedIndex,
			final Resources res)
	{
		setHorizontalScrollTabs(mhv, res);
		mhv.setCheckChangeListener(checkedChange);
		mhv.setRadioButtonChecked(defaultSelectedIndex);
	}

}
