/*
 * Shows a fixed list of "about us" entries read from a string-array resource and routes taps on
 * them. onCreate binds the views and loads the array, onStart attaches an adapter that reads that
 * array, and onResume wires the item-click and back-button listeners, so all three depend on
 * onCreate having filled about_us and aboutusListView. Tapping a row either opens WebViewActivity
 * with a page address in the "moreweb" extra or opens the dialer.
 */
package com.lanrotix.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;

/**
 * 关于我们
 *
 *
 */
public class ActivityAboutUs extends BaseActivity {
    ListView aboutusListView;// 更多
    /**
     * Row labels. Each index must line up with the positions handled in AboutUsItemCilck, because
     * the row's position alone selects the action.
     */
    String[] about_us;
    ImageButton btn_back;// 返回按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        ((TextView) findViewById(R.id.titleAction)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.titleName)).setText(R.string.about_us_title);
        // Loaded before onStart builds the adapter, which reads this array directly for both the
        // row count and the row text.
        about_us = getResources().getStringArray(R.array.about_us);
        aboutusListView = (ListView) findViewById(R.id.activity_more_aboutus);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new adapter is attached on every onStart, so the list is rebuilt each time the screen
        // becomes visible again.
        AboutUsAdapter adapter = new AboutUsAdapter();
        aboutusListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // New listener objects are created on every resume and replace the ones set earlier.
        AboutUsItemCilck AboutUsItemCilck = new AboutUsItemCilck();
        aboutusListView.setOnItemClickListener(AboutUsItemCilck);
        AboutUsClick aboutUsClick = new AboutUsClick();
        btn_back.setOnClickListener(aboutUsClick);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back-button handler. Only btn_back is matched, and clicks from any other id are ignored.
     */
    class AboutUsClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
            }
        }

    }

    /**
     * ListView适配器
     *
     */
    class AboutUsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count follows the resource array length. Rows past position 3 are still drawn,
            // but tapping them does nothing.
            return about_us.length;
        }

        @Override
        public Object getItem(int position) {
            return about_us[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Hold hold = null;
            // Only a freshly inflated row looks up its views. A recycled row reuses the Hold
            // stored in its tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_more_item, parent, false);
                hold = new Hold();
                hold.point_text = (TextView) convertView.findViewById(R.id.more_coins_exchange);
                hold.point_flag = (ImageView) convertView.findViewById(R.id.more_coins_flag);
                convertView.setTag(hold);
            } else {
                hold = (Hold) convertView.getTag();
            }
            hold.point_text.setText(about_us[position]);
            return convertView;
        }

    }

    /**
     * View holder that is kept in each row's tag.
     */
    class Hold {
        public ImageView point_flag;
        public TextView point_text;
    }

    class AboutUsItemCilck implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The intent starts with no extras. Only the cases that put a "moreweb" extra make the
            // check below launch WebViewActivity.
            Intent intent = new Intent();
            switch (position) {
                case 0://公司简介
                    intent.putExtra("moreweb", "http://test.mall.example/des_test/include/android/about_us.html");
                    break;
                case 1: //客服热线
                    // This case opens the dialer with the number filled in and leaves intent
                    // without the extra, so the WebView launch below is skipped.
                    Intent callintent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                    ActivityAboutUs.this.startActivity(callintent);
                    break;
                case 2://社会责任
                    intent.putExtra("moreweb", "http://test.mall.example/des_test/include/android/responsibility.html");
                    break;
                case 3://加入我们
                    intent.putExtra("moreweb", "http://test.mall.example/des_test/include/android/joinus.html");
                    break;
            }
            // Any position other than 0, 2 or 3 leaves the extra null, so no page is opened.
            if (intent.getStringExtra("moreweb") != null) {
                intent.setClass(ActivityAboutUs.this, WebViewActivity.class);
                ActivityAboutUs.this.startActivity(intent);
            }
        }

    }
}
