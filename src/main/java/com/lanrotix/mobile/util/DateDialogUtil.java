/*
 * Builds and shows a date picker that writes the chosen date into a TextView after checking it
 * against today and against another date given as text. getStartDateDialog keeps the choice on or
 * before the given end date. getEndDateDialog keeps it on or after both today and the given start
 * date. A rejected choice puts the bound date into the view instead and shows a toast.
 */
package com.lanrotix.mobile.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.mobile.R;

import java.util.Calendar;

public class DateDialogUtil {
	/**
	 * 创建日期对话框
	 * 
	 * @param context
	 * @param etView
	 *            显示日期的EditText
	 * @param timeStr
	 *            需要对比的 日期，空则不需对比(格式 yyyy-m-d)
	 * @param isLarge
	 *            大于？小于
	 * @param isCompareWithNow
	 *            必须大于现在时间
	 */
	public static DatePickerDialog getDateDialog(final Context context,
			final TextView etView, final String timeStr, final boolean isLarge,
			final boolean isCompareWithNow) {
		// Captured once when the dialog is built; it serves as both the picker's initial date and
		// the "now" used in the checks.
		final Calendar c = Calendar.getInstance();
		final DatePickerDialog dateDialog = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						int nowYear = c.get(Calendar.YEAR);
						int nowMonth = c.get(Calendar.MONTH);
						int nowDate = c.get(Calendar.DATE);

						Calendar setDate = Calendar.getInstance();
						// setDate keeps the time of day at which the date was chosen, which is
						// later than c, so picking today passes the now check.
						setDate.set(year, monthOfYear, dayOfMonth);
						// The clone carries the same time of day as setDate, so the comparison
						// with otherDate is by day only.
						Calendar otherDate = (Calendar) setDate.clone();
						// timeStr must hold three dash-separated integers or the parsing throws;
						// the month is reduced by one because Calendar months start at 0.
						if (timeStr != null && timeStr.length() > 0) {
							String[] t = timeStr.split("-");
							otherDate.set(Integer.valueOf(t[0]),
									Integer.valueOf(t[1]) - 1,
									Integer.valueOf(t[2]));
						} else {
							otherDate = null;
						}
						// 必须大于现在的时间
						if (isCompareWithNow
								&& !compareDate(setDate.getTimeInMillis(),
										c.getTimeInMillis(), true)) {
							etView.setText(TextUtil.getDateString(nowYear,
									nowMonth, nowDate));
							Toast.makeText(context, R.string.endtime_small_than_now, Toast.LENGTH_SHORT).show();
						} else if (otherDate != null
								&& !compareDate(setDate.getTimeInMillis(),
										otherDate.getTimeInMillis(), isLarge)) {
							etView.setText(TextUtil.getDateString(
									otherDate.get(Calendar.YEAR),
									otherDate.get(Calendar.MONTH),
									otherDate.get(Calendar.DATE)));
							// isCompareWithNow selects the message, since only the end-date dialog
							// sets it.
							if (isCompareWithNow)
								Toast.makeText(context, R.string.endtime_small_than_start, Toast.LENGTH_SHORT)
										.show();
							else
								Toast.makeText(context, R.string.starttime_large_than_endtime, Toast.LENGTH_SHORT).show();
						} else {
							etView.setText(TextUtil.getDateString(year,
									monthOfYear, dayOfMonth));
						}

					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		dateDialog.show();
		return dateDialog;
	}

	/**
	 * With isLarge, date1 must be at or after date2; otherwise it must be at or before date2.
	 * Equal times pass in both modes.
	 */
	private static boolean compareDate(long date1, long date2, boolean isLarge) {
		boolean flag = true;
		if (isLarge) {
			if (date1 < date2)
				flag = false;
		} else {
			if (date1 > date2)
				flag = false;
		}
		return flag;
	}

	/**
	 * 开始时间选择
	 * 
	 * @param context
	 * @param etView
	 * @param timeStr
	 * @return
	 */
	public static DatePickerDialog getStartDateDialog(final Context context,
			final TextView etView, final String timeStr) {
		return getDateDialog(context, etView, timeStr, false, false);
	}

	/**
	 * 结束时间选择
	 * 
	 * @param context
	 * @param etView
	 * @param timeStr
	 *            与开始时间对比
	 * @return
	 */
	public static DatePickerDialog getEndDateDialog(final Context context,
			final TextView etView, final String timeStr) {
		return getDateDialog(context, etView, timeStr, true, true);
	}
}
