/*
 * Shows one product's page. onCreate fills the name, prices and stock from the object passed in
 * the idata extra. onStart then runs commodityTask to fetch the full detail; its onPostExecute
 * fills the same fields again, builds the image flipper and its dot row, and starts a second task
 * that fetches the outlet. The add, share and call buttons get click listeners only after their
 * data has loaded. doInBackground writes newCommodityObjectByDetail, outletObjectdetail and
 * baseCartObject, and onPostExecute reads them on the UI thread; the outlet request reads the
 * detail result, so it runs only after the detail request succeeds.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityActive;
import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.wrap.CommodityImageObject;
import com.lanrotix.data.wrap.CommoditySKUObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.cart.CartObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.CommodityCommentsListActivity;
import com.lanrotix.mobile.activity.list.PhoneNumberListActivity;
import com.lanrotix.mobile.listener.OnTouchListencommodity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.oath2share.ShareInfo;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.util.TextUtil;
import com.lanrotix.mobile.view.ViewFlipper;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 商品页面
 */
public class CommodityActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request codes passed to commodityTask.execute; doInBackground returns the same code so
	 * onPostExecute knows which result to handle.
	 */
	private final static int synctask_commodity = 62020;
	private final static int synctask_shop = 62021;
	private final static int synctask_addccartitem = 62023;
	ImageButton btn_back;
	TextView commoditydetail;
	TextView icon_yhqshare;
	TextView icon_yhqask;
	TextView commoditygrade;
	ViewFlipper commodityIcon;
	TextView commodityName;
	TextView commodityNowPrice;
	TextView commodityOldPrice;
	TextView commoditybeginUnit;
	TextView commodityHaveUnit;
	TextView addShopCar;
	LinearLayout commoditydot;
	/**
	 * Object received from the intent; it is the argument of the detail request and is passed on
	 * to the comments and detail screens.
	 */
	NewCommodityObjectByDetail pCommodityObject;
	BaseObj<NewCommodityObjectByDetail> newCommodityObjectByDetail;
	/**
	 * Full detail, null until the detail request succeeds; the add and share handlers read it, and
	 * their listeners are attached only after it is assigned.
	 */
	NewCommodityObjectByDetail newCommodityObject;
	BaseObj<OutletObject> outletObjectdetail;
	BaseObj<CartObject> baseCartObject;
	String cardType; // 商品类型
	/**
	 * Login request code; onActivityResult compares against this.requestCode because its own
	 * parameter has the same name.
	 */
	private final int requestCode = 62022;// 进入登录页面
	/**
	 * Dot button that is currently highlighted; setNum swaps it. onDestroy clears it so this
	 * static field does not keep a view of a finished activity.
	 */
	public static ImageButton lastIBcommodity = null;
    /**
     * URL of the first image, set while the image list is built; the share action uses its last
     * path segment as a cache file name.
     */
    String firstPic="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity);
		pCommodityObject = (NewCommodityObjectByDetail) getIntent()
				.getSerializableExtra(idata);
		cardType = pCommodityObject.getCommodityType();
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		((TextView) findViewById(R.id.titleName))
				.setText(R.string.tmh_title);
		commodityIcon = (ViewFlipper) findViewById(R.id.commodityIcon);
		icon_yhqask = (TextView) findViewById(R.id.icon_yhqask);
		icon_yhqshare = (TextView) findViewById(R.id.icon_yhqshare);
		addShopCar = (TextView) findViewById(R.id.bottom_tools_addShopCar);
		commoditygrade = (TextView) findViewById(R.id.commoditygrade);
		commoditydetail = (TextView) findViewById(R.id.commoditydetail);
		commoditydot = (LinearLayout) findViewById(R.id.commoditydot);
		commodityName = (TextView) findViewById(R.id.commodityName);
		commodityNowPrice = (TextView) findViewById(R.id.commodityNowPrice);
		commodityOldPrice = (TextView) findViewById(R.id.commodityOldPrice);
		commoditybeginUnit = (TextView) findViewById(R.id.commoditybeginUnit);
		commodityHaveUnit = (TextView) findViewById(R.id.commodityHaveUnit);
		// A null or negative price is shown as 0.00. If the original price is null or not
		// positive, it shows the sale price instead, e.g. sale 9.9 with price null shows "9.90"
		// twice.
		Float cuPrice = pCommodityObject.getSalePrice();
		Float olPrice = pCommodityObject.getPrice();
		DecimalFormat df = new DecimalFormat("0.00");
		String scuPrice = df
				.format((cuPrice == null || cuPrice < 0) ? 0 : cuPrice);
		String solPrice = df
				.format((olPrice == null || olPrice < 0) ? 0 : olPrice);
		if (olPrice == null || olPrice <= 0) {
			solPrice = scuPrice;
		}
		commodityNowPrice.setText(res.getString(
				R.string.c_show_nprice_v, scuPrice));
		commodityOldPrice.setText(res.getString(
				R.string.c_show_nprice_v, solPrice));
		commodityOldPrice.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		commodityName.setText(pCommodityObject.getName());
		String begin = res.getString(R.string.tmh_beginunit,
				pCommodityObject.getPurchaseNumber());
		String have = res.getString(R.string.tmh_amountunit,
				pCommodityObject.getAmount());
		// Colours the text from just after the first full-width colon to just before the last
		// character; with no colon, indexOf gives -1, so the colour starts at index 0.
		commoditybeginUnit.setText(TextUtil.getSpannableStr(begin,
				R.color.color_e61456, res, begin.indexOf("：") + 1, begin.length() - 1));
		commodityHaveUnit.setText(TextUtil.getSpannableStr(have,
				R.color.color_e61456, res, have.indexOf("：") + 1, have.length() - 1));
		// The button label depends on the type; any other type keeps the label from the layout.
		if (CommodityType.CARD_TOP_UP.name().equals(cardType)) {
			addShopCar.setText(R.string.bottom_tools_choiceCashCARD);
		} else if (CommodityType.SPECIAL.name().equals(cardType)) {
			addShopCar.setText(R.string.bottom_tools_addShopCar);
		} else if (CommodityType.CARD.name().equals(cardType)) {
			addShopCar.setText(R.string.bottom_tools_choicePhoneNumber);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
        // Re-enables the button each time the page is shown again, because starting a purchase
        // disables it before leaving.
        addShopCar.setClickable(true);

        // The detail is fetched again on every onStart, so returning from another screen refreshes
        // prices and stock.
        new commodityTask().execute(synctask_commodity);

		btn_back.setOnClickListener(this);
		commoditygrade.setOnClickListener(this);
		commoditydetail.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.bottom_tools_addShopCar:
			// A product that is off the shelf can be viewed but not bought.
			if(CommodityActive.OFF.name().equalsIgnoreCase(newCommodityObject.getCommodityActive())){
				Toast.makeText(CommodityActivity.this,
						R.string.c_show_off,
						Toast.LENGTH_SHORT).show();
				return;
			}
			//如果用户未登录，进入登录流程
			if(MyApp.token == null){
				Intent skuintent = new Intent(CommodityActivity.this,
						LoginActivity.class);
				startActivityForResult(skuintent, requestCode);
				break;
			}
			//如果手机号，优惠券库存为零，不允许购买
			if (newCommodityObject.getAmount().intValue() < newCommodityObject.getPurchaseNumber().intValue()) {
                addShopCar.setClickable(true);
				Toast.makeText(CommodityActivity.this,
						R.string.tmh_sku_tips,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Disabled against repeated taps; onStart and the failed cart paths turn it back on.
			addShopCar.setClickable(false);
			if (CommodityType.CARD_TOP_UP.name().equals(cardType)) {
				Intent dealintent = new Intent(CommodityActivity.this,
						DealPhoneActivity.class);
				dealintent.putExtra(idata, newCommodityObject);
				// The outlet is attached only if the outlet request returned data.
				if (outletObjectdetail != null
						&& outletObjectdetail.getData() != null) {
					dealintent.putExtra(
							"outlet",
							outletObjectdetail
									.getData());
				}
				startActivity(dealintent);
			}
			// 如果是手机号和优惠券
			else if (CommodityType.CARD.name().equals(cardType)) {
				Intent NoIntent = new Intent(CommodityActivity.this,
						PhoneNumberListActivity.class);
				NoIntent.putExtra(idata, newCommodityObject);
				if (outletObjectdetail != null
						&& outletObjectdetail.getData() != null) {
					NoIntent.putExtra(
							"outlet",
							outletObjectdetail
									.getData());
				}
				startActivity(NoIntent);
			}
			//特价商品
			else if (CommodityType.SPECIAL.name().equals(cardType)) {
				List<CommoditySKUObject> listc = newCommodityObject
						.getCommoditySKUList();
				// Products with SKUs go to the SKU chooser. Otherwise the minimum quantity is
				// added to the cart directly.
				if (listc != null && listc.size() > 0) {
					Intent skuintent = new Intent(
							CommodityActivity.this,
							CommoditySKUActivity.class);
					skuintent.putExtra(idata,
							newCommodityObject);
					startActivity(skuintent);
				} else {
					if (newCommodityObject.getAmount().intValue() < newCommodityObject.getPurchaseNumber().intValue()) {
                        addShopCar.setClickable(true);
						Toast.makeText(CommodityActivity.this,
								R.string.tmh_sku_tips,
								Toast.LENGTH_SHORT).show();
					}else{
						addShopCar.setClickable(false);
						// The cart add runs in the background; onPostExecute opens the cart or
						// shows the error.
						new commodityTask().execute(synctask_addccartitem);
					}

				}
			}
			break;
		case R.id.icon_yhqask:
			if (outletObjectdetail != null
					&& outletObjectdetail.getData() != null) {
				String phoneNumber = "";
				// The mobile number is checked second, so it wins when both numbers are set.
				if(outletObjectdetail.getData().getTelephone() != null
						&& !"".equalsIgnoreCase(outletObjectdetail.getData()
								.getTelephone())){
					phoneNumber = outletObjectdetail.getData().getTelephone();
				}
				if(outletObjectdetail.getData().getMobile() != null
						&& !"".equalsIgnoreCase(outletObjectdetail.getData()
								.getMobile())){
					phoneNumber = outletObjectdetail.getData().getMobile();
				}
				if("".equalsIgnoreCase(phoneNumber)){
					Toast.makeText(CommodityActivity.this,
							R.string.call_no_shop, Toast.LENGTH_SHORT)
							.show();
					break;
				}
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ phoneNumber));
				startActivity(intent);
			}
			break;
		case R.id.icon_yhqshare:
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// The share image is looked up under the external-storage cache directory by the last
			// path segment of firstPic. It is set only when getDiskBitmapPath returns a non-empty
			// path.
			String[] uris = firstPic.split("/");
			String info = getResources().getString(
					R.string.share_tmh_commodity,
					newCommodityObject.getSalePrice())
					+ "\n"
					+ newCommodityObject.getOutletName();
			ShareInfo data = new ShareInfo();
			data.setShareContent(info);
			data.setId(newCommodityObject.getId() + "");
			data.setTitle(newCommodityObject.getName());
			data.setShareType("SHARE_SPECIAL_COMMODITY");
			String uy = uris[uris.length - 1];
			String u = ImageUtil.getDiskBitmapPath(
					path + "/lanrotix/cache/afinal/" + uy,
					17);
			if (u != null && !"".equalsIgnoreCase(u)) {
				data.setShareImage(u);
			}
			UserBusi uBusi = new UserBusi();
			uBusi.shareAction(CommodityActivity.this, data);
			break;
		case R.id.commoditygrade:
			// The comments and detail screens take the intent object, so they work before the full
			// detail has loaded.
			Intent commentintent = new Intent(CommodityActivity.this,
					CommodityCommentsListActivity.class);
			commentintent.putExtra(idata, pCommodityObject);
			startActivity(commentintent);
			break;
		case R.id.commoditydetail:
			Intent commoditydetailintent = new Intent(CommodityActivity.this,
					CommodityDetailActivity.class);
			commoditydetailintent.putExtra(idata, pCommodityObject);
			startActivity(commoditydetailintent);
			break;
		default:
			break;
		}
	}

	/**
	 * One task type serves all three requests; the single integer parameter selects the request.
	 */
	class commodityTask extends AsyncTask<Integer, Void, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each run shows its own progress dialog, including the outlet task chained after the
			// detail.
			showLoadingProgressDialog();
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			if (result == synctask_commodity) {
				if (newCommodityObjectByDetail != null
						&& newCommodityObjectByDetail.getStatus() != null
						&& newCommodityObjectByDetail.getStatus()) {

					// Started before newCommodityObject is assigned; its background step reads
					// newCommodityObjectByDetail directly, not this field.
					new commodityTask().execute(synctask_shop);

					newCommodityObject = newCommodityObjectByDetail.getData();
					
					Float cuPrice = newCommodityObject.getSalePrice();
					Float olPrice = newCommodityObject.getPrice();
					DecimalFormat df = new DecimalFormat("0.00");
					String scuPrice = df
							.format((cuPrice == null || cuPrice < 0) ? 0 : cuPrice);
					String solPrice = df
							.format((olPrice == null || olPrice < 0) ? 0 : olPrice);
					if (olPrice == null || olPrice <= 0) {
						solPrice = scuPrice;
					}
					commodityNowPrice.setText(res.getString(
							R.string.c_show_nprice_v, scuPrice));
					commodityOldPrice.setText(res.getString(
							R.string.c_show_nprice_v, solPrice));
					commodityOldPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
					commodityName.setText(newCommodityObject.getName());
					String begin = res.getString(R.string.tmh_beginunit,
							newCommodityObject.getPurchaseNumber());
					String have = res.getString(R.string.tmh_amountunit,
							newCommodityObject.getAmount());
					commoditybeginUnit.setText(TextUtil.getSpannableStr(begin,
							R.color.color_e61456, res, begin.indexOf("：") + 1,
							begin.length() - 1));
					commodityHaveUnit.setText(TextUtil.getSpannableStr(have,
							R.color.color_e61456, res, have.indexOf("：") + 1,
							have.length() - 1));

					icon_yhqshare.setOnClickListener(CommodityActivity.this);
					addShopCar.setOnClickListener(CommodityActivity.this);

					List<CommodityImageObject> cios = newCommodityObject
							.getCommodityImageList();
					// Both containers are cleared first so that a repeated onStart does not
					// duplicate images and dots.
					commoditydot.removeAllViews();
					commodityIcon.removeAllViews();
					if (cios != null) {
						int size = cios.size();
						if (size > 0) {
							for (int i = 0; i < size; i++) {
								ImageView imageView = new ImageView(
										CommodityActivity.this);
								// The view ID is the image's index, and setNum uses it as the
								// dot's child index, e.g. the third image has ID 2 and lights dot
								// child 2.
								imageView.setId(i);
								ImageUtil.showImage(
										imageView,
										newCommodityObject.getCommodityImageList().get(i)
												.getUrlReal(),
										17);
								commodityIcon.addView(imageView);
								ImageButton rb = (ImageButton) LayoutInflater
										.from(CommodityActivity.this).inflate(
												R.layout.activity_go_street_item_dot, null);
								// The first dot starts highlighted and becomes lastIBcommodity.
								if (i == 0) {
                                    firstPic = newCommodityObject
                                            .getCommodityImageList().get(i)
                                            .getUrlReal();
									rb.setBackgroundResource(R.drawable.dot_circle2_on);
									lastIBcommodity = rb;
								}
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.WRAP_CONTENT,
										LinearLayout.LayoutParams.WRAP_CONTENT);
								params.setMargins(5, 1, 5, 1);
								commoditydot.addView(rb, params);
							}
							// Swipes go through OnTouchListencommodity, and flip changes call
							// OpenViewflipper, which updates the dots.
							commodityIcon
									.setOnTouchListener(new OnTouchListencommodity(
											commodityIcon, CommodityActivity.this,
											commoditydot));
							commodityIcon.setOpenViewflipper(new OpenViewflipper());
							commodityIcon.startFlipping();
						}
					}
					// An off-shelf product still shows its page with a toast; the add button
					// rejects it later.
					if(CommodityActive.OFF.name().equalsIgnoreCase(newCommodityObject.getCommodityActive())){
						Toast.makeText(CommodityActivity.this,
								R.string.c_show_off,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getBaseContext(),
							R.string.message_fail,
							Toast.LENGTH_SHORT).show();
				}
			} else if (result == synctask_shop) {

				if (outletObjectdetail != null
						&& outletObjectdetail.getData() != null) {
					icon_yhqask.setOnClickListener(CommodityActivity.this);
				} else {
					Toast.makeText(getBaseContext(),
							R.string.message_fail,
							Toast.LENGTH_SHORT).show();
				}
			} else if (result == synctask_addccartitem) {
				// A null result means the request failed. Null data with a result shows the
				// server's description. Both paths re-enable the button.
				if (baseCartObject != null) {
					if (baseCartObject.getData() != null) {
						Intent cartintent = new Intent(
								CommodityActivity.this,
								ShoppingCartActivity.class);
						cartintent.putExtra(idata,
								baseCartObject.getData());
						startActivity(cartintent);
					} else {
                        addShopCar.setClickable(true);
						Toast.makeText(
										CommodityActivity.this
												.getBaseContext(),
										baseCartObject.getDescription() + "",
										Toast.LENGTH_SHORT).show();
					}
				} else {
                    addShopCar.setClickable(true);
					Toast.makeText(CommodityActivity.this
							.getBaseContext(), R.string.message_fail,
							Toast.LENGTH_SHORT).show();
				}
			}

		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// Returns its input code unchanged so onPostExecute can branch on it.
			int result = params[0];

			if (result == synctask_commodity) {
				CommodityBusi busi = new CommodityBusi();
				newCommodityObjectByDetail = busi
						.getCommodityDetail(pCommodityObject);

			} else if (result == synctask_shop) {
				OutletObject outletObject = new OutletObject();
				// Reads the detail result without a null check; this task is only started after
				// the detail status was true.
				outletObject.setId(newCommodityObjectByDetail.getData().getOutletId());
				ShopBusi shopBusi = new ShopBusi();
				outletObjectdetail = shopBusi.getMallDetailInfo(outletObject);
			} else if (result == synctask_addccartitem) {
				UserBusi userBusi = new UserBusi();
				// The quantity sent is the minimum purchase number, converted to a string.
				baseCartObject = userBusi.cartAddItem(
						newCommodityObject.getId(), "",
						newCommodityObject.getPurchaseNumber() + "");
			}
			return result;
		}
	}
	
	/**
	 * Highlights the dot whose child index equals the current flipper view's ID and clears the
	 * previously highlighted dot.
	 */
	public void setNum() {
		// 需要设置页码了
		View view = commodityIcon.getCurrentView();
		if (view != null) {
			ImageButton rbc;
			int c = view.getId();
			if (commoditydot != null && commoditydot.getChildCount() != 0) {
				rbc = (ImageButton) commoditydot.getChildAt(c);
				if (rbc != null) {
					if (lastIBcommodity != null) {
						lastIBcommodity
								.setBackgroundResource(R.drawable.dot_circle2);
					}
					rbc.setBackgroundResource(R.drawable.dot_circle2_on);
					lastIBcommodity = rbc;
				}
			}
		}
	}
	
	/**
	 * Callback from the flipper; it ignores index and takes the position from the current view's
	 * ID.
	 */
	public class OpenViewflipper implements ViewFlipper.InterOpenViewflipper {
		@Override
		public void initOpenViewflipper(int index) {
			setNum();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		lastIBcommodity = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.requestCode) {
			if (MyApp.token != null) {
				MyApp.token.setShopstatus(ShopStatus.userUI.toString());
				HomeActivity.loginState = ShopStatus.userUI.toString();
				return;
			}
		}
	}
}
