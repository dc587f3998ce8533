/*
 * Shows the shipping details of an order, passed in the intent, as a four-row list. Each row pairs
 * a label from the shippinginfo string array with the address, delivery firm, shipping number or
 * query site at the same index. The adapter reads both arrays by position, so the label array
 * needs at least four entries.
 */
package com.lanrotix.mobile.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.data.wrap.trade.ShippingInfoObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;

public class ShippingInfoActivity extends BaseActivity {
	ListView shippinginfos;
	ImageButton btn_back;
	OrderObject orderObject = null;
	String[] shippinginfo;
	/**
	 * Holds the four values in the same order as the labels; its length sets the number of rows.
	 */
	String[] info = new String[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The order comes from the intent extra named by idata.
		orderObject = (OrderObject)getIntent().getSerializableExtra(idata);
		
		setContentView(R.layout.activity_shippinginfo);
		
		shippinginfo = res.getStringArray(R.array.shippinginfo);
		
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		((TextView) findViewById(R.id.titleName)).setText(R.string.shippingtitle);
		
		ShippingInfoObject shippingInfoObject = orderObject.getShippingInfo();
		info[0] = shippingInfoObject.getAddress();
		info[1] = shippingInfoObject.getDeliveryFirm();
		info[2] = shippingInfoObject.getShippingNo();
		info[3] = shippingInfoObject.getQuerySite();
		
		shippinginfos = (ListView) findViewById(R.id.shippinginfos);
		shippinginfos.setAdapter(new BaseAdapter() {
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Inflates a new row on every call instead of reusing convertView.
				View view = getLayoutInflater().inflate(R.layout.activity_shippinginfo_item, null);
				TextView title = (TextView)view.findViewById(R.id.shippinginfotitle);
				TextView content = (TextView)view.findViewById(R.id.shippinginfo);
				
				title.setText(shippinginfo[position]);
				content.setText(info[position]);
				return view;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return info[position];
			}
			
			@Override
			public int getCount() {
				return info.length;
			}
		});
		
		
		// The back button closes the screen.
		btn_back.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
}
