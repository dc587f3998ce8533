/*
 * Fills an order-detail screen from an OrderObject. The inflated layout is kept in view, and each
 * call to setViewData or the two-argument constructor reruns initView over the same widgets.
 * initView writes the header texts. It then maps the order status, and for some statuses the
 * shipping type, to a status label and to which title action and bottom action bar are shown.
 * After that it positions the phone-number row with RelativeLayout rules and attaches a new
 * MyOrderDetailAdapter. Because the widgets are reused, settings from a previous order persist
 * unless the new order's path overwrites them.
 */
package com.lanrotix.mobile.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.data.enums.OrderStatus;
import com.lanrotix.data.enums.OrderType;
import com.lanrotix.data.enums.ShippingType;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ShippingInfoActivity;
import com.lanrotix.mobile.adapter.MyOrderDetailAdapter;
import com.lanrotix.mobile.util.TextUtil;
import com.lanrotix.mobile.util.TitleViewUtil;

/**
 * 
 * Function: 订单详情. <br/>
 * 
 */
public class OrderDetailView extends BaseViewGroup {

	private View view;

	private TextView titleAction;

	private ImageButton backAction;

	private LinearLayout llShowNo;

	private TextView showPhoneNo;

	private TextView tvPayAction;

	private TextView tvShippingInfoAction;

	private LinearLayout actionLayout;

	private ListView orderDetailList;

	private MyOrderDetailAdapter listAdapter;

	/**
	 * Order being shown; when it is null, initView binds nothing. The shipping-info click handler
	 * reads this field at click time, so it sends whichever order is current then.
	 */
	private OrderObject order;

	/**
	 * True only when the last bound order was in a finished, signed or collected status. It is
	 * handed to the list adapter, so it must be settled before setListData runs.
	 */
	private boolean isSuccess = false;

	private Resources res;

	private View listViewBottomLine;

	private RelativeLayout llContent;

	public OrderDetailView(Context context) {
		super(context);
	}

	public OrderDetailView(Context context, OrderObject order) {
		this(context);
		this.order = order;
		// initView reads the view field, which init() fills, so init() must have run before this
		// line.
		this.initView(view);
	}

	@Override
	protected void init() {
		res = this.getContext().getResources();
		// Inflating with a null root drops the layout's own root params; the MATCH_PARENT params
		// given to addView take their place.
		view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_order_detail, null);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.addView(view, lp);
	}

	/**
	 * Rebinds the same inflated widgets to a new order. Visibility and layout rules left by the
	 * previous order carry over unless initView's path for the new order resets them.
	 */
	public void setViewData(OrderObject data) {
		this.order = data;
		initView(view);
	}

	private void initView(View view) {
		TextView tvID = (TextView) view
				.findViewById(R.id.tvOrderDetailName);
		TextView tvTime = (TextView) view
				.findViewById(R.id.tvOrderDetailCreateTime);
		TextView tvStatus = (TextView) view
				.findViewById(R.id.tvOrderDetailStatus);
		TextView tvAddress = (TextView) view
				.findViewById(R.id.tvOrderDetailAddress);
		TextView tvPhone = (TextView) view
				.findViewById(R.id.tvOrderDetailPhone);
		TextView tvAmount = (TextView) view
				.findViewById(R.id.tvOrderDetailTotalAmount);
		TextView tvQuantity = (TextView) view
				.findViewById(R.id.tvOrderDetailTotalQuantity);

		TextView tvShopName = (TextView) view
				.findViewById(R.id.tvOrderDetailShopName);

		tvPayAction = (TextView) view
				.findViewById(R.id.tvOrderDetailPayAction);
		tvShippingInfoAction = (TextView) view
				.findViewById(R.id.tvOrderDetailShippingInfoAction);

		// Reset on every bind so a shipping button shown for a previous order disappears; only
		// showShippingActionLayout turns it back on.
		tvShippingInfoAction.setVisibility(View.GONE);

		actionLayout = (LinearLayout) view.findViewById(R.id.llAction);

		TitleViewUtil.setTitleContentGravity(view, Gravity.CENTER_VERTICAL);

		TextView title = TitleViewUtil.getTitleTextView(view);
		backAction = TitleViewUtil.getTitleBackImageButton(view);

		titleAction = TitleViewUtil.getTitleActionView(view);

		orderDetailList = (ListView) view
				.findViewById(R.id.mlvOrderDetailCommodityList);

		// Default text only. Its visibility is left as it was; the status branches below decide
		// whether it shows, and some replace this text with the cancel label.
		titleAction.setText(R.string.order_detail_confirm_receive_action);

		showPhoneNo = (TextView) view
				.findViewById(R.id.tvOrderDetailCardPhoneNo);
		llShowNo = (LinearLayout) view.findViewById(R.id.llShowPhoneNumber);

		llContent = (RelativeLayout) view.findViewById(R.id.llContent);

		listViewBottomLine = view.findViewById(R.id.viewListBottomLine);

		title.setText(R.string.order_detail_title);

		// With a null order no widget is updated and no adapter is set.
		if (null != order) {
			tvID.setText(String.format(
					res.getString(R.string.order_detail_order_id),
					order.getOrderNo()));
			tvTime.setText(String.format(
					res.getString(R.string.order_detail_order_time),
					TextUtil.getDateString(order.getCreateTime())));
			tvShopName.setText(String.format(
					res.getString(R.string.order_detail_order_shop_name),
					order.getOutletName()));

			tvAddress.setText(String.format(
					res.getString(R.string.order_detail_order_address),
					order.getAddress()));

			// Both branches set visibility because an earlier order with no telephone may have
			// hidden the widget.
			if (null == order.getTelephone()) {
				tvPhone.setVisibility(View.GONE);
			}else{
				tvPhone.setVisibility(View.VISIBLE);
				tvPhone.setText(String.format(
						res.getString(R.string.order_detail_order_account_phone),
						order.getTelephone()));
			}

			// The colored span runs from the full-width colon to the end of the text, using
			// color_e61456.
			String amount = String.format(
					res.getString(R.string.order_detail_order_total_amount),
					TextUtil.getNumberString(order.getPrice()));
			tvAmount.setText(TextUtil.getSpannableStr(amount,
					R.color.color_e61456, res, amount.indexOf("："), amount.length()));

			// The red span runs from just after 共 up to, but not including, 件, so only the text
			// between them is colored.
			String quantity = String.format(
					res.getString(R.string.order_detail_order_total_quantity),
					TextUtil.getIntegerNumberString(order.getAmount()));
			tvQuantity.setText(TextUtil.getSpannableStr(quantity,
					R.color.color_red, res, quantity.indexOf("共") + 1,
					quantity.indexOf("件")));

			// Stays empty if the status matches none of the cases below; in that case neither the
			// title action nor the action bar is touched.
			String orderStatus = "";
			// Status names are compared case-insensitively with the enum constant names. Finished,
			// signed and collected orders count as successful and lose both the title action and
			// the action bar.
			if (OrderStatus.TRADE_FINISHED.name().equalsIgnoreCase(
					order.getStatus())
					|| OrderStatus.TRADE_BUYER_SIGNED.name().equalsIgnoreCase(
							order.getStatus())
							|| OrderStatus.TRADE_BUYER_COLLECTED.name().equalsIgnoreCase(
									order.getStatus())
					) {

				orderStatus = String.format(res
						.getString(R.string.order_detail_order_status),
						res.getString(R.string.my_order_list_tab_5));
				hideActionLayout();
				hideTitleAction();
				isSuccess = true;
			} else {
				isSuccess = false;
				// Both waiting-for-buyer statuses start with the tab_4 label and a hidden action
				// bar; each then refines the label and actions below.
				if (OrderStatus.WAIT_BUYER_CONFIRM_GOODS.name()
						.equalsIgnoreCase(order.getStatus())
						|| OrderStatus.WAIT_BUYER_COLLECT_GOODS.name()
								.equalsIgnoreCase(order.getStatus())) {

					hideActionLayout();
					orderStatus = String.format(res
							.getString(R.string.order_detail_order_status),
							res.getString(R.string.my_order_list_tab_4));
					// Collecting in person replaces the label and offers cancellation in the title
					// bar.
					if (OrderStatus.WAIT_BUYER_COLLECT_GOODS.name()
							.equalsIgnoreCase(order.getStatus())) {
						orderStatus = String
								.format(res
										.getString(R.string.order_detail_order_status),
										res.getString(R.string.my_order_delivered_pay_on_shop));
						showCancelOrderAction();
					}

					if (OrderStatus.WAIT_BUYER_CONFIRM_GOODS.name()
							.equalsIgnoreCase(order.getStatus())) {
						showConfirmGoodsAction();
						
						
						// Without shipping info or a shipping type, the label stays tab_4 and the
						// action bar stays hidden. Example: type EXPRESS_DELIVERY gives the
						// pay_online label and shows the bar with only the shipping-info button,
						// next to the confirm-receive title action.
						if(order.getShippingInfo() != null && order.getShippingInfo().getShippingType() != null){
							String shippingType = order.getShippingInfo().getShippingType();
							
							if (ShippingType.CASH_ON_DELIVERY.name().equalsIgnoreCase(shippingType)) {
								orderStatus = String
										.format(res
												.getString(R.string.order_detail_order_status),
												res.getString(R.string.my_order_delivered_pay_when_get));
							} 
							if(ShippingType.EXPRESS_DELIVERY.name().equalsIgnoreCase(shippingType)){
								orderStatus = String
										.format(res
												.getString(R.string.order_detail_order_status),
												res.getString(R.string.my_order_delivered_pay_online));
							}

							// 快递/货到付款时显示物流信息
							if (order.getShippingInfo().getShippingType()
									.equalsIgnoreCase(ShippingType.EXPRESS_DELIVERY.name())
									|| order.getShippingInfo().getShippingType()
											.equalsIgnoreCase(ShippingType.CASH_ON_DELIVERY.name())) {
								showShippingActionLayout();
							}
						}
					}
				}

				// Unpaid orders show the pay bar and a cancel title action.
				if (OrderStatus.WAIT_BUYER_PAY.name().equalsIgnoreCase(
						order.getStatus())) {

					orderStatus = String.format(res
							.getString(R.string.order_detail_order_status),
							res.getString(R.string.my_order_list_tab_2));

					showPayActionLayout();
					showCancelOrderAction();
				}

				// Waiting for the seller hides both actions. Only cash on delivery brings back the
				// cancel title action; express delivery only changes the label.
				if (OrderStatus.WAIT_SELLER_SEND_GOODS.name().equalsIgnoreCase(
						order.getStatus())) {

					orderStatus = String.format(res
							.getString(R.string.order_detail_order_status),
							res.getString(R.string.my_order_list_tab_3));
					hideTitleAction();
					hideActionLayout();
					
					if(order.getShippingInfo() != null && order.getShippingInfo().getShippingType() != null){
						String shippingType = order.getShippingInfo().getShippingType();
						if (ShippingType.CASH_ON_DELIVERY.name().equalsIgnoreCase(shippingType)) {
							orderStatus = String
									.format(res
											.getString(R.string.order_detail_order_status),
											res.getString(R.string.my_order_wait_deliver_pay_when_get));
							showCancelOrderAction();
						} 
						
						if(ShippingType.EXPRESS_DELIVERY.name().equalsIgnoreCase(shippingType)){
							orderStatus = String
									.format(res
											.getString(R.string.order_detail_order_status),
											res.getString(R.string.my_order_wait_deliver_pay_online));
						}
					}
					
				}
				
				// TRADE_CLOSED and TRADE_CLOSED_BY_SYSTEM share one label and hide both actions.
				if (OrderStatus.TRADE_CLOSED.name().equalsIgnoreCase(
						order.getStatus()) || OrderStatus.TRADE_CLOSED_BY_SYSTEM.name().equalsIgnoreCase(
								order.getStatus())) {

					orderStatus = String.format(res
							.getString(R.string.order_detail_order_status),
							res.getString(R.string.my_order_list_tab_6));
					hideActionLayout();
					hideTitleAction();
				}
			}
			// Everything after the full-width colon is shown in red.
			tvStatus.setText(TextUtil.getSpannableStr(orderStatus,
					R.color.color_red, res, orderStatus.indexOf("：") + 1,
					orderStatus.length()));

			// Without ext, the phone row is hidden and only the list bottom line is repositioned.
			// With ext, the row shows a number whose label depends on whether ext's name is SELECT
			// or CHARGE.
			if (null == order.getExt()) {
				llShowNo.setVisibility(View.GONE);
				listViewBottomLine();
			} else {
				llShowNo.setVisibility(View.VISIBLE);
				// If the name matches neither type, the row keeps the text from a previous bind.
				if (OrderType.SELECT.name().equalsIgnoreCase(
						order.getExt().getName())) {
					showPhoneNo
							.setText(String
									.format(res
											.getString(R.string.order_detail_order_wocard_phone_no),
											order.getExt().getValue()));
				}

				if (OrderType.CHARGE.name().equalsIgnoreCase(
						order.getExt().getName())) {
					showPhoneNo
							.setText(String
									.format(res
											.getString(R.string.order_detail_order_wocard_topup_phone_no),
											order.getExt().getValue()));
				}

				// A null item list takes the bottom placement, as does any item count other than
				// one.
				if (null != order.getItems() && order.getItems().size() == 1) {
					// 手机号码显示在列表下面
					showPhoneNoBelowList();
				} else {
					// 手机号码显示在页面底部
					showPhoneNoAtBottom();
				}
			}
			// Runs after the status block so the adapter receives this order's isSuccess.
			setListData();
		}
	}

	/**
	 * Builds the chain for a single item: list, then bottom line, then phone row. addRule changes
	 * the params in place, and rules set by the bottom placement are cleared here.
	 */
	private void showPhoneNoBelowList() {
		RelativeLayout.LayoutParams listLineLP = (RelativeLayout.LayoutParams) listViewBottomLine
				.getLayoutParams();
		// A zero anchor removes a rule. This clears the ABOVE and ALIGN_PARENT_BOTTOM rules that
		// showPhoneNoAtBottom or listViewBottomLine may have set.
		listLineLP.addRule(RelativeLayout.ABOVE, 0);
		listLineLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		listLineLP.addRule(RelativeLayout.BELOW, R.id.mlvOrderDetailCommodityList);

		RelativeLayout.LayoutParams listLP = (RelativeLayout.LayoutParams) orderDetailList
				.getLayoutParams();
		// The list must stop being ABOVE the bottom line, which is now BELOW the list. Keeping
		// both would create a circular dependency, which RelativeLayout rejects.
		listLP.addRule(RelativeLayout.ABOVE, 0);
		orderDetailList.setLayoutParams(listLP);

		RelativeLayout.LayoutParams showPhoneLP = (RelativeLayout.LayoutParams) llShowNo
				.getLayoutParams();
		// The phone row leaves the parent bottom and follows the line, completing the order list,
		// then line, then row from top to bottom.
		showPhoneLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		showPhoneLP.addRule(RelativeLayout.BELOW,
				R.id.viewListBottomLine);
		llShowNo.setLayoutParams(showPhoneLP);

	}

	/**
	 * Reverse of showPhoneNoBelowList: the phone row is pinned to the parent bottom, the bottom
	 * line sits above it, and the list sits above the line.
	 */
	private void showPhoneNoAtBottom() {
		RelativeLayout.LayoutParams listLineLP = (RelativeLayout.LayoutParams) listViewBottomLine
				.getLayoutParams();
		// BELOW from the single-item placement is cleared first. Leaving it alongside the list's
		// ABOVE rule would make the line and the list depend on each other.
		listLineLP.addRule(RelativeLayout.BELOW, 0);
		listLineLP.addRule(RelativeLayout.ABOVE, R.id.llShowPhoneNumber);

		RelativeLayout.LayoutParams showPhoneLP = (RelativeLayout.LayoutParams) llShowNo
				.getLayoutParams();
		showPhoneLP.addRule(RelativeLayout.BELOW, 0);
		// The one-argument addRule sets the verb to true.
		showPhoneLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		llShowNo.setLayoutParams(showPhoneLP);

		RelativeLayout.LayoutParams listLP = (RelativeLayout.LayoutParams) orderDetailList
				.getLayoutParams();
		listLP.addRule(RelativeLayout.ABOVE,
				R.id.viewListBottomLine);
		orderDetailList.setLayoutParams(listLP);
	}

	/**
	 * Used only when there is no ext row. A single item puts the line directly below the list; any
	 * other count, including zero, pins it to the parent bottom. A null item list leaves the rules
	 * unchanged.
	 */
	private void listViewBottomLine() {
		if (null != order.getItems()) {
			if (order.getItems().size() == 1) {
				RelativeLayout.LayoutParams listLineLP = (RelativeLayout.LayoutParams) listViewBottomLine
						.getLayoutParams();
				listLineLP.addRule(RelativeLayout.BELOW, R.id.mlvOrderDetailCommodityList);
			} else {
				RelativeLayout.LayoutParams listLineLP = (RelativeLayout.LayoutParams) listViewBottomLine
						.getLayoutParams();
				listLineLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
		}
	}

	public ImageButton getBackAction() {
		return backAction;
	}

	public TextView getTitleAction() {
		return titleAction;
	}

	public TextView getTvPayAction() {
		return tvPayAction;
	}

	public MyOrderDetailAdapter getListAdapter() {
		return listAdapter;
	}

	public ListView getOrderDetailList() {
		return orderDetailList;
	}

	/**
	 * Holds the value from the last bind with a non-null order; binding a null order leaves it as
	 * it was.
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * 取消订单按钮.
	 */
	private void showCancelOrderAction() {
		titleAction.setText(R.string.order_detail_cancel_action);

		// The tag tells the two title-action modes apart, since cancel and confirm-receive share
		// this view. Cancel is tagged WAIT_BUYER_PAY even when it is shown for other statuses.
		titleAction.setTag(OrderStatus.WAIT_BUYER_PAY.name());

		titleAction.setVisibility(View.VISIBLE);
	}

	/**
	 * 确认收货按钮.
	 */
	private void showConfirmGoodsAction() {
		titleAction.setText(R.string.order_detail_confirm_receive_action);
		titleAction.setTag(OrderStatus.WAIT_BUYER_CONFIRM_GOODS.name());

		titleAction.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏标题栏动作按钮.
	 */
	private void hideTitleAction() {
		titleAction.setVisibility(View.GONE);
	}

	/**
	 * 隐藏动作栏.
	 */
	private void hideActionLayout() {
		// The bar is shrunk to 10 pixels and made INVISIBLE, so it still takes up that height. A
		// missing params object is created as LinearLayout params.
		ViewGroup.LayoutParams lp = null;
		lp = actionLayout.getLayoutParams();
		if (null == lp) {
			lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 10);
		} else {
			lp.height = 10;
		}
		actionLayout.setLayoutParams(lp);

		actionLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示物流信息栏.
	 */
	private void showShippingActionLayout() {
		// Restores WRAP_CONTENT height, undoing the 10-pixel height that hideActionLayout may have
		// set earlier in this bind.
		ViewGroup.LayoutParams lp = null;
		lp = actionLayout.getLayoutParams();
		if (null == lp) {
			lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}
		actionLayout.setLayoutParams(lp);

		actionLayout.setVisibility(View.VISIBLE);
		// Pay and shipping-info buttons share the bar, and only one of them is visible at a time.
		tvPayAction.setVisibility(View.GONE);
		tvShippingInfoAction.setVisibility(View.VISIBLE);

		tvShippingInfoAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderDetailView.this.getContext(),
						ShippingInfoActivity.class);
				// The whole order is passed as an extra under BaseActivity.idata.
				intent.putExtra(BaseActivity.idata, order);
				OrderDetailView.this.getContext().startActivity(intent);
			}
		});
	}

	/**
	 * 显示支付栏.
	 */
	private void showPayActionLayout() {
		// Same height restore as the shipping bar, since an earlier hideActionLayout may have left
		// it at 10 pixels.
		ViewGroup.LayoutParams lp = null;
		lp = actionLayout.getLayoutParams();
		if (null == lp) {
			lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		}
		actionLayout.setLayoutParams(lp);

		actionLayout.setVisibility(View.VISIBLE);
		tvPayAction.setVisibility(View.VISIBLE);
		tvShippingInfoAction.setVisibility(View.GONE);
	}

	/**
	 * Every bind with a non-null order builds a new adapter from the items, the success flag and
	 * the order itself, replacing the previous one.
	 */
	private void setListData() {
		listAdapter = new MyOrderDetailAdapter<>(
				this.getContext(), order.getItems(), isSuccess, order);
		if (null != listAdapter) {
			orderDetailList.setAdapter(listAdapter);
		}
	}
}
