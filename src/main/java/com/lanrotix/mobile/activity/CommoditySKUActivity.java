/*
 * Shows the SKU variants of a commodity passed in through the launching Intent as a grid, lets the
 * user pick one, and on confirm adds it to the cart, then opens the shopping cart with the
 * returned cart. onCreate reads the commodity and binds the views, and onStart attaches the
 * listeners and the adapter. onItemClick records the chosen SKU and moves the highlight to its
 * cell. onClick checks that SKU's stock against the purchase number and starts CommodityTask,
 * which fills baseCartObject on a background thread for onPostExecute to read.
 */
package com.lanrotix.mobile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.CommoditySKUObject;
import com.lanrotix.data.wrap.cart.CartObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.SKUAdapter;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.UserBusi;

import java.util.List;

/**
 * 
 * 描述:商品SKU列表
 */
public class CommoditySKUActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	GridView sku_list;
	TextView sku_select;//选择商品
	TextView sku_amount;//商品数量
	NewCommodityObjectByDetail newCommodityObject;//上一页传递过来的商品详细信息
	List<CommoditySKUObject> pcommoditySKUList;//上一页传递过来的商品SKU列表信息
	/**
	 * Stays null until the first grid tap; onClick refuses to continue while it is null.
	 */
	CommoditySKUObject skuObject;//选择加入购物车的SKU OBJECT
	BaseObj<CartObject> baseCartObject;//用于存放加入购物车的结果对象
	/**
	 * Views of the previously selected cell, so that only one cell is highlighted at a time; both
	 * are set together, so onItemClick checks lastrl alone.
	 */
	RelativeLayout lastrl;
	ImageView lastImageView;//上次点击的view
	
	Dialog dialog  = null ;
	/**
	 * Passed to execute and returned unchanged by doInBackground, so onPostExecute can tell which
	 * request finished.
	 */
	private static final int synctask_addccartitem = 62024;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sku_select);
		newCommodityObject = (NewCommodityObjectByDetail) getIntent().getSerializableExtra(idata);
		pcommoditySKUList = newCommodityObject.getCommoditySKUList();
		sku_select = (TextView) findViewById(R.id.bottom_tools_makedeal);
		sku_select.setText(R.string.tmh_sku_ok);
		sku_amount = (TextView) findViewById(R.id.bottom_tools_dealAll);
		// A null amount is shown as "0"; otherwise its string form is shown.
		sku_amount.setText(res.getString(R.string.tmh_sku_amount,newCommodityObject.getAmount() ==null?"0":""+newCommodityObject.getAmount()));
		sku_list = (GridView) findViewById(R.id.sku_list);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		sku_select.setOnClickListener(this);
		sku_list.setOnItemClickListener(this);
		// A new adapter is built every time the activity starts, but the selection fields are not
		// reset.
		sku_list.setAdapter(new SKUAdapter(pcommoditySKUList, this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bottom_tools_makedeal://确定
			if(skuObject == null){
				Toast.makeText(getBaseContext(), R.string.tmh_sku_no, Toast.LENGTH_SHORT).show();
			}else{
				/****数量******/
				if(skuObject.getAmount() >= newCommodityObject.getPurchaseNumber()){
					// Blocks duplicate adds while the task runs; only the failure paths re-enable
					// it, because success finishes the activity.
					sku_select.setClickable(false);
					// The add proceeds only when the SKU stock covers the purchase number, e.g.
					// stock 5 with purchase number 5 passes, while stock 3 with purchase number 5
					// shows the tips toast.
					new CommodityTask().execute(synctask_addccartitem);
				}else{
					Toast.makeText(getBaseContext(), R.string.tmh_sku_tips, Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		skuObject = (CommoditySKUObject) parent.getAdapter().getItem(position);
		if(lastrl !=null){
			lastrl.setBackgroundResource(R.drawable.sku_item_bg_off);
			lastImageView.setVisibility(View.INVISIBLE);
		} 
		lastrl =(RelativeLayout) view.findViewById(R.id.tmh_sku_item_rl);
		lastImageView = (ImageView)view.findViewById(R.id.tmh_sku_flag);
		lastrl.setBackgroundResource(R.drawable.sku_item_bg_on);
		lastImageView.setVisibility(View.VISIBLE);
		/****数量******/
		sku_amount.setText(res.getString(R.string.tmh_sku_amount,skuObject.getAmount() ==null?"0":""+skuObject.getAmount()));
	}
	
	/**
	 * 
	 * @describe 描述:添加购物车 sku
	 */
	class CommodityTask extends AsyncTask<Integer, Void, Integer> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// A null result object gives a generic failure toast, while a result without data
			// shows the description that came back with it.
			if (result == synctask_addccartitem) {
				if(baseCartObject != null){
					if(baseCartObject.getData() != null){
						Intent cartintent = new Intent(CommoditySKUActivity.this,ShoppingCartActivity.class);
						cartintent.putExtra(idata, baseCartObject.getData());
						startActivity(cartintent);
						CommoditySKUActivity.this.finish();
					}else{
						sku_select.setClickable(true);
						Toast.makeText(getBaseContext(),String.valueOf(baseCartObject.getDescription()), Toast.LENGTH_SHORT).show();
					}
				}else{
					sku_select.setClickable(true);
					Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			int param = params[0];
			if(param == synctask_addccartitem){
				// Sends the commodity id, the chosen SKU id and the purchase number as a string;
				// the field is written here and read later in onPostExecute.
				baseCartObject = new UserBusi().cartAddItem(newCommodityObject.getId(),skuObject.getId(),newCommodityObject.getPurchaseNumber()+"");
			}
			return param;
		}
	}
}
