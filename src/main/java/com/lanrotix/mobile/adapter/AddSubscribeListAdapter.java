/*
 * Lists outlets and brands with a checkbox each, so the user can pick items to subscribe to. Rows
 * reuse a cached Hold of the name and checkbox views, and the checkbox state and listener come
 * from MyCheckBoxBaseAdapter.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrotix.data.wrap.BrandObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.R;

import java.util.List;

public class AddSubscribeListAdapter<T> extends MyCheckBoxBaseAdapter<T> {

	public AddSubscribeListAdapter(Context context, List<T> mlist) {
		super(context, mlist, 1);
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View myView, ViewGroup viewGroup) {

		Hold view = null;
		if (myView == null) {
			view = new Hold();
			myView = LayoutInflater.from(context).inflate(
					R.layout.adapter_add_subscribe_list, null);
			view.name = (TextView) myView
					.findViewById(R.id.tvAddSubscribeName);
			view.isSelected = (CheckBox) myView
					.findViewById(R.id.tvAddSubscribeSelect);

			myView.setTag(view);
		} else {
			view = (Hold) myView.getTag();
		}

		// Items that are null, or are neither outlets nor brands, leave the name text untouched,
		// so a recycled row keeps its earlier name.
		T co = list.get(position);
		if (co != null) {

			if (co instanceof OutletObject) {
				view.name.setText(((OutletObject) co).getName());
			} else if (co instanceof BrandObject) {
				view.name.setText(((BrandObject) co).getName());
			}

			// This runs on every bind, not only at inflation, because a recycled checkbox must be
			// re-bound to the item now at this position.
			setCheckBoxValueAndListener(view.isSelected, co, position);

		}

		return myView;
	}

	private class Hold {
		TextView name;
		CheckBox isSelected;
	}

}
