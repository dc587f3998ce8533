/*
 * Shows the shopping tab: a search bar whose target cycles through three search types, and four
 * entry tiles for brands, hot sales, markets and activities, each with an unread-count badge.
 * Badge values come from the process-wide HomeActivity.count. A ShoppingAsync fetch refreshes them
 * when no usable cached count exists or the cached one is from an earlier day. The selected search
 * type `sum` is read from the "search" preferences in onCreate and written back in onPause. The
 * badge counts are written to the "count" preferences both after a fetch and on every pause, so a
 * badge cleared by a tap stays cleared.
 */
package com.lanrotix.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.mobile.activity.list.ActivityListActivity;
import com.lanrotix.mobile.activity.list.BrandGridActivity;
import com.lanrotix.mobile.activity.list.HotCommodityListActivity;
import com.lanrotix.mobile.activity.list.MarketListActivity;
import com.lanrotix.mobile.listener.Textwatcher;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.Count;
import com.lanrotix.mobile.model.busi.CommodityBusi;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 购物界面的fragment
 * 
 */
public final class ShoppingFragment extends BaseFragment {
	ImageView search_change;
	ImageView search_action;
	ImageView search_userName_reset;
	EditText search_userName;
	RelativeLayout shopping_brand_rl;
	RelativeLayout shopping_hotSale_rl;
	RelativeLayout shopping_mall_rl;
	RelativeLayout shopping_activity_rl;
	TextView shopping_brand_num;
	TextView shopping_hotSale_num;
	TextView shopping_mall_num;
	TextView shopping_activity_num;
	ShoppingAsync shoppingAsync;
	Textwatcher searchTextWatcher;
	/** 顶部搜索类型图标，下标对应sum：0商城，1商店，2商品 */
	int[] images = { R.drawable.gj_xx_03, R.drawable.gj_xx_01,
			R.drawable.gj_xx_02 };
	/**
	 * Current search type, kept in 0..2 by the cycling in ShoppingClick; it indexes `images` and
	 * selects the search target.
	 */
	int sum = 0;
	/**
	 * Captured in onCreate and used later for the "count" preferences in onPause and
	 * ShoppingAsync.
	 */
	HomeActivity homeActivity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 homeActivity = (HomeActivity) getActivity();
		// 获得SharedPreferences对象
		SharedPreferences sp = getActivity().getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// Restores the type saved by onPause, defaulting to 0 (the first entry of `images`) on a
		// first run.
		sum = sp.getInt("sum", 0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Static flag on IndexFragment, cleared each time this view is built.
		IndexFragment.isEditSub = false;
		 
		View view = inflater.inflate(R.layout.activity_shopping, container,
				false);

		View myiew =	view.findViewById(R.id.layout_shopping_search);
		// 得到顶部tab背景图资源
		Drawable drawable = myiew.getBackground();
		int d = drawable.getIntrinsicHeight();
    	// Sizes the search bar to its background image's intrinsic height so the image is not
    	// stretched or cropped vertically.
    	myiew.getLayoutParams().height = d;  
		
		search_change = (ImageView) myiew
				.findViewById(R.id.search_change);
		search_action = (ImageView) myiew
				.findViewById(R.id.search_action);
		search_userName_reset = (ImageView) myiew
				.findViewById(R.id.search_userName_reset);
		search_userName = (EditText) myiew
				.findViewById(R.id.search_userName);

		shopping_brand_rl = (RelativeLayout) view
				.findViewById(R.id.shopping_brand_rl);
		shopping_hotSale_rl = (RelativeLayout) view
				.findViewById(R.id.shopping_hotSale_rl);
		shopping_mall_rl = (RelativeLayout) view
				.findViewById(R.id.shopping_mall_rl);
		shopping_activity_rl = (RelativeLayout) view
				.findViewById(R.id.shopping_activity_rl);

		shopping_brand_num = (TextView) view
				.findViewById(R.id.shopping_brand_num);
		shopping_hotSale_num = (TextView) view
				.findViewById(R.id.shopping_hotSale_num);
		shopping_mall_num = (TextView) view
				.findViewById(R.id.shopping_mall_num);
		shopping_activity_num = (TextView) view
				.findViewById(R.id.shopping_activity_num);
		
		// Decides whether to fetch. There is no fetch only when a cached count exists, its time is
		// not "-1", and its date is not earlier than today.
		if (HomeActivity.count != null) {
			Count count = HomeActivity.count.getData();
			if (count != null && !count.getTime().equalsIgnoreCase("-1")) {
				String brandcount = count.getBrandcount();

				String mccount = count.getMicracommoditycount();

				String mcount = count.getMarketcount();
				String acount = count.getActivitycount();
				// A badge is shown only for a count other than "" or "0"; otherwise it is hidden
				// but still takes up its space.
				if (!"".equalsIgnoreCase(acount) && !"0".equalsIgnoreCase(acount)) {
					shopping_activity_num.setVisibility(View.VISIBLE);
					shopping_activity_num
							.setText(acount);
				}
				else{
					shopping_activity_num.setVisibility(View.INVISIBLE);
				}

				if (!"".equalsIgnoreCase(brandcount) && !"0".equalsIgnoreCase(brandcount)) {
					shopping_brand_num.setVisibility(View.VISIBLE);
					shopping_brand_num.setText(brandcount);
				}
				else{
					shopping_brand_num.setVisibility(View.INVISIBLE);
				}
				if (!"".equalsIgnoreCase(mccount) && !"0".equalsIgnoreCase(mccount)) {
					shopping_hotSale_num.setVisibility(View.VISIBLE);
					shopping_hotSale_num
							.setText(mccount);
				}else{
					shopping_hotSale_num.setVisibility(View.INVISIBLE);
				}
				if (!"".equalsIgnoreCase(mcount) && !"0".equalsIgnoreCase(mcount)) {
					shopping_mall_num.setVisibility(View.VISIBLE);
					shopping_mall_num
					.setText(mcount);
				}else{
					shopping_mall_num.setVisibility(View.INVISIBLE);
				}
				SimpleDateFormat sim =   new SimpleDateFormat("yyyyMMdd");
				// Formatting today and parsing it back drops the time of day, so both dates are
				// midnight and the comparison works per calendar day. A count stamped yesterday is
				// older, so it is refetched; one stamped today is not. A time that does not parse
				// is ignored and no fetch starts.
				String nowdates = sim.format(new Date());
				try {
					Date nowdate = sim.parse(nowdates);
					Date olddate = sim.parse(count.getTime());
					if(nowdate.after(olddate)){
						new ShoppingAsync().execute();
					}
				} catch (Exception e) {
				}
			} else {
				new ShoppingAsync().execute();
			}
		} else {
			new ShoppingAsync().execute();
		}
	
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (searchTextWatcher != null) {
			// onStart can run several times for one view, so the old watcher is removed first;
			// otherwise watchers would pile up on the field.
			search_userName.removeTextChangedListener(searchTextWatcher);
		}
		// The watcher is given the reset icon.
		searchTextWatcher = new Textwatcher(search_userName_reset);
		search_userName.addTextChangedListener(searchTextWatcher);
		// 搜索框的回车事件
		search_userName
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Both the keyboard search action and the Enter key start a search, a key
						// only on its down event. True is returned for every action, so the editor
						// never handles one itself.
						if ((actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
								&& (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
							String search = search_userName.getText()
									.toString();
							Intent intent = new Intent();
							intent.putExtra("keyName", search);
							// Same routing as the search button in ShoppingClick. Types 0 and 1
							// open MarketListActivity with outletType "MALL,MARKET" or "SHOP";
							// type 2 opens HotCommodityListActivity with only the keyword.
							switch (sum) {
							case 0:
								intent.putExtra("outletType", "MALL,MARKET");
								intent.setClass(getActivity(),
										MarketListActivity.class);
								break;
							case 1:
								intent.putExtra("outletType", "SHOP");
								intent.setClass(getActivity(),
										MarketListActivity.class);
								break;
							case 2:
								intent.setClass(getActivity(),
										HotCommodityListActivity.class);
								break;
							default:
								break;
							}
							startActivity(intent);
						}
						return true;
					}
				});

		// UI点击事件
		ShoppingClick shoppingClick = new ShoppingClick();
		// One shared listener serves all seven views and dispatches on view id.
		search_change.setOnClickListener(shoppingClick);
		search_action.setOnClickListener(shoppingClick);
		search_userName_reset.setOnClickListener(shoppingClick);

		shopping_brand_rl.setOnClickListener(shoppingClick);
		shopping_hotSale_rl.setOnClickListener(shoppingClick);
		shopping_mall_rl.setOnClickListener(shoppingClick);
		shopping_activity_rl.setOnClickListener(shoppingClick);
	}

	/**
	 * 购物页面点击事件处理
	 * 
	 */
	class ShoppingClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			int id = v.getId();
			switch (id) {
			case R.id.search_change:
				// 循环切换搜索类型
				sum++;
				int current = sum % 3;
				search_change.setImageResource(images[current]);
				sum = current;
				break;
			case R.id.search_action:
				// 跳到搜索结果页面
				String search = search_userName.getText().toString();
				Intent intent = new Intent();
				intent.putExtra("keyName", search);
				switch (sum) {
				case 0:
					intent.putExtra("outletType", "MALL,MARKET");

					intent.setClass(getActivity(), MarketListActivity.class);
					break;
				case 1:
					intent.putExtra("outletType", "SHOP");

					intent.setClass(getActivity(), MarketListActivity.class);
					break;
				case 2:
					intent.setClass(getActivity(),
							HotCommodityListActivity.class);

					break;

				default:
					break;
				}
				startActivity(intent);

				break;
			// Only the text is cleared here; the attached Textwatcher sees the change.
			case R.id.search_userName_reset:
				search_userName.setText("");

				break;

			case R.id.shopping_brand_rl:
				shopping_brand_num.setVisibility(View.INVISIBLE);
				// Zeroes the cached count as well as hiding the badge, so the next onPause saves
				// "0" and a rebuilt view keeps the badge hidden.
				if(HomeActivity.count != null && HomeActivity.count.getData() != null){
					HomeActivity.count.getData().setBrandcount("0");
				}
				shopping_brand_num.setVisibility(View.INVISIBLE);
				// 跳到品牌列表页面
				startActivity(BrandGridActivity.class);
				break;
			case R.id.shopping_hotSale_rl:
				shopping_hotSale_num.setVisibility(View.INVISIBLE);
				if(HomeActivity.count != null && HomeActivity.count.getData() != null){
					HomeActivity.count.getData().setMicracommoditycount("0");
				}
				shopping_hotSale_num.setVisibility(View.INVISIBLE);
				// 跳到热销列表页面
				startActivity(HotCommodityListActivity.class);
				break;
			case R.id.shopping_mall_rl:
				if(HomeActivity.count != null && HomeActivity.count.getData() != null){
					HomeActivity.count.getData().setMarketcount("0");
				}
				shopping_mall_num.setVisibility(View.INVISIBLE);
				// 跳到商家列表页面
				startActivity(MarketListActivity.class);
				break;
			case R.id.shopping_activity_rl:
				
				if(HomeActivity.count != null && HomeActivity.count.getData() != null){
					HomeActivity.count.getData().setActivitycount("0");
				}
				shopping_activity_num.setVisibility(View.INVISIBLE);
				// 跳到活动列表页面
				startActivity(ActivityListActivity.class);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the icon for the restored or cycled type, since onCreateView does not set it.
		search_change.setImageResource(images[sum]);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 将显示内容存到SharedPreferences中
		
		// 获得SharedPreferences并采用私有模式进行操作
		SharedPreferences sp = getActivity().getSharedPreferences("search",
				Context.MODE_PRIVATE);
		// 编辑SharedPreferences
		SharedPreferences.Editor e = sp.edit();

		// 通过键值对的形式进行存储
		e.putInt("sum", sum);

		// 提交保存的数据
		e.commit();
		// Saves all seven count fields and their date, so any badges zeroed by taps are kept on
		// disk.
		if(HomeActivity.count != null && HomeActivity.count.getData() != null){
			Count mycount = HomeActivity.count.getData();
			// 获得SharedPreferences并采用私有模式进行操作
			SharedPreferences sp2 = homeActivity.getSharedPreferences("count",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp2.edit();
			edit.putString("getActivitycount", mycount.getActivitycount());
			edit.putString("getBrandcount", mycount.getBrandcount());
			edit.putString("getMarketcount", mycount.getMarketcount());
			edit.putString("getMembershipcount", mycount.getMembershipcount());
			edit.putString("getMicracommoditycount", mycount.getMicracommoditycount());
			edit.putString("getTicketcount", mycount.getTicketcount());
			edit.putString("getSpecialsalecount", mycount.getSpecialsalecount());
			edit.putString("time", mycount.getTime());
			edit.commit();
		}
		
	}

	/**
	 * Fetches badge counts from the server. The progress dialog is shown in onPreExecute and
	 * dismissed in onPostExecute whatever the result.
	 */
	class ShoppingAsync extends AsyncTask<Void, Void, BaseObj<Count>> {

		@Override
		protected void onPostExecute(BaseObj<Count> result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// For a null result or null data, only the dialog is dismissed, and the cached count
			// and badges stay as they were.
			if (result != null) {
				Count mycount = result.getData();
				if(mycount != null){
					SimpleDateFormat sim =   new SimpleDateFormat("yyyyMMdd");
					String time = sim.format(new Date());
					// Stamps the count with today's date, so onCreateView skips a refetch for the
					// rest of the day.
					mycount.setTime(time);
					// Replaces the shared cache that the click handlers and onPause read.
					HomeActivity.count=result;
					String brandcount = mycount.getBrandcount();
					String mccount = mycount.getMicracommoditycount();
					String mcount = mycount.getMarketcount();
					String acount = mycount.getActivitycount();
					if (!"".equalsIgnoreCase(brandcount) && !"0".equalsIgnoreCase(brandcount)) {
						shopping_brand_num.setVisibility(View.VISIBLE);
						shopping_brand_num.setText(brandcount);
						
					}
					else{
						shopping_brand_num.setVisibility(View.INVISIBLE);
					}
					if (!"".equalsIgnoreCase(mccount) && !"0".equalsIgnoreCase(mccount)) {
						shopping_hotSale_num.setVisibility(View.VISIBLE);
						shopping_hotSale_num.setText(mccount);
					}else{
						shopping_hotSale_num.setVisibility(View.INVISIBLE);
					}
					if (!"".equalsIgnoreCase(mcount) && !"0".equalsIgnoreCase(mcount)) {
						shopping_mall_num.setVisibility(View.VISIBLE);
						shopping_mall_num.setText(mcount);
					}else{
						shopping_mall_num.setVisibility(View.INVISIBLE);
					}
					if (!"".equalsIgnoreCase(acount) && !"0".equalsIgnoreCase(acount)) {
						shopping_activity_num.setVisibility(View.VISIBLE);
						shopping_activity_num.setText(acount);
					}else{
						shopping_activity_num.setVisibility(View.INVISIBLE);
					}
					// 获得SharedPreferences并采用私有模式进行操作
					SharedPreferences sp = homeActivity.getSharedPreferences("count",
							Context.MODE_PRIVATE);
					// 编辑SharedPreferences
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("getActivitycount", mycount.getActivitycount());
					edit.putString("getBrandcount", mycount.getBrandcount());
					edit.putString("getMarketcount", mycount.getMarketcount());
					edit.putString("getMembershipcount", mycount.getMembershipcount());
					edit.putString("getMicracommoditycount", mycount.getMicracommoditycount());
					edit.putString("getTicketcount", mycount.getTicketcount());
					edit.putString("getSpecialsalecount", mycount.getSpecialsalecount());
					// Writes the same `time` value given to the count above, so memory and
					// preferences agree.
					edit.putString("time", time);

					// 提交保存的数据
					edit.commit();
				}
				

			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected BaseObj doInBackground(Void... params) {
			// Runs on a worker thread; the result reaches onPostExecute on the UI thread.
			BaseObj<Count> count = new CommodityBusi().getbubblecount();
			return count;
		}

	}

}
