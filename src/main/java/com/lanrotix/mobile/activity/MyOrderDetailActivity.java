/*
 * Shows one order's details and lets the buyer cancel it, confirm receipt, open payment or record
 * an item comment. initView takes the order from the intent and builds OrderDetailView at once,
 * unless the order has no items, in which case a SEARCH task fetches the full order first. Every
 * action goes through activityAction, which hands this activity to an ActivityTask as its
 * IActivityData. getData(tag) stores the server reply in the result field for that tag, and
 * showData(tag) reads the same field, so the tag is what links the two calls. A COMMENTS task
 * needs commentsId, commentContent and isAnonymous set through their setters beforehand.
 */
package com.lanrotix.mobile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.OrderAction;
import com.lanrotix.data.enums.OrderStatus;
import com.lanrotix.data.enums.ShippingType;
import com.lanrotix.data.wrap.trade.OrderItemObject;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.MyOrderListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.OrderDetailView;

import java.util.List;

public class MyOrderDetailActivity extends BaseActivity implements ActivityTask.IActivityData {
	private ImageButton mBack;
	private TextView titleAction;// 取消订单或者立即确认收货按钮
	private TextView payAction;// 支付按钮
	private OrderDetailView view;
	private OrderObject myOrder;
	/**
	 * Reply to the CANCEL task, written in getData and read in showData; confirmResult and
	 * searchResult do the same for CONFIRM and SEARCH.
	 */
	private BaseObj cancelResult;
	private BaseObj confirmResult;
	private BaseObj searchResult;
	private IUserBusi userBusi;
	private BaseObj commentsResult;
	/**
	 * Comment parameters that getData sends for COMMENTS; showData also uses commentsId to find
	 * which items to mark as reviewed.
	 */
	private String commentsId;
	private boolean isAnonymous;
	private String commentContent;
	private Dialog cancelDialog;
	private Dialog confirmDialog;
	/**
	 * Task tags passed to activityAction; only COMMENTS is public.
	 */
	private static final int CANCEL = 1;
	private static final int CONFIRM = 2;
	private static final int PAY = 3;
	public static final int COMMENTS = 4;
	private static final int SEARCH = 5;

	public String getCommentsId() {
		return commentsId;
	}

	public void setCommentsId(String commentsId) {
		this.commentsId = commentsId;
	}

	public boolean isAnonymous() {
		return isAnonymous;
	}

	public void setAnonymous(boolean isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	@Override
	public void initView() {
		super.initView();
		userBusi = new UserBusi();
		// paramIntent and idata come from BaseActivity; if the extra is missing, myOrder stays
		// null and no view or task is created.
		myOrder = (OrderObject) paramIntent.getSerializableExtra(idata);
		if (myOrder != null) {
			if (myOrder.getItems() == null || myOrder.getItems().size() <= 0) {// 代表该订单还没同步完毕
				// No view is built on this branch, so the listener block below is skipped;
				// showData(SEARCH) builds the view and wires the listeners itself.
				activityAction(SEARCH);
			} else {
				view = new OrderDetailView(this, myOrder);
				setContentView(view);
			}
		}
		if (view != null) {
			titleAction = view.getTitleAction();
			payAction = view.getTvPayAction();
			View.OnClickListener listener = new MyOrderDetailAction();
			titleAction.setOnClickListener(listener);
			payAction.setOnClickListener(listener);
		}
	}

	public void activityAction(int tag) {
		// showData dismisses this loading dialog when the task reports back.
		super.showLoadingProgressDialog();
		ActivityTask task = new ActivityTask(this);
		task.execute(tag);
	}

	@Override
	public void getData(int tag) {
		if (CANCEL == tag) {// 取消订单
			cancelResult = userBusi.orderTradeAction(myOrder,
					OrderAction.CLOSE_TRADE.name());
		}
		// The confirm action depends on the shipping type: EXPRESS_DELIVERY sends
		// BUYER_CONFIRM_GOODS and CASH_ON_DELIVERY sends BUYER_SIGNED_GOODS. Any other type, or
		// missing shipping info, leaves confirmResult as it was.
		if (CONFIRM == tag && myOrder != null
				&& myOrder.getShippingInfo() != null
				&& myOrder.getShippingInfo().getShippingType() != null) {// 订单确认
			if (myOrder.getShippingInfo().getShippingType()
					.equalsIgnoreCase(ShippingType.EXPRESS_DELIVERY.name()))
				confirmResult = userBusi.orderTradeAction(myOrder,
						OrderAction.BUYER_CONFIRM_GOODS.name());
			if (myOrder.getShippingInfo().getShippingType()
					.equalsIgnoreCase(ShippingType.CASH_ON_DELIVERY.name()))
				confirmResult = userBusi.orderTradeAction(myOrder,
						OrderAction.BUYER_SIGNED_GOODS.name());
		}
		if (SEARCH == tag) {
			searchResult = userBusi.getOrderObjectDetail(myOrder);
		}
		if (COMMENTS == tag)
			commentsResult = userBusi.addCommentsOfCommodity(
					myOrder.getOrderNo(), commentsId, commentContent,
					isAnonymous);
	}

	@Override
	public void showData(int tag) {
		if (super.isProgressDialogShowing())
			super.dismissProgressDialog();
		// On a successful search, the fetched order replaces myOrder, and the view setup and
		// listener wiring from initView run again.
		if (SEARCH == tag && ActivityUtil.isResultContainData(searchResult, this, res)) {
			view = new OrderDetailView(this);
			myOrder = (OrderObject) searchResult.getData();
			view.setViewData(myOrder);
			setContentView(view);
			titleAction = view.getTitleAction();
			payAction = view.getTvPayAction();
			View.OnClickListener listener = new MyOrderDetailAction();
			titleAction.setOnClickListener(listener);
			payAction.setOnClickListener(listener);
		}
		if (CANCEL == tag || CONFIRM == tag) {
			// One intent serves both outcomes; a successful cancel passes tabNo 5 and a successful
			// confirm passes tabNo 4. On failure nothing starts and the user stays on this page.
			Intent intent = new Intent(this, MyOrderListActivity.class);
			if (CANCEL == tag && ActivityUtil.isActionSuccessful(cancelResult)) {
				intent.putExtra("tabNo", 5);
				startActivity(intent);
			}
			if (CONFIRM == tag && ActivityUtil.isActionSuccessful(confirmResult)) {
				intent.putExtra("tabNo", 4);
				startActivity(intent);
			}
		}
		if (COMMENTS == tag && ActivityUtil.isResultSuccessful(commentsResult, this, res)) {
			Toast.makeText(MyOrderDetailActivity.this, R.string.comment_success,
					Toast.LENGTH_SHORT).show();
			// Marks every item whose id matches commentsId, ignoring case, as reviewed, then
			// notifies the adapter so the list redraws.
			if(myOrder.getItems() != null && myOrder.getItems().size() > 0){
				List<OrderItemObject> oioList = myOrder.getItems();
				for(int i = 0; i < oioList.size(); i++){
					OrderItemObject oio = oioList.get(i);
					if(commentsId.equalsIgnoreCase(oio.getId())){
						oio.setReview(true);
					}
				}
			}
			view.getListAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Click handler shared by titleAction and payAction; it dispatches on the clicked view's id.
	 */
	private class MyOrderDetailAction implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.titleAction:
				// The action depends on the status string in the view's tag: WAIT_BUYER_PAY asks
				// to cancel, WAIT_BUYER_CONFIRM_GOODS asks to confirm receipt, and any other
				// status does nothing.
				String status = (String) v.getTag();
				if (OrderStatus.WAIT_BUYER_PAY.name().equalsIgnoreCase(status)) {
					cancelOrder();
				}
				if (OrderStatus.WAIT_BUYER_CONFIRM_GOODS.name().equalsIgnoreCase(status)) {
					confirmReceived();
				}
				break;
			case R.id.tvOrderDetailPayAction:
				startPaymentPageActivity();
				break;
			}
		}

		private void cancelOrder() {
			cancelDialog = dialogUtil(CANCEL,
					res.getString(R.string.order_detail_order_cancle_dialog));
		}

		/**
		 * Closes whichever dialog is showing and clears its field, so the next request builds a
		 * new one.
		 */
		private void dismissDialog() {
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
				cancelDialog = null;
			}
			if (confirmDialog != null && confirmDialog.isShowing()) {
				confirmDialog.dismiss();
				confirmDialog = null;
			}
		}

		private Dialog dialogUtil(final int taskTag, String message) {
			// The first listener starts the task for taskTag and then closes the dialog; the
			// second only closes it.
			return ActivityUtil.getDialog(MyOrderDetailActivity.this, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activityAction(taskTag);
					dismissDialog();
				}
			}, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismissDialog();
				}
			}, message);
		}

		private void confirmReceived() {
			confirmDialog = dialogUtil(CONFIRM,
					res.getString(R.string.order_detail_order_confirm_dialog));
		}

		private void startPaymentPageActivity() {
			Intent intent = new Intent(MyOrderDetailActivity.this,
					PayonlineActivity.class);
			// Sends the current myOrder, which may be the searched copy, under idata;
			// PayonlineActivity reads it in onCreate.
			intent.putExtra(idata, myOrder);
			startActivity(intent);
		}
	}
}
