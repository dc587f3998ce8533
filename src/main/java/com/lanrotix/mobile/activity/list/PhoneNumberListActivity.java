/*
 * Lets the user pick one phone number from a paged grid before continuing a commodity deal.
 * initView reads the commodity and outlet from the intent, wires the grid and starts the first
 * load of 20 numbers. getData fetches the numbers and setDataListAdapter shows them. A tap records
 * the number and highlights its cell. The confirm button passes the commodity, outlet and number
 * to DealPhoneActivity, and an OK result from there closes this screen as well.
 */
package com.lanrotix.mobile.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.data.wrap.wocard.WocardNumberObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.DealPhoneActivity;
import com.lanrotix.mobile.adapter.WocardPhoneNumberAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.ICommodityBusi;
import com.lanrotix.mobile.view.MyGridView;

import java.util.List;

public class PhoneNumberListActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
	private NewCommodityObjectByDetail comm;
	private ImageButton ibBack;
	private TextView title;
	private TextView confirmNumberSelectionAction;
	private MyGridView mgv;
	private ICommodityBusi cBusi;
	private OutletObject oo;
	private String phoneNo=null;
	/**
	 * Ties DealPhoneActivity's result to the check in onActivityResult.
	 */
	private final int REQUEST_CODE=111;
	/**
	 * The currently highlighted cell and its flag, kept so the next selection can switch them off.
	 */
	RelativeLayout lastrl;
	ImageView lastImageView;

	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_phone_number_list);
		mgv=(MyGridView) findViewById(R.id.mgvPhoneNumberGrid);
		comm = (NewCommodityObjectByDetail) paramIntent.getSerializableExtra(idata);
		oo = (OutletObject) paramIntent.getSerializableExtra("outlet");
		ibBack=(ImageButton)findViewById(R.id.btn_back);
		title=(TextView) findViewById(R.id.titleName);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		title.setText(R.string.wocard_phonenumber_selection_title);
		cBusi=new CommodityBusi();
		confirmNumberSelectionAction=(TextView) findViewById(R.id.bottom_tools_makedeal);
		confirmNumberSelectionAction.setText(R.string.list_title_bar_select_confirm);
		confirmNumberSelectionAction.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Without a chosen number, only a toast is shown. phoneNo is set by onItemClick or
				// setPhoneNo.
				if(phoneNo!=null){
					Intent _intent = new Intent(PhoneNumberListActivity.this, DealPhoneActivity.class);
					_intent.putExtra(BaseActivity.idata, comm);
					_intent.putExtra("outlet", oo);
					_intent.putExtra("phoneNo", phoneNo);
					startActivityForResult(_intent,REQUEST_CODE);
				}else{
					Toast.makeText(PhoneNumberListActivity.this, R.string.need_select_one_phonenumber, Toast.LENGTH_SHORT).show();
				}
				
			}
			
		});
		ibBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mgv.setListOnItemClickListener(this);
		mgv.setLoadData(this);
		// The progress dialog opens and the page size is set before the first load, which
		// clearAnim later closes.
		showFirstLoadingProgress();
		param.setPageSize(20);
		super.loadListData();
	}
	@Override
	public void getData(int tag) {
		if(tag==LIST) {
			result = cBusi.getWocardPhoneNumberList(param);
		}
	}
	@Override
	public void clearAnim() {
		// Only the first load closes the progress dialog and clears isFirstEnter; later loads stop
		// the grid's own loading animation.
		if (!isFirstEnter) {
			mgv.stopLoadingAnim();
		} else {
			isFirstEnter = false;
			super.dismissProgressDialog();
		}
	}
	/**
	 * Sets the number the confirm button sends, without changing the highlighted cell.
	 */
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	@Override
	public void setDataListAdapter(List list) {
		adapter=new WocardPhoneNumberAdapter(list,this);
		mgv.setListAdapter(adapter,result);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		WocardNumberObject item = ((WocardNumberObject) (((Adapter) parent.getAdapter()).getItem(position)));
		((WocardPhoneNumberAdapter)adapter).setSelectedObj(item);
		phoneNo=item.getMobile();
		WocardNumberObject viewTag=((WocardNumberObject) view.findViewById(R.id.tmh_sku_item).getTag());
		// The highlight moves only when the cell's tag matches the tapped item's mobile, ignoring
		// case. The adapter's selection and phoneNo are updated either way.
		if(viewTag.getMobile().equalsIgnoreCase(item.getMobile())){
			if(lastrl!=null){
				lastrl.setBackgroundResource(R.drawable.sku_item_bg_off);
				lastImageView.setVisibility(View.INVISIBLE);
			}
			lastrl=(RelativeLayout) view.findViewById(R.id.tmh_sku_item_rl);
			lastImageView=(ImageView) view.findViewById(R.id.tmh_sku_flag);
			lastrl.setBackgroundResource(R.drawable.sku_item_bg_on);
			lastImageView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An OK result from the deal screen closes this picker too. The base handler still runs
		// for every result.
		if(REQUEST_CODE==requestCode&&resultCode==Activity.RESULT_OK){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
