/*
 * Lists cart groups, one row per outlet, each holding a nested ListView backed by a fresh
 * ShoppingCartListAdapter over that group's items. The nested list's height is set to the summed
 * measured heights of its rows so the whole group shows inside the outer row. The row's quantity
 * and amount views are filled from the group's checked items, and the settle button passes a new
 * group holding only those items to ShoppingCartActivity.settleAction. deleteCartItems and
 * removeCurrentItem only change the backing list; redrawing is left to the caller.
 */
package com.lanrotix.mobile.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotix.data.wrap.DownloadTicketObject;
import com.lanrotix.data.wrap.cart.CartCategoryObject;
import com.lanrotix.data.wrap.cart.CartItemObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ShoppingCartActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartOuterListAdapter<T> extends MyCheckBoxBaseAdapter<T>
{
	/**
	 * Passed to each inner adapter at bind time, so a change appears only after rows are bound
	 * again.
	 */
	private boolean isShowWarning = false;
	private ShoppingCartActivity activity;
	private BaseObj<DownloadTicketObject> getTicket;
	
	public EditText et;
	public String phoneN;

	public void setShowWarning(boolean isShowWarning)
	{
		this.isShowWarning = isShowWarning;
	}
	
	public boolean isShowWarning()
	{
		return isShowWarning;
	}

	public AlertDialog ad;
	public DownloadTicketObject selectItem;

	public ShoppingCartOuterListAdapter(Context context, List<T> list)
	{
		super(context, list, 6);
		activity = (ShoppingCartActivity) context;
	}

	/**
	 * Elements of list must be CartCategoryObject for this cast and the ones below.
	 */
	public int getCartItemCount(int position)
	{
		return ((CartCategoryObject)list.get(position)).getItems().size();
	}
	
	public void deleteCartItems(CartItemObject item,int position)
	{
		List<CartItemObject> lc = new ArrayList<CartItemObject>();
		lc.add(item);
		deleteCartItems(lc, position);
	}
	
	/**
	 * removeAll drops every element equal to any entry of items, so duplicates of a deleted item
	 * are removed as well.
	 */
	public void deleteCartItems(List<CartItemObject> items,int position)
	{
		((CartCategoryObject)list.get(position)).getItems().removeAll(items);
	}
	
	/**
	 * Later groups shift down by one, so the groupPosition held by existing inner adapters refers
	 * to the old indices until the rows are bound again.
	 */
	public void removeCurrentItem(int position)
	{
		list.remove(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Hold h;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopping_cart_outer_list, null);
			h = new Hold();
			h.amount = (TextView) convertView.findViewById(R.id.tvShoppingCartAmount);
			h.quantity = (TextView) convertView.findViewById(R.id.tvShoppingCartQuantity);
			h.settleAction = (TextView) convertView.findViewById(R.id.tvSettleAccountsAction);
			h.lvCommoditys = (ListView) convertView.findViewById(R.id.lvShoppingCartOuterList);
			h.shopName = (TextView) convertView.findViewById(R.id.tvShoppingCartOuterOutletName);
			convertView.setTag(h);
		}
		else
		{
			h = (Hold) convertView.getTag();
		}
		final CartCategoryObject am = (CartCategoryObject) list.get(position);
		// A new inner adapter on each bind; its constructor marks every item of the group checked
		// again, so the totals computed below cover the whole group.
		ShoppingCartListAdapter cartAdapter = new ShoppingCartListAdapter(activity, am.getItems(), position, h.amount, h.quantity, isShowWarning);
		h.lvCommoditys.setAdapter(cartAdapter);
		h.lvCommoditys.setTag(position);
		// Must follow setAdapter, because countListHeight reads the adapter back from the ListView
		// and measures each of its rows.
		int height = countListHeight(h.lvCommoditys);
		ViewGroup.LayoutParams lp = h.lvCommoditys.getLayoutParams();
		if (lp == null)
		{
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		}
		else
		{
			lp.height = height;
		}
		h.lvCommoditys.setLayoutParams(lp);
		h.shopName.setText(am.getOutletName());
		setSettleQuantityAndAmount(am, h.quantity, h.amount);
		// 设置是否有效的去结算
		h.settleAction.setClickable(true);
		h.settleAction.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				v.setClickable(false);
				CartCategoryObject cco = new CartCategoryObject();
				cco.setOutletId(am.getOutletId());
				// Only checked items are sent; a group with none selected still settles with an
				// empty list.
				List<CartItemObject> list = getSelectedItems(am);
				cco.setItems(list);
				activity.settleAction(cco);
			}
		});
		return convertView;
	}

	/**
	 * Returns a new list of the checked items, or an empty list when the group has no items.
	 */
	private List<CartItemObject> getSelectedItems(CartCategoryObject am) {
		List<CartItemObject> list = new ArrayList<CartItemObject>();
		if (am.getItems() == null || am.getItems().size() <= 0)
		{
			return list;
		}
		for (int i = 0; i < am.getItems().size(); i++)
		{
			if(am.getItems().get(i).isItemChecked()){
				list.add(am.getItems().get(i));
			}
		}
		return list;
	}

	private void setSettleQuantityAndAmount(CartCategoryObject am, TextView tQuan, TextView tAmount)
	{
		// Same sum as in the inner adapter but taken from the items' checked flags rather than a
		// kept list, so it is correct right after binding.
		int sum_quan = 0;
		float sum_amount = 0;
		//使用选中的数据源来获取数量和价格
		List<CartItemObject> l = getSelectedItems(am);
		if (l != null && l.size() > 0)
		{
			for(int i = 0; i < l.size(); i++)
			{
				CartItemObject cio = l.get(i);
				sum_quan = sum_quan + cio.getAmount();
				sum_amount = sum_amount + cio.getPrice() * cio.getAmount();
			}
		}
		tQuan.setText(String.format(res.getString(R.string.shopping_cart_commodity_quantity), TextUtil.getIntegerNumberString(sum_quan)));
		String _amount = String.format(res.getString(R.string.shopping_cart_commodity_amount), TextUtil.getNumberString(sum_amount));
		tAmount.setText(TextUtil.getSpannableStr(_amount, R.color.color_e61456, res, _amount.indexOf("￥"), _amount.length()));
	}

	/**
	 * Unlike the settle totals, this sums every item regardless of selection: two at 3 and one at
	 * 5 give 11.
	 */
	private float getCategoryAmount(CartCategoryObject cco)
	{
		float mAmount = 0;
		if (cco == null || cco.getItems() == null || cco.getItems().size() <= 0)
		{
			return mAmount;
		}
		for (int i = 0; i < cco.getItems().size(); i++)
		{
			float price = cco.getItems().get(i).getPrice();
			mAmount = mAmount + cco.getItems().get(i).getAmount() * price;
		}
		return mAmount;
	}

	/**
	 * 计算高度
	 */
	private int countListHeight(ListView listView)
	{
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeight = 0;
		if (listAdapter != null && listAdapter.getCount() > 0)
		{
			for (int i = 0; i < listAdapter.getCount(); i++)
			{
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				if (listItem != null)
				{
					// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
					// height.
					listItem.measure(0, 0);
					// 统计所有子项的总高度
					totalHeight = totalHeight + listItem.getMeasuredHeight();
				}
			}
		}
		// n rows have n - 1 dividers between them: three rows of 100 px with a 2 px divider give
		// 304.
		totalHeight = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		return totalHeight;
	}

	private class Hold
	{
		ListView lvCommoditys;
		TextView shopName;
		TextView amount;
		TextView quantity;
		TextView settleAction;
	}
}
