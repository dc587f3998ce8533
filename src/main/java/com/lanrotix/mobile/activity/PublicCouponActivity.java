/*
 * Lets a user define and publish a coupon on an Android screen. onCreate binds the views, sets
 * both date fields to today and starts PublicCouponAsyncTask with the init code. That task loads
 * rule and scope data through UserBusi, builds five demo texts and fills the scope picker and the
 * golden-type rule and scope lists. The radio listeners swap those lists by coupon type, and a
 * picked image is base64-encoded and uploaded into changepic. The confirm button runs setupParam,
 * which fills commodityobject, and then starts the publish task; on success that task opens
 * NewManageCouponListActivity and finishes this screen.
 */
package com.lanrotix.mobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.CommodityType;
import com.lanrotix.data.formbean.CommodityTicketFormBean;
import com.lanrotix.data.wrap.CommodityTicketRuleObject;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.NewManageCouponListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.UploadImages;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityUtil;
import com.lanrotix.mobile.util.DateDialogUtil;
import com.lanrotix.mobile.util.ImageUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.lanrotix.mobile.model.RequestCode;

public class PublicCouponActivity extends Activity {
	private ImageButton btn_back;
	private TextView public_coupon_name_demo;
	private TextView public_coupon_upload_tips1;

	private RadioGroup coupon_type_select = null;
	private RadioGroup coupon_isprivate = null;
	private RadioGroup coupon_type_select2 = null;
	private TextView textView = null;
	private TextView public_coupon_name_date2 = null;
	private TextView public_coupon_name_date4 = null;
	private EditText public_coupon_name = null;
	private EditText public_coupon_num = null;
	private ProgressBar progressBar1 = null;
	private ListView public_coupon_rules = null;
	private ListView public_coupon_scope = null;
	private Adapters adapterrules = null;
	private Adapters adapterscope = null;
	private ExListAdapter exlistadapter = null;
	private OnChildClickListen onchildclicklisten = null;
	private OnGroupClickListen ongroupclicklisten = null;
	private ImageView public_coupon_true = null;
	private ImageView public_coupon_uploadpic = null;
	private ImageView public_coupon_upload = null;
	private ExpandableListView public_coupon_type = null;

	/**
	 * Task codes are passed to execute and returned from doInBackground, so onPostExecute can tell
	 * which branch ran; the image upload task reuses sync_task_camera for both camera and gallery
	 * results.
	 */
	private static int sync_task_init = 62011;
	private static int sync_task_public = 62012;
	private static int sync_task_camera = 62013;
	/**
	 * Starts as the resource array of group titles. A child click replaces it with a one-element
	 * array holding the chosen scope. setupParam treats a group[0] still equal to the first
	 * resource title as "no scope chosen", and getGroupCount reads its length.
	 */
	private String[] group = null;
	/**
	 * Child labels for the expandable picker; the resource array until the init task replaces it
	 * with the values of getUseScopes().
	 */
	private Object[] items = null;
	/**
	 * Form bean sent by the publish task. CheckedListen writes its type and souLa flag, and
	 * setupParam writes everything else just before publishing.
	 */
	private CommodityTicketFormBean commodityobject = new CommodityTicketFormBean();
	/**
	 * useRules and useScopesNew hold "rule"+i or "scope"+i for checked rows only, while
	 * useRuleValue and useScopeValue hold the text of every row, checked or not.
	 */
	private List<String> useRules = new ArrayList<String>();
	private List<String> useScopesNew = new ArrayList<String>();
	private List<String> useRuleValue = new ArrayList<String>();
	private List<String> useScopeValue = new ArrayList<String>();
	/**
	 * Five demo texts in the order golden, sale, clear, buy, other; empty until the init task
	 * succeeds, which CheckedListen checks before indexing.
	 */
	private List<String> strings = new ArrayList<String>();
	private DialogBottom dialogbottom = null;
	/**
	 * Written on the background thread in doInBackground and read on the UI thread in
	 * onPostExecute and the listeners.
	 */
	public BaseObj<CommodityTicketFormBean> commodityticket = null;
	public BaseObj publicCoupon = null;

	/**
	 * Set only while one type group clears the other, so the callback fired by clearCheck skips
	 * the type branches.
	 */
	private boolean isChange = false;
	/**
	 * Null until an upload has returned; setupParam needs it non-null with a true status before it
	 * will publish.
	 */
	BaseObj<UploadImages> changepic = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_coupon);
		btn_back = (ImageButton) this.findViewById(R.id.btn_back);

		((TextView) this.findViewById(R.id.titleAction)).setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.titleName))
				.setText(R.string.public_coupon_title);
		coupon_type_select = (RadioGroup) this
				.findViewById(R.id.coupon_type_select);
		coupon_type_select2 = (RadioGroup) this
				.findViewById(R.id.coupon_type_select2);
		public_coupon_name_demo = (TextView) this
				.findViewById(R.id.public_coupon_name_demo);
		public_coupon_name = (EditText) this
				.findViewById(R.id.public_coupon_name);

		// Sizes the name field to its background drawable; a drawable with no intrinsic width
		// returns -1, which the layout reads as MATCH_PARENT.
		int width = public_coupon_name.getBackground().getIntrinsicWidth();
		public_coupon_name.getLayoutParams().width = width;
		public_coupon_rules = (ListView) this
				.findViewById(R.id.public_coupon_rules);
		public_coupon_scope = (ListView) this
				.findViewById(R.id.public_coupon_scope);
		public_coupon_true = (ImageView) this
				.findViewById(R.id.public_coupon_true);
		public_coupon_uploadpic = (ImageView) this
				.findViewById(R.id.public_coupon_uploadpic);
		public_coupon_upload = (ImageView) this
				.findViewById(R.id.public_coupon_upload);
		public_coupon_type = (ExpandableListView) this
				.findViewById(R.id.public_coupon_type);
		coupon_isprivate = (RadioGroup) this
				.findViewById(R.id.coupon_isprivate);
		public_coupon_num = (EditText) this
				.findViewById(R.id.public_coupon_num);
		public_coupon_name_date2 = (TextView) this
				.findViewById(R.id.public_coupon_name_date2);
		public_coupon_name_date4 = (TextView) this
				.findViewById(R.id.public_coupon_name_date4);
		public_coupon_upload_tips1 = (TextView) this.findViewById(R.id.public_coupon_upload_tips1);
		progressBar1 = (ProgressBar) this.findViewById(R.id.progressBar1);
		// Both dates default to today as yyyy-MM-dd text; the start text is later handed to the
		// end-date dialog and both texts are sent as they stand.
		DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

		String time = dateformat.format(new Date());
		public_coupon_name_date2.setText(time);
		public_coupon_name_date4.setText(time);
		
		// Placeholders until init; the first group title doubles as the "not chosen" marker
		// checked in setupParam.
		group = getResources().getStringArray(R.array.public_coupon_type_group);
		items = getResources().getStringArray(R.array.public_coupon_type_item);
		
		// Starts loading the type-specific rules and scopes; until it finishes, the type radio
		// groups do nothing.
		new PublicCouponAsyncTask().execute(sync_task_init);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onResume() {
		super.onResume();
		// Listeners and the expandable adapter are rebuilt on every resume. The init task's
		// onPostExecute reuses onchildclicklisten and ongroupclicklisten created here.
		CheckedListen checkedListen = new CheckedListen();
		ClickListen clicklisten = new ClickListen();
		exlistadapter = new ExListAdapter();
		onchildclicklisten = new OnChildClickListen();
		ongroupclicklisten = new OnGroupClickListen();

		coupon_type_select.setOnCheckedChangeListener(checkedListen);
		coupon_type_select2.setOnCheckedChangeListener(checkedListen);
		coupon_isprivate.setOnCheckedChangeListener(checkedListen);
		public_coupon_true.setOnClickListener(clicklisten);
		public_coupon_name_date2.setOnClickListener(clicklisten);
		public_coupon_name_date4.setOnClickListener(clicklisten);
		public_coupon_upload.setOnClickListener(clicklisten);
		btn_back.setOnClickListener(clicklisten);
		public_coupon_type.setAdapter(exlistadapter);
		public_coupon_type.setOnChildClickListener(onchildclicklisten);
		public_coupon_type.setOnGroupClickListener(ongroupclicklisten);
		
	}

	public class ClickListen implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.public_coupon_name_date2:
				DateDialogUtil.getStartDateDialog(PublicCouponActivity.this,
						public_coupon_name_date2, null);
				break;
			case R.id.public_coupon_name_date4:
				// The current start-date text is passed along with the end-date field.
				DateDialogUtil.getEndDateDialog(PublicCouponActivity.this,
						public_coupon_name_date4,
						public_coupon_name_date2.getText().toString());
				break;
			case R.id.public_coupon_upload:
				// The picked or captured image comes back through onActivityResult, which cancels
				// this dialog before uploading.
				dialogbottom = new DialogBottom();
				dialogbottom.instances(PublicCouponActivity.this,
						R.layout.activity_tab4_login);
				break;
			case R.id.public_coupon_true:
				// 验证并传递参数
				if (setupParam() == true) {
					// Publishes only when every validation in setupParam passes.
					new PublicCouponAsyncTask().execute(sync_task_public);
				}
				break;
			case R.id.btn_back:
				PublicCouponActivity.this.finish();
				break;
			}
			
		}

		/**
		 * 验证并传递参数
		 * 
		 * @return boolean
		 */
		boolean setupParam() {
			// Checks, in order: name, at least one checked rule, at least one checked scope, a
			// chosen scope category, amount format, an existing upload and a successful upload.
			// The first failure shows a toast and returns false, and only the final branch fills
			// commodityobject.
			boolean isOk = false;
			/**
			 * 使用规则
			 */
			useRules.clear();
			useRuleValue.clear();
			// Reads the attached row views rather than the adapter data, so it picks up text the
			// user edited. setListViewParams sizes the list to the sum of its row heights so the
			// rows are laid out.
			for (int i = 0; i < public_coupon_rules.getChildCount(); i++) {
				View view = public_coupon_rules.getChildAt(i);
				CheckBox checkBox = (CheckBox) view
						.findViewById(R.id.public_coupon_item1);
				if (checkBox.isChecked()) {
					// For example, with rows 0 and 2 checked out of three, useRules becomes
					// ["rule0", "rule2"] while useRuleValue gets all three texts.
					useRules.add("rule" + i);
				}
				useRuleValue.add(((EditText) view
						.findViewById(R.id.public_coupon_item2)).getText()
						.toString().trim()); // 获取规则输入框的值
			}

			/**
			 * 使用范围
			 */

			useScopesNew.clear();
			useScopeValue.clear();
			for (int i = 0; i < public_coupon_scope.getChildCount(); i++) {
				View view = public_coupon_scope.getChildAt(i);
				CheckBox checkBox = (CheckBox) view
						.findViewById(R.id.public_coupon_item1);
				if (checkBox.isChecked()) {
					useScopesNew.add("scope" + i);
				}
				useScopeValue.add(((EditText) view
						.findViewById(R.id.public_coupon_item2)).getText()
						.toString().trim()); // 获取范围输入框的值
			}
			// ------------------------------------------验证优惠卷名称--------------------------------------------------------//			
			if (!public_coupon_name.getText().toString().trim()
					.equalsIgnoreCase("")
					&& public_coupon_name.getText().toString() != null) {

				/**
				 * 验证使用规则
				 */
				if (useRules.size() < 1) {
					Toast.makeText(PublicCouponActivity.this,
							R.string.public_coupon_name_rules_tips,
							Toast.LENGTH_SHORT).show();
				} else {
					/**
					 * 验证使用范围
					 */
					if (useScopesNew.size() < 1) {
						Toast.makeText(PublicCouponActivity.this,
								R.string.public_coupon_name_scope_tips,
								Toast.LENGTH_SHORT).show();
					} else {
						/**
						 * 验证使用范围大类
						 */
						if (PublicCouponActivity.this.group == null
								|| group[0]
										.equalsIgnoreCase(getResources()
												.getStringArray(R.array.public_coupon_type_group)[0])) {
							Toast.makeText(
									PublicCouponActivity.this,
									getResources()
											.getStringArray(
													R.array.public_coupon_type_group)[0],
									Toast.LENGTH_SHORT).show();
						} else {
							/**
							 * 验证发行数量
							 */
							if (!"".equalsIgnoreCase(public_coupon_num
									.getText().toString().trim())&&
									!public_coupon_num.getText()
									.toString().trim().matches("^[1-9]\\d*$")) {
								Toast.makeText(PublicCouponActivity.this,
										R.string.public_coupon_number_tips,
										Toast.LENGTH_SHORT).show();
							} else {
								/**
								 * 验证图片操作提示
								 */
								if (changepic == null) {
									Toast.makeText(
											PublicCouponActivity.this,
											R.string.public_coupon_image_tips,
											Toast.LENGTH_SHORT).show();
								} else {
									/**
									 * 验证图片是否上传成功
									 */
									if (changepic != null
											&& !changepic.getStatus()) {
										Toast.makeText(
												PublicCouponActivity.this,
												R.string.public_coupon_image_tips_false,
												Toast.LENGTH_SHORT).show();
									} else {
										/**
										 * 核心数据
										 */
										if(commodityobject.getCommodityType() == null ){
											// A type is set only after a radio change, so with no
											// change the default matches the golden lists shown
											// after init.
											commodityobject.setCommodityType(CommodityType.GOLDEN_TICKET.toString());
										}																				
										commodityobject.setCommodityName(public_coupon_name.getText().toString()
																	.trim());
										commodityobject.setUseRules(useRules);
										commodityobject.setUseScopesNew(useScopesNew);
										commodityobject.setUseRuleValue(useRuleValue);
										commodityobject.setUseScopeValue(useScopeValue);
										// group[0] is the scope key found by scopeKeyOf, or the
										// child text when no init data was present.
										commodityobject.setUseScope(group[0]);
										commodityobject.setStartTime(public_coupon_name_date2.getText().toString());
										commodityobject.setEndTime(public_coupon_name_date4.getText().toString());
										commodityobject.setAmount(public_coupon_num.getText().toString()
																	.trim());
										// The URL sent comes from getImageURL, while the preview
										// in PublicImageAsyncTask uses getImgUrl.
										commodityobject.setImageURL(changepic.getData()
																	.getImageURL());

										isOk = true;

									}
								}
							}
						}
					}
				}
			} else {
				Toast.makeText(PublicCouponActivity.this,
						public_coupon_name.getHint().toString(),
						Toast.LENGTH_SHORT).show();
			}
			return isOk;
		}
	}

	/**
	 * Treats coupon_type_select and coupon_type_select2 as one choice spread over two groups: a
	 * pick in one clears the other and reloads the lists, while coupon_isprivate only sets the
	 * souLa flag.
	 */
	public class CheckedListen implements RadioGroup.OnCheckedChangeListener {

		/**
		 * Type changes are ignored until the init task has set commodityticket and filled strings,
		 * because strings.get would throw while strings is empty.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// 优惠卷组件监听
			if (group.getId() == R.id.coupon_type_select
					&& commodityticket != null && !strings.isEmpty() && isChange == false) {
				// Each button maps to an index in strings and a CommodityType, following the order
				// in which onPostExecute filled strings.
				if (checkedId == R.id.public_coupon_money) {
					public_coupon_name_demo.setText(strings.get(0));
					setAdapter(CommodityType.GOLDEN_TICKET);
				} else if (checkedId == R.id.public_coupon_sales) {
					public_coupon_name_demo.setText(strings.get(1));
					setAdapter(CommodityType.SALE_TICKET);
				} else if (checkedId == R.id.public_coupon_gift) {
					public_coupon_name_demo.setText(strings.get(2));
					setAdapter(CommodityType.CLEAR_TICKET);
				} 
				
				// clearCheck fires this listener again for the other group; with isChange true
				// neither type branch matches, so the group just chosen is not cleared in turn.
				isChange = true;
				coupon_type_select2.clearCheck();
				isChange = false;
			} else if (group.getId() == R.id.coupon_type_select2
					&& commodityticket != null && !strings.isEmpty() && isChange == false) {
				if (checkedId == R.id.public_coupon_buy) {
					public_coupon_name_demo.setText(strings.get(3));					
					setAdapter(CommodityType.BUY_TICKET);
				} else if (checkedId == R.id.public_coupon_other) {
					public_coupon_name_demo.setText(strings.get(4));
					setAdapter(CommodityType.OTHER_TICKET);
				}
				
				isChange = true;
				coupon_type_select.clearCheck();
				isChange = false;
			} else if (group.getId() == R.id.coupon_isprivate) {
				// coupon_isprivate1 sets souLa true and coupon_isprivate2 sets it false; if
				// neither is touched, the bean keeps its own default.
				int id = group.getCheckedRadioButtonId();
				if (R.id.coupon_isprivate2 == id) {
					commodityobject.setSouLa(false);
				} else if (R.id.coupon_isprivate1 == id) {
					commodityobject.setSouLa(true);
				}
			}
		}

		/**
		 * Records the type in commodityobject, then picks that type's rule and scope lists from
		 * the init data and rebuilds both ListViews through initValue.
		 */
		private void setAdapter(CommodityType commodityType) {
			 commodityobject.setCommodityType(commodityType.toString());
			adapterrules = (Adapters) public_coupon_rules.getAdapter();
			adapterscope = (Adapters) public_coupon_scope.getAdapter();
					
			if (commodityType == CommodityType.GOLDEN_TICKET) {
				initValue(commodityticket.getData().getGoldenRule(),
						commodityticket.getData().getGoldenScope());				
			} else if (commodityType == CommodityType.SALE_TICKET) {
				initValue(commodityticket.getData().getSaleRule(),
						commodityticket.getData().getSaleScope());			
				
			} else if (commodityType == CommodityType.CLEAR_TICKET) {
				initValue(commodityticket.getData().getClearRule(),
						commodityticket.getData().getClearScope());
								
			} else if (commodityType == CommodityType.BUY_TICKET) {
				initValue(commodityticket.getData().getBuyRule(),
						commodityticket.getData().getBuyScope());	
				
			} else if (commodityType == CommodityType.OTHER_TICKET) {
				initValue(commodityticket.getData().getOtherRule(),
						commodityticket.getData().getOtherScope());
				
			}
		}
	}

	/**
	 * Builds new adapters each time, so checks and edits made under the previous type are lost and
	 * row 0 is checked again; list heights are then recomputed.
	 */
	void initValue(List<CommodityTicketRuleObject> RuleObject,
			List<CommodityTicketRuleObject> GoldenScope) {
		adapterrules = new Adapters(RuleObject);
		adapterscope = new Adapters(GoldenScope);

		public_coupon_rules.setAdapter(adapterrules);
		public_coupon_scope.setAdapter(adapterscope);
		setListViewParams(public_coupon_rules);
		setListViewParams(public_coupon_scope);
	}


	/**
	 * Shows one checkbox and text row per rule object. A null list becomes an empty one, so
	 * getCount returns 0 rather than throwing.
	 */
	public class Adapters extends BaseAdapter {
		List<CommodityTicketRuleObject> rules = null;
		 Hold hold = null;

		public Adapters(List<CommodityTicketRuleObject> rules) {
			this.rules = rules;
			if (this.rules == null) {
				this.rules = new ArrayList<CommodityTicketRuleObject>();
			}

		}

		@Override
		public int getCount() {
			return rules.size();
		}

		public void remove() {
			rules.clear();
		}

		public void add(List<CommodityTicketRuleObject> rule) {
			// Replaces the contents of the list this adapter was given.
			rules.clear();
			rules.addAll(rule);
		}

		@Override
		public Object getItem(int position) {
			return rules.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row and caches its checkbox and text field in a Hold tag; recycled rows
			// reuse that tag.
			if (convertView == null) {
				hold = new Hold();
				convertView = getLayoutInflater().inflate(
						R.layout.activity_public_coupon_item, null);
				hold.checkbox = (CheckBox) convertView
						.findViewById(R.id.public_coupon_item1);
				hold.editText = (EditText) convertView
						.findViewById(R.id.public_coupon_item2);
				convertView.setTag(hold);
			} else {
				hold = (Hold) convertView.getTag();
			}

			// Every bind resets the checks so that only the first row is checked; this default
			// makes the rule and scope checks in setupParam pass unless the user unchecks it.
			if (position == 0) {
				hold.checkbox.setChecked(true);
			} else {
				hold.checkbox.setChecked(false);
			}
			hold.editText.setText(rules.get(position).getRuleDesc());

			return convertView;
		}
	}

	/**
	 * Row view holder stored as the row's tag by Adapters.getView.
	 */
	public class Hold {
		private CheckBox checkbox = null;
		private EditText editText = null;

		public Hold() {

		}
	}

	/**
	 * Every group shows the same children, taken from items whatever groupPosition is. convertView
	 * is ignored, so each call inflates a new view.
	 */
	public class ExListAdapter extends BaseExpandableListAdapter {

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return items[childPosition];
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			TextView textView = (TextView) getLayoutInflater().inflate(
					R.layout.activity_public_coupon_children, null);
			textView.setText(items[childPosition].toString());

			return textView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return items.length;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return group[groupPosition];
		}
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public int getGroupCount() {
			return group.length;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			View view = getLayoutInflater().inflate(
					R.layout.activity_public_coupon_father, null);
			// Writes the activity-level textView field rather than a local one.
			textView = (TextView) view
					.findViewById(R.id.public_coupon_father_char);
			textView.setText(group[groupPosition]);
			return view;
		}
		@Override
		public boolean hasStableIds() {
			return true;
		}

	}

	public class OnChildClickListen implements
			ExpandableListView.OnChildClickListener {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			// The chosen child becomes group[0], which setupParam checks as the scope. With init
			// data the key whose value is the child text is taken from getUseScopes(); without it,
			// the child text itself is used.
			Object obj = exlistadapter.getChild(groupPosition, childPosition);
			if (commodityticket != null && commodityticket.getData() != null) {
				group = new String[] { scopeKeyOf(obj.toString()) };
			} else {
				group = new String[] { obj.toString() };
			}
			// Collapsing and resetting to WRAP_CONTENT undoes the fixed height that
			// OnGroupClickListen set when the group expanded.
			parent.collapseGroup(groupPosition);
			parent.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
			return true;
		}

		/**
		 * Linear search over the scope map in its LinkedHashMap insertion order; the first key
		 * whose value equals the text wins. For example, an entry "A"→"Food" and a click on "Food"
		 * yield "A", and text with no matching value is returned unchanged.
		 */
		private String scopeKeyOf(String value) {
			for (Map.Entry<String, String> entry : commodityticket.getData()
					.getUseScopes().entrySet()) {
				if (value.equals(entry.getValue())) {
					return entry.getKey();
				}
			}
			return value;
		}
	}

	public class OnGroupClickListen implements
			ExpandableListView.OnGroupClickListener {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Runs before the list toggles the group. An expanded group is about to collapse, so
			// the height returns to WRAP_CONTENT; otherwise a fixed height is set so all children
			// fit.
			boolean isExpnded = parent.isGroupExpanded(groupPosition);
			ViewGroup.LayoutParams params = parent.getLayoutParams();
			if (isExpnded) {
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

			} else {
				int height_public = getResources().getInteger(
						R.integer.height_public);
				// For example, 6 items with a resource value of 40 give a height of 240 pixels.
				int height = items.length * height_public;
				params.height = height;

			}
			// Returning false lets the list expand or collapse the group itself.
			return false;
		}

	}

	/**
	 * Gives a ListView an explicit height equal to the sum of its rows' measured heights, so every
	 * row shows at once. For example, three rows measuring 60 each give 180.
	 */
	protected void setListViewParams(ListView listview) {
		ListAdapter adapter = listview.getAdapter();
		if (adapter != null) {
			int count = adapter.getCount();
			int height = 0;
			for (int i = 0; i < count; i++) {
				View v = adapter.getView(i, null, listview);
				// A spec of 0 is MeasureSpec.UNSPECIFIED, so each row reports its natural height.
				v.measure(0, 0);
				height += v.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listview.getLayoutParams();
			params.height = height;
			listview.setLayoutParams(params);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera and gallery results are both scaled within 640 by 640, base64-encoded and
		// uploaded under the same task code; the camera image is read from the path in
		// DialogBottom.url. Other results are ignored.
		if (resultCode == RESULT_OK && requestCode == RequestCode.requestcode_camera) {
			if (dialogbottom != null) {
				dialogbottom.canceled();
			}
			String base64BitMap = ImageUtil.getBitmapStrBase64(ImageUtil
					.getScaledBitmapFromCamera(DialogBottom.url, 640,
					640));
			new PublicImageAsyncTask(base64BitMap).execute(sync_task_camera);
			
		}else if(resultCode == RESULT_OK && requestCode == RequestCode.requestcode_pic){
			if (dialogbottom != null) {
				dialogbottom.canceled();
			}
			Bitmap bitmap = ImageUtil.getBitmapFromFile(data, 640, 640);
			String base64BitMap = ImageUtil.getBitmapStrBase64(bitmap);
			new PublicImageAsyncTask(base64BitMap).execute(sync_task_camera);
			}
		}
	

	/**
	 * Runs the init or publish network call off the UI thread, stores the result in a field and
	 * returns the task code for onPostExecute to branch on.
	 */
	public class PublicCouponAsyncTask extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected Integer doInBackground(Integer... params) {
			if (params[0] == sync_task_init) {
				commodityticket = new UserBusi().publicCouponInit();
			} else if (params[0] == sync_task_public) {
				publicCoupon = new UserBusi().publicCoupon(commodityobject);
			}

			return params[0];
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (result == sync_task_init) {
				// A missing result or missing data shows data_null. A false status with a
				// non-empty description shows that description. Every other case, including a
				// false status with no description, fills the screen.
				if (commodityticket == null || commodityticket.getData() == null) {
						Toast.makeText(PublicCouponActivity.this,
					 R.string.data_null,
					 Toast.LENGTH_SHORT).show();
				} else {
					if (commodityticket != null && !commodityticket.getStatus()
							&& commodityticket.getDescription() != null && !"".equalsIgnoreCase(commodityticket.getDescription())) {
					 Toast.makeText(PublicCouponActivity.this,
							 commodityticket.getDescription(),
					 Toast.LENGTH_SHORT).show();
					} else {

						// Each title joins its list's rule descriptions with newlines, and a null
						// list gives an empty string; for example, descriptions "A" and "B" give
						// "A\nB".
						StringBuffer goldenTitle = new StringBuffer();
						StringBuffer saleTitle = new StringBuffer();
						StringBuffer giftTitle = new StringBuffer();
						StringBuffer buyTitle = new StringBuffer();
						StringBuffer otherTitle = new StringBuffer();
					 	CommodityTicketFormBean ctb=commodityticket.getData();
					 	
					 	List<CommodityTicketRuleObject>  goldenrules=ctb.getGoldenTitle();
					 	if(goldenrules != null){
						 for (int i = 0; i <goldenrules.size(); i++) {
							 if (i==0) {
								 goldenTitle.append(goldenrules.get(i).getRuleDesc());
							} else {
								 goldenTitle.append("\n");	 
								 goldenTitle.append(goldenrules.get(i).getRuleDesc());
							}	 
							}
					 	}
					 	
					 	List<CommodityTicketRuleObject>  salerules=ctb.getSaleTitle();
                       if(salerules != null){
                       	for (int i = 0; i <salerules.size(); i++) {
                       		if (i==0) {
                       			saleTitle.append(salerules.get(i).getRuleDesc());
							} else {
                       			saleTitle.append("\n");
                       			saleTitle.append(salerules.get(i).getRuleDesc());
							}	 
                       	
						}
                       }
                       
                       List<CommodityTicketRuleObject>  clearrules=ctb.getClearTitle();
                       if(clearrules != null){
                       for (int i = 0; i <clearrules.size(); i++) {
                    	   if (i==0) {
                    		   giftTitle.append(clearrules.get(i).getRuleDesc());
						} else {
                    		   giftTitle.append("\n");
                    		   giftTitle.append(clearrules.get(i).getRuleDesc());
						}
						
					}
                       }
                       List<CommodityTicketRuleObject>  buyrules=ctb.getBuyTitle();
                       if(buyrules != null){
                    	   for (int i = 0; i <buyrules.size(); i++) {
                    		   if (i==0) {
                    			   buyTitle.append(buyrules.get(i).getRuleDesc());
       							} else {
       								buyTitle.append("\n");
       								buyTitle.append(buyrules.get(i).getRuleDesc());
       							}
       						
       					}
                       }
                       
                       List<CommodityTicketRuleObject>  otherrules=ctb.getOtherTitle();
                       if(otherrules != null){
                       for (int i = 0; i <otherrules.size(); i++) {
                    	   if (i==0) {
                    		   otherTitle.append(otherrules.get(i)
                                       .getRuleDesc());
						} else {
							otherTitle.append("\n");
							 otherTitle.append(otherrules.get(i)
	                                   .getRuleDesc());
						}
						
					}
                       }
                       // The order here fixes the indexes 0 to 4 that CheckedListen reads.
                       strings.add(goldenTitle.toString());
                       strings.add(saleTitle.toString());
                       strings.add(giftTitle.toString());
                       strings.add(buyTitle.toString());
                       strings.add(otherTitle.toString());
                       LinkedHashMap<String, String> initusescopes = commodityticket.getData().getUseScopes();
                       Collection<String> collection = initusescopes.values();
					   // Scope labels now come from the server map in its order, so a new adapter
					   // is set to pick up the new items.
					   items = collection.toArray();
					   exlistadapter = new ExListAdapter();
					   public_coupon_type.setAdapter(exlistadapter);
					   public_coupon_type.setOnChildClickListener(onchildclicklisten);
					   public_coupon_type.setOnGroupClickListener(ongroupclicklisten);
					   // Shows the golden type by default, matching the type setupParam assumes
					   // when no radio change occurred.
					   public_coupon_name_demo.setText(strings.get(0));
					   initValue(commodityticket.getData().getGoldenRule(), commodityticket.getData().getGoldenScope());
				 }
				}
			} else if (result == sync_task_public) {
				// A true status opens the coupon list and finishes this screen. A false or null
				// status shows the failure toast, and a null result shows nothing.
				if (publicCoupon != null) {
					if (publicCoupon.getStatus() != null
							&& publicCoupon.getStatus()) {						
						Intent intent = new Intent(PublicCouponActivity.this,NewManageCouponListActivity.class);						
						PublicCouponActivity.this.startActivity(intent);
						PublicCouponActivity.this.finish();
					} else {
						Toast.makeText(PublicCouponActivity.this,
								 R.string.public_coupon_fail,
								 Toast.LENGTH_SHORT).show();
					}
				}
			}

		}
	}
	
	  //异步图片上传任务
    public class PublicImageAsyncTask extends AsyncTask<Integer, Void, Integer> {
    	/**
    	 * Holds the encoded image. An empty string skips the upload and leaves changepic as it
    	 * was, so an earlier upload result still counts in setupParam.
    	 */
    	String base64BitMap = "";
    	
    	public PublicImageAsyncTask(String base64BitMap) {
    		this.base64BitMap = base64BitMap;
		}
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		// Shows the progress bar and upload tip until onPostExecute hides them.
    		progressBar1.setVisibility(View.VISIBLE);
    		public_coupon_upload_tips1.setVisibility(View.VISIBLE);
    		ActivityUtil.toast(getBaseContext(), getResources().getString(R.string.public_coupon_image_tips_on), 0);
    	}
        @Override
        protected Integer doInBackground(Integer... params) {
        	if(params[0].intValue() == sync_task_camera ){
        		if(!"".equalsIgnoreCase(base64BitMap)){
        			User user = new User();
    				// The image is sent as a User icon picture through UploadImage, and the result
    				// replaces changepic.
    				user.setIconPic(base64BitMap);
    				changepic = new UserBusi().UploadImage(user);
        		}
        	}
        	return params[0];
        }
        
        @Override
        protected void onPostExecute(Integer result) {
        	if(result.intValue() == sync_task_camera  ){
                progressBar1.setVisibility(View.GONE);
                public_coupon_upload_tips1.setVisibility(View.INVISIBLE);
        		// Only a true status with data shows the preview and success toast; a failed
        		// result shows its description instead.
        		if(changepic != null && changepic.getStatus() && changepic.getData() != null){
        			ImageUtil.showImage(public_coupon_uploadpic, changepic.getData().getImgUrl(), 16);
        			Toast.makeText(PublicCouponActivity.this, R.string.public_coupon_image_tips_true, Toast.LENGTH_SHORT).show();	
        		 }else if(changepic != null ){
        		 	ActivityUtil.toast(getBaseContext(), changepic.getDescription(), 0);
        		}
        	}
        	
        }
    }
	
}
