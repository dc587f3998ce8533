/*
 * Shows the user's downloaded coupons as rows that can be checked, with a status badge, an end
 * date and a tap on the image that opens the coupon's detail screen. For coupons still in the
 * GETED status, a "get code" link opens a dialog asking for a phone number. Confirming a valid
 * number stores it in phoneN and starts an ActivityTask with this adapter as its data source.
 * getData builds the request from selectItem and phoneN, and showData then reports the result held
 * in getTicket as a toast. selectItem and phoneN must therefore both be set before the task runs.
 */
package com.lanrotix.mobile.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.DownloadTicketStatus;
import com.lanrotix.data.wrap.DownloadTicketObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.CouponActivity;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ValidationFilter;

import java.util.List;

/**
 * 
 *	优惠券列表
 */
public class MyCouponListAdapter<T> extends MyCheckBoxBaseAdapter<T> implements ActivityTask.IActivityData {

	public MyCouponListAdapter(Context context, List<T> list) {
		super(context, list, 6);
	}
	
	/**
	 * Phone number confirmed in the dialog and read later by getData when it builds the request.
	 */
	public String phoneN;
	public EditText et;
	public AlertDialog ad;
	/**
	 * Coupon whose "get code" link was tapped last; getData reads its id.
	 */
	public DownloadTicketObject selectItem;
	private BaseObj<DownloadTicketObject> getTicket;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hold h = null; 
		
		DownloadTicketObject am;
		// Inflates and caches the child views in a Hold only for new rows, and reused rows take
		// the cached Hold from the view's tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_my_coupon_list, null);
			h = new Hold();
			h.iv = (ImageView) convertView.findViewById(R.id.ivMyCouponListLogo);
			h.ivShare = (ImageView) convertView.findViewById(R.id.ivMyCouponIsSoula);
			h.name = (TextView) convertView.findViewById(R.id.tvMyCouponListName);
			h.endDate = (TextView) convertView.findViewById(R.id.tvMyCouponListEndTime);
			h.toGetCode = (TextView) convertView.findViewById(R.id.tvMyCouponListGetCode);
			h.isConsumed = (ImageView) convertView.findViewById(R.id.tvMyCouponListIsOutofDate);
			h.cbSelect = (CheckBox) convertView.findViewById(R.id.cbMyCouponListCheckbox);
			convertView.setTag(h);
			
		}else {
			h = (Hold) convertView.getTag();
		}
		
		

		am = (DownloadTicketObject) this.list.get(position);
		
		// The image URL is stored as the view's tag; a row without an image clears the tag and the
		// drawable so a recycled row does not keep the old picture.
		if(am.getImage() != null) {
			h.iv.setTag(am.getImage());
			super.showImage(h.iv, am.getImage());
		} else {
			h.iv.setTag(null);
			h.iv.setImageDrawable(null);
		}
		
		if(am.isSouLa()) {
			h.ivShare.setVisibility(View.VISIBLE);
		} else { 
			h.ivShare.setVisibility(View.GONE);
		}

		
		h.name.setText(am.getName());
		//添加点击事件
		h.toGetCode.setTag(am);
		h.endDate.setText(String
				.format(res.getString(R.string.end_date),
						getDateString(am.getEndTime())));
		
		// Statuses compare against enum names while ignoring case; consumed and expired coupons
		// hide the "get code" link and show a stamp, while GETED shows the unused stamp and
		// enables the link.
		if(DownloadTicketStatus.CONSUMED.name().equalsIgnoreCase(am.getStatus())) {
			h.toGetCode.setVisibility(View.GONE);
			h.isConsumed.setImageResource(R.drawable.zhang_yxf);
		} else if (DownloadTicketStatus.EXPIRED.name().equalsIgnoreCase(am.getStatus())) {
			h.toGetCode.setVisibility(View.GONE);
			h.isConsumed.setImageResource(R.drawable.zhang_ygq);
		} else if (DownloadTicketStatus.GETED.name().equalsIgnoreCase(am.getStatus())) {
			h.isConsumed.setImageResource(R.drawable.zhang_wxf);
			h.toGetCode.setVisibility(View.VISIBLE);
			h.toGetCode.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getAlertListener((DownloadTicketObject)v.getTag());
				}
			});
		}

		//添加点击事件
		h.iv.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// The detail screen receives a commodity object built from the coupon's commodity,
				// outlet and SouLa fields under the BaseListActivity.idata key.
				Intent _intent  = new Intent(context, CouponActivity.class);
				NewCommodityObjectByDetail mco = new NewCommodityObjectByDetail();
				mco.setId(am.getCommodityId());
				mco.setSouLa(am.isSouLa());  // 判断是否为搜啦商品
				mco.setOutletId(am.getOutletId());//设置商家ID
				mco.setOutletName(am.getOutletName());//设置商家名称
				_intent.putExtra(BaseListActivity.idata, mco);

				context.startActivity(_intent);
				
			}
		});
		
		// Runs last so the checkbox reflects this position's flag after the other row views are
		// bound.
		setCheckBoxValueAndListener(h.cbSelect, am, position);
		return convertView;
	}
	
	
	//点击弹窗
	private void getAlertListener(DownloadTicketObject clickItem) {
		// Records the coupon before the dialog opens, because the confirm click and the later task
		// use this field, not the argument.
		selectItem = clickItem;
		View view = LayoutInflater.from(context).inflate(R.layout.alert_dl_br, null);
		AlertDialog.Builder ab = (new AlertDialog.Builder(context)).setTitle(R.string.dl_title).setView(view);
		ad = ab.create();
		et = (EditText) view.findViewById(R.id.ade_edit_phone);
		// Fills in the logged-in user's mobile number ahead of time so the user can simply confirm
		// it.
		et.setText(MyApp.userinfo.getData().getMobile());
		
		Button sure = (Button) view.findViewById(R.id.alert_btn_sure); 
		Button quit = (Button) view.findViewById(R.id.alert_btn_quite);
		
		quit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ad.dismiss(); 
			}
		});
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phone = et.getText().toString().trim();
				// An invalid number keeps the dialog open and only shows a toast; the number is
				// stored and the dialog closed only after it passes validation.
				Boolean isPhone = (new ValidationFilter()).isMobilePhoneNumber(phone);
				if(!isPhone) {
					//弹出toast告知用户电话有误
					Toast.makeText(context, R.string.phone_false, Toast.LENGTH_SHORT).show();
				}else {
					phoneN = phone;
					ad.dismiss();
					Toast.makeText(context, R.string.ticket_get_code, Toast.LENGTH_SHORT).show();
					
					// Tag 0 is passed to execute; getData and showData ignore the tag.
					ActivityTask  bcTask = new ActivityTask(MyCouponListAdapter.this);
					bcTask.execute(0);
				}
			}
		});
		
		ad.show();
	
		
	}

	/**
	 * Caches the child views of one row so reused rows skip repeated findViewById lookups.
	 */
	private class Hold {
		ImageView iv;
		ImageView ivShare;
		TextView name;
		TextView endDate;
		CheckBox cbSelect;
		TextView toGetCode;
		ImageView isConsumed;
	}

	@Override
	public void getData(int tag) {
		// Sends the coupon id, the logged-in user's id and the confirmed phone number as two
		// request objects and stores the reply for showData.
		IUserBusi cb = new UserBusi();
		DownloadTicketObject p1 = new DownloadTicketObject();
		p1.setId(selectItem.getId());
		User p2 = new User();
		p2.setUserId(MyApp.userinfo.getData().getId());
		p2.setMobile(phoneN);
		getTicket = cb.getCouponCode(p1, p2);
		
	}

	@Override
	public void showData(int tag) {
		// A null reply shows the fixed failure message; any other reply shows its own description
		// text, whether or not it reports success.
		if(getTicket != null) {
			Toast.makeText(context, getTicket.getDescription(), Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(context, R.string.ticket_get_code_fail, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
}
