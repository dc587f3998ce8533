/*
 * Shows the details of one activity record that arrives as an ActivityObject in the idata extra.
 * ShopBusi reloads the full record in a background task, and initData then fills in the shop name,
 * title, date range, text and shop image. The task starts in onCreate, is cancelled in onPause if
 * it is still running, and is restarted in onResume only after such a cancel, so the views are
 * filled only from a load that completed. The click handler dials the shop, shares the record
 * through UserBusi, or opens ShopCenterActivity for its outlet.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.ActivityObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.ShopBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.oath2share.ShareInfo;
import com.lanrotix.mobile.util.ImageUtil;

import java.text.SimpleDateFormat;

public class ActivityActivity extends BaseActivity {
    ImageButton btn_back = null;
    ActivityTask activityTask = null;

    /**
     * Passed to execute, but doInBackground ignores its parameters.
     */
    int task_getdetail = 62000;

    /**
     * Holds the object from the intent, which serves as the request, until a successful load
     * replaces it with the returned data.
     */
    ActivityObject activityObject = null;
    /**
     * When true, the titleAction link to the shop screen is hidden.
     */
    boolean isfromshop = false;

    TextView activity_shopName;
    TextView activity_name;
    ImageView activity_shopimage;
    TextView callShopper;
    TextView shareMessage;
    TextView activity_content;
    TextView titleAction;

    ActivitysClick activitysClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity);
        // The object passed in is later handed to getActivityObject as the key for the detail
        // load.
        activityObject = (ActivityObject) paramIntent.getSerializableExtra(idata);
        isfromshop = paramIntent.getBooleanExtra(IS_FROM_SHOP, false);

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        titleAction = (TextView) findViewById(R.id.titleAction);
        callShopper = (TextView) findViewById(R.id.callShopper);
        shareMessage = (TextView) findViewById(R.id.shareMessage);
        activity_shopName = (TextView) findViewById(R.id.activity_shopName);
        activity_name = (TextView) findViewById(R.id.activity_name);
        activity_content = (TextView) findViewById(R.id.activity_content);
        activity_shopimage = (ImageView) findViewById(R.id.activity_shopimage);

        if (isfromshop) {
            titleAction.setVisibility(View.INVISIBLE);
        }

        activitysClick = new ActivitysClick();
        activityTask = new ActivityTask();
        activityTask.execute(task_getdetail);

        // Only the back listener is set here. The call, share and shop listeners are attached in
        // initData, so tapping them before a successful load does nothing.
        btn_back.setOnClickListener(activitysClick);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initData() {
        activity_shopName.setText(activityObject.getOutletName());
        activity_name.setText(activityObject.getTitle());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String bdate = "";
        String edate = "";
        if (activityObject.getBeginDate() != null) {
            bdate = sdf.format(activityObject.getBeginDate());
        }
        if (activityObject.getEndDate() != null) {
            edate = sdf.format(activityObject.getEndDate());
        }
        // The coupon_times template receives the begin date and the end date, each formatted as
        // yyyy-MM-dd.
        String sdate = String.format(this.getResources().getString(R.string.coupon_times), bdate, edate);
        // If either date is missing, the whole range prefix is dropped. For example, a record with
        // a begin date but no end date shows only its pure text.
        if ("".equalsIgnoreCase(bdate) || "".equalsIgnoreCase(edate)) {
            sdate = "";
        }

        // The range prefix, which may be empty, is joined to the text with no separator. A null
        // pure text becomes an empty string.
        String content = sdate + (activityObject.getPureText() == null ? "" : activityObject.getPureText());
        activity_content.setText(content);
        titleAction.setOnClickListener(activitysClick);
        callShopper.setOnClickListener(activitysClick);
        shareMessage.setOnClickListener(activitysClick);

        ImageUtil.showImage(activity_shopimage, activityObject.getOutletImage(), 4);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a task that onPause cancelled is restarted. A finished task is kept, so coming back
        // after a successful load does not fetch again.
        if (activityTask != null && activityTask.isCancelled()) {
            activityTask = new ActivityTask();
            activityTask.execute(task_getdetail);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so initData does not run
        // while the screen is paused; onResume starts a new task.
        if (activityTask != null && activityTask.getStatus() != AsyncTask.Status.FINISHED) {
            activityTask.cancel(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public class ActivitysClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.callShopper:
                    // The mobile number is checked second and overwrites the landline, so it wins
                    // when both are set. If both are null or empty, a toast is shown instead of
                    // dialing.
                    String phoneNumber = "";
                    if (activityObject.getTelephone() != null && !"".equalsIgnoreCase(activityObject.getTelephone())) {
                        phoneNumber = activityObject.getTelephone();
                    }
                    if (activityObject.getMobilephone() != null && !"".equalsIgnoreCase(activityObject.getMobilephone())) {
                        phoneNumber = activityObject.getMobilephone();
                    }

                    if ("".equalsIgnoreCase(phoneNumber)) {
                        Toast.makeText(ActivityActivity.this, R.string.call_no_shop, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                    break;
                case R.id.shareMessage:// 分享

                    // The cached image path is built from the last path segment of the outlet
                    // image address. For example, a/b/c.jpg becomes c.jpg under
                    // lanrotix/cache/afinal on external storage.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String[] uris = activityObject.getOutletImage().split("/");
                    String info = activityObject.getPureText() + "\n" + activityObject.getOutletName();

                    ShareInfo data = new ShareInfo();
                    data.setShareContent(info);
                    data.setTitle(activityObject.getTitle());
                    data.setShareType("SHARE_ACTIVITY");
                    data.setId(activityObject.getId() + "");

                    String uy = uris[uris.length - 1];
                    String u = ImageUtil.getDiskBitmapPath(path + "/lanrotix/cache/afinal/" + uy, 4);
                    // The share image is attached only when ImageUtil returns a non-empty path;
                    // otherwise the record is shared without an image.
                    if (u != null && !"".equalsIgnoreCase(u)) {
                        data.setShareImage(u);
                    }

                    new UserBusi().shareAction(ActivityActivity.this, data);
                    break;
                case R.id.titleAction:
                    // Only the outlet id and name are filled in on the object passed to the shop
                    // screen.
                    Intent shopIntent = new Intent(ActivityActivity.this, ShopCenterActivity.class);
                    OutletObject oo = new OutletObject();
                    oo.setId(activityObject.getOutletId());
                    oo.setName(activityObject.getOutletName());
                    shopIntent.putExtra(idata, oo);
                    startActivity(shopIntent);

                    break;
            }
        }
    }

    /**
     * 异步获取数据
     *
     */
    public class ActivityTask extends AsyncTask<Integer, Integer, BaseObj<ActivityObject>> {
        /**
         * Created in onPreExecute on the UI thread before doInBackground uses it.
         */
        ShopBusi shopBusi = null;

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // The progress dialog is shown in onPreExecute, so both the cancel path and the
            // completion path dismiss it.
            dismissProgressDialog();
        }

        @Override
        protected void onPostExecute(BaseObj<ActivityObject> result) {
            super.onPostExecute(result);
            dismissProgressDialog();

            // A null result or null data shows a failure toast and leaves the views and the click
            // listeners unset.
            if (result == null || result.getData() == null) {
                Toast.makeText(ActivityActivity.this.getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT)
                        .show();
            } else {
                activityObject = result.getData();
                initData();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingProgressDialog();
            shopBusi = new ShopBusi();
        }

        @Override
        protected BaseObj<ActivityObject> doInBackground(Integer... params) {
            // Runs off the UI thread and sends the current activityObject as the request.
            return shopBusi.getActivityObject(activityObject);
        }
    }
}
