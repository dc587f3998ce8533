/*
 * Shows a shopping cart as a list of categories through ShoppingCartOuterListAdapter, or an
 * empty-state layout with a go-shopping button when there is nothing to list. init() inflates the
 * layout and looks up the widgets, and the constructor then wires the back button, which depends
 * on those lookups. Callers pass a CartObject to one of the setViewData overloads, which differ
 * only in whether the adapter is told to show its warning.
 */
package com.lanrotix.mobile.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotix.data.wrap.cart.CartObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.ShoppingCartOuterListAdapter;
import com.lanrotix.mobile.listener.GoShoppingAction;
import com.lanrotix.mobile.util.TitleViewUtil;

import java.util.List;

/**
 * 
 * Function: 购物车界面. <br/>
 * 
 */
public class ShoppingCartView extends BaseViewGroup {

	private View view;

	private TextView titleAction;
	private ListView listContent;

	private LinearLayout llNoDataLayout;

	private TextView goShoppingAction;

	private ImageButton backAction;

	private boolean isCheckAllAction = true;

	private Resources res;

	private CartObject data;

	public ShoppingCartView(Context context) {
		super(context);
		// initAction uses backAction, which init() assigns, so init() must have run before this
		// call.
		initAction();
	}

	@Override
	protected void init() {
		res = this.getContext().getResources();
		view = LayoutInflater.from(getContext()).inflate(R.layout.view_shopping_cart_new, null);

		llNoDataLayout = (LinearLayout) view
				.findViewById(R.id.llShoppingCartNoData);

		TitleViewUtil.getTitleTextView(view).setText(
				R.string.shopping_cart_title);

		titleAction = TitleViewUtil.getTitleActionView(view);
		titleAction.setText(R.string.shopping_cart_clear_action);

		// The clear-cart action starts hidden; callers reach it through getTitleAction.
		titleAction.setVisibility(View.GONE);

		backAction = TitleViewUtil.getTitleBackImageButton(view);

		goShoppingAction = (TextView) view
				.findViewById(R.id.tvShoppingCartGoShopping);

		goShoppingAction.setOnClickListener(new GoShoppingAction(getContext()));

		listContent = (ListView) view
				.findViewById(R.id.mlvShoppingCartListContent);

		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.addView(view, lp);
	}

	private void initAction() {
		backAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Context c = ShoppingCartView.this.getContext();
				// When the context is not an Activity, the click does nothing.
				if (c instanceof Activity) {
					((Activity) c).finish();
				}
			}
		});
	}

	public TextView getTitleAction() {
		return titleAction;
	}

	public void setViewData(CartObject cart, boolean isShowWarningText) {
		this.data = cart;

		// A null cart, a null category list and an empty category list all show the empty-state
		// layout instead of the list.
		if (null == this.data
				|| (null == this.data.getCategories() || this.data
						.getCategories().size() <= 0)) {

			showNoDataLayout();

		} else {

			listContent.setVisibility(View.VISIBLE);
			llNoDataLayout.setVisibility(View.GONE);

			setListContentData(this.data.getCategories(), isShowWarningText);

		}
	}
	
	public void setViewData(CartObject cart) {
		this.data = cart;

		if (null == this.data
				|| (null == this.data.getCategories() || this.data
						.getCategories().size() <= 0)) {

			showNoDataLayout();

		} else {

			listContent.setVisibility(View.VISIBLE);
			llNoDataLayout.setVisibility(View.GONE);

			setListContentData(this.data.getCategories());

		}
	}

	/**
	 * A null list leaves the current adapter in place. Otherwise the old adapter is detached and a
	 * fresh one is built on every call.
	 */
	public void setListContentData(List list) {
		if (list != null) {
			if(listContent.getAdapter() != null){
				listContent.setAdapter(null);
			}
			ShoppingCartOuterListAdapter adapter = new ShoppingCartOuterListAdapter<>(
					this.getContext(), list);

			listContent.setAdapter(adapter);
		}
	}
	
	public void setListContentData(List list, boolean isShowWarningText) {
		if (list != null) {
			if(listContent.getAdapter() != null){
				listContent.setAdapter(null);
			}
			ShoppingCartOuterListAdapter adapter = new ShoppingCartOuterListAdapter<>(
					this.getContext(), list);
			// The flag is set on the adapter before it is attached to the list.
			adapter.setShowWarning(isShowWarningText);

			listContent.setAdapter(adapter);
		}
	}

	public ListView getListContent() {
		return listContent;
	}

	public void showNoDataLayout() {
		listContent.setVisibility(View.GONE);
		llNoDataLayout.setVisibility(View.VISIBLE);
	}
}
