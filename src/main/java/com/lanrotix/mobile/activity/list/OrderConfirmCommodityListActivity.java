/*
 * Shows the items of an order, or a single commodity presented as a one-item order, in a list with
 * a footer giving an address and phone number. initView builds the list view and reads either an
 * OrderObject or a NewCommodityObjectByDetail, plus an "outlet" extra, from the intent. It fills
 * the footer, then showViewValue builds the adapter from whichever object was received. Tapping an
 * item opens its commodity detail through MyOrderDetailAdapter.
 */
package com.lanrotix.mobile.activity.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.data.wrap.trade.OrderItemObject;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.MyOrderDetailAdapter;
import com.lanrotix.mobile.view.MyListContentView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmCommodityListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private OrderObject order;
	private NewCommodityObjectByDetail comm;
	private MyListContentView mlv;
	
	private TextView tvAddress;
	private TextView tvTele;
	private MyOrderDetailAdapter adapter;
	
	private View footerView;
	
	private OutletObject oo;
	
	@Override
	public void initView() {
		super.initView();
		
		mlv = new MyListContentView(this);
		mlv.getmBack().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OrderConfirmCommodityListActivity.this.finish();
			}
		});
		
		// The whole list comes from the intent, so pull-to-refresh and load-more are turned off.
		mlv.getMlv().setNeedRefresh(false);
		mlv.getMlv().setNeedLoadMore(false);
		mlv.getMlv().setparentBackground(R.drawable.white_rectangle);
		mlv.getMlv().setListDivider(res.getDrawable(R.color.black_color));
		mlv.getMlv().setListDividerHight(2);
		mlv.getMlv().getListView().setPadding(0, 0, 0, 0);
		
		mlv.getTitle().setText(R.string.order_confirm_commodity_list_title);
		mlv.getRightButton().setVisibility(View.GONE);
		
		setContentView(mlv);
		
		footerView = LayoutInflater.from(this).inflate(R.layout.view_address_tele, null);
		tvAddress = (TextView) footerView.findViewById(R.id.tvOrderConfirmAddress);
		tvTele = (TextView) footerView.findViewById(R.id.tvOrderConfirmTele);
		
		// Both cases share the same extra, so at most one of order and comm is set. If neither is
		// set, no adapter is attached and the footer text is never filled.
		Serializable obj = paramIntent.getSerializableExtra(idata);
		
		if(obj instanceof OrderObject) {
			order = (OrderObject)obj;
		}
		if(obj instanceof NewCommodityObjectByDetail) {
			comm = (NewCommodityObjectByDetail)obj;
			oo = (OutletObject) paramIntent.getSerializableExtra("outlet");
		}
		if(order != null) {
			setOutletInfo(order.getAddress(), order.getTelephone());
		}
		
		// For a single commodity, the footer uses the outlet's mobile number if it is non-empty,
		// otherwise its telephone. If both are empty, null is passed on and formatted as the text
		// "null".
		if(order==null && oo != null) {
			String phoneNo = null;
			if(oo.getTelephone() != null && !"".equalsIgnoreCase(oo.getTelephone())) {
				phoneNo = oo.getTelephone();
			}
			if(oo.getMobile() != null && !"".equalsIgnoreCase(oo.getMobile())) {
				phoneNo = oo.getMobile();
			}
			setOutletInfo(oo.getAddress(), phoneNo);
		}
		
		mlv.addListFooterView(footerView);
		
		showViewValue();
	}

	/**
	 * Both text views get the same LayoutParams object, set to 94% of MyApp.width. For example,
	 * 1080 * 0.94 = 1015.2, which truncates to 1015 pixels.
	 */
	private void setOutletInfo(String address, String phoneInfo) {
		ViewGroup.LayoutParams lp = tvAddress.getLayoutParams();
		
		int viewWidth = (int) (MyApp.width*0.94);
		
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(viewWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
		} else {
			lp.width = viewWidth;
		}
		
		tvAddress.setLayoutParams(lp);
		tvTele.setLayoutParams(lp);
		
		
		tvAddress.setText(String.format(res.getString(R.string.order_confirm_address), address));
		tvTele.setText(String.format(res.getString(R.string.order_confirm_tele), phoneInfo));
	}
	
	@SuppressWarnings("unchecked")
	private void showViewValue() {
		if(order != null) {
			List<OrderItemObject> list = order.getItems();

			adapter = new MyOrderDetailAdapter(this, list, false, order);
		
		} else if(comm != null) {
			// The commodity is wrapped as quantity 1 at its sale price with its cover image. The
			// adapter gets a null order, since no order exists here.
			OrderItemObject oio = new OrderItemObject();
			oio.setItemName(comm.getName());
			oio.setAmount(1);
			oio.setPrice(comm.getSalePrice());
			oio.setImage(comm.getCoverReal());
			
			List<OrderItemObject> l = new ArrayList<OrderItemObject>();
			l.add(oio);
			
			adapter = new MyOrderDetailAdapter(this, l, false, null);
		}
		
		if (adapter != null) {
			mlv.setListAdapter(adapter, null);
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OrderItemObject item = ((OrderItemObject) (((Adapter) parent
				.getAdapter()).getItem(position)));
		
		// In the single-commodity case, order is null when passed here.
		MyOrderDetailAdapter.startCommodityDetailActivity(this, item, order);
	}

}
