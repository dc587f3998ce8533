/*
 * Binds one outlet's cart items as rows showing image, name, price, SKU, stock and minimum
 * quantity, with a quantity field, minus and plus buttons, a selection checkbox and a delete
 * action. The constructor marks every item checked, and each bind adds checked items to
 * selectObjs, which checkbox changes then grow or shrink. Minus and plus clicks keep the amount
 * between the minimum and the stock, recompute the totals from selectObjs into the two TextViews
 * supplied by the outer row, and rebind. Delete requests go to the owning ShoppingCartActivity
 * together with groupPosition, and image or name clicks open the commodity detail screen.
 */
package com.lanrotix.mobile.adapter;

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
import com.lanrotix.data.wrap.cart.CartItemObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.CommodityActivity;
import com.lanrotix.mobile.activity.ShoppingCartActivity;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartListAdapter<T> extends MyBaseAdapter<T>
{
	/**
	 * When true, getView shows at most one warning per row; when false the warning view stays
	 * hidden.
	 */
	private boolean isShowWarning = false;

	public boolean isShowWarning()
	{
		return isShowWarning;
	}

	public void setShowWarning(boolean isShowWarning)
	{
		this.isShowWarning = isShowWarning;
	}

	/**
	 * Set by casting the constructor's context, so this adapter only works inside a
	 * ShoppingCartActivity; any other context throws ClassCastException.
	 */
	private ShoppingCartActivity activity;
	
	/**
	 * Index of this outlet's group in the outer list, handed back with delete requests so the
	 * activity knows which group to change.
	 */
	private int groupPosition;
	/**
	 * Totals views belonging to the outer row; setAmountAndQuan overwrites them after every
	 * checkbox or quantity change.
	 */
	private TextView amount;
	private TextView quan;
	
	/**
	 * Items counted in the totals. Entries are added only as rows are bound, so a checked item
	 * whose row was never bound is not counted yet.
	 */
	private List<CartItemObject> selectObjs;
	public EditText et;
	
	public ShoppingCartListAdapter(Context context, List<T> list, int groupPosition, TextView tvAmount, TextView tvQuan)
	{
		super(context, 6);
		this.list = list;
		activity = (ShoppingCartActivity) context;
		this.groupPosition = groupPosition;
		this.amount = tvAmount;
		this.quan = tvQuan;
		selectObjs = new ArrayList<CartItemObject>();
		// Every item starts selected, so each rebuild of this adapter resets the selection; list
		// elements must be CartItemObject or the cast throws.
		if (list != null && list.size() > 0)
		{
			for (int i = 0; i < list.size(); i++)
			{
				CartItemObject c = (CartItemObject) list.get(i);
				c.setItemChecked(true);
			}
		}
	}
	
	public ShoppingCartListAdapter(Context context, List<T> list, int groupPosition, TextView tvAmount, TextView tvQuan, boolean isShowWarning)
	{
		// The flag is set after the shared constructor has already marked the items checked.
		this(context, list, groupPosition, tvAmount, tvQuan);
		this.isShowWarning = isShowWarning;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Hold h;
		// Views are inflated and looked up only for a new row; a recycled row reuses the Hold kept
		// in its tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_cart_list, null);
			h = new Hold();
			h.iv = (ImageView) convertView.findViewById(R.id.ivShoppingCartListLogo);
			h.minus = (TextView) convertView.findViewById(R.id.tvMinusQuantity);
			h.plus = (TextView) convertView.findViewById(R.id.tvPlusQuantity);
			h.name = (TextView) convertView.findViewById(R.id.tvShoppingCartListName);
			h.shopName = (TextView) convertView.findViewById(R.id.tvShoppingCartListShopName);
			h.price = (TextView) convertView.findViewById(R.id.tvShoppingCartListPrice);
			h.sku = (TextView) convertView.findViewById(R.id.tvShoppingCartListSKU);
			h.startQuantity = (TextView) convertView.findViewById(R.id.tvShoppingCartListStartQuantity);
			h.etQuantity = (EditText) convertView.findViewById(R.id.etShoppingCartModifyQuantity);
			h.cbSelect = (CheckBox) convertView.findViewById(R.id.cbShoppingCartListCheckbox);
			h.deleteAction = (TextView) convertView.findViewById(R.id.tvShoppingCartAdapterDeleteAction);
			h.tvInventory = (TextView) convertView.findViewById(R.id.tvShoppingCartListInventory);
			h.tvLessThanBaseQuan = (TextView) convertView.findViewById(R.id.tvShoppingCartListAtLeastInventory);
			convertView.setTag(h);
		}
		else
		{
			h = (Hold) convertView.getTag();
		}
		// Reset first so a recycled row never keeps the warning of the item it showed before.
		h.tvLessThanBaseQuan.setVisibility(View.GONE);
		final CartItemObject am = (CartItemObject) list.get(position);
		
		GoToCommodityActivity toCommodity = new GoToCommodityActivity(am);
		// A row without an image clears both tag and drawable so a recycled row shows no stale
		// picture.
		if (am.getImage() != null)
		{
			h.iv.setTag(am.getImage());
			super.showImage(h.iv, am.getImage());
		}
		else
		{
			h.iv.setTag(null);
			h.iv.setImageDrawable(null);
		}
		// The field never shows less than the minimum: amount 1 with base amount 5 displays 5,
		// while the item's own amount is left unchanged.
		if ( am.getAmount() <= am.getBaseAmount() )
		{
			h.etQuantity.setText(TextUtil.getIntegerNumberString(am.getBaseAmount()));
		}
		else
		{
			h.etQuantity.setText(TextUtil.getIntegerNumberString(am.getAmount()));
		}

		h.shopName.setText(am.getOutletName());
		h.name.setText(am.getItemName());
		h.name.setOnClickListener(toCommodity);
		h.price.setText("￥" + TextUtil.getNumberString(am.getPrice()));
		h.sku.setText(am.getSkuName());
		h.tvInventory.setText(String.format(res.getString(R.string.shopping_cart_inventory), TextUtil.getIntegerNumberString(am.getStockAmount())));
		h.startQuantity.setText(String.format(res.getString(R.string.shopping_cart_start_sell), TextUtil.getIntegerNumberString(am.getBaseAmount())));

		// The checks run in order and only the first match is shown; an invalid item with zero
		// stock shows only the invalid message. The third check compares stock with the field
		// value, which is the larger of amount and base amount.
		if( ! am.isStatus() && isShowWarning){
			h.tvLessThanBaseQuan.setText(R.string.shopping_cart_commodity_invalide);
			h.tvLessThanBaseQuan.setVisibility(View.VISIBLE);
		}else
		if( am.getStockAmount() < am.getBaseAmount() && isShowWarning)
		{
			h.tvLessThanBaseQuan.setText(R.string.shopping_cart_commodity_less_than);
			h.tvLessThanBaseQuan.setVisibility(View.VISIBLE);
		}else
		if( am.getStockAmount() < Integer.valueOf(h.etQuantity.getText().toString()) && isShowWarning)
		{
			h.tvLessThanBaseQuan.setText(R.string.shopping_cart_commodity_intentor_less);
			h.tvLessThanBaseQuan.setVisibility(View.VISIBLE);
		}else{
			h.tvLessThanBaseQuan.setVisibility(View.GONE);
		}
		
		// Both buttons carry the item in their tags; setModifyAction reads it back from the minus
		// button, so these tags must be set first.
		h.minus.setTag(am);
		h.plus.setTag(am);
		setModifyAction(h.minus, h.plus, h.etQuantity);
		// The listener is replaced on every bind so it deletes the item now shown at this
		// position.
		h.deleteAction.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				activity.deleteAction(am,groupPosition);
			}
		});
		h.iv.setOnClickListener(toCommodity);
		// Set before setCheckBoxValueAndListener, which reads the item from this tag.
		h.cbSelect.setTag(am);
		setCheckBoxValueAndListener(h.cbSelect);
		return convertView;
	}

	private void setCheckBoxValueAndListener(CheckBox cb)
	{
		final CartItemObject am = (CartItemObject) cb.getTag();
		if( am.isItemChecked() ){
			if( ! selectObjs.contains(am) )
			{
				selectObjs.add(am);
			}
		}
		
		// setChecked runs while the previous bind's listener is still attached; that listener
		// reads the tag, which already holds this item, so it only reapplies the item's own state
		// and recomputes the totals.
		cb.setChecked(am.isItemChecked());
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The item comes from the tag rather than a captured variable, so it follows the
				// row when the view is recycled.
				CartItemObject _c = (CartItemObject) buttonView.getTag();
				_c.setItemChecked(isChecked);
				if( isChecked && ! selectObjs.contains(_c)){
					selectObjs.add(_c);
				}
				if( ! isChecked && selectObjs.contains(_c)){
					selectObjs.remove(_c);
				}
				setAmountAndQuan();
			}
		});
	}

	/**
	 * Sums quantity and price times quantity over selectObjs in float; two units at 10.5 plus
	 * three at 4 give quantity 5 and amount 33. The amount text is coloured from the "￥" sign to
	 * its end.
	 */
	private void setAmountAndQuan()
	{
		int sum_quan = 0;
		float sum_amount = 0;
		if (selectObjs != null && selectObjs.size() > 0)
		{
			for(int i = 0; i < selectObjs.size(); i++){
				sum_quan = sum_quan + selectObjs.get(i).getAmount();
				float price = selectObjs.get(i).getPrice();
				sum_amount = sum_amount + selectObjs.get(i).getAmount() * price;
			}
		}
		quan.setText(String.format(res.getString(R.string.shopping_cart_commodity_quantity), TextUtil.getIntegerNumberString(sum_quan)));
		String _amount = String.format(res.getString(R.string.shopping_cart_commodity_amount), TextUtil.getNumberString(sum_amount));
		amount.setText(TextUtil.getSpannableStr(_amount, R.color.color_e61456, res, _amount.indexOf("￥"), _amount.length()));
	}

	/**
	 * Restores each button's background from the item's last-click flags, so the pressed look
	 * survives the rebind triggered by the click handlers below.
	 */
	private void setModifyAction(final TextView minView, final TextView plusView, final EditText t)
	{
		CartItemObject cio = (CartItemObject) minView.getTag();
		if (cio.isMinusClicked())
		{
			minView.setBackgroundResource(R.drawable.btn_reduce_on);
			plusView.setBackgroundResource(R.drawable.btn_plus);
		}
		else
		{
			minView.setBackgroundResource(R.drawable.btn_reduce);
		}
		if (cio.isPlusClicked())
		{
			minView.setBackgroundResource(R.drawable.btn_reduce);
			plusView.setBackgroundResource(R.drawable.btn_plus_on);
		}
		else
		{
			plusView.setBackgroundResource(R.drawable.btn_plus);
		}

		minView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CartItemObject _c = (CartItemObject) v.getTag();
				minView.setBackgroundResource(R.drawable.btn_reduce_on);
				plusView.setBackgroundResource(R.drawable.btn_plus);
				String vS = t.getText().toString();
				if (vS != null && !"".equalsIgnoreCase(vS.trim()))
				{
					int _quantity = Integer.valueOf(vS);
					// Decrements only while the result stays above the minimum, otherwise snaps to
					// it: with base 5, field 7 becomes 6, and fields 6 or 3 both become 5.
					if (_quantity - 1 > _c.getBaseAmount())
					{
						_quantity--;
						t.setText(_quantity + "");
					} else {
						t.setText(_c.getBaseAmount() + "");
					}
					// The item amount is taken from the field after it has been adjusted. An
					// empty field keeps the item's amount.
					_c.setAmount(Integer.valueOf(t.getText().toString()));
				}
				// notifyDataSetChanged then rebinds the rows so the field, the warnings and the
				// backgrounds refresh.
				_c.setPlusClicked(false);
				_c.setMinusClicked(true);
				setAmountAndQuan();
				notifyDataSetChanged();
			}
		});
		plusView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				CartItemObject _c = (CartItemObject) v.getTag();
				minView.setBackgroundResource(R.drawable.btn_reduce);
				plusView.setBackgroundResource(R.drawable.btn_plus_on);
				String vS = t.getText().toString();
				if (vS != null && !"".equalsIgnoreCase(vS.trim()))
				{
					int _quantity = Integer.valueOf(vS);
					// Increments only while the result stays within stock; with stock 10 and field
					// 10 a toast is shown and the value stays 10.
					if (_quantity + 1 <= _c.getStockAmount())
					{
						_quantity++;
					} else {
						Toast.makeText(activity, R.string.cart_item_amount_larger_than_stock_amount, Toast.LENGTH_SHORT).show();
					}
					t.setText(_quantity + "");
					_c.setAmount(Integer.valueOf(t.getText().toString()));
				}
				// The flags are stored on the item so that setModifyAction picks the right
				// backgrounds when the row is rebound.
				_c.setPlusClicked(true);
				_c.setMinusClicked(false);
				setAmountAndQuan();
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Per-row view cache stored in the row's tag so findViewById runs only once per inflated row.
	 */
	private class Hold
	{
		ImageView iv;
		TextView name;
		TextView price;
		TextView shopName;
		TextView sku;
		TextView startQuantity;
		EditText etQuantity;
		TextView minus;
		TextView plus;
		CheckBox cbSelect;
		TextView deleteAction;
		TextView tvInventory;
		TextView tvLessThanBaseQuan;
	}

	/**
	 * Opens the commodity detail page for a cart item.
	 */
	private class GoToCommodityActivity implements View.OnClickListener
	{
		private CartItemObject am;
		public GoToCommodityActivity(CartItemObject co){
			am = co;
		}
		@Override
		public void onClick(View v)
		{
			// The detail request always uses type SPECIAL and carries the item id plus outlet id
			// and name, passed under the BaseListActivity.idata key.
			Intent _intent = new Intent(context, CommodityActivity.class);
			NewCommodityObjectByDetail mco = new NewCommodityObjectByDetail();
			mco.setId(am.getItemId());
			mco.setCommodityType(CommodityType.SPECIAL.name());
			mco.setOutletId(am.getOutletId());
			mco.setOutletName(am.getOutletName());
			_intent.putExtra(BaseListActivity.idata, mco);
			context.startActivity(_intent);
		}
	}
}
