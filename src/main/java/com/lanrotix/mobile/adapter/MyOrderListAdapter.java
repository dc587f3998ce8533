/*
 * Renders each OrderObject as a row with image, joined item names and total quantity, creation
 * date, price, and a status badge whose color and label follow the order's status string. Closed
 * or finished orders also show a delete action that hands the order to the hosting
 * MyOrderListActivity's deleteOrder. Status is matched case-insensitively against OrderStatus
 * names in independent if blocks; for a status matching none, only the white text color is set on
 * the badge.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotix.data.enums.OrderStatus;
import com.lanrotix.data.wrap.trade.OrderItemObject;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.MyOrderListActivity;
import com.lanrotix.mobile.util.TextUtil;

import java.util.List;

/**
 * <p>描述: 我的订货单列表适配器.</p>
 */
public class MyOrderListAdapter<T> extends MyBaseAdapter<T> {

	private MyOrderListActivity activity;
	
	/**
	 * 初使化
	 * @param context 上下文
	 * @param mlist 订单数据
	 */
	public MyOrderListAdapter(Context context, List<T> mlist) {
		super(context, 2);
		this.list = mlist;
		// The context must be a MyOrderListActivity; any other context makes this cast throw
		// ClassCastException.
		this.activity = (MyOrderListActivity) context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hold h = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_list, null);
			h = new Hold();
			h.iv = (ImageView) convertView.findViewById(R.id.ivOrderListLogo);
			h.tvName = (TextView) convertView.findViewById(R.id.tvOrderListName);
			h.qunatity = (TextView) convertView.findViewById(R.id.tvOrderListQuantity);
			h.createDate = (TextView) convertView.findViewById(R.id.tvOrderListCreateDate);
			h.amount = (TextView) convertView.findViewById(R.id.tvOrderListAmount);
			h.status = (TextView) convertView.findViewById(R.id.tvOrderListStatus);
			h.deleteAction = (TextView) convertView.findViewById(R.id.tvOrderListDeleteAction);
			convertView.setTag(h);
		} else {
			h = (Hold) convertView.getTag();
		}
		OrderObject am = (OrderObject) list.get(position);
		if (am != null && am.getImage() != null) {
			h.iv.setTag(am.getImage());
			super.showImage(h.iv, am.getImage());
		} else {
			h.iv.setTag(null);
			h.iv.setImageDrawable(null);
		}
		setNameAndQuantitiy(am, h.tvName, h.qunatity);
		h.createDate.setText(TextUtil.getDateString(am.getCreateTime()));
		h.amount.setText("￥" + TextUtil.getNumberString(am.getPrice()));
		String status = am.getStatus();
		h.status.setTextColor(Color.WHITE);//默认文字白色，背景颜色根据订单状态得到
		// The order rides on the delete view's tag, so the click listener reads the row's current
		// order at click time rather than capturing it.
		h.deleteAction.setTag(am);
		// Hiding first means a recycled row shows delete only when this order's status calls for
		// it.
		hideDeleteAction(h.deleteAction);
		// A closed order, whether by the buyer or by the system, gets a darker text color that
		// overrides the white default, and is deletable.
		if (OrderStatus.TRADE_CLOSED.name().equalsIgnoreCase(status) || OrderStatus.TRADE_CLOSED_BY_SYSTEM.name().equalsIgnoreCase(status)) {//交易关闭
			h.status.setBackgroundResource(R.color.my_order_cancel);
			h.status.setTextColor(res.getColor(R.color.color_5a5a5a));
			h.status.setText(R.string.my_order_list_tab_6);
			showDeleteAction(h.deleteAction);
		}
		// All three success statuses share the badge, but only TRADE_FINISHED also offers delete.
		if (OrderStatus.TRADE_FINISHED.name().equalsIgnoreCase(status) || OrderStatus.TRADE_BUYER_SIGNED.name().equalsIgnoreCase(status) || OrderStatus.TRADE_BUYER_COLLECTED.name().equalsIgnoreCase(status)) {//交易成功
			h.status.setBackgroundResource(R.color.my_order_success);
			h.status.setText(R.string.my_order_list_tab_5);
			if (OrderStatus.TRADE_FINISHED.name().equalsIgnoreCase(status)) {
				showDeleteAction(h.deleteAction);
			}
		}
		if (OrderStatus.WAIT_SELLER_SEND_GOODS.name().equalsIgnoreCase(status)) {//付款成功，待发货
			h.status.setBackgroundResource(R.color.my_order_payed);
			h.status.setText(R.string.my_order_list_tab_3);
		}
		if (OrderStatus.WAIT_BUYER_PAY.name().equalsIgnoreCase(status)) {//等待付款
			h.status.setBackgroundResource(R.color.my_order_paying);
			h.status.setText(R.string.my_order_list_tab_2);
		}
		if (OrderStatus.WAIT_BUYER_CONFIRM_GOODS.name().equalsIgnoreCase(status) || OrderStatus.WAIT_BUYER_COLLECT_GOODS.name().equalsIgnoreCase(status)) {//等待收货或到店自提
			h.status.setBackgroundResource(R.color.my_order_receiving);
			h.status.setText(R.string.my_order_list_tab_4);
		}
		return convertView;
	}
	
	/*
	 * 隐藏删除按钮
	 */
	private void hideDeleteAction(TextView tv) {
		tv.setVisibility(View.GONE);
	}

	/*
	 * 显示删除按钮
	 */
	private void showDeleteAction(TextView tv) {
		// Re-enables clicking, which an earlier tap on this reused view may have turned off.
		tv.setClickable(true);
		tv.setVisibility(View.VISIBLE);
		tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OrderObject oo = (OrderObject) v.getTag();
				// Clicking is disabled before deleteOrder so repeated taps on the same view do not
				// request the deletion twice.
				v.setClickable(false);
				activity.deleteOrder(oo);
			}
		});
	}

	/*
	 * 显示订货单的名称与数量
	 */
	private void setNameAndQuantitiy(OrderObject oo, TextView tName, TextView tQuan) {
		// With items, names are joined by ";" and amounts summed; for example items A with amount
		// 2 and B with amount 3 show "A;B" and "X" plus the formatted 5. Without items, the
		// order's own title and amount are used.
		List<OrderItemObject> items = oo.getItems();
		if (items != null && items.size() > 0) {
			StringBuilder sb = new StringBuilder();
			int quan = 0;
			for (int i = 0; i < items.size(); i++) {
				sb.append(items.get(i).getItemName());
				if (i != items.size() - 1) {
					sb.append(";");
				}
				quan += items.get(i).getAmount();
			}
			tName.setText(sb.toString());
			tQuan.setText("X" + TextUtil.getIntegerNumberString(quan));
		} else {
			tName.setText(oo.getTitle());
			tQuan.setText("X" + TextUtil.getIntegerNumberString(oo.getAmount()));
		}
	}

	private class Hold {
		private ImageView iv;
		private TextView tvName;
		private TextView qunatity;
		private TextView createDate;
		private TextView amount;
		private TextView status;
		private TextView deleteAction;
	}
	
}
