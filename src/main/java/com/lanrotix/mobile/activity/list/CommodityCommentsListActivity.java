/*
 * Shows the comments posted on one commodity, which arrives as a serialized intent extra, and
 * falls back to a full-size message view when no comments come back. initView builds that message
 * view and reads the commodity. getData queries comments of type "COMMODITY" for the commodity's
 * id into the inherited result. showData then chooses between the list and the message.
 */
package com.lanrotix.mobile.activity.list;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.adapter.CommodityCommentsAdapter;
import com.lanrotix.mobile.adapter.MyBaseAdapter;
import com.lanrotix.mobile.baselist.MyListActivity;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.ICommodityBusi;
import com.lanrotix.mobile.util.ActivityUtil;

import java.util.List;

public class CommodityCommentsListActivity extends MyListActivity {
	private ICommodityBusi commBusi;
	private NewCommodityObjectByDetail commodity;
	private TextView noDataView;

	public void initView() {
		noDataView = new TextView(this);
		noDataView.setTextColor(res.getColor(R.color.my_title_chars));
		noDataView.setTextSize(20);
		noDataView.setGravity(Gravity.CENTER);
		noDataView.setBackgroundResource(R.color.color_454545);
		noDataView.setText(R.string.comment_no_data);
		// The commodity must be present in the intent, because getData reads its id without a null
		// check.
		commodity = (NewCommodityObjectByDetail) paramIntent.getSerializableExtra(BaseActivity.idata);
		commBusi = new CommodityBusi();
		super.initView();
		setTitleViewValue(res.getString(R.string.comment_list_title), null);
	}

	public void getData(int tag) {
		// Both filter fields are rewritten on every load, so each page request targets the same
		// commodity.
		param.setCommentsType("COMMODITY");
		param.setCommentsObjectId(commodity.getId());
		result = commBusi.getCommodityCommentsList(param);
	}

	public MyBaseAdapter createAdapter(List list) {
		return new CommodityCommentsAdapter(this, list);
	}

	public void showData(int tag) {
		if (isProgressDialogShowing()) {
			dismissProgressDialog();
		}
		super.clearAnim();
		// An empty or missing list drops to the no-data branch below.
		if (ActivityUtil.isResultContainListData(result)) {
			mlv.showListContentView();
			showResult(adapter, ((BaseList) result.getData()).getDataList());
		} else {
			// One or two children means the message view has not been attached yet. It is added
			// once, below the list title, filling the rest of the parent, so later empty loads
			// only need to reveal it.
			if (mlv.getChildCount() < 3 && mlv.getChildCount() > 0) {

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				lp.addRule(RelativeLayout.BELOW, R.id.myListContentTitle);
				mlv.addViewToListParent(noDataView, lp);
				mlv.hideListContentView();
			} else {
				// third child is already present; just show it
				mlv.getChildAt(2).setVisibility(View.VISIBLE);
				mlv.hideListContentView();
			}
		}
	}
}
