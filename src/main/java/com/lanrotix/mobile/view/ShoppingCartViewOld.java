/*
 * Older cart screen with a totals bar, a select-all checkbox and a settle button that opens
 * DealActivity. init() looks up the widgets, and the constructor then attaches the settle, back
 * and go-shopping handlers. setViewData either shows the empty-state layout or fills the amount
 * and item-count totals and hooks the select-all checkbox to the list; no method here sets the
 * list's adapter. setSelectAllCheckedWithoutAction lets callers update the checkbox without firing
 * the select-all listener.
 */
package com.lanrotix.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotix.data.wrap.cart.CartCategoryObject;
import com.lanrotix.data.wrap.cart.CartItemObject;
import com.lanrotix.data.wrap.cart.CartObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.DealActivity;
import com.lanrotix.mobile.listener.ChceckAllListener;
import com.lanrotix.mobile.listener.GoShoppingAction;
import com.lanrotix.mobile.util.TextUtil;
import com.lanrotix.mobile.util.TitleViewUtil;

import java.util.List;

/**
 * 
 * Function: 购物车界面. <br/>
 * 
 */
public class ShoppingCartViewOld extends BaseViewGroup {

	private View view;

	private TextView titleAction;
	private ListView listContent;

	private CheckBox checkAll;
	private TextView totalAmount;
	private TextView totalQuantity;

	private TextView settleAccountsAction;

	private LinearLayout llDataLayout;
	private LinearLayout llNoDataLayout;

	private TextView goShopping;

	private ImageButton backAction;

	/**
	 * Copied into each new ChceckAllListener when it is created. Because it is a boolean passed by
	 * value, later changes to this field do not reach an existing listener.
	 */
	private boolean isCheckAllAction = true;

	/**
	 * Kept so setSelectAllCheckedWithoutAction can reattach the same listener after a silent
	 * update.
	 */
	private ChceckAllListener checkAllListener;

	private Resources res;

	private CartObject data;

	public ShoppingCartViewOld(Context context) {
		super(context);

		// initAction uses widgets assigned in init(), so init() must have run before this call.
		initAction();
	}

	@Override
	protected void init() {
		res = this.getContext().getResources();
		view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_shopping_cart, null);

		llDataLayout = (LinearLayout) view
				.findViewById(R.id.llShoppingCartDataLayout);
		llNoDataLayout = (LinearLayout) view
				.findViewById(R.id.llShoppingCartNoData);

		goShopping = (TextView) view
				.findViewById(R.id.tvShoppingCartGoShopping);

		TitleViewUtil.getTitleTextView(view).setText(
				R.string.shopping_cart_title);

		titleAction = TitleViewUtil.getTitleActionView(view);
		titleAction.setText(R.string.delete_action);

		backAction = TitleViewUtil.getTitleBackImageButton(view);

		checkAll = (CheckBox) view.findViewById(R.id.cbShoppingCartCheckAll);

		settleAccountsAction = (TextView) view
				.findViewById(R.id.tvSettleAccountsAction);

		totalAmount = (TextView) view.findViewById(R.id.tvShoppingCartAmount);
		totalQuantity = (TextView) view
				.findViewById(R.id.tvShoppingCartQuantity);

		listContent = (ListView) view
				.findViewById(R.id.mlvShoppingCartListContent);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.addView(view, lp);
	}

	private void initAction() {
		settleAccountsAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShoppingCartViewOld.this
						.getContext(), DealActivity.class);
				ShoppingCartViewOld.this.getContext().startActivity(intent);
			}
		});

		backAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Context c = ShoppingCartViewOld.this.getContext();
				// When the context is not an Activity, the back click does nothing.
				if (c instanceof Activity) {
					((Activity) c).finish();
				}
			}
		});

		goShopping.setOnClickListener(new GoShoppingAction(getContext()));

	}

	public TextView getTitleAction() {
		return titleAction;
	}

	public void setViewData(CartObject cart) {
		this.data = cart;

		// A null cart, null categories or no categories show the empty-state layout and leave the
		// totals untouched.
		if (null == this.data
				|| (null == this.data.getCategories() || this.data
						.getCategories().size() <= 0)) {

			showNoDataLayout();

		} else {

			llDataLayout.setVisibility(View.VISIBLE);
			llNoDataLayout.setVisibility(View.GONE);

			String amount = String.format(
					res.getString(R.string.shopping_cart_commodity_amount),
					TextUtil.getNumberString(this.data.getAmount()));
			// The quantity is the sum of the item amounts in every category.
			int count = 0;
			// Example: categories with item amounts {1, 2} and {4} give a count of 7.
			for (CartCategoryObject c : this.data.getCategories()) {
				for (CartItemObject i : c.getItems()) {
					count += i.getAmount();
				}
			}
			String quantity = String.format(
					res.getString(R.string.shopping_cart_commodity_quantity),
					TextUtil.getIntegerNumberString(count));

			// The span from the ￥ sign to the end of the text is colored with color_e61456.
			totalAmount.setText(TextUtil.getSpannableStr(amount,
					R.color.color_e61456, res, amount.indexOf("￥"),
					amount.length()));

			totalQuantity.setText(quantity);

			setListContentData(this.data.getCategories());

		}
	}

	public void setListContentData(List list) {
		// A listener is created only when the list has no adapter or an empty one, so repeated
		// calls on a populated list keep the existing listener. The list contents are not changed
		// here.
		if (null != list) {
			if (null == listContent.getAdapter()
					|| listContent.getAdapter().getCount() == 0) {

				checkAllListener = new ChceckAllListener(isCheckAllAction,
						listContent);
				checkAll.setOnCheckedChangeListener(checkAllListener);
			}
		}
	}

	public ListView getListContent() {
		return listContent;
	}

	/**
	 * The listener is detached first so setChecked does not trigger select-all, then restored
	 * afterwards; if no listener has been created yet, none is attached.
	 */
	public void setSelectAllCheckedWithoutAction(boolean isChecked) {
		isCheckAllAction = false;
		checkAll.setOnCheckedChangeListener(null);
		checkAll.setChecked(isChecked);
		checkAll.setOnCheckedChangeListener(checkAllListener);
		isCheckAllAction = true;
	}

	public void showNoDataLayout() {
		llDataLayout.setVisibility(View.GONE);
		llNoDataLayout.setVisibility(View.VISIBLE);
	}
}
