/*
 * Shows one membership card passed in the intent (its name, logo and brief) above a paged list of
 * outlets that accept it. initView reads the card, fills the header and sets the card id and
 * location condition on the shared `param` before starting the first load. getData works by tag:
 * LIST fetches outlets and, for a logged-in user, their subscriptions, while SUBSCRIPTION_LIST
 * fetches subscriptions alone. showData then keeps only the outlet subscriptions for the adapter.
 * After a REQUEST_CODE result with a token present, only the subscription fetch is rerun, and the
 * existing adapter is refreshed in place.
 */
package com.lanrotix.mobile.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrotix.data.enums.SubscriptionType;
import com.lanrotix.data.wrap.MembershipCardObject;
import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.data.wrap.SubscriptionObject;
import com.lanrotix.mobile.HomeActivity;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.ShopCenterActivity;
import com.lanrotix.mobile.adapter.AssociateDetailAdapter;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ShopStatus;
import com.lanrotix.mobile.model.busi.IUserBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityTask;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AssociateDetailListActivity extends BaseListActivity implements
		AdapterView.OnItemClickListener {
	private IUserBusi busi;
	private List<SubscriptionObject> subscriptionOutletList;
	private BaseObj<BaseList<SubscriptionObject>> subscriptionListResult;
	private MyListView mlvBrand;
	private TextView title;
	private ImageView logo;
	private TextView associateDescription;
	private TextView checkMoreAction;
	private ImageButton ibBack;
	private MembershipCardObject bo;
	/**
	 * Character budget read from resources; a brief longer than this is cut in the header and
	 * offered in full through a dialog.
	 */
	private int limitCharNo;
	private ImageUtil util;
	private Dialog checkMoreDialog;
	/**
	 * Request code that onActivityResult reacts to; the other request codes are ignored there.
	 */
	public static final int REQUEST_CODE = 1111;
	/**
	 * Tag for the refresh that reloads subscriptions only, leaving the outlet list untouched.
	 */
	private final int SUBSCRIPTION_LIST = 11;
	@Override
	public void initView() {
		super.initView();
		setContentView(R.layout.activity_associate_detail_list);
		util = new ImageUtil();
		busi = new UserBusi();
		limitCharNo = res.getInteger(R.integer.associate_detail_brief_char_no);
		// The card may be absent, so the title falls back to an empty string and the whole header
		// block below is skipped.
		bo = (MembershipCardObject) paramIntent.getSerializableExtra(idata);
		checkMoreAction = (TextView) findViewById(R.id.tvSeeMore);
		ibBack = (ImageButton) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.titleName);
		associateDescription = (TextView) findViewById(R.id.tvAssociateDetailDescription);
		findViewById(R.id.titleAction).setVisibility(View.GONE);
		title.setText(bo != null ? bo.getName() : "");
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		logo = (ImageView) findViewById(R.id.ivAssociateDetailShopLogo);
		if (bo != null) {
			String url = bo.getLogo();
			// showImage is given no URL, only the view and a placeholder bitmap, so the logo URL
			// travels on the view's tag and must be set first.
			logo.setTag(url);
			util.showImage(logo,
					ImageUtil.getDefaultBitmap(1));
			// long briefs are cut and shown in full in a dialog on click
			if (bo.getBrief().length() > limitCharNo) {
				// Keeps limitCharNo - 1 characters plus the ellipsis. With a limit of 100 and a
				// 150-character brief, that is 99 characters plus "......". The limit must be at
				// least 1, because substring(0, -1) throws.
				associateDescription.setText(bo.getBrief().substring(0,
						limitCharNo - 1)
						+ "......");

				checkMoreAction.setVisibility(View.VISIBLE);
				associateDescription
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The dialog is built on the first click, from either view, and
								// then reused for every later click.
								if (checkMoreDialog == null) {
									checkMoreDialog = ActivityUtil
											.getMessageDialog(
													AssociateDetailListActivity.this,
													bo.getBrief().replaceAll(
															"\r\n", "<br>"),
													bo.getName(), false);
								}

								checkMoreDialog.show();
							}
						});
				checkMoreAction.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (checkMoreDialog == null) {
							checkMoreDialog = ActivityUtil.getMessageDialog(
									AssociateDetailListActivity.this,
									bo.getBrief(), bo.getName(), false);
						}

						checkMoreDialog.show();
					}
				});
			} else {
				associateDescription.setText(bo.getBrief());
				checkMoreAction.setVisibility(View.GONE);
			}
			// The card id is sent as a string so the outlet query is limited to this card.
			param.setAssociateCardId(bo.getId() + "");
		}
		mlvBrand = (MyListView) findViewById(R.id.mlvAssociateDetailList);
		mlvBrand.setParentBackground(R.drawable.color6a6a6a_rectangle,
				R.color.my_title_chars);
		mlvBrand.setListOnItemClickListener(this);
		mlvBrand.setLoadData(this);
		showFirstLoadingProgress();
		LinearLayout.LayoutParams lp = mlvBrand.getListViewParams();
		// The list takes the full parent height here rather than a fixed size.
		lp.height = LinearLayout.LayoutParams.FILL_PARENT;
		mlvBrand.setListViewParams(lp);

		// The near condition sent depends only on whether a location fix is known.
		if (MyApp.location != null) {
			param.setNearCondition("0");
		} else {
			param.setNearCondition("4");
		}

		super.loadListData();
	}

	@Override
	public void getData(int tag) {
		if (tag == LIST) {
			// Subscriptions need a logged-in token. Setting the result to null makes showData skip
			// filtering, so the previously filtered list stays as it was.
			if (MyApp.token != null) {
				subscriptionListResult = busi.getSubscribeList();
			} else {
				subscriptionListResult = null;
			}
			result = busi.getMembershipCardShopList(param);
		} else if (SUBSCRIPTION_LIST == tag) {
			subscriptionListResult = busi.getSubscribeList();
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setDataListAdapter(List list) {
		// The adapter takes whatever subscriptionOutletList holds at this moment, which may still
		// be null when nobody is logged in.
		adapter = new AssociateDetailAdapter<OutletObject>(
				AssociateDetailListActivity.this, list, subscriptionOutletList);
		mlvBrand.setListAdapter(adapter, result);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(AssociateDetailListActivity.this,
				ShopCenterActivity.class);
		// The clicked outlet is handed to ShopCenterActivity under the shared idata key.
		OutletObject oo = (OutletObject) parent.getAdapter().getItem(position);
		intent.putExtra(idata, oo);
		startActivity(intent);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void showData(int tag) {
		clearAnim();
		// keep only the outlet subscriptions
		if (subscriptionListResult != null
				&& ActivityUtil.isResultContainListData(subscriptionListResult)) {
			List<SubscriptionObject> list = subscriptionListResult.getData()
					.getDataList();
			// The same list object is cleared and refilled rather than replaced, so a reference
			// the adapter already holds stays current.
			if (subscriptionOutletList == null) {
				subscriptionOutletList = new ArrayList<SubscriptionObject>();
			} else {
				subscriptionOutletList.clear();
			}
			for (int i = 0; i < list.size(); i++) {
				// Matching is case-insensitive against the OUTLET constant's name, so "outlet" and
				// "OUTLET" are both kept.
				if (list.get(i)
						.getSubscriptionType()
						.equalsIgnoreCase(SubscriptionType.OUTLET.name())) {
					subscriptionOutletList.add(list.get(i));
				}
			}
		}

		if (LIST == tag) {
			super.showData(tag);
		}
		// A subscription-only refresh updates the existing adapter's list and redraws it, without
		// rebuilding the outlet list.
		if (SUBSCRIPTION_LIST == tag) {
			((AssociateDetailAdapter) adapter)
					.setSubscriptionList(subscriptionOutletList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is not checked; whether a token now exists decides if the user is
		// treated as logged in.
		if (REQUEST_CODE == requestCode) {
			if (MyApp.token != null) {
				MyApp.token.setShopstatus(ShopStatus.userUI.toString());
				HomeActivity.loginState = ShopStatus.userUI.toString();
				ActivityTask tt = new ActivityTask(this);
				tt.execute(SUBSCRIPTION_LIST);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void clearAnim() {
		mlvBrand.stopLoadingAnim();
	}

}
