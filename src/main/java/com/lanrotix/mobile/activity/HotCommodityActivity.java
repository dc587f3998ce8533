/*
 * Shows one commodity's detail page: title, outlet name, description, current and struck-through
 * tag price, a cover image, a row of related commodities, and bottom actions for sharing,
 * favoriting, calling the outlet and opening the outlet's shop page. The commodity comes from the
 * launching intent and is then reloaded from the server. Each CommodityAsyncTask run handles one
 * request code, stores its result in an activity field, and its onPostExecute reads that field
 * back on the main thread. The commodity task chains the related-list task once its data arrives.
 * Tapping a related item swaps microCommodityObject and restarts the commodity and shop loads.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.oath2share.ShareInfo;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.view.ViewFlipper;

import java.text.DecimalFormat;

/**
 * 微商品
 */
public class HotCommodityActivity extends BaseActivity  {
    private ImageButton btn_back;
    TextView bottom_tools_asks;
    TextView bottom_tools_share;
    TextView bottom_tools_fac;
    TextView titleAction;
    TextView c_show_detail_title;
    TextView c_show_detail;
    /**
     * Request codes passed to CommodityAsyncTask.execute; doInBackground and onPostExecute both
     * branch on them, so each value must stay distinct.
     */
    private static final int synctask_commodity = 62001;
    private static final int synctask_commoditys = 62003;
    private static final int synctask_shop = 62002;
    private static final int synctask_faccommodity = 62004;//收藏商品
    /**
     * Request code for the login screen; onActivityResult matches it to retry the favorite call
     * after login.
     */
    private int request= 62005;
    private TextView c_show_cName;
    private TextView c_show_shopName;
    private TextView c_show_nprice_v;
    private TextView c_show_oprice_v;
    private TextView c_show_num_v;
    private LinearLayout c_show_likec;
    private LinearLayout c_show_filpper;
    private ViewFlipper c_show_icon=null;
    /**
     * Static, so it is shared by every instance of this activity; it remembers the last
     * highlighted indicator dot so setNum can reset it when another dot is selected.
     */
    public static ImageButton lastIBcommodity=null;
    private BaseObj<OutletObject> outletObjectdetail = null;
    private MicroCommodityObject microCommodityObject=null;
    private BaseObj<MicroCommodityObject>facommodityObj=null;
    private BaseObj<BaseList<MicroCommodityObject>> microCommoditys;
    private BaseObj< MicroCommodityObject > mymicroCommodity;
    private BtnClick btClick=new BtnClick();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads this object, including the outlet id check, initData and the task
        // parameters.
        microCommodityObject =(MicroCommodityObject) getIntent().getSerializableExtra(BaseListActivity.idata);
        setContentView(R.layout.activity_c_show);
        btn_back = (ImageButton) this.findViewById(R.id.btn_back);
        titleAction = (TextView) this.findViewById(R.id.titleAction);
        ((TextView) this.findViewById(R.id.titleName)).setText(R.string.c_show_title);
        boolean isfromshop = paramIntent.getBooleanExtra(IS_FROM_SHOP, false);
        if (isfromshop) {
            titleAction.setVisibility(View.INVISIBLE);
        }
        bottom_tools_asks=(TextView)findViewById(R.id.bottom_tools_asks);
        bottom_tools_fac=(TextView)findViewById(R.id.bottom_tools_fac);
        bottom_tools_share=(TextView)findViewById(R.id.bottom_tools_share);
        c_show_cName=(TextView)findViewById(R.id.c_show_cName);
        c_show_shopName=(TextView)findViewById(R.id.c_show_shopName);
        c_show_nprice_v=(TextView)findViewById(R.id.c_show_nprice_v);
        c_show_oprice_v=(TextView)findViewById(R.id.c_show_oprice_v);
        c_show_num_v=(TextView)findViewById(R.id.c_show_num_v);
        c_show_likec=(LinearLayout)findViewById(R.id.c_show_likec);
        c_show_filpper=(LinearLayout)findViewById(R.id.c_show_filpper);
        c_show_icon=(ViewFlipper)findViewById(R.id.c_show_icon);
        c_show_detail_title=(TextView)findViewById(R.id.c_show_detail_title);
        c_show_detail=(TextView)findViewById(R.id.c_show_detail);
// The empty check comes first, but a null id is still safe there, because
// "".equalsIgnoreCase(null) returns false; a null or empty outlet id takes the else branch. With
// an outlet id, initData fills the views from the intent object at once, instead of leaving them
// blank until the server reply.
if(!("").equalsIgnoreCase(microCommodityObject.getOutletId()) && microCommodityObject.getOutletId()!=null) {
    initData();
    new CommodityAsyncTask().execute(synctask_commodity);
    new CommodityAsyncTask().execute(synctask_shop);
}else{


    // Without initData here, the share, favorite and shop buttons get no listener until
    // setUpCommodity calls initData after the commodity loads.
    new CommodityAsyncTask().execute(synctask_commodity);
    new CommodityAsyncTask().execute(synctask_shop);
}


        btn_back.setOnClickListener(btClick);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Fills the text views from microCommodityObject and attaches click listeners for the shop,
     * favorite and share actions, so those buttons only respond after this has run. It is called
     * again by setUpCommodity after each reload.
     */
    private void initData() {
        c_show_cName.setText(microCommodityObject.getTitle());
        c_show_shopName.setText(microCommodityObject.getOutletName());
        // The description section stays hidden unless the info text is non-null and non-empty.
        if(!("").equalsIgnoreCase(microCommodityObject.getInfo()) && microCommodityObject.getInfo()!=null) {
            c_show_detail_title.setVisibility(View.VISIBLE);
            c_show_detail.setVisibility(View.VISIBLE);
        c_show_detail.setText(microCommodityObject.getInfo());
        }
        Float cuPrice = microCommodityObject.getCurrentPrice();
        Float olPrice = microCommodityObject.getTagPrice();
        // Null or negative prices show as zero. Example: current price 12.5 gives "12.50"; current
        // price -3 gives "0.00".
        String scuPrice = new DecimalFormat("0.00").format(cuPrice != null && !(cuPrice < 0) ? cuPrice : 0);
        String solPrice = new DecimalFormat("0.00").format(olPrice != null && !(olPrice < 0) ? olPrice : 0);
        // With no positive tag price, the struck-through old price repeats the current price.
        // Example: tag null, current 12.5 gives "12.50" for both.
        if (olPrice == null || olPrice <= 0) {
            solPrice = scuPrice;
        }
        c_show_nprice_v.setText(getResources().getString(R.string.c_show_nprice_v, scuPrice));
        c_show_oprice_v.setText(getResources().getString(R.string.c_show_nprice_v, solPrice));
        // setFlags replaces all paint flags, so anti-aliasing is set here together with the
        // strike-through.
        c_show_oprice_v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        titleAction.setOnClickListener(btClick);
        bottom_tools_fac.setOnClickListener(btClick);
        bottom_tools_share.setOnClickListener(btClick);

    }

    /**
     * 显示商品详情与封面图
     */
    public void setUpCommodity() {
        // Clears the related-items row before initData. The related-list task started just before
        // this call adds its rows in a later onPostExecute, so the clearing happens first and old
        // rows are not kept.
        c_show_likec.removeAllViews();

        titleAction.setOnClickListener(btClick);
        // Empties both the dot row and the image flipper; only the single cover image added below
        // is put back.
        c_show_filpper.removeAllViews();
        c_show_icon.removeAllViews();
        initData();
        if (microCommodityObject != null) {
            ImageView  imageView = new ImageView(this);
            // The image's id is used by setNum as the child index into the dot row, so id 0 points
            // at the first dot.
            imageView.setId(0);
            // Size code 12 matches the one the share action passes to ImageUtil.getDiskBitmapPath
            // when it looks for the cached cover.
            ImageUtil.showImage(imageView, microCommodityObject.getCoverReal_5(), 12);
            c_show_icon.addView(imageView);

        }

    }
    /**
     * Callback for the flipper; it ignores num and recomputes the highlighted dot from the view
     * the flipper is currently showing.
     */
    public class OpenViewflipper implements ViewFlipper.InterOpenViewflipper{
        @Override
        public void initOpenViewflipper(int num) {
            setNum();
        }
    }

    /**
     * Does nothing if the flipper has no current view, if the dot row is empty, or if no dot
     * exists at the view's id. Otherwise the previous dot gets the plain background, and this one
     * gets the "on" background and becomes lastIBcommodity.
     */
    public void setNum() {
        View v = c_show_icon.getCurrentView();
        int id = 0;
        if (v != null) {
            id = v.getId();
            ImageButton ib = null;
            if(c_show_filpper != null && c_show_filpper.getChildCount() != 0){
                ib = (ImageButton) c_show_filpper.getChildAt(id);
                if(ib != null){
                    if (lastIBcommodity != null) {
                        lastIBcommodity.setBackgroundResource(R.drawable.dot_circle2);
                    }
                    ib.setBackgroundResource(R.drawable.dot_circle2_on);
                    lastIBcommodity = ib;
                }
            }
        }

    }
    /**
     * Overwritten on each setUpCommoditys call, so they only ever refer to the most recently built
     * row.
     */
    private Holder holder;
    private View itemView;
    private View setUpCommoditys(int index) {
        // Index must be within the loaded list; onPostExecute loops from 0 to size-1.
        MicroCommodityObject mcObject = microCommoditys.getData().getDataList().get(index);
        itemView = LayoutInflater.from(this).inflate(R.layout.activity_c_show_item, null);
        holder = new Holder();
        holder.iv = (ImageView) itemView.findViewById(R.id.acsi_iv_pic);
        holder.tv = (TextView) itemView.findViewById(R.id.acsi_tv_price);
        // The tag carries the commodity so the click handler can read it back in the acsi_ll_title
        // case.
        itemView.setTag(mcObject);
        //设置图片
        ImageUtil.showImage(holder.iv,
                mcObject.getCoverReal_9(),
				9);
        //设置价格
        Float price = mcObject.getCurrentPrice();
        // A null price is shown as "0.00"; a negative price is formatted as it is, unlike in
        // initData.
        holder.tv.setText(getResources()
                .getString(R.string.c_show_nprice_v,
                        new DecimalFormat("0.00").format(price == null ? 0 : price)));
        itemView.setOnClickListener(btClick);

        return itemView;
    }




    private class Holder {
        private ImageView iv;
        private TextView tv;
    }
    public class BtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent shopIntent;
            // A copy of the activity's own intent is used, so its extras travel on to
            // ShopCenterActivity, with idata replaced by the outlet in the copy only.
            shopIntent = new Intent(getIntent());
            switch (v.getId()) {
                case R.id.bottom_tools_share:
                    //分享内容
                    String path=Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Only the last path segment of the cover URL is kept. Example:
                    // ".../img/a.jpg" gives "a.jpg", which is looked up under the external-storage
                    // cache folder built below.
                    String[] uris =  microCommodityObject.getCoverReal_5().split("/");
                    String content = getResources().getString(R.string.share_hot_commodity,microCommodityObject.getCurrentPrice()) + "\n" + microCommodityObject.getOutletName();
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setShareContent(content);
                    shareInfo.setId(microCommodityObject.getId() + "");
                    shareInfo.setTitle(microCommodityObject.getTitle());
                    shareInfo.setShareType("SHARE_COMMODITY");
                    String imgpath=path+"/lanrotix/cache/afinal/"+uris[uris.length-1];
                    String imgpath1=ImageUtil.getDiskBitmapPath(imgpath, 12);
                    // The share image is attached only when a cached file path is found; otherwise
                    // sharing goes ahead with text only.
                    if(imgpath1!=null&&!("").equalsIgnoreCase(imgpath1)) {
                        shareInfo.setShareImage(imgpath1  );
                    }
                    new UserBusi().shareAction(HotCommodityActivity.this,shareInfo);
                    break;
                case R.id.bottom_tools_fac:
                    // Without a login token, the user is sent to LoginActivity with the request
                    // code, and the favorite call is made from onActivityResult instead.
                    if(MyApp.token == null){
                        Intent logintent = new Intent(HotCommodityActivity.this,LoginActivity.class);
                        startActivityForResult(logintent, request);
                    }else {
                        if (microCommodityObject != null) {
                            new CommodityAsyncTask().execute(synctask_faccommodity);
                        }
                    }
                    break;
                case R.id.titleAction:
                    if (microCommodityObject != null) {
                        // Only the outlet id and name are copied into the new object; that is what
                        // ShopCenterActivity receives as idata.
                        OutletObject outlet = new OutletObject();
                        outlet.setId(microCommodityObject.getOutletId());
                        outlet.setName(microCommodityObject.getOutletName());
                        shopIntent.putExtra(idata, outlet);
                        shopIntent.setClass(v.getContext(),ShopCenterActivity.class);
                        startActivity(shopIntent);
                    }
                    break;
                case R.id.btn_back:
                    HotCommodityActivity.this.finish();
                    break;
                case R.id.acsi_ll_title:
                    // Replaces the displayed commodity with the tapped related item, then reloads
                    // its details, which also rebuilds the related row, and its outlet.
                    microCommodityObject = (MicroCommodityObject) v.getTag();
                    new CommodityAsyncTask().execute(synctask_commodity);
                    new CommodityAsyncTask().execute(synctask_shop);
                    break;
                case R.id.bottom_tools_asks:
                    if (outletObjectdetail != null && outletObjectdetail.getData() != null) {
                        String phoneNum = "";
                        if (outletObjectdetail.getData().getTelephone() != null && !("").equalsIgnoreCase(outletObjectdetail.getData().getTelephone()))
                        {
                            phoneNum = outletObjectdetail.getData().getTelephone();
                        }
                        // Checked after the telephone, so a non-empty mobile number wins. Example:
                        // telephone "123" and mobile "456" dial "456".
                        if (outletObjectdetail.getData().getMobile() != null && !("").equalsIgnoreCase(outletObjectdetail.getData().getMobile()))
                        {
                            phoneNum = outletObjectdetail.getData().getMobile();
                        }
                        // The break here skips the dial intent when neither number is present.
                        if ("".equalsIgnoreCase(phoneNum)) {
                            Toast.makeText(HotCommodityActivity.this, R.string.call_no_shop, Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                        startActivity(intent);
                    }

                    break;
                default:
                    break;
            }

        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; the login state is read from MyApp.token instead. A
        // still-null token means the favorite action fails with a message.
        if (requestCode == request) {
            if(MyApp.token==null){
                Toast.makeText(this,R.string.fac_fail_nologo,Toast.LENGTH_SHORT).show();
            }else {
                // Marks the token and the home screen's shared login state as a user session
                // before retrying the favorite.
                MyApp.token.setShopstatus(ShopStatus.userUI.toString());
          HomeActivity.loginState=ShopStatus.userUI.toString();
          new CommodityAsyncTask().execute(synctask_faccommodity);
            }
        }
    }

    /**
     * Each run takes one request code. Results go into activity fields, not the return value,
     * which only carries the code through to onPostExecute.
     */
    public class CommodityAsyncTask extends AsyncTask< Integer, Integer, Integer > {
    	CommodityBusi busi = new CommodityBusi();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingProgressDialog();
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            // Only integers[0] is read, so extra arguments to execute are ignored.
            if (synctask_commodity == integers[0]) {
                mymicroCommodity = busi.getMicroCommodity(microCommodityObject);
            }
            if (synctask_commoditys == integers[0]) {
                // Asks for the first page of 18 commodities of the same type and category, passing
                // this commodity's id as the filter value.
                BaseListParam params = new BaseListParam();
                params.setPage(1);
                params.setPageSize(18);
                params.setMicroCommodityType1(microCommodityObject.getDmCommodityType());
                params.setMicroCommodityFilter(microCommodityObject.getId() + "");
                params.setMicrocommodityCategory(microCommodityObject.getCategory());

                microCommoditys = busi.getMicroCommodityList(params);
            }
            if (synctask_shop == integers[0]) {
                OutletObject outletObject = new OutletObject();
                outletObject.setId(microCommodityObject.getOutletId());
                ShopBusi busi1 = new ShopBusi();
                outletObjectdetail = busi1.getMallDetailInfo(outletObject);
            }
            if (synctask_faccommodity == integers[0]) {
                facommodityObj=busi.FavoritesMicrocommodity(microCommodityObject);
            }
            return integers[0];
        }

        @Override
        protected void onPostExecute(Integer integer) {
            dismissProgressDialog();
            if (synctask_commodity == integer) {
                if (mymicroCommodity != null && mymicroCommodity.getData() != null) {

                    // The server copy replaces the intent copy, so later actions (share, favorite,
                    // shop page, related list) use the reloaded fields.
                    microCommodityObject = mymicroCommodity.getData();
                    // The related-list request depends on type, category and id from the reloaded
                    // commodity, so it starts only after that data has arrived.
                    new CommodityAsyncTask().execute(synctask_commoditys);
                    setUpCommodity();

                } else {
                    Toast.makeText(HotCommodityActivity.this.getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
                }
            }
            if (synctask_commoditys == integer) {
                // A response whose status is false counts as a failure; a successful one with no
                // data list simply adds nothing.
                if (microCommoditys != null && microCommoditys.getStatus()) {

                    if (microCommoditys.getData() != null && microCommoditys.getData().getDataList() != null) {
                        for (int i = 0; i < microCommoditys.getData().getDataList().size(); i++) {
                            c_show_likec.addView(setUpCommoditys( i));
                        }
                    }

                }else {
                    Toast.makeText(HotCommodityActivity.this.getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
                }
            }
            if(synctask_shop==integer){
                if (outletObjectdetail != null && outletObjectdetail.getData() != null) {
                    // The call button gets its listener only after the outlet details load, so it
                    // stays inert if this request fails.
                    bottom_tools_asks.setOnClickListener(btClick);

                }else {
                    Toast.makeText(HotCommodityActivity.this.getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
                }
            }
            if(synctask_faccommodity==integer){
                // Only a non-null response with a successful status counts as success.
                if (facommodityObj != null && facommodityObj.getStatus()) {
                    Toast.makeText(HotCommodityActivity.this.getBaseContext(), R.string.c_show_fav_success, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(HotCommodityActivity.this.getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
