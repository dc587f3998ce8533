/*
 * Shows the details of one outlet passed in the intent and lets the user open the dialer for it.
 * onCreate fills each info row from the outlet and hides the row when its value is null or empty,
 * so the screen only shows data that exists. The outlet is kept in a field so the call button's
 * click handler can pick a number from it later.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanrotix.data.wrap.NewOutletObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;

/**
 * 
 * 商家信息
 *
 */
public class ShopScoreActivity extends BaseActivity implements OnClickListener{
	Button shop_callphone_btn;
	/**
	 * Stays null when the intent carries no outlet data; onClick checks for that before reading
	 * numbers.
	 */
	NewOutletObject outletObject = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseObj<NewOutletObject> outletObjectDetail = (BaseObj<NewOutletObject>)this.getIntent().getSerializableExtra(idata);
		//设置内容
		setContentView(R.layout.activity_shop_score);
		ImageButton btn_back = (ImageButton)findViewById(R.id.btn_back);
		TextView actionBtn = (TextView)findViewById(R.id.titleAction);
		actionBtn.setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.titleName)).setText(R.string.shop_title);
		shop_callphone_btn = (Button)findViewById(R.id.shop_callphone_btn);
		shop_callphone_btn.setOnClickListener(this);
		//点击事件
		btn_back.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				ShopScoreActivity.this.finish();
			}
		});
		//内容初始化
		if(outletObjectDetail!=null && outletObjectDetail.getData()!=null){
			outletObject = outletObjectDetail.getData();
			// equalsIgnoreCase against an empty string matches only the empty string, so this is
			// the same emptiness test the rows below use.
			if(outletObject.getDescription()==null || "".equalsIgnoreCase(outletObject.getDescription())){
				findViewById(R.id.shop_contact_ll).setVisibility(View.GONE);
			}else{
				findViewById(R.id.shop_contact_ll).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.shop_contact_tv)).setText(outletObject.getDescription());
			}
			// Park and wifi are Boolean objects; null is treated the same as false and hides the
			// row.
			if(outletObject.getPark()==null || !outletObject.getPark()){
				findViewById(R.id.shop_park_ll).setVisibility(View.GONE);
			}else{
				findViewById(R.id.shop_park_ll).setVisibility(View.VISIBLE);
			}
			if(outletObject.getWifi()==null || !outletObject.getWifi()){
				findViewById(R.id.shop_wifi_ll).setVisibility(View.GONE);
			}else{
				findViewById(R.id.shop_wifi_ll).setVisibility(View.VISIBLE);
			}
			if(outletObject.getBuslines()==null || "".equals(outletObject.getBuslines())){
				findViewById(R.id.shop_bus_ll).setVisibility(View.GONE);
			}else{
				findViewById(R.id.shop_bus_ll).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.shop_bus_tv)).setText(outletObject.getBuslines());
			}
			
			if(outletObject.getAddress()==null || "".equals(outletObject.getAddress())){
				findViewById(R.id.shop_shopaddress_ll).setVisibility(View.GONE);
			}else{
				findViewById(R.id.shop_shopaddress_ll).setVisibility(View.VISIBLE);
				// The row is shown only when the address is non-empty, and its text is the
				// location placed before the address; a null location just adds nothing.
				String location = outletObject.getLocation()==null?"":outletObject.getLocation();
				String address = outletObject.getAddress()==null?"":outletObject.getAddress(); 
				((TextView)findViewById(R.id.shop_address_tv)).setText(location+address);
			}
			
			// Telephone and mobile are joined with a line break when both exist, e.g. telephone
			// 123 and mobile 456 show as two lines; either one alone is shown alone, and with
			// neither the row is hidden.
			String phone = "";
			if(outletObject.getTelephone()!=null && !"".equals(outletObject.getTelephone())){
				phone = outletObject.getTelephone();
			}
			if(outletObject.getMobile()!=null && !"".equals(outletObject.getMobile())){
				if(phone.equals("")){
					phone = outletObject.getMobile();
				}else{
					phone += "\n" + outletObject.getMobile();
				}
			}
			if("".equals(phone)){
				findViewById(R.id.shop_phone_ll).setVisibility(View.GONE);
			}else{
				findViewById(R.id.shop_phone_ll).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.shop_phone_tv)).setText(phone);
			}
		}
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.shop_callphone_btn:
			// The dialer gets the telephone when present and falls back to the mobile only if the
			// telephone is empty; with neither, the dial intent is sent with an empty tel: number.
			String callNum = "";
			if(outletObject!=null && outletObject.getTelephone()!=null && !"".equals(outletObject.getTelephone())){
				callNum = outletObject.getTelephone();
			}
			if(outletObject!=null && outletObject.getMobile()!=null && !"".equals(outletObject.getMobile()) && callNum.equals("")){
				callNum = outletObject.getMobile();
			}
			Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+callNum));
			startActivity(intent);
			break;
		}
	}

}
