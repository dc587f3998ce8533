/*
 * Binds each OrderItemObject of one order to a row showing image, name, quantity prefixed with
 * "X", SKU name and price, and adds a comment action for items not yet reviewed when the adapter
 * was built with isSuccess true. Tapping the image calls the static startCommodityDetailActivity,
 * which builds a NewCommodityObjectByDetail from the item and order and opens CommodityActivity.
 * Tapping the comment action builds and shows a dialog. Its publish button copies the item id,
 * anonymity flag and text into the hosting MyOrderDetailActivity and then calls activityAction(4).
 * The dialog reference, anonymity flag and comment text are adapter fields shared by whichever
 * dialog is currently open.
 */
package com.lanrotix.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.enums.OrderType;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.data.wrap.trade.OrderItemObject;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.CommodityActivity;
import com.lanrotix.mobile.activity.MyOrderDetailActivity;
import com.lanrotix.mobile.util.TextUtil;

import java.util.List;

/**
 * <p>描述: 订购单商品信息列表适配器.</p>
 */
public class MyOrderDetailAdapter<T> extends MyBaseAdapter<T> {

	/**
	 * Dialog last opened from a row, kept so the publish handler can dismiss it; reset to null
	 * after a successful publish.
	 */
	private Dialog commnetsDialog;
	/**
	 * Set only when the constructor's context is a MyOrderDetailActivity; while null, publishing
	 * never reaches the activity and takes the toast branch.
	 */
	private MyOrderDetailActivity activity;
	/**
	 * When true, rows whose item is not yet reviewed show the comment action.
	 */
	private boolean isSuccess = false;
	private OrderObject order;
	/**
	 * Seeded from the checkbox state each time a dialog is built, updated by its listener, and
	 * read when publishing.
	 */
	private boolean isAnonymous;//是否是匿名评论
	private String comments;//评论内容
	
	/**
	 * order may be null, in which case image taps open nothing.
	 */
	public MyOrderDetailAdapter(Context context, List<T> mlist, boolean isSuccess, OrderObject order) {
		super(context, 6);
		this.list = mlist;
		this.isSuccess = isSuccess;
		this.order = order;
		if (context instanceof MyOrderDetailActivity) {
			activity = (MyOrderDetailActivity) context;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hold h = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_detail_commodity_list, null);
			h = new Hold();
			h.iv = (ImageView) convertView.findViewById(R.id.ivOrderDetailCommodityListLogo);
			h.tvName = (TextView) convertView.findViewById(R.id.tvOrderDetailCommodityListName);
			h.qunatity = (TextView) convertView.findViewById(R.id.tvOrderDetailCommodityListQuantity);
			h.createDate = (TextView) convertView.findViewById(R.id.tvOrderDetailCommodityListCreateDate);
			h.amount = (TextView) convertView.findViewById(R.id.tvOrderDetailCommodityListAmount);
			h.commentAction = (TextView) convertView.findViewById(R.id.tvOrderDetailCommodityListCommentAction);
			convertView.setTag(h);
		} else {
			h = (Hold) convertView.getTag();
		}
		// The list's elements must be OrderItemObject, since each one is cast here.
		final OrderItemObject am = (OrderItemObject) list.get(position);
		if (am != null && am.getImage() != null) {
			h.iv.setTag(am.getImage());
			super.showImage(h.iv, am.getImage());
		} else {
			// Clearing both tag and drawable keeps a recycled row from showing the previous item's
			// picture.
			h.iv.setTag(null);
			h.iv.setImageDrawable(null);
		}
		// startCommodityDetailActivity dereferences order, so the listener is attached only when
		// an order exists.
		if (order != null) {
			h.iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startCommodityDetailActivity(context, am, order);
				}
			});
		}
		h.tvName.setText(am.getItemName());
		h.qunatity.setText("X" + TextUtil.getIntegerNumberString(am.getAmount()));
		h.createDate.setText(am.getSkuName());
		h.amount.setText("￥" + TextUtil.getNumberString(am.getPrice()));
		// The action shows only for a successful order whose item has no review yet; otherwise it
		// is hidden and made non-clickable, so a recycled row loses it.
		if (isSuccess && !am.isReview()) {
			h.commentAction.setVisibility(View.VISIBLE);
			h.commentAction.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// getCommentsDialog already shows the dialog; the reference is stored so the
					// publish handler can dismiss it.
					commnetsDialog = getCommentsDialog(am);
				}
			});
		} else {
			h.commentAction.setVisibility(View.GONE);
			h.commentAction.setClickable(false);
		}
		return convertView;
		
	}
	
	/*
	 * 显示评论对话框
	 */
	private Dialog getCommentsDialog(final OrderItemObject am) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_comments, null);
		TextView publishCommentsAction = (TextView) view.findViewById(R.id.tvOrderDetailPublishCommentsAction);
		final EditText edit = (EditText) view.findViewById(R.id.etOrderDetailComments);
		CheckBox cbIsAnonymous = (CheckBox) view.findViewById(R.id.cbOrderDetialIsAnonymous);
		// The anonymity flag starts from the checkbox's initial state, so publishing without
		// touching the box still sends a defined value.
		isAnonymous = cbIsAnonymous.isChecked();
		cbIsAnonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				isAnonymous = isChecked;
			}
		});
		publishCommentsAction.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				comments = edit.getText().toString();
				// Text counts as input only if it is non-empty and differs, ignoring case, from
				// the hint string, so submitting the hint text itself is rejected with a toast.
				if (activity != null && comments != null && !"".equalsIgnoreCase(comments) && !res.getString(R.string.order_detail_comment_hint).equalsIgnoreCase(comments)) {
					activity.setCommentsId(am.getId());
					activity.setAnonymous(isAnonymous);
					activity.setCommentContent(comments);
					// The three setters run first so the activity already holds id, anonymity and
					// content when activityAction(4) is called.
					activity.activityAction(4);
					if (commnetsDialog != null && commnetsDialog.isShowing()) {
						commnetsDialog.dismiss();
						commnetsDialog = null;
					}
				} else {
					Toast.makeText(activity, R.string.order_detail_no_input_comments, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Dialog height is 45% of MyApp.height and the edit box gets 70% of that; for example 1000
		// gives a 450 dialog and a 315 edit box.
		int height = (int) (MyApp.height * 0.45);
		int etHeight = (int) (height * 0.7);
		ViewGroup.LayoutParams lp = edit.getLayoutParams();
		if (lp != null) {
			lp.height = etHeight;
		} else {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, etHeight);
		}
		edit.setLayoutParams(lp);
		Dialog dialog = new Dialog(activity, R.style.dialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		// Width is 98% of MyApp.width; the window layout is set after setContentView.
		dialog.getWindow().setLayout((int) (MyApp.width * 0.98), height);
		dialog.show();
		return dialog;
	}

	/**
	 * 跳转到商品详情页（公用方法）
	 * @param context 调用上下文
	 * @param am 商品信息
	 * @param order 订单信息
	 */
	public static void startCommodityDetailActivity(Context context, OrderItemObject am, OrderObject order) {
		// Static so other screens can open an item's detail from an order without an adapter
		// instance.
		Intent intent = new Intent(context, CommodityActivity.class);
		NewCommodityObjectByDetail nco = new NewCommodityObjectByDetail();
		nco.setId(am.getItemId());
		nco.setName(am.getItemName());
		nco.setPrice(am.getPrice());
		nco.setSalePrice(am.getTagPrice());
		nco.setPurchaseNumber(am.getBaseAmount());
		nco.setOutletId(order.getOutletId());
		// Type defaults to SPECIAL; an order ext named CHARGE (case-insensitive) switches it to
		// CARD_TOP_UP, SELECT switches it to CARD, and any other ext name keeps SPECIAL.
		nco.setCommodityType(CommodityType.SPECIAL.name());
		if (order.getExt() != null) {
			if (order.getExt().getName().equalsIgnoreCase(OrderType.CHARGE.name())) {
				nco.setCommodityType(CommodityType.CARD_TOP_UP.name());
			} else if (order.getExt().getName().equalsIgnoreCase(OrderType.SELECT.name())) {
				nco.setCommodityType(CommodityType.CARD.name());
			}
		}
		intent.putExtra(BaseActivity.idata, nco);
		context.startActivity(intent);
	}
	
	/**
	 * View holder stored as the row's tag so reused rows skip the findViewById lookups.
	 */
	private class Hold {
		private ImageView iv;
		private TextView tvName;
		private TextView qunatity;
		private TextView createDate;
		private TextView amount;
		private TextView commentAction;
	}

}
