/*
 * Shows the list of items that can be exchanged for Soulabi. A header above the list holds a
 * tinted message, a button that opens a dialog on how to earn them, and a button that places a
 * phone call. initView builds the screen from its own layout, shows a progress dialog and starts
 * the first load. getData fetches from the user service into the inherited result,
 * setDataListAdapter binds it, and showData closes the progress dialog or the list's loading
 * animation. isFirstEnter tells the first result, shown under the progress dialog, apart from
 * later pull-to-load results.
 */
package com.lanrotix.mobile.activity.list;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.SoulaDuihuaListAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.MyListView;

import java.util.List;

/**
 * 搜啦币兑换列表
 * 
 */
public class SoulabiDuihuanListActivity extends BaseListActivity implements
		AdapterView.OnItemClickListener {
	private TextView tvGet;
	private MyListView mlData;
	private TextView tvMessage;
	private TextView tvAppeal;
	private Dialog dialog;
	private RelativeLayout rlGetLayout;
	private IUserBusi uBusi;

	@Override
	public void initView() {
		super.initView();
		uBusi = new UserBusi();
		setContentView(R.layout.activity_soula_duihuan);
		initTitleBar();
		mlData = (MyListView) findViewById(R.id.mlvSoulabiDuihuanList);
		mlData.setPullToRefreshViewTextColor(res.getColor(R.color.black_color));
		tvGet = (TextView) findViewById(R.id.tvHowtoGetSoulabi);
		tvMessage = (TextView) findViewById(R.id.tvShowMessage);
		tvAppeal = (TextView) findViewById(R.id.tvSoulabiAppeal);
		rlGetLayout  = (RelativeLayout) findViewById(R.id.rlGetLayout);
		tvAllTitle.setText(res.getString(R.string.duihuan_title));
		// 消息显示
		String ss = res.getString(R.string.my_soula_bi_get_prize_detail);
		SpannableString sps = new SpannableString(ss);
		ForegroundColorSpan fcs = new ForegroundColorSpan(
				res.getColor(R.color.color_c8c8c8));
		// Only the text from the first "以" to the end is greyed. The resource must contain that
		// character, because indexOf would return -1 and setSpan rejects a negative start.
		sps.setSpan(fcs, ss.indexOf("以"), ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvMessage.setText(sps);
		
		ViewGroup.LayoutParams lpp = rlGetLayout.getLayoutParams();
		// The fixed header height from the dimens resource is applied only when the layout already
		// has params.
		if(lpp!=null){
			lpp.height = (int) res.getDimension(R.dimen.duihuan_soubi_how_to_get);
		}
		mlData.setPullViewOnBeforeStartFooterRefreshListener(this);
		rlGetLayout.setLayoutParams(lpp);
		// 获取方式
		tvGet.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The dialog is built on the first tap and kept, so later taps show the same
				// instance again.
				if (dialog == null) {
					dialog = ActivityUtil
							.getMessageDialog(
									SoulabiDuihuanListActivity.this,
									"1.注册奖励：成功注册即获50个搜啦币<br/>2.登录奖励：每次登录可获5个搜啦币（每天仅限一次）<br/>3.分享奖励：每成功分享1条信息（如商品、优惠券、商场活动、客户端），可获3个搜啦币（每人每天限30个）<br/>4.发布奖励：每发布1条有效信息（限商品信息），可获5个搜啦币（每人每天限50个，目前仅向商家提供此功能）",
									res.getString(R.string.how_to_get_title));
				} else {
					dialog.show();
				}

			}

		});

		// 电话
		tvAppeal.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ActivityUtil.sendCall(SoulabiDuihuanListActivity.this,
						res.getString(R.string.tele));
			}

		});
		tvAllAction.setVisibility(View.INVISIBLE);
		mlData.setParentBackground(R.drawable.white_rectangle,
				R.color.black_color);
		mlData.setLoadData(this);
		// Checking first avoids stacking a second progress dialog when one is already up.
		if (!super.isProgressDialogShowing()) {
			showFirstLoadingProgress();
		}
		super.loadListData();
	}

	@Override
	public void getData(int tag) {
		result = uBusi.getSoulabiDuiHuanList(param);
	}

	@Override
	public void setDataListAdapter(List list) {
		// A fresh adapter is made for each list delivered, and result is handed to the list view
		// along with it.
		adapter = new SoulaDuihuaListAdapter(this, list);
		mlData.setListAdapter(adapter, result);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void showData(int tag) {
		if (super.isProgressDialogShowing()) {
			super.dismissProgressDialog();
		}
		// The first result arrives under the progress dialog, so only later loads have a list
		// animation to stop.
		if (isFirstEnter) {
			isFirstEnter = false;
		} else {
			mlData.stopLoadingAnim();
		}
		super.showData(tag);
	}

	@Override
	public void clearAnim() {
		mlData.stopLoadingAnim();
	}
}
