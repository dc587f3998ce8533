/*
 * Shows a coupon-type commodity and lets the user claim it by phone number. onCreate reads the
 * commodity from the Intent, binds the views and starts the detail fetch. When the detail arrives
 * it replaces newoo, the claim button is enabled or disabled by the active state, a shop fetch
 * starts, initData fills the fields, and the share and shop listeners are attached. Claiming runs
 * through the claim button's click (dialog, login or user-info fetch), then the phone dialog, then
 * a coupon request followed by a barcode request. CouponAsyncTask dispatches on integer codes and
 * stores results in activity fields for onPostExecute to read.
 */
package com.lanrotix.mobile.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityActive;
import com.lanrotix.data.wrap.DownloadTicketObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.oath2share.ShareInfo;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.util.ValidationFilter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponActivity extends BaseActivity{
	ImageButton btn_back = null;
	TextView titleAction;//直通商家
	TextView callShopper;//拨打商家电话
	TextView shareMessage;//分享
	
	NewCommodityObjectByDetail newoo;
	BaseObj<NewCommodityObjectByDetail> commoditydetail;

	BaseObj<OutletObject> outletObject;
	
	BaseObj<DownloadTicketObject> getCoupon;//领取优惠卷
	
	BaseObj<DownloadTicketObject> getTicket;//领取优惠卷条形码
	
	/**
	 * Created only after the dialog accepts a valid mobile number, and passed to the barcode
	 * request.
	 */
	User user = null;
	/*********优惠卷名称 ***********/
	TextView coupon_couponName;
	
	/*********优惠卷图片 ***********/
	ImageView coupon_couponimage;
	
	/*********优惠卷开始结束时间 ***********/
	TextView coupon_date_end;
	
	/*********优惠卷商店名称 ***********/
	TextView coupon_shopName;
	
	/*********领取按钮 ***********/
	ImageView coupon_ishaves; 
	
	/*********是否搜啦独享 ***********/
	ImageView coupon_isSoula; 
	
	/*********优惠卷使用范围 ***********/
	TextView coupon_couponscope;
	
	/*********优惠卷使用规则 ***********/
	TextView coupon_couponrule; 
	
	/**
	 * Each code is passed to execute and echoed back by doInBackground to pick the branch in
	 * onPostExecute.
	 */
	private final int synctask_coupon = 61000;//获取优惠卷详情
	private final int synctask_shop = 61001;//获取商家信息
	private final int synctask_getcoupon= 61002;//获取优惠卷
	private final int synctask_getuserinfo= 61003;//获取个人信息
	private final int synctask_getticket= 61004;//获取优惠卷条形码
	CouponsClick couponsClick;
	
	AlertDialog ad = null;//对话框
	EditText et = null;//输入框
	/**
	 * Request code for the login screen; onActivityResult compares against this field through
	 * this., because its parameter has the same name.
	 */
	private final int requestCode  = 61005;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		newoo = (NewCommodityObjectByDetail)getIntent().getSerializableExtra(idata);
		//标识是否来自商店页面
    	boolean isfromshop = paramIntent.getBooleanExtra(IS_FROM_SHOP, false);
    	btn_back = (ImageButton)  findViewById(R.id.btn_back);
    	titleAction = (TextView) findViewById(R.id.titleAction);
    	if(isfromshop){
    		titleAction.setVisibility(View.INVISIBLE);
    	}
    	callShopper = (TextView) findViewById(R.id.callShopper);
    	shareMessage = (TextView) findViewById(R.id.shareMessage);
    	TextView titleName = (TextView) findViewById(R.id.titleName);
    	titleName.setText(R.string.coupon_title);//标题
    	
    	
		coupon_date_end = (TextView)  findViewById(R.id.coupon_date_end);
		
		coupon_shopName = (TextView)  findViewById(R.id.coupon_shopName);
		
    	coupon_couponName = (TextView) findViewById(R.id.coupon_couponName);
    	coupon_couponscope = (TextView) findViewById(R.id.coupon_couponscope);
    	coupon_couponrule = (TextView) findViewById(R.id.coupon_couponrule);
    	coupon_isSoula = (ImageView) findViewById(R.id.coupon_isSoula);
    	coupon_ishaves = (ImageView) findViewById(R.id.coupon_ishaves);
    	
    	coupon_couponimage = (ImageView) findViewById(R.id.coupon_couponimage);
    	// Sizes the date line to the intrinsic width of the image's initial drawable, so the date
    	// spans the coupon image.
    	int width = coupon_couponimage.getDrawable().getIntrinsicWidth();
    	coupon_date_end.getLayoutParams().width=width;
		couponsClick = new CouponsClick();
    	// Only the back button is wired here; the other listeners are attached once data has
    	// loaded, so taps made earlier do nothing.
    	new CouponAsyncTask().execute(synctask_coupon);
		
        btn_back.setOnClickListener(couponsClick);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		// A null flag counts as false.
		if(newoo.getSouLa() !=null &&  newoo.getSouLa()){
			coupon_isSoula.setVisibility(View.VISIBLE);
		}else{
			coupon_isSoula.setVisibility(View.INVISIBLE);
		}
		coupon_shopName.setText(newoo.getOutletName());
    	coupon_couponName.setText(newoo.getName());
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    	// A missing start or end time is shown as today's date in yyyy-MM-dd form.
    	coupon_date_end.setText(String.format(getResources().getString(R.string.dm_commodity_deadline), simpleDateFormat.format(newoo.getStartTime() == null?new Date():newoo.getStartTime()), simpleDateFormat.format(newoo.getEndTime() == null?new Date():newoo.getEndTime())));
    	StringBuffer userule = new StringBuffer(); 
    	StringBuffer scopedescnew = new StringBuffer();
    	// The list forms are used only when both lists are non-empty; otherwise both fields fall
    	// back to the plain scope and description strings. Items are joined by a blank line, e.g.
    	// ["a","b"] gives "a\n\nb".
    	if(null != newoo.getUseRule() && newoo.getUseRule().size() > 0 && null != newoo.getScopeDescNew() && newoo.getScopeDescNew().size() > 0 ){
    		if(newoo.getUseRule() != null){
    			for(int i = 0; i < newoo.getUseRule().size(); i++){
    				if(i == 0){
    					userule.append(newoo.getUseRule().get(i));
    				}else{
    					userule.append("\n\n");
    					userule.append(newoo.getUseRule().get(i));
    				}
    			}
    		}
    		if(newoo.getScopeDescNew() != null){
    			for(int i = 0; i < newoo.getScopeDescNew().size(); i++){
    				if(i == 0){
    					scopedescnew.append(newoo.getScopeDescNew().get(i));
    				}else{
    					scopedescnew.append("\n\n");
    					scopedescnew.append(newoo.getScopeDescNew().get(i));
    				}
    			}
    		}
    		coupon_couponscope.setText(scopedescnew.toString());
    		coupon_couponrule.setText(userule.toString());
    	}else{
    		coupon_couponscope.setText(newoo.getUseScope());
        	coupon_couponrule.setText(newoo.getDescription());
    	}
    	// Only the first image is shown, with size code 3.
    	if(newoo !=null && newoo.getCommodityImageList() !=null && !newoo.getCommodityImageList().isEmpty() && newoo.getCommodityImageList().get(0) !=null){
    		ImageUtil.showImage(coupon_couponimage, newoo.getCommodityImageList().get(0).getUrlReal_5(), 3);
    	}
	}
	 /**
		 * 手机号码输入框
		 */
	    protected void setUpAlert() {
	    	View view = getLayoutInflater().inflate(R.layout.alert_dl_br, null);
    		AlertDialog.Builder ab = new AlertDialog.Builder(this).setTitle(R.string.dl_title).setView(view);
    			ad = ab.create();
    			et = (EditText) view.findViewById(R.id.ade_edit_phone);
    			// Callers open this dialog only when MyApp.userinfo is non-null; its stored mobile
    			// number pre-fills the field.
    			et.setText(MyApp.userinfo.getData().getMobile());
    			final Button sure = (Button)view.findViewById(R.id.alert_btn_sure);
    			final Button quit = (Button)view.findViewById(R.id.alert_btn_quite);
    			quit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ad.dismiss();
					}
				}); 
    			sure.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					String phone=et.getText().toString().trim();
    					Boolean isPhone=new ValidationFilter().isMobilePhoneNumber(phone);
    					if(!isPhone){
    						Toast.makeText(CouponActivity.this, R.string.phone_false, Toast.LENGTH_SHORT).show();
    					}else{
    						user=new User();
    						user.setMobile(phone);
    						ad.dismiss();
    						// The task id is set so that onPreExecute shows the claiming message
    						// instead of the generic loading dialog.
    						new CouponAsyncTask(synctask_getcoupon).execute(synctask_getcoupon);
    					}
    				}
    			});
    				ad.show();
	    }

	
	public class CouponAsyncTask extends AsyncTask<Integer, Integer, Integer> {
		CommodityBusi busi = new CommodityBusi();
		ShopBusi shopBusi = new ShopBusi();
		/**
		 * -1 marks the no-argument constructor, which gets the generic loading dialog.
		 */
		int taskid = -1;
		public CouponAsyncTask(){}
		public CouponAsyncTask(int id){
			taskid =id ;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			if(taskid == -1){
				showLoadingProgressDialog();
			}else{
				showProgressDialog(getResources().getString(R.string.coupon_getcoupon_on));
			}
			 
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// If the detail fails, nothing else happens: the claim button keeps its layout image
			// and gets no listener.
			if (result == synctask_coupon) {
				if (commoditydetail != null && commoditydetail.getStatus()
						&& commoditydetail.getData() != null) {
					newoo=commoditydetail.getData();
					
					// The coupon counts as active unless the state is null or equals OFF ignoring
					// case.
					if(newoo.getCommodityActive()!=null&&!CommodityActive.OFF.name().equalsIgnoreCase(newoo.getCommodityActive())){
						coupon_ishaves.setImageResource(R.drawable.receive);
						coupon_ishaves.setOnClickListener(couponsClick);
					}else{
						coupon_ishaves.setClickable(false);
						coupon_ishaves.setImageResource(R.drawable.receive_disable);
					}
					// The shop fetch starts only now, because it needs the outlet id from the
					// loaded detail.
					new CouponAsyncTask().execute(synctask_shop);
					initData();
					
					shareMessage.setOnClickListener(couponsClick);
					titleAction.setOnClickListener(couponsClick);
				}
			} else if(result == synctask_shop){
				if (outletObject != null && outletObject.getStatus()
						&& outletObject.getData() != null) {
					// The call listener is attached only after shop data loads, because the
					// callShopper case reads outletObject.getData() without checking it.
					callShopper.setOnClickListener(couponsClick);
				}
			}else if(result == synctask_getuserinfo){
				// The dialog follows only if MyApp.userinfo is set when the task ends; otherwise
				// the tap has no visible effect.
				if(MyApp.userinfo !=null){
					setUpAlert();
				}
			}else if (result == synctask_getcoupon){
				// A claim counts as successful when the returned ticket has an id, not by status;
				// success chains into the barcode request.
				if(getCoupon!=null&&getCoupon.getData()!=null&&getCoupon.getData().getId()!=null){
					new CouponAsyncTask(synctask_getticket).execute(synctask_getticket);
				}else{
					Toast.makeText(CouponActivity.this, R.string.coupon_getcoupon_fail, Toast.LENGTH_SHORT).show();
				}
			}else if (result == synctask_getticket){
				// A null status counts as failure.
				if(getTicket!=null&&getTicket.getStatus()!=null&&getTicket.getStatus()){
					Toast.makeText(CouponActivity.this, R.string.coupon_getcoupon_success, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(CouponActivity.this, R.string.coupon_getcoupon_fail, Toast.LENGTH_SHORT).show();
				}
			}

		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// The codes are distinct, so at most one of these blocks runs per task.
			if(synctask_coupon==params[0]){
				commoditydetail=busi.getCommodityDetail(newoo);
			}
			if(synctask_shop==params[0]){
				OutletObject outletObjectp = new OutletObject();
				outletObjectp.setId(newoo.getOutletId());
				outletObject = shopBusi.getMallDetailInfo(outletObjectp);
			}
			if(synctask_getcoupon==params[0]){
				getCoupon=new UserBusi().getCoupon(newoo);
			}
			if(synctask_getticket==params[0]){
				// Reads getCoupon from the previous task; this code is only started after that
				// result had non-null data.
				getTicket=new UserBusi().getCouponCode(getCoupon.getData(), user);
			}
			if(synctask_getuserinfo==params[0]){
				new UserBusi().getUserInfo(MyApp.token);
			}
			return params[0];
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("onActivityResult", "this.requestCode=" + this.requestCode );
		// After returning from login with a token present, the shop status becomes userUI in both
		// places; the claim is not retried automatically.
		if(requestCode == this.requestCode && MyApp.token != null  ){
			MyApp.token.setShopstatus(ShopStatus.userUI.toString());
			HomeActivity.loginState = ShopStatus.userUI.toString();
			
		}
	}
	
	/**
	 * One listener shared by every clickable view, dispatching on view id.
	 */
	public class CouponsClick implements View.OnClickListener{
    	@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.btn_back://返回
				CouponActivity.this.finish();
				break;
			case R.id.titleAction://直通商家
				Intent shopIntent = new Intent(CouponActivity.this,ShopCenterActivity.class);
				if(outletObject !=null && outletObject.getData()!=null){
					shopIntent.putExtra(idata, outletObject.getData());
				}else{
					OutletObject oo = new OutletObject();
					oo.setId(newoo.getOutletId());
					oo.setName(newoo.getOutletName());
					shopIntent.putExtra(idata, oo);
				}
				
				startActivity(shopIntent);
				break;
			case R.id.callShopper:
				String phoneNumber = "";
				// When both numbers are present the mobile number wins, because it is checked
				// second.
				if(null != outletObject.getData().getTelephone() &&!"".equalsIgnoreCase(outletObject.getData().getTelephone())){
					phoneNumber = outletObject.getData().getTelephone();
				}
				if(null != outletObject.getData().getMobile() &&!"".equalsIgnoreCase(outletObject.getData().getMobile())){
					phoneNumber = outletObject.getData().getMobile();
				}
				if("".equalsIgnoreCase(phoneNumber)){
					Toast.makeText(CouponActivity.this,R.string.call_no_shop, Toast.LENGTH_SHORT).show();
				}else{
					// ACTION_DIAL opens the dialer with the number filled in, without placing the
					// call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)); 
				    startActivity(intent);
				}
				break;
			case R.id.shareMessage:
				
				String path = Environment.getExternalStorageDirectory().getAbsolutePath();
				if(newoo!=null && newoo.getCommodityImageList() !=null && newoo.getCommodityImageList().get(0)!=null){
					// The last path segment of the image URL names the cached file, e.g.
					// ".../img/b.jpg" gives "b.jpg" under lanrotix/cache/afinal.
					String[] uris=newoo.getCommodityImageList().get(0).getUrlReal_5().split("/");
				String s = "";
				// Adds the exclusive label to the share text only when getSouLa is true.
				if(newoo.getSouLa() != null && newoo.getSouLa()){
					s = "搜啦独享";
				}
				String info = newoo.getOutletName() + " \n" + s;
				
				ShareInfo data = new ShareInfo();
				data.setShareContent(info);
				data.setTitle(newoo.getName());
				data.setId(newoo.getId());
				data.setShareType("SHARE_COMMODITY_TICKET");
				String uy = uris[uris.length - 1];
				
				// Looks up the cached local copy of the image; the share image is set only if a
				// non-empty path comes back, otherwise the share goes out without an image.
				String u=ImageUtil.getDiskBitmapPath(path + "/lanrotix/cache/afinal/" + uy, 3);
				if(u !=null && !"".equalsIgnoreCase(u)){
					data.setShareImage(u);
				}
				new UserBusi().shareAction(CouponActivity.this,data);
				}
				
				
				break;
			case R.id.coupon_ishaves:
				// Known user info opens the phone dialog at once; with no token the login screen
				// opens; with a token but no user info, the user info is fetched first.
				if (MyApp.userinfo != null) {
					setUpAlert();
				} else if (MyApp.token == null) {
					Intent intent = new Intent(
							CouponActivity.this, LoginActivity.class);
					startActivityForResult(intent, requestCode);
				} else {
					new CouponAsyncTask().execute(synctask_getuserinfo);
				}
				break;

			default:
				break;
			}
			
		}
    }

   

}
