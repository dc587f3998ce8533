/*
 * Gathers helpers shared by activities: dp-to-pixel conversion, connectivity checks, distance
 * text, result validation with toasts, and builders for dialogs and popups inflated from app
 * layouts. Only dpTopx uses instance state, the density the constructor reads from the activity's
 * display. The result checks expect a BaseObj whose data, when a list is wanted, is a BaseList.
 * They share showDataErrorMessage and toast to tell the user why a result was rejected. Some
 * dialog builders show the dialog before returning and others do not, so callers must check which
 * one they use.
 */
package com.lanrotix.mobile.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.NewSelectAdapter;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;

import java.text.DecimalFormat;

public class ActivityUtil {

	public static final String soulabiRule = "1.\u6ce8\u518c\u5956\u52b1\uff1a\u6210\u529f\u6ce8\u518c\u5373\u83b750\u4e2a\u641c\u5566\u5e01<br/>2.\u767b\u5f55\u5956\u52b1\uff1a\u6bcf\u6b21\u767b\u5f55\u53ef\u83b75\u4e2a\u641c\u5566\u5e01\uff08\u6bcf\u5929\u4ec5\u9650\u4e00\u6b21\uff09<br/>3.\u5206\u4eab\u5956\u52b1\uff1a\u6bcf\u6210\u529f\u5206\u4eab1\u6761\u4fe1\u606f\uff08\u5982\u5546\u54c1\u3001\u4f18\u60e0\u5238\u3001\u5546\u573a\u6d3b\u52a8\u3001\u5ba2\u6237\u7aef\uff09\uff0c\u53ef\u83b73\u4e2a\u641c\u5566\u5e01\uff08\u6bcf\u4eba\u6bcf\u5929\u965030\u4e2a\uff09<br/>4.\u53d1\u5e03\u5956\u52b1\uff1a\u6bcf\u53d1\u5e031\u6761\u6709\u6548\u4fe1\u606f\uff08\u9650\u5546\u54c1\u4fe1\u606f\uff09\uff0c\u53ef\u83b75\u4e2a\u641c\u5566\u5e01\uff08\u6bcf\u4eba\u6bcf\u5929\u965050\u4e2a\uff0c\u76ee\u524d\u4ec5\u5411\u5546\u5bb6\u63d0\u4f9b\u6b64\u529f\u80fd\uff09";
	/**
	 * Heading placed above the message in getMessageDialog when isNeedSoulabiTitle is true.
	 */
	public static final String soulabiTitle = "\u641c\u5e01\u83b7\u53d6\u89c4\u5219\uff082013\uff09";
	public Activity activity;
	public DisplayMetrics dm;
	public float density;
	/**
	 * Filled by getTitleBarHeight on its first decode and kept for the life of the process.
	 */
	private static Bitmap titleBitmap;
	
	/**
	 * The two-decimal pattern is used for kilometres in getDistance, while df below drops the
	 * decimals for metres.
	 */
	public static final DecimalFormat df1 = new DecimalFormat("0.00");
	public static final DecimalFormat df = new DecimalFormat("0");

	public ActivityUtil(Activity activity) {
		this.activity = activity;
		dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
	}

	public void countListHight(ListView list) {
	}

	public void closeDialog(AlertDialog dialog) {
		if (dialog != null)
			dialog.dismiss();
	}

	public int dpTopx(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.
		int px = (int) (dp * density + 0.5);
		return px;
	}

	public static boolean isNetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True when either Wi-Fi or mobile data reports CONNECTED; a missing ConnectivityManager
		// counts as offline.
		return cm != null
				&& (isWIFIAvailable(cm) || isMobileNetAvailable(cm));
	}

	public static boolean isWIFIAvailable(ConnectivityManager cm) {
		// A device without Wi-Fi gets null here, which reads as unavailable.
		NetworkInfo nwi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return nwi != null && nwi.getState() == NetworkInfo.State.CONNECTED;
	}

	public static boolean isMobileNetAvailable(ConnectivityManager cm) {
		NetworkInfo nwi = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return nwi != null && nwi.getState() == NetworkInfo.State.CONNECTED;
	}

	public static String getDistance(Object meter) {
	
		Resources res = MyApp.appContext.getResources();
		String s = null;
		if (meter == null) {
			s = String.format(res.getString(R.string.market_list_distance), 0);
		} else {
			// Only Float and Double values are read; any other type leaves m at 0.
			double m = 0;
			if (meter instanceof Float) {
				m = Double.valueOf(((Float) meter).floatValue());
			} else if (meter instanceof Double) {
				m = (Double) meter;
			}
			// 1534.0 m becomes 1.534 and prints as 1.53 with the km string, while 850.4 m stays in
			// metres and prints as 850.
			if (m >= 1000) { // 单位统一
				m = m / 1000;
				s = String.format(res.getString(R.string.distance_km),
						df1.format(m));
			} else {
				s = String.format(
						MyApp.appContext.getResources().getString(
								R.string.market_list_distance), df.format(m));
			}
		}
		return s;
	}
	
	public static void toast(Context context, String message, int timeLen) {
		// A null message falls back to data_description_null at short length and ignores timeLen;
		// if the context is also null, nothing is shown.
		if (message != null) {
			Toast.makeText(context, message, timeLen).show();
		} else if (context != null){
			Toast.makeText(context, context.getResources().getString(R.string.data_description_null), Toast.LENGTH_SHORT).show();
		}
	}

	public static boolean isResultContainListData(BaseObj result,
			Context context, Resources res) {
		boolean flag = false;
		if (isResultContainListData(result)) {
			flag = true;
		} else
			showDataErrorMessage(result, context, res);

		return flag;
	}

	/**
	 * 判断result状态为成功且包含非空列表数据
	 * @return
	 */
	public static boolean isResultContainListData(BaseObj result) {
		boolean flag = false;

		// Data is cast to BaseList, so for a successful result it must be one, or the cast throws
		// ClassCastException.
		if (result != null && result.getStatus() && result.getData() != null
				&& ((BaseList<?>) result.getData()).getDataList() != null
				&& ((BaseList<?>) result.getData()).getDataList().size() > 0) {
			flag = true;
		}

		return flag;
	}

	/**
	 * Applies the same test as the one-argument isResultContainListData but shows nothing.
	 */
	public static boolean isResultListDataNotEmpty(BaseObj result) {
		if (result != null && result.getStatus() && result.getData() != null
				&& ((BaseList<?>) result.getData()).getDataList() != null
				&& ((BaseList<?>) result.getData()).getDataList().size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Toast验证result状态，并提示
	 * 1.判断result 为null，2.判断result.status
	 * @param result Model对象
	 * @param context 使用时候的Activity
	 * @param res getString();
	 * @return
	 */
	public static boolean isResultContainData(BaseObj result, Context context,
			Resources res) {
		boolean flag = false;
		// Unlike the list checks, any non-null data passes here and no cast is made.
		if (result != null && result.getStatus() && result.getData() != null) {
			flag = true;
		} else {
			showDataErrorMessage(result, context, res);
		}
		return flag;

	}

	/**
	 * 验证 BaseObj 的action，返回Toast提示
	 * Desc:失败直接给status分支
	 * @param result 如果失败，提示对应信息
	 * @param context
	 * @param res
	 * @return 
	 */
	public static boolean isResultSuccessful(BaseObj result, Context context,
			Resources res) {
		boolean flag = false;
		// Success shows action_success. Failure shows the server description through toast, which
		// substitutes data_description_null when that description is null.
		if (result != null && result.getStatus()) {
			flag = true;
			Toast.makeText(context, res.getString(R.string.action_success),
					Toast.LENGTH_SHORT).show();
		} else {
			if (result != null) {
				toast(context, result.getDescription(), Toast.LENGTH_SHORT);
			} else
				Toast.makeText(context, context.getResources().getString(R.string.data_description_null), Toast.LENGTH_SHORT).show();
		}

		return flag;
	}

	/**
	 * Silent on success and on a null result; a failed result toasts its description through the
	 * application context, so no caller context is needed.
	 */
	public static boolean isActionSuccessful(BaseObj result) {
		boolean flag = false;
		if (result != null && result.getStatus()) {
			flag = true;
		} else {
			if (result != null) {
				toast(MyApp.appContext, result.getDescription(), Toast.LENGTH_SHORT);
			}
		}
		return flag;
	}
	
	
	private static void showDataErrorMessage(BaseObj result, Context context,
			Resources res) {
		if (result != null) {
			// With a successful status, the message is data_no_datalist when data is null or its
			// list is null or empty; a successful result with a non-empty list shows nothing.
			if (result.getStatus()) {
				if (result.getData() != null
						&& ((BaseList<?>) result.getData()).getDataList() != null
						&& ((BaseList<?>) result.getData()).getDataList()
								.size() == 0
						|| result.getData() != null
						&& ((BaseList<?>) result.getData()).getDataList() == null
						|| result.getData() == null) {
					toast(context,
							res.getString(R.string.data_no_datalist),
							Toast.LENGTH_SHORT);
				}
			} else {
				// A failed status prefers the server description and falls back to
				// data_no_datalist.
				if (result.getDescription() != null) {
					toast(context, result.getDescription(),
							Toast.LENGTH_SHORT);
				} else {
					toast(context,
							res.getString(R.string.data_no_datalist),
							Toast.LENGTH_SHORT);
				}
			}
		} else {
			if(result == null)
				toast(context,
						res.getString(R.string.data_result_is_null),
						Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 两个按钮
	 * 
	 * @param context
	 * @param surelistener
	 * @param exitlistener
	 * @param message
	 * @param title
	 * @return
	 */
	public static Dialog getDialog(Context context, String sureText,
			View.OnClickListener surelistener, String exitText,
			View.OnClickListener exitlistener, String message, String title) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_app_exit, null);
		TextView titleView = (TextView) view.findViewById(R.id.aa_app_title);
		TextView mesView = (TextView) view.findViewById(R.id.dialogMessage);
		if (title != null)
			titleView.setText(title);
		mesView.setText(message);
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);
		// The width is two thirds of MyApp.width, for example 720 px on a 1080 px wide screen, and
		// the height wraps the content.
		dialog.getWindow().setLayout(MyApp.width * 2 / 3,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The dialog is shown before the buttons are wired; listeners set afterwards still take
		// effect. The caller receives a dialog that is already visible and must dismiss it itself.
		dialog.show();

		TextView tvExit = (TextView) view.findViewById(R.id.exit_submit);
		TextView tvSure = (TextView) view.findViewById(R.id.sure_submit);
		// Null texts keep the labels from the layout, which is how the shorter overloads use this
		// method.
		if (sureText != null)
			tvSure.setText(sureText);
		if (exitText != null)
			tvExit.setText(exitText);
		tvExit.setOnClickListener(exitlistener);
		tvSure.setOnClickListener(surelistener);
		return dialog;
	}

	public static Dialog getDialog(Context context,
			View.OnClickListener surelistener, View.OnClickListener exitlistener,
			String message, String title) {
		return getDialog(context, null, surelistener, null, exitlistener,
				message, title);
	}

	public static Dialog getDialog(Context context,
			View.OnClickListener surelistener, View.OnClickListener exitlistener,
			String message) {
		// Passes a null title, so the layout's own title text stays.
		return getDialog(context, surelistener, exitlistener, message, null);
	}

	public static Dialog getMessageDialog(Context context, String message,
			String title, boolean isNeedSoulabiTitle) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.activity_app_message, null);
		TextView titleView = (TextView) view.findViewById(R.id.aa_app_title);
		TextView mesView = (TextView) view.findViewById(R.id.dialogMessageText);
		if (title != null)
			titleView.setText(title);
		TextView mesTitleView = (TextView) view
				.findViewById(R.id.tvContentTitle);
		if (isNeedSoulabiTitle) {
			mesTitleView.getPaint().setFakeBoldText(true); // 加粗
			mesTitleView.setText(soulabiTitle);
		} else
			mesTitleView.setVisibility(View.GONE);
		// The message is parsed as HTML, so any tags in it render as formatting rather than as
		// text.
		mesView.setText(Html.fromHtml(message));
		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);
		// A touch outside closes the dialog, and the dialog is already shown when it is returned.
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setLayout(MyApp.width * 2 / 3,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
		return dialog;
	}

	public static Dialog getMessageDialog(Context context, String message,
			String title) {
		// Defaults to showing the soulabiTitle heading.
		return getMessageDialog(context, message, title, true);

	}

	public static void sendCall(Context context, String telePhone) {
		Intent intent = new Intent();
		// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
		// the user.
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + telePhone));
		context.startActivity(intent);
	}

	public static String getDeviceId(Context context) {
		String _deviceId = null;
		SharedPreferences sp = context.getSharedPreferences("deviceInfo",
				Context.MODE_PRIVATE);
		// The first non-null id from TelephonyManager is stored under deviceId in the private
		// deviceInfo preferences and read from there afterwards. A null id is not stored, so the
		// next call asks TelephonyManager again.
		if (!sp.contains("deviceId")) {
			SharedPreferences.Editor editor = sp.edit();

			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			_deviceId = tm.getDeviceId();
			if (_deviceId != null) {
				editor.putString("deviceId", _deviceId);
				editor.commit();
			}

		} else {
			_deviceId = sp.getString("deviceId", null);
		}
		return _deviceId;
	}

	public static Dialog getActionDialog(Context context, String button1,
			String button2, RadioGroup.OnCheckedChangeListener listener) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.activity_tab4_login, null);
		RadioButton cameraRadio = (RadioButton) dialogView
				.findViewById(R.id.alert_rb_camera);
		RadioButton picRadio = (RadioButton) dialogView
				.findViewById(R.id.alert_rb_pic);
		RadioButton button = (RadioButton) dialogView
				.findViewById(R.id.alert_rb_pic);
		RadioGroup rg = (RadioGroup) dialogView.findViewById(R.id.alert_rg_login);
		cameraRadio.setText(button1);
		picRadio.setText(button2);

		// The listener receives the group's check changes, so the caller tells the two choices
		// apart by the checked id.
		rg.setOnCheckedChangeListener(listener);

		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(true);
		// Anchors the dialog to the bottom of the screen; unlike getDialog, it is returned without
		// being shown.
		dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		return dialog;
	}

	public static Dialog getGuideImageDialog(Context context, View v) {
		// 引导图
		Dialog dialog = new Dialog(context, R.style.select_dialog);
		// Returned unshown, with the caller supplying the whole content view.
		dialog.setContentView(v);
		return dialog;
	}

	/**
	 * 弹出框选择参数
	 * 
	 * @param context
	 * @return
	 */
	public static PopupWindow getSelectParamPopupWindow(Context context,
			NewSelectAdapter adapter) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View dialogView = mLayoutInflater.inflate(R.layout.dialog_select_view,
				null);
		ListView list = (ListView) dialogView.findViewById(R.id.lvSelect);
		if (adapter != null) {
			list.setAdapter(adapter);
		}
		PopupWindow pWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable and outside-touchable, with a background drawable set, lets a touch
		// outside the window or the back key dismiss it; the caller shows it.
		pWindow.setFocusable(true);
		pWindow.setOutsideTouchable(true);
		pWindow.setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.background_00000000));
		return pWindow;
	}

	public static Dialog getSelectParamDialog(Context context,
			NewSelectAdapter adapter) {
		LayoutInflater mLayoutInflater = LayoutInflater.from(context);
		View dialogView = mLayoutInflater.inflate(R.layout.dialog_select_view,
				null);
		ListView list = (ListView) dialogView.findViewById(R.id.lvSelect);
		float densit = context.getResources().getDisplayMetrics().density;
		if (adapter != null) {
			list.setAdapter(adapter);
			getSelectParamViewHeight(adapter, densit);
		}

		final Dialog dialog = new Dialog(context, R.style.select_dialog);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(true);
		// The attributes come from a new LayoutParams rather than the window's current ones, so
		// every field not set below takes the LayoutParams defaults.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// Below API 14 the top offset is the title bar bitmap height in pixels; from API 14 on, it
		// is a fixed 30 px.
		if(getSystemSDKVersion() < 14)
			params.y = getTitleBarHeight(context.getResources());
		else
			params.y=30;
		params.alpha = 0.9f;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.TOP;
		dialog.getWindow().setAttributes(params);

		return dialog;
	}

	 private static int getSystemSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	private static float getSelectParamViewHeight(NewSelectAdapter adapter,
			float density) {
		int num = adapter.getCount();
		// Each row counts as 40 dp plus 1 dp, and 10 px are added: 5 rows at density 2 give 5*80 +
		// 5*2 + 10 = 420.
		return num * (40 * density) + (num) * density + 10;
	}

	private static int getSelectDialogYPix(float viewHeight, Resources res) {
		// The cast applies before the division, so the half is taken in ints: a height of 1920 and
		// a view of 420 give 750, and a 96 px title bar then yields -654.
		int midleY = (int) (MyApp.height - viewHeight) / 2;
		int titleH = getTitleBarHeight(res);
		return titleH - midleY;
	}

	public static int getTitleBarHeight(Resources res) {
		// Decoded from topbar_bg only once; the returned height includes the density scaling that
		// BitmapFactory applies to resources.
		if (titleBitmap == null)// 缓存标题栏图片
			titleBitmap = BitmapFactory.decodeResource(res,
					R.drawable.topbar_bg);
		int bitmapHight = titleBitmap.getHeight();
		return bitmapHight;
	}
}
