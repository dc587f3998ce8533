/*
 * Shows one outlet's detail page. It reads an OutletObject from the launching intent, loads the
 * full detail on a background task, then fills the header, the image carousel with its dot
 * indicators, the promotion captions and the follow counter. One AsyncTask subclass serves four
 * jobs, chosen by an integer code. For each code, doInBackground stores its result in an activity
 * field and onPostExecute reads that same field, so the fields are the hand-off between threads. A
 * single BottomClick listener routes every tap by view id, and most of its branches read
 * outletObjectDetail, which is only set once the detail load has finished. Whether a tap follows
 * or unfollows is decided by comparing the follow label's current text with string resources, so
 * that label text doubles as state.
 */
package com.lanrotix.mobile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.MemberType;
import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.MembershipCardObject;
import com.lanrotix.data.wrap.NewOutletObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.OutletScoreObject;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.IndexFragment;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.ActivityListActivity;
import com.lanrotix.mobile.activity.list.BrandGridActivity;
import com.lanrotix.mobile.activity.list.CouponListActivity;
import com.lanrotix.mobile.activity.list.HotCommodityListActivity;
import com.lanrotix.mobile.activity.list.MallStoreyInfoActivity;
import com.lanrotix.mobile.activity.list.NewsListActivity;
import com.lanrotix.mobile.listener.OnTouchListenShopcenter;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.oath2share.ShareInfo;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.util.LocationHelper;
import com.lanrotix.mobile.view.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * The key idata, the resources object res and the progress-dialog helpers are not declared here,
 * so they are inherited from BaseActivity.
 */
public class ShopCenterActivity extends BaseActivity {
	private ImageButton btn_back = null;
	private TextView ast_shop_title = null;
	private ViewFlipper viewFlipper = null;
	/**
	 * Holds one dot button per carousel image, in image order, so a dot's child index equals the
	 * id given to its image view.
	 */
	private LinearLayout ags_show_filpper = null;

	private FrameLayout fl_location = null;

	/************************************************* 数据定义 ************************************************/
	public BaseObj<NewOutletObject> outletObjectDetail = null;
	public BaseObj<BaseList<OutletScoreObject>> outletScoreVodetail = null;
	/**
	 * The outlet passed in by the caller; its id keys the follow, unfollow, subscription-match and
	 * floor requests.
	 */
	private OutletObject oo = null;
	/**
	 * Result of the follow request, written in doInBackground and read in onPostExecute for
	 * synctask_shopfac.
	 */
	private BaseObj mallfac = null;

	/**
	 * Request codes for startActivityForResult; onActivityResult sends a pending follow only for
	 * requestCodefac.
	 */
	private int requestCodefac = 40001;
	private int requestCodecomment = 40002;

	/**
	 * Task codes. Each code selects one branch in both doInBackground and onPostExecute, and
	 * doInBackground returns the code unchanged so the second half knows which field to read.
	 */
	private static final int synctask_shopcenter = 88001;
	private static final int synctask_shopfac = 88002;
	private static final int synctask_td = 88003;
	private static final int synctask_dylist = 88005;
	// 取消关注结果
	private BaseObj tdstatus = null;

	/**
	 * Location updates are started in onCreate and paused in onDestroy.
	 */
	LocationHelper locationHelper = null;

	public static final String ITEM_ID = "shopid";
	public static final String ITEM_ICON = "shopIcon";
	public static final String ITEM_NAME = "shopName";

	// 屏幕底部
	ImageView floor;
	ImageView brand;
	// for shop
	ImageView introduction;
	ImageView news;
	// for ms
	ImageView introductionbig;
	ImageView newsbig;
	// 关注
	private LinearLayout ll_dy_click;
	TextView num_dy;
	TextView icon_dy;
	TextView titleAction;
	// 活动、促销等
	ImageView activity;
	ImageView coupons;
	ImageView hotsals;
	ImageView power;

	RelativeLayout rl_all;

	TextView tv_activity;
	TextView tv_coupons;
	TextView tv_hotsals;
	TextView tv_power;

	private TableRow tableRow1;
	private TableRow tableRow2;

	// 底部公共点击事件
	BottomClick bottomClick = new BottomClick();
	/**
	 * Titles for membership cards. In the single-card case the adapter uses index 0 for the WOW
	 * type and index 1 for NORMAL.
	 */
	String[] shop_power_arrays = null;
	/**
	 * The membership dialog, rebuilt on every tap of the power button; the close icon in its first
	 * row dismisses it through BottomClick.
	 */
	Dialog dialog;

	// dot colors
	public static ImageButton lastIBshop = null;

	/**
	 * Reads the outlet, starts location, binds views, wires the back button and the four bottom
	 * buttons, then starts the detail load. The follow, share, location and promotion listeners
	 * are attached only after the load succeeds, so taps on them before that do nothing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must put an OutletObject under idata, because its name is shown right away,
		// before any detail arrives.
		oo = (OutletObject) getIntent().getSerializableExtra(idata);

		locationHelper = new LocationHelper();
		locationHelper.setUpLocation();
		locationHelper.ResumeLocation();

		setContentView(R.layout.activity_shop);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		titleAction = (TextView) findViewById(R.id.titleAction);
		titleAction.setText(R.string.shop_share_title);
		ast_shop_title = (TextView) findViewById(R.id.titleName);
		ast_shop_title.setText(oo.getName());

		/***************************** 底部页面布局 ****************************************/
		// 商店页面
		floor = (ImageView) findViewById(R.id.iv_shop_jump_floor);
		brand = (ImageView) findViewById(R.id.iv_shop_jump_brand);
		// 商店页面和大商页面共用(底部)
		introduction = (ImageView) findViewById(R.id.shop_jump_introduction);
		news = (ImageView) findViewById(R.id.shop_jump_news);

		// 大商页面
		introductionbig = (ImageView) findViewById(R.id.shop_jump_introductionbig);
		newsbig = (ImageView) findViewById(R.id.shop_jump_newsbig);

		// 页面总布局
		rl_all = (RelativeLayout) findViewById(R.id.rl_all);

		// 关注
		num_dy = (TextView) findViewById(R.id.num_dy);
		ll_dy_click = (LinearLayout) findViewById(R.id.ll_dy_click);
		icon_dy = (TextView) findViewById(R.id.icon_dy);
		// 快乐购促销
		power = (ImageView) findViewById(R.id.shop_iv_power);
		activity = (ImageView) findViewById(R.id.shop_iv_activity);
		hotsals = (ImageView) findViewById(R.id.shop_iv_hotsale);
		coupons = (ImageView) findViewById(R.id.shop_iv_coupons);

		// 促销文字
		tv_activity = (TextView) findViewById(R.id.shop_iv_activitychat);
		tv_coupons = (TextView) findViewById(R.id.shop_iv_couponschat);
		tv_hotsals = (TextView) findViewById(R.id.shop_iv_hotsalechat);
		tv_power = (TextView) findViewById(R.id.shop_iv_powerchat);

		// 1.点击跳转楼层
		floor.setOnClickListener(bottomClick);
		// 2.点击跳转品牌
		brand.setOnClickListener(bottomClick);
		// 3.点击进入商家评分
		introduction.setOnClickListener(bottomClick);
		// 4.点击进入新闻列表
		news.setOnClickListener(bottomClick);

		//会员特权的
		shop_power_arrays = res.getStringArray(R.array.shop_power_arrays);

		// 商店底部布局
		tableRow1 = (TableRow) findViewById(R.id.tableRow1);
		// 大商底部布局
		tableRow2 = (TableRow) findViewById(R.id.tableRow2);

		// 商家滚动图
		viewFlipper = (ViewFlipper) findViewById(R.id.as_vg_shop);
		ags_show_filpper = (LinearLayout) findViewById(R.id.ags_show_filpper);

		fl_location = (FrameLayout) findViewById(R.id.fl_location);

		// Starts the detail load; its onPostExecute reveals rl_all and attaches the remaining
		// listeners.
		new shopCenterAsyncTask().execute(synctask_shopcenter);

		/*******************************************************************/
		// 返回购物中心首页
		btn_back.setOnClickListener(bottomClick);

	}

	/**
	 * resultCode is not checked, so whether a login token exists at this point is what decides.
	 * For requestCodefac the follow that triggered the login is sent; for requestCodecomment only
	 * the login state is refreshed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == requestCodefac) {
			if (MyApp.token != null) {
				// The state is written both to the token and to HomeActivity's static field so
				// other screens see the same value.
				MyApp.token.setShopstatus(ShopStatus.userUI.toString());
				HomeActivity.loginState = ShopStatus.userUI.toString();
				new shopCenterAsyncTask().execute(synctask_shopfac);
			}
		}
		if (requestCode == requestCodecomment) {
			if (MyApp.token != null) {
				MyApp.token.setShopstatus(ShopStatus.userUI.toString());
				HomeActivity.loginState = ShopStatus.userUI.toString();
			}
		}
	}

	/**
	 * Every run shows the loading dialog before the work and dismisses it afterwards. The detail
	 * run may start a second run for the subscription list from its own onPostExecute.
	 */
	public class shopCenterAsyncTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// When oo is null the detail call is skipped, outletObjectDetail stays null, and
			// onPostExecute leaves the page hidden.
			if (params[0] == synctask_shopcenter && oo != null) {
				outletObjectDetail = new ShopBusi().getMallDetailInfo2(oo);
			} else if (params[0] == synctask_shopfac) {
				// addSubscribe takes a list, so the single outlet is wrapped in one.
				List<OutletObject> subscribes = new ArrayList<OutletObject>();
				subscribes.add(oo);
				mallfac = new UserBusi().addSubscribe(subscribes);
			} else if (synctask_dylist == params[0]) {
				// The subscription list is stored app-wide in MyApp.dylist and read back in
				// onPostExecute.
				MyApp.dylist = new UserBusi().getSubscribeList();
			} else if (synctask_td == params[0]) {
				tdstatus = new UserBusi().undeal(oo.getId());
			}
			// Returning the input code lets onPostExecute pick the matching branch.
			return params[0];
		}

		@Override
		protected void onPostExecute(Integer result) {
			dismissProgressDialog();
			// rl_all becomes visible only when the detail call returned an object whose data is
			// non-null.
			if (result == synctask_shopcenter && outletObjectDetail != null
					&& outletObjectDetail.getData() != null) {
				rl_all.setVisibility(View.VISIBLE);
				/***************** 物业或商店 *******************/
				if (OutletType.SHOP == outletObjectDetail.getData().getType()) {
					tableRow1.setVisibility(View.GONE);
					tableRow2.setVisibility(View.VISIBLE);
					introductionbig.setOnClickListener(bottomClick);
					newsbig.setOnClickListener(bottomClick);
				} else {
					// 有品牌标记时显示商店底部布局
					if (outletObjectDetail.getData().isBrandTag()) {
						tableRow1.setVisibility(View.VISIBLE);
						tableRow2.setVisibility(View.GONE);
					} else {
						tableRow1.setVisibility(View.GONE);
						tableRow2.setVisibility(View.VISIBLE);
						introductionbig.setOnClickListener(bottomClick);
						newsbig.setOnClickListener(bottomClick);
					}
				}
				// Attached here rather than in onCreate because the branches behind them read
				// outletObjectDetail's data.
				ll_dy_click.setOnClickListener(bottomClick);
				titleAction.setOnClickListener(bottomClick);
				fl_location.setOnClickListener(bottomClick);
				hotsals.setOnClickListener(bottomClick);
				coupons.setOnClickListener(bottomClick);
				activity.setOnClickListener(bottomClick);
				power.setOnClickListener(bottomClick);

				// When logged in, fetch the user's subscriptions so the label can be switched to
				// the followed text if this outlet is among them.
				if (MyApp.token != null) {
					new shopCenterAsyncTask().execute(synctask_dylist);
				}
				// 关注数量的显示
				NewOutletObject outeletObjectDe = outletObjectDetail.getData();
				if (outeletObjectDe != null) {
					ast_shop_title.setText(outeletObjectDe.getName());
					// The count is stored as text; the follow and unfollow branches parse it back
					// with Integer.valueOf to adjust it.
					num_dy.setText(outeletObjectDe.getSubscriptionCount()
							+ "");
					// Any card at all gives the "has benefits" caption; BottomClick compares the
					// caption with the "none" string to decide whether to open the dialog.
					if (outeletObjectDe.getMembershipCard() != null
							&& outeletObjectDe.getMembershipCard().length > 0) {
						// 您有会员权益，点击查看
						tv_power.setText(R.string.shop_hotsals_power);
					} else {
						// 暂无会员权益
						tv_power.setText(R.string.shop_hotsals_powerno);
					}
					// A null or zero count gives the "none" caption, otherwise the count is
					// formatted in. For example, 3 activities shows the formatted title with 3,
					// and a tap then opens ActivityListActivity. The caption text is what
					// BottomClick later checks.
					if (outeletObjectDe.getActivityCount() != null
							&& outeletObjectDe.getActivityCount() != 0l) {
						tv_activity.setText(res.getString(
								R.string.shop_activity_title,
								outeletObjectDe.getActivityCount()));
					} else {
						tv_activity
								.setText(res
										.getString(R.string.shop_activity_titleno));
					}
					if (outeletObjectDe.getTicketCounts() != null
							&& outeletObjectDe.getTicketCounts() != 0l) {
						tv_coupons.setText(res.getString(
								R.string.shop_coupons_title,
								outeletObjectDe.getTicketCounts()));
					} else {
						tv_coupons
								.setText(res
										.getString(R.string.shop_coupons_titleno));
					}
					if (outeletObjectDe.getMicroCommodityCount() != null
							&& outeletObjectDe.getMicroCommodityCount() != 0l) {
						tv_hotsals.setText(res.getString(
								R.string.shop_hotsals_title,
								outeletObjectDe.getMicroCommodityCount()));
					} else {
						tv_hotsals
								.setText(res
										.getString(R.string.shop_hotsals_titleno));
					}

				}

				// Builds one ImageView and one dot per image, in the same loop, so the two stay in
				// step.
				if (outletObjectDetail != null
						&& outletObjectDetail.getData().getImages() != null) {

					for (int i = 0; i < outletObjectDetail.getData()
							.getImages().size(); i++) {
						ImageView iv = new ImageView(ShopCenterActivity.this);
						// The index becomes the view id, which setNum uses as the dot's child
						// index.
						iv.setId(i);
						iv.setScaleType(ImageView.ScaleType.FIT_XY);
						ImageUtil.showImage(iv, outletObjectDetail.getData()
								.getImages().get(i).getUrl(),
								10);
						viewFlipper.addView(iv);
						ImageButton rb = (ImageButton) getLayoutInflater()
								.inflate(
										R.layout.activity_go_street_item_dot,
										null);
						// Only the first dot starts lit, matching the first image shown.
						// lastIBshop records it so setNum can reset it later.
						if (i == 0) {
							rb.setBackgroundResource(R.drawable.dot_circle2_on);
							lastIBshop = rb;
						}
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						// setMargins takes pixels: 5 on the left and right, 1 on the top and
						// bottom.
						params.setMargins(5, 1, 5, 1);
						ags_show_filpper.addView(rb, params);
					}
					// On each flip the flipper calls OpenViewflipper, which runs setNum to move
					// the highlight. The touch listener also gets the dot strip.
					viewFlipper
							.setOpenViewflipper(new ShopCenterActivity.shopCenterAsyncTask.OpenViewflipper());
					viewFlipper.setOnTouchListener(new OnTouchListenShopcenter(
							viewFlipper, ShopCenterActivity.this,
							ags_show_filpper));
					viewFlipper.startFlipping();
				}
			} else if (result == synctask_shopfac) {

				// getStatus is a Boolean that must be non-null and true. The count text goes up by
				// one, for example "12" to "13", and the label switches to the followed text so
				// the next tap unfollows.
				if (mallfac != null && mallfac.getStatus() != null
						&& mallfac.getStatus()) {
					// Tells IndexFragment to reload subscriptions.
					IndexFragment.isRefrashSub = true;
					num_dy.setText(Integer.valueOf(num_dy.getText().toString())
							+ 1 + "");
					icon_dy.setText(R.string.bottom_tools_dyed);
					Toast.makeText(getBaseContext(),
							R.string.bottom_tools_dy_success,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getBaseContext(),
							R.string.bottom_tools_dy_fail, Toast.LENGTH_SHORT)
							.show();
				}

			} else if (synctask_dylist == result) {
				// Ids are compared case-insensitively. A match switches the label to the followed
				// text, but only while the label is shown.
				if (MyApp.dylist != null && MyApp.dylist.getData() != null
						&& MyApp.dylist.getData().getDataList() != null) {
					List<SubscriptionObject> mydys = MyApp.dylist.getData()
							.getDataList();
					String myid = ShopCenterActivity.this.oo.getId();
					for (int i = 0; i < mydys.size(); i++) {
						if (myid.equalsIgnoreCase(mydys.get(i).getObjectId())) {
							if (icon_dy.isShown()) {
								icon_dy.setText(R.string.bottom_tools_dyed);
							}
						}
					}
				}
			} else if (synctask_td == result) {
				// On success the count drops by one but never below zero, so "5" becomes "4" and
				// "0" stays "0". The label returns to the follow text.
				if (tdstatus != null && tdstatus.getStatus() != null
						&& tdstatus.getStatus()) {
					IndexFragment.isRefrashSub = true;
					int dynum = Integer.valueOf(num_dy.getText().toString());
					num_dy.setText((dynum - 1 < 0 ? 0 : dynum - 1) + "");
					icon_dy.setText(R.string.bottom_tools_dy);
					Toast.makeText(getBaseContext(),
							R.string.bottom_tools_td_success,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getBaseContext(),
							R.string.bottom_tools_td_fail, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}

		/**
		 * whichChild is ignored; setNum reads the flipper's current view instead.
		 */
		public class OpenViewflipper implements
				ViewFlipper.InterOpenViewflipper {
			@Override
			public void initOpenViewflipper(int whichChild) {
				setNum();
			}
		}
	}

	// 底部控制点点击（图片移动）
	public void setNum() {
		// Uses the shown view's id as an index into the dot strip. For example, the third image
		// has id 2, so child 2 is lit and the previously lit dot in lastIBshop is dimmed. Nothing
		// changes when there is no current view, the strip is empty, or no child exists at that
		// index.
		View currentView = viewFlipper.getCurrentView();
		if (currentView != null) {
			int c = currentView.getId();
			if (ags_show_filpper != null
					&& ags_show_filpper.getChildCount() != 0) {
				ImageButton ib = (ImageButton) ags_show_filpper.getChildAt(c);
				if (ib != null) {
					if (lastIBshop != null) {
						lastIBshop.setBackgroundResource(R.drawable.dot_circle2);
					}
					ib.setBackgroundResource(R.drawable.dot_circle2_on);
					lastIBshop = ib;

				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * lastIBshop is static, so it is cleared here to drop its reference to this activity's dot
	 * button.
	 */
	@Override
	protected void onDestroy() {
		locationHelper.PauseLocation();
		super.onDestroy();
		lastIBshop = null;
	}

	/**
	 * One listener for every tap on the page, including the close icon inside the membership
	 * dialog rows; it branches on the view id.
	 */
	public class BottomClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intents = null;
			int id = v.getId();
			if (R.id.ll_dy_click == id) {
				if (MyApp.token != null) {
					// 判断关注还是取消关注
					String tag = icon_dy.getText().toString();
					if (tag.equalsIgnoreCase(res
							.getString(R.string.bottom_tools_dy))) {
						new shopCenterAsyncTask().execute(synctask_shopfac);
					} else if (tag.equalsIgnoreCase(res
							.getString(R.string.bottom_tools_dyed))) {
						new shopCenterAsyncTask().execute(synctask_td);
					}

				} else {
					// 未登录时进入登录页面
					intents = new Intent(ShopCenterActivity.this,
							LoginActivity.class);
					// Uses requestCodefac so onActivityResult sends the follow once the user has
					// logged in.
					startActivityForResult(intents, requestCodefac);
				}
			} else if (R.id.fl_location == id) {
				// Without a known location only a toast is shown; otherwise the map screen gets
				// the whole detail object.
				if (MyApp.location == null) {
					Toast.makeText(ShopCenterActivity.this,
							R.string.no_location, Toast.LENGTH_SHORT).show();
				} else {
					intents = new Intent();
					intents.setClass(getBaseContext(),
							ShopCenterMapActivity.class);
					intents.putExtra(idata, outletObjectDetail);
					startActivity(intents);
				}

				// 点击后退
			} else if (R.id.btn_back == id) {
				finish();
			} else if (R.id.iv_shop_jump_floor == id) {
				intents = new Intent();
				String[] fr = outletObjectDetail.getData().getFloorRange();
				// A null or empty floor range shows a toast instead of opening the storey screen.
				if (fr == null || (fr != null && fr.length == 0)) {
					Toast.makeText(ShopCenterActivity.this,
							R.string.no_floor_data, Toast.LENGTH_SHORT).show();
				} else {
					intents.setClass(ShopCenterActivity.this,
							MallStoreyInfoActivity.class);
					intents.putExtra("floor", outletObjectDetail.getData()
							.getFloorRange());
					if (intents.getComponent() != null) {
						intents.putExtra("outletId", oo.getId().toString());
						intents.putExtra(idata, outletObjectDetail.getData());
						startActivity(intents);
					}
				}
			} else if (R.id.iv_shop_jump_brand == id) {
				intents = new Intent(ShopCenterActivity.this,
						BrandGridActivity.class);
				intents.putExtra(idata, outletObjectDetail.getData());
				startActivity(intents);
			} else if (R.id.shop_jump_introduction == id
					|| R.id.shop_jump_introductionbig == id) {
				// Both introduction buttons open the score screen and pass the whole BaseObj,
				// while the news, brand and list screens get only the inner data.
				intents = new Intent(ShopCenterActivity.this.getBaseContext(),
						ShopScoreActivity.class);
				intents.putExtra(idata, outletObjectDetail);
				startActivity(intents);

			} else if (R.id.shop_jump_news == id || R.id.shop_jump_newsbig == id) {
				intents = new Intent(ShopCenterActivity.this,
						NewsListActivity.class);
				intents.putExtra(idata, outletObjectDetail.getData());
				startActivity(intents);

			} else if (R.id.titleAction == id) {
				String uy = "";
				// The share image name is the last path segment of the first image URL, for
				// example "a/b/c.jpg" gives "c.jpg". It is looked up in a cache folder on external
				// storage and attached only if a non-empty path comes back.
				if (outletObjectDetail.getData().getImages() != null
						&& outletObjectDetail.getData().getImages().size() > 0) {
					String[] uris = outletObjectDetail.getData().getImages()
							.get(0).getUrl().split("/");
					uy = uris[uris.length - 1];
				}
				String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				String info = getResources().getString(
						R.string.shop_outlet_share,
						outletObjectDetail.getData().getName());
				ShareInfo data = new ShareInfo();
				data.setShareContent(info);
				// Concatenating with "" turns a null id or name into the text "null" rather than
				// null.
				data.setId(outletObjectDetail.getData().getId() + "");
				data.setTitle(outletObjectDetail.getData().getName() + "");

				data.setShareType("SHARE_OUTLET");

				String u = ImageUtil.getDiskBitmapPath(path
						+ "/lanrotix/cache/afinal/" + uy,
						10);
				if (u != null && !"".equalsIgnoreCase(u)) {
					data.setShareImage(u);
				}
				new UserBusi().shareAction(ShopCenterActivity.this, data);
				// 确定退出
			} else if (R.id.shop_power_exit == id) {
				// Reached from the close icon in the dialog's first row.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} else if (v.getId() == R.id.shop_iv_activity) {
				// The caption set in onPostExecute acts as the gate: if it equals the "none"
				// string a toast is shown, otherwise the list opens. The same pattern is used for
				// coupons and hot sales below.
				if (tv_activity
						.getText()
						.toString()
						.equalsIgnoreCase(
								res.getString(R.string.shop_activity_titleno))) {
					Toast.makeText(ShopCenterActivity.this,
							R.string.shop_activity_titleno, Toast.LENGTH_SHORT)
							.show();
				} else {
					intents = new Intent(ShopCenterActivity.this,
							ActivityListActivity.class);
					intents.putExtra(ShopCenterActivity.idata,
							outletObjectDetail.getData());
					startActivity(intents);
				}

			} else if (id == R.id.shop_iv_coupons) {
				if (tv_coupons
						.getText()
						.toString()
						.equalsIgnoreCase(
								res.getString(R.string.shop_coupons_titleno))) {
					Toast.makeText(ShopCenterActivity.this,
							R.string.shop_coupons_titleno, Toast.LENGTH_SHORT)
							.show();
				} else {
					intents = new Intent(ShopCenterActivity.this,
							CouponListActivity.class);
					intents.putExtra(ShopCenterActivity.idata,
							outletObjectDetail.getData());
					startActivity(intents);
				}
			} else if (id == R.id.shop_iv_hotsale) {
				if (tv_hotsals
						.getText()
						.toString()
						.equalsIgnoreCase(
								res.getString(R.string.shop_hotsals_titleno))) {
					Toast.makeText(ShopCenterActivity.this,
							R.string.shop_hotsals_titleno, Toast.LENGTH_SHORT)
							.show();
				} else {
					intents = new Intent(ShopCenterActivity.this,
							HotCommodityListActivity.class);
					intents.putExtra(ShopCenterActivity.idata,
							outletObjectDetail.getData());
					startActivity(intents);
				}
			} else if (id == R.id.shop_iv_power) {
				if (tv_power.getText().toString()
						.equalsIgnoreCase(res.getString(R.string.shop_hotsals_powerno))) {
					Toast.makeText(ShopCenterActivity.this,R.string.shop_hotsals_powerno, Toast.LENGTH_SHORT).show();
				}else{
					// Builds the dialog list from the cards. The width is nine tenths of
					// MyApp.width, for example 1080 gives 972, and the height wraps the content.
					MembershipCardObject[] cardObject = outletObjectDetail.getData().getMembershipCard();
					if (cardObject != null && cardObject.length > 0){
						View view = getLayoutInflater().inflate(R.layout.activity_shop_power, null);
						ListView listView = (ListView) view.findViewById(R.id.shop_powerlist);
						listView.setAdapter(new shopPowerAdapter(cardObject));
				    	dialog = new Dialog(ShopCenterActivity.this, R.style.dialog);
				        dialog.setContentView(view);
				    	dialog.setCanceledOnTouchOutside(true);
				        dialog.getWindow().setLayout(MyApp.width*9/10,ViewGroup.LayoutParams.WRAP_CONTENT);
				        dialog.show();
					}
				}
			}
		}
	};
	
	/**
	 * One row per membership card. Titles come from shop_power_arrays, and only row 0 shows a
	 * close icon, which is wired to bottomClick.
	 */
	public class shopPowerAdapter extends BaseAdapter{
    	ShopHolder shopHolder;
    	MembershipCardObject[] cardObject;
    	
    	shopPowerAdapter(MembershipCardObject[] cardObject){
    		this.cardObject = cardObject;
    	}
		@Override
		public int getCount() {
			return cardObject.length;
		}

		@Override
		public Object getItem(int position) {
			return cardObject[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated only when there is none to reuse; a reused row keeps its
			// holder in the tag.
			if (convertView == null) {
	    		shopHolder = new ShopHolder();
	    		convertView = getLayoutInflater().inflate(R.layout.activity_shop_power_item, parent, false);
	    		shopHolder.title = (TextView) convertView.findViewById(R.id.shop_power_title);
	    		shopHolder.content = (TextView) convertView.findViewById(R.id.shop_power_content);
	    		shopHolder.shop_power_exit = (ImageView) convertView.findViewById(R.id.shop_power_exit);
				convertView.setTag(shopHolder);
	    	}else{
	    		shopHolder = (ShopHolder)convertView.getTag();
	    	}
			// With a single card the title is chosen by member type: WOW gives index 0 and NORMAL
			// gives index 1, while any other type leaves the title unchanged. With several cards,
			// row 0 gets index 0 and every later row gets index 1, so three cards show titles 0,
			// 1, 1.
			if(cardObject.length == 1){
				if(MemberType.WOW.name().equalsIgnoreCase(cardObject[position].getMemberType())){
					shopHolder.title.setText(shop_power_arrays[0]);
				}else if(MemberType.NORMAL.name().equalsIgnoreCase(cardObject[position].getMemberType())){
					shopHolder.title.setText(shop_power_arrays[1]);
				}
			}else{
				shopHolder.title.setText(position < 2 ? shop_power_arrays[position] : shop_power_arrays[1]);
			}
    		// Appending "" shows a missing brief as the text "null".
    		shopHolder.content.setText(cardObject[position].getBrief()+"");
    		if(position == 0){
    			shopHolder.shop_power_exit.setVisibility(View.VISIBLE);
    			shopHolder.shop_power_exit.setOnClickListener(bottomClick);
    		}else{
    			shopHolder.shop_power_exit.setVisibility(View.INVISIBLE);
    		}
			return convertView;
		}
    	
    }
	/**
	 * Caches a row's views so reused rows skip findViewById.
	 */
	class ShopHolder{
		TextView title;
		TextView content;
		ImageView shop_power_exit;
	}
}
