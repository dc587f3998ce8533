/*
 * Shows one news item's title and HTML content. onCreate takes the item from the intent. onStart
 * shows it at once if it has a title, and otherwise starts NewsSync to fetch it through ShopBusi.
 * onPause cancels an unfinished fetch and onResume starts a cancelled one again.
 */
package com.lanrotix.mobile.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.OutletNewsObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.IShopBusi;
import com.lanrotix.mobile.model.busi.ShopBusi;

public class IntroductionActivity extends BaseActivity {
	private ImageButton btn_back;
	public TextView content, mytitle;
	public OutletNewsObject outletNewsObject;
	public IShopBusi busi;
	NewsSync newsSync;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read from BaseActivity's idata key; onStart calls its getTitle, so the extra must be
		// present.
		outletNewsObject = (OutletNewsObject) getIntent().getSerializableExtra(idata);
		setContentView(R.layout.activity_introduction);
		this.btn_back = (ImageButton) findViewById(R.id.btn_back);
		TextView title = (TextView) findViewById(R.id.titleName);
		title.setText(getResources().getString(R.string.news_detail_title));
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		this.content = (TextView) findViewById(R.id.tvIntroductionText);
		this.mytitle = (TextView) findViewById(R.id.myTitle);
	}

	@Override
	protected void onStart() {
		super.onStart();
		NewsClick newsClick = new NewsClick();
		// Show the passed news directly if it already has a title, otherwise load it
		if (!("").equalsIgnoreCase(outletNewsObject.getTitle()) && outletNewsObject.getTitle() != null)
			initdata();
		else {
			// Kept in a field so onPause and onResume can cancel and restart it.
			newsSync = new NewsSync();
			newsSync.execute();
		}
		btn_back.setOnClickListener(newsClick);
	}

	class NewsClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				IntroductionActivity.this.finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelled on pause so a late result is not applied to a hidden screen. onResume fetches
		// again on return.
		if (newsSync != null && newsSync.getStatus() != AsyncTask.Status.FINISHED && newsSync.cancel(true))
			dismissProgressDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a task cancelled by onPause is run again; a finished task, or none at all, is left
		// alone.
		if (newsSync != null && newsSync.isCancelled()) {
			newsSync = new NewsSync();
			newsSync.execute();
		}
	}

	class NewsSync extends AsyncTask<Void, Void, BaseObj<OutletNewsObject>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected void onPostExecute(BaseObj<OutletNewsObject> result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			// A cancelled task never gets here, since AsyncTask calls onCancelled instead. On
			// success the fetched item replaces the passed one, so a later onStart can show it
			// without another fetch.
			if (result != null && result.getData() != null) {
				outletNewsObject = result.getData();
				initdata();
			} else {
				Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected BaseObj<OutletNewsObject> doInBackground(Void... params) {
			// The item passed in the intent is handed to getNews as the lookup argument.
			busi = new ShopBusi();
			return busi.getNews(outletNewsObject);
		}
	}


	private void initdata() {
		// Content is parsed as HTML into styled text; the title is set as plain text.
		content.setText(Html.fromHtml(outletNewsObject.getContent()));
		mytitle.setText(outletNewsObject.getTitle());
	}
}
