/*
 * Shows the user's shopping cart and runs the search, delete, clear and settle actions on it
 * through ActivityTask. Each action is started by executing a task with one of the integer tags.
 * getData with that tag makes the IUserBusi call and stores the reply in a field, and showData
 * reads that field for the same tag to update the view or adapter. Delete and clear first ask for
 * confirmation through a dialog, so the selection fields must be set before the task runs. A
 * failed settlement reloads the cart with a warning flag.
 */
package com.lanrotix.mobile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.cart.CartCategoryObject;
import com.lanrotix.data.wrap.cart.CartItemObject;
import com.lanrotix.data.wrap.cart.CartObject;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.ShoppingCartOuterListAdapter;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.view.ShoppingCartView;

public class ShoppingCartActivity extends BaseActivity implements
		ActivityTask.IActivityData {

	/**
	 * Task tags passed to ActivityTask; each one selects exactly one branch in getData and in
	 * showData.
	 */
	private static final int SEARCH = 1, DELETE = 2, SETTLE = 3, CLEAR = 4;

	private ShoppingCartOuterListAdapter adapter;
	private ListView listContent;
	private TextView titleAction;
	private ShoppingCartView view;
	private IUserBusi userBusi;
	private BaseObj result;
	/**
	 * Shared by DELETE and CLEAR, whose replies both carry a CartObject.
	 */
	private BaseObj<CartObject> deleResult;
	private BaseObj<OrderObject> settleResult;
	private CartItemObject deleteObjs;
	private CartCategoryObject settleObj;
	private Dialog deleteDialog;
	private Dialog clearDialog;
	/**
	 * Group index of the category whose items are being deleted; showData uses it to update or
	 * drop that group.
	 */
	private int deleteCategoryPosition;

	public ShoppingCartOuterListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Set to true only after a failed settlement, so the reload that follows passes the warning
	 * flag to setViewData.
	 */
	private boolean isShowWarning = false;

	@Override
	public void initView() {
		super.initView();
		userBusi = new UserBusi();
		view = new ShoppingCartView(this);
		setContentView(view);

		titleAction = view.getTitleAction();
		// Must run after titleAction is assigned, because it registers the click listener on it.
		clearAction();

		listContent = view.getListContent();
		// listContent must be set before this, because the SEARCH branch of showData reads its
		// adapter.
		searchShoppingCart();
	}

	private void searchShoppingCart() {
		// The progress dialog shown here is dismissed at the top of showData.
		super.showLoadingProgressDialog();
		ActivityTask search = new ActivityTask(this);
		search.execute(SEARCH);
	}

	@Override
	public void getData(int tag) {
		if (SEARCH == tag) {
			result = userBusi.getMyShoppingCartObj();
		}

		if (DELETE == tag) {
			deleResult = userBusi.deleteMyShoppingCartObjItems(deleteObjs);
		}

		if (CLEAR == tag) {
			deleResult = userBusi.clearMyShoppingCartObj();
		}

		if (SETTLE == tag) {
			settleResult = userBusi.settleMyShoppingCartObjItems(settleObj);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void showData(int tag) {
		if (super.isProgressDialogShowing()) {
			super.dismissProgressDialog();
		}
		if (SEARCH == tag) {
			if (isShoppingCartHasData(result)) {
				CartObject scm = (CartObject) result.getData();
				view.setViewData(scm, isShowWarning);
				// The adapter is only taken after a successful search, and the DELETE branch calls
				// it, so deletes rely on a cart having loaded.
				adapter = (ShoppingCartOuterListAdapter) listContent
						.getAdapter();
			} else {
				view.showNoDataLayout();
			}
		}

		if (DELETE == tag) {
			if (deleResult != null && deleResult.getStatus()) {
				Toast.makeText(this, R.string.delete_successful,
						Toast.LENGTH_SHORT).show();
				// Removes the items, then refreshes if the category still has items. Otherwise it
				// drops the category, and shows the empty layout if no categories remain. For
				// example, deleting both items of the only category leaves a count of 0, the group
				// is removed, getCount is 0, and the no-data layout appears.
				if (deleteObjs != null) {
					adapter.deleteCartItems(deleteObjs, deleteCategoryPosition);
					if (adapter.getCartItemCount(deleteCategoryPosition) > 0) {
						adapter.notifyDataSetChanged();
					} else {
						adapter.removeCurrentItem(deleteCategoryPosition);
						if (adapter.getCount() > 0) {
							adapter.notifyDataSetChanged();
						} else {
							view.showNoDataLayout();
						}
					}
				}
			}
		}
		if (CLEAR == tag) {
			// Re-enables the title action that was disabled when clicked, whether or not the clear
			// succeeded.
			titleAction.setClickable(true);
			if (deleResult != null && deleResult.getStatus()) {
				view.showNoDataLayout();
			}
		}

		// on a failed settlement, reload the cart and show the warning
		if (SETTLE == tag) {
			// On success, opens DealActivity with the settlement data and a source marker.
			if (ActivityUtil.isActionSuccessful(settleResult)) {
				Intent intent = new Intent(ShoppingCartActivity.this,
						DealActivity.class);
				intent.putExtra(BaseActivity.from, "shoppingcar");
				intent.putExtra(BaseActivity.idata, settleResult.getData());
				startActivity(intent);
			} else {
				isShowWarning = true;
				searchShoppingCart();
			}
		}
	}

	public void settleAction(CartCategoryObject data) {
		settleObj = data;
		// Settles only a non-null category with at least one item; otherwise nothing happens and
		// no message is shown.
		if (settleObj != null && settleObj.getItems().size() > 0) {
			ActivityTask settleTask = new ActivityTask(this);
			settleTask.execute(SETTLE);
		}
	}

	/**
	 * Stores the selection and only opens a confirmation dialog; the DELETE task runs when the
	 * user confirms.
	 */
	public void deleteAction(CartItemObject delObjs, int groupPosition) {
		deleteCategoryPosition = groupPosition;
		deleteObjs = delObjs;
		if (deleteObjs != null) {
			deleteDialog = dialogUtil(DELETE, res
					.getString(R.string.delete_dialog_info));
		} else {
			Toast.makeText(this, R.string.no_data_select_error,
					Toast.LENGTH_SHORT).show();
		}
	}

	private void clearAction() {
		titleAction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabled so a second clear dialog cannot be opened; it is re-enabled on cancel
				// or in the CLEAR branch of showData.
				v.setClickable(false);
				clearDialog = dialogUtil(CLEAR, res
						.getString(R.string.clear_shoppingcart_dialog_info));
			}
		});
	}

	private void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Builds a confirm/cancel dialog whose confirm button runs the task with taskTag. Both buttons
	 * dismiss both dialog fields, since either one may be the one showing.
	 */
	private Dialog dialogUtil(final int taskTag, String message) {
		return ActivityUtil.getDialog(this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showLoadingProgressDialog();
				ActivityTask cancel = new ActivityTask(
						ShoppingCartActivity.this);
				cancel.execute(taskTag);
				dismissDialog(deleteDialog);
				dismissDialog(clearDialog);
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				titleAction.setClickable(true);
				dismissDialog(deleteDialog);
				dismissDialog(clearDialog);
			}
		}, message);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the cart whenever the activity comes back to the foreground, for example after
		// returning from DealActivity.
		searchShoppingCart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * True only for a successful reply with at least one category; an empty category list leads to
	 * the no-data layout.
	 */
	private boolean isShoppingCartHasData(BaseObj<CartObject> cartObj) {
		return cartObj != null && cartObj.getStatus() && cartObj.getData() != null
				&& cartObj.getData().getCategories() != null
				&& cartObj.getData().getCategories().size() > 0;
	}
}
