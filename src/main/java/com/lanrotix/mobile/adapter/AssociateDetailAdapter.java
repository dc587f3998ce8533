/*
 * Lists the outlets of a membership association with name, phone, address and a subscribe button.
 * Each row checks the outlet id against subscriptionList to decide whether the button shows as
 * subscribed. Tapping an unsubscribed button either sends the user to login or runs an
 * AssociateAddSubscribeTask, which calls back into showView with this adapter as its
 * AssociateShowView. On success showView appends the outlet to subscriptionList, so rows drawn
 * later keep the subscribed state without a reload.
 */
package com.lanrotix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.mobile.IndexFragment;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.LoginActivity;
import com.lanrotix.mobile.activity.list.AssociateDetailListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.AssociateAddSubscribeTask;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class AssociateDetailAdapter<T> extends MyBaseAdapter<T> implements AssociateAddSubscribeTask.AssociateShowView {

	/**
	 * Subscriptions known to the adapter, matched by object id. The list may be null until the
	 * first successful subscription creates it.
	 */
	private List<SubscriptionObject> subscriptionList;
	private IUserBusi userBusi;
	private BaseObj addResult;
	
	public AssociateDetailAdapter(Context context, List<T> mlist, List<SubscriptionObject> subscriptionList) {
		super(context, 7);
		this.list = mlist;
		this.subscriptionList = subscriptionList;
		userBusi = new UserBusi();
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View myView, ViewGroup viewGroup) {

		Hold view = null;
		if (myView == null) {
			myView = LayoutInflater.from(context).inflate(
					R.layout.adapter_associate_detail_list, null);
			view = new Hold();

			view.iv = (ImageView) myView.findViewById(R.id.ivAssociateDetailAddSubscription);
			view.shopName = (TextView) myView
					.findViewById(R.id.tvAssociateDetailListMarketName);
			view.tele = (TextView) myView
					.findViewById(R.id.tvAssociateDetailPhone);
			view.address = (TextView) myView
					.findViewById(R.id.tvAssociateDetailAddress);

			myView.setTag(view);
		} else {
			view = (Hold) myView.getTag();
		}

		OutletObject am = (OutletObject) list.get(position);

		showSubscriptionAction(view.iv, am);
		
		view.shopName.setText(am.getName());

		// The mobile number is used when it is non-blank; otherwise the telephone field is used as
		// it is.
		String phoneNo = null;
		if (am.getMobile() != null
				&& !"".equalsIgnoreCase(am.getMobile().trim()))
			phoneNo = am.getMobile();
		else
			phoneNo = am.getTelephone();

		view.tele
				.setText(String.format(res.getString(R.string.associate_detail_phone), phoneNo));

		String address = "";
		if (am.getAddress() == null)
			address = "";
		else
			address = am.getAddress();
		
		// A floor is appended only for outlets of type SHOP (matched by enum name, ignoring case)
		// that have at least one floor entry. For example, address "East Road" with floor range
		// ["2F"] becomes "East Road 2F". Other outlets show the address alone, with a null address
		// becoming empty.
		String fullAddress = "";
		if (am.getType() != null && OutletType.SHOP.name().equalsIgnoreCase(am.getType().name()) && am.getFloorRange() != null
				&& am.getFloorRange().length > 0) {
				fullAddress = address + " " + am.getFloorRange()[0];
		}
		else
				fullAddress = address;
		
		addressTextValue(view.address, String.format(res.getString(R.string.associate_detail_address), fullAddress));

		return myView;
	}

	private class Hold {

		ImageView iv;
		TextView shopName;
		TextView tele;
		TextView address;
	}

	/**
	 * Sets the button for one outlet. A case-insensitive id match against any subscription shows
	 * the subscribed image and disables clicks. No match shows the plain image, re-enables clicks
	 * and installs a new listener. Both branches run on every bind, so a recycled button is reset
	 * for its current outlet.
	 */
	private void showSubscriptionAction(final ImageView iv, final OutletObject outlet) {

		boolean isEqual = false;
		if(subscriptionList != null && subscriptionList.size() > 0){
			for(int i=0;i<subscriptionList.size();i++){
				if(subscriptionList.get(i).getObjectId().equalsIgnoreCase(outlet.getId())){
					isEqual = true;
					iv.setImageResource(R.drawable.btn_listrss_on);
					iv.setClickable(false);
					break;
				}
			}
		}
		if(!isEqual){
			iv.setImageResource(R.drawable.btn_listrss);
			iv.setClickable(true);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Without a login token, the tap starts LoginActivity for a result with
					// request code 1111. This cast means the adapter's context must be an
					// AssociateDetailListActivity.
					if (MyApp.token == null) {
						Intent _loginIntent = new Intent(context,
								LoginActivity.class);
						((AssociateDetailListActivity) context)
								.startActivityForResult(_loginIntent, 1111);
					} else {
						// Clicks are disabled before the task starts so repeated taps cannot send
						// duplicate requests. showView re-enables them on failure.
						v.setClickable(false);
						// The task takes a list, and here it always holds the single tapped
						// outlet, which showView reads back as addObjs.get(0).
						List<OutletObject> outlets = new ArrayList<OutletObject>();
						outlets.add(outlet);
						AssociateAddSubscribeTask task = new AssociateAddSubscribeTask(iv);
						task.setShowInterface(AssociateDetailAdapter.this);
						task.execute(outlets);
					}
				}
			});
		}

	}
	
	public List<SubscriptionObject> getSubscriptionList() {
		return subscriptionList;
	}

	public void setSubscriptionList(List<SubscriptionObject> subscriptionList) {
		this.subscriptionList = subscriptionList;
	}

	@Override
	public void showView(BaseObj result, ImageView iv, List<OutletObject> addObjs) {
		if (result != null && result.getStatus()) {
			
			// Recording the new id locally makes showSubscriptionAction treat the outlet as
			// subscribed when its row is redrawn.
			SubscriptionObject subscription = new SubscriptionObject();
			subscription.setObjectId(addObjs.get(0).getId());
			if(subscriptionList == null)
				subscriptionList = new ArrayList<SubscriptionObject>();
			subscriptionList.add(subscription);
			
			iv.setImageResource(R.drawable.btn_listrss_on);
			iv.setClickable(false);
			// Sets the static IndexFragment.isRefrashSub flag so that code reading it can see a
			// subscription was added.
			IndexFragment.isRefrashSub = true;
			Toast.makeText(context, R.string.add_subscription_success, Toast.LENGTH_SHORT)
					.show();
		} else {
			// A null result shows no message. Either way the button becomes tappable again so the
			// user can retry.
			if (result != null)
				ActivityUtil.toast(context, result.getDescription(), Toast.LENGTH_SHORT);
			iv.setClickable(true);
		}
	}
}
