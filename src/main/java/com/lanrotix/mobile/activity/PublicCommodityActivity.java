/*
 * Runs the form for publishing a new commodity or editing an existing one. onCreate picks the mode
 * from the intent extra and starts PublicCommodityAsync, whose onPostExecute fills the category
 * list and, when editing, the fields. Picking an image goes through DialogBottom and
 * onActivityResult, and PublicImageAsyncTask uploads the image and stores the reply in changepic.
 * On submit, initata copies the widgets and changepic's URL into mcCommodityObject, checkData
 * validates that object, and only then does the publish task run. Both task classes write their
 * server replies into activity fields in doInBackground and read them back in onPostExecute.
 */
package com.lanrotix.mobile.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.enums.DmCommodityType;
import com.lanrotix.data.formbean.MicroCommodityFormBean;
import com.lanrotix.data.wrap.CategoryObject;
import com.lanrotix.data.wrap.MicroCommodityObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.activity.list.ManageCommodityListActivity;
import com.lanrotix.mobile.baselist.BaseListActivity;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.PublicMCObject;
import com.lanrotix.mobile.model.UploadImages;
import com.lanrotix.mobile.model.User;
import com.lanrotix.mobile.model.busi.CommodityBusi;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.DateDialogUtil;
import com.lanrotix.mobile.util.ImageUtil;
import com.lanrotix.mobile.util.ValidationFilter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import com.lanrotix.mobile.model.RequestCode;

/**
 * Form widgets and task results live in fields because the background tasks and the click
 * listeners are inner classes that share them.
 */
public class PublicCommodityActivity extends BaseActivity {
	ImageButton btn_back;
	TextView public_coupon_name_date2;
	TextView public_coupon_name_date4;
	EditText public_commodity_label;// 标题控件
	EditText public_commodity_price;// 原价
	EditText public_commodity_nowprice;// 现在价格
	EditText public_commodity_userName;
	EditText public_commodity_desc;
	TextView clickAddImageView;// 上传图片
	TextView commitPublicCommodity;
	ExpandableListView public_coupon_type;// 分类栏
	ImageView public_commodity_upimages;// 显示商品图片
	RadioGroup coupon_type_select;
	ExListAdapter exlistadapter;
	/**
	 * The task code passed to a task is returned unchanged from doInBackground, so onPostExecute
	 * can choose its branch from it; these four values must stay distinct.
	 */
	int sync_task_public = 62006;
	int sync_task_init = 62007;
	int sync_task_modity = 62008;
	int sync_task_camera = 62009;
	ProgressBar progressBar1 = null;// 进度条
	/**
	 * Static, written only by the ExListAdapter constructor and read by the adapter and
	 * OnGroupClickListen, so the list from the last adapter built is the one every reader sees.
	 */
	static List<CategoryObject> lcs;// 分类列表
	BaseObj<MicroCommodityFormBean> initMicro = null;// 初始化填写单据实体
	BaseObj<MicroCommodityFormBean> modifyMicro = null;// 初始化修改单据实体
	MicroCommodityFormBean mcfb = null;// 实体类
	BaseObj publicMicroCommodity = null;// 发布取回值
	/**
	 * Group titles shown by the adapter, first loaded from the string array; OnChildClickListen
	 * replaces them with a one-element array holding the chosen category name, and the edit branch
	 * overwrites the first entry with the current category.
	 */
	String[] groups = null;// 前段select值
	/**
	 * Its id becomes the submitted category, and checkData rejects the category string "0".
	 */
	CategoryObject selectCo = new CategoryObject();// 选择的类目
	OnChildClickListen onchildclicklisten = null;// 子菜单的事件
	OnGroupClickListen ongroupclicklisten = null;// 分组菜单的事件
	MicroCommodityObject microCommodityObject = null;// 点击修改传入的实体类
	/**
	 * Image URL sent on publish: the record's image when editing, replaced in initata by the last
	 * uploaded image when changepic holds data.
	 */
	String url = "";// 发布图片URL路径
	DialogBottom dialogbottom = null;// 底部对话框
	PublicMCObject mcCommodityObject = new PublicMCObject();// 发布对象
	/**
	 * Reply of the last image upload, written on the background thread by PublicImageAsyncTask and
	 * read by initata at submit time.
	 */
	BaseObj<UploadImages> changepic = null;// 更换图片

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_public_commodity);
		btn_back = (ImageButton) findViewById(R.id.btn_back);
		((TextView) this.findViewById(R.id.titleAction)).setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.titleName)).setText(R.string.public_commodity_title);// 标题
		public_coupon_name_date2 = (TextView) findViewById(R.id.public_coupon_name_date2);
		public_coupon_name_date4 = (TextView) findViewById(R.id.public_coupon_name_date4);
		// Both date labels start at the current day in yyyy-MM-dd form; in edit mode the loaded
		// record's dates replace them.
		DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
		String time = dateformat.format(new Date());
		public_coupon_name_date2.setText(time);
		public_coupon_name_date4.setText(time);
		public_commodity_label = (EditText) findViewById(R.id.public_commodity_label);
		public_commodity_price = (EditText) findViewById(R.id.public_commodity_price);
		public_commodity_nowprice = (EditText) findViewById(R.id.public_commodity_nowprice);
		public_coupon_type = (ExpandableListView) findViewById(R.id.public_coupon_type);
		coupon_type_select = (RadioGroup) findViewById(R.id.coupon_type_select);
		public_commodity_userName = (EditText) findViewById(R.id.public_commodity_userName);
		public_commodity_upimages = (ImageView) findViewById(R.id.public_commodity_upimages);
		clickAddImageView = (TextView) findViewById(R.id.clickAddImageView);
		commitPublicCommodity = (TextView) findViewById(R.id.commitPublicCommodity);
		public_commodity_desc = (EditText) findViewById(R.id.public_commodity_desc);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		groups = getResources().getStringArray(R.array.public_commodity_type_group);// 子菜单(或者说是组标题)
		// The extra under BaseListActivity.idata decides the mode: none starts the blank-form
		// load, a record starts the edit load for that record.
		microCommodityObject = (MicroCommodityObject) this.getIntent().getSerializableExtra(BaseListActivity.idata);
		if (microCommodityObject == null) {
			new PublicCommodityAsync().execute(sync_task_init);
		} else {
			new PublicCommodityAsync().execute(sync_task_modity);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// One shared click handler serves every button and date label, dispatching on view id.
		PublicCommodityClick clicks = new PublicCommodityClick();
		btn_back.setOnClickListener(clicks);
		clickAddImageView.setOnClickListener(clicks);
		commitPublicCommodity.setOnClickListener(clicks);
		public_coupon_name_date2.setOnClickListener(clicks);
		public_coupon_name_date4.setOnClickListener(clicks);
		// The child and group listeners are built here only in create mode, where the init branch
		// of onPostExecute attaches these fields; edit mode builds its own in onPostExecute.
		if (microCommodityObject == null) {
			onchildclicklisten = new OnChildClickListen();
			ongroupclicklisten = new OnGroupClickListen();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestcode_camera reads the camera output saved at DialogBottom.url,
		// and requestcode_pic decodes the picked file from the result intent. Both are scaled to fit 640x640,
		// encoded as base64 and uploaded under the same task code.
		if (resultCode == RESULT_OK && requestCode == RequestCode.requestcode_camera) {
			// The picker dialog is closed before the image is decoded and uploaded.
			if (dialogbottom != null) {
				dialogbottom.canceled();
			}
			// The file path is the static DialogBottom.url; the bitmap is scaled to fit 640 by 640
			// before base64 encoding.
			String base64BitMap = ImageUtil.getBitmapStrBase64(ImageUtil.getScaledBitmapFromCamera(DialogBottom.url, 640, 640));
			new PublicImageAsyncTask(base64BitMap).execute(sync_task_camera);
		} else if (resultCode == RESULT_OK && requestCode == RequestCode.requestcode_pic) {
			if (dialogbottom != null) {
				dialogbottom.canceled();
			}
			String base64BitMap = ImageUtil.getBitmapStrBase64(ImageUtil.getBitmapFromFile(data, 640, 640));
			new PublicImageAsyncTask(base64BitMap).execute(sync_task_camera);
		}
	}

	// 发布/更新商品
	public class PublicCommodityAsync extends AsyncTask<Integer, Void, Integer> {
		/**
		 * The loading dialog shown here is dismissed at the start of onPostExecute, whichever
		 * branch runs.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			PublicCommodityActivity.this.showLoadingProgressDialog();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// The server reply goes into an activity field rather than the return value; an
			// unknown code makes no call and is still returned.
			if (params[0] == sync_task_public) {
				// 发布
				publicMicroCommodity = new UserBusi().publicMicroCommodity(mcCommodityObject);
			} else if (params[0] == sync_task_init) {
				// 填写初始化
				initMicro = new CommodityBusi().publicMicroCommodityInit(null);
			} else if (params[0] == sync_task_modity) {
				// 修改初始化
				modifyMicro = new CommodityBusi().publicMicroCommodityInit(microCommodityObject);
			}
			return params[0];
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			PublicCommodityActivity.this.dismissProgressDialog();
			// Success needs a non-null reply whose status Boolean is true; a null reply shows the
			// generic failure text, and any other reply shows its description, where + "" prints
			// "null" if that is missing.
			if (result == sync_task_public) {
				// 发布
				if (publicMicroCommodity != null && publicMicroCommodity.getStatus() != null && publicMicroCommodity.getStatus()) {
					Toast.makeText(getBaseContext(), "发布成功！", Toast.LENGTH_SHORT).show();
					// 发布成功页面跳转
					PublicCommodityActivity.this.startActivity(ManageCommodityListActivity.class);
					PublicCommodityActivity.this.finish();
				} else if (publicMicroCommodity == null) {
					Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getBaseContext(), publicMicroCommodity.getDescription() + "", Toast.LENGTH_SHORT).show();
				}
			} else if (sync_task_init == result) {
				// 填写初始化
				if (initMicro != null && initMicro.getData() != null) {
					// This local shadows the mcfb field, which is left unchanged.
					MicroCommodityFormBean mcfb = initMicro.getData();
					List<CategoryObject> list = mcfb.getCategories();
					if (list == null) {
						Log.e("tag", "list==null");
					} else {
						Log.e("tag", "list!=null");
					}
					// The adapter is attached for any non-null list, empty lists included, since
					// size() is never negative.
					if (list != null && list.size() >= 0) {
						exlistadapter = new ExListAdapter(mcfb.getCategories());
						public_coupon_type.setAdapter(exlistadapter);
						// These are the listeners built in onStart for create mode.
						public_coupon_type.setOnChildClickListener(onchildclicklisten);
						public_coupon_type.setOnGroupClickListener(ongroupclicklisten);
					}
				} else {
					Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
				}
			} else if (sync_task_modity == result) {
				// 修改初始化
				if (modifyMicro != null && modifyMicro.getData() != null) {
					MicroCommodityFormBean mcbean = modifyMicro.getData();
					public_commodity_label.setText(mcbean.getTitle() + "");// 标题
					public_commodity_nowprice.setText(mcbean.getCurrentPrice());// 现在价格
					public_commodity_price.setText(mcbean.getTagPrice());// 原价
					public_coupon_name_date2.setText(mcbean.getBeginDate());// 开始时间
					public_coupon_name_date4.setText(mcbean.getEndDate());// 结束时间
					public_commodity_userName.setText(R.string.pc_tishi_alwrite);
					public_commodity_userName.setFocusableInTouchMode(false);
					public_commodity_userName.setFocusable(false);
					public_commodity_desc.setText(mcbean.getInfo());
					// 商品类型
					String type = mcbean.getDmCommodityType();
					coupon_type_select = (RadioGroup) findViewById(R.id.coupon_type_select);
					if (type.equalsIgnoreCase(DmCommodityType.NEW.toString())) {
						coupon_type_select.check(R.id.public_commodity_type_new);
					} else if (type.equalsIgnoreCase(DmCommodityType.CLEARANCE.toString())) {
						coupon_type_select.check(R.id.public_commodity_type_clear);
					} else if (type.equalsIgnoreCase(DmCommodityType.DISCOUNT.toString())) {
						coupon_type_select.check(R.id.public_commodity_type_sales);
					} else if (type.equalsIgnoreCase(DmCommodityType.VLENCE.toString())) {
						coupon_type_select.check(R.id.public_commodity_type_general);
					}
					// 分类
					List<CategoryObject> cos = mcbean.getCategories();
					for (int i = 0; i < cos.size(); i++) {
						if (mcbean.getCategory().equalsIgnoreCase(cos.get(i).getId() + "")) {
							groups[0] = cos.get(i).getName();
							selectCo.setId(cos.get(i).getId());
						}
					}
					exlistadapter = new ExListAdapter(cos);
					// Built here because onStart only creates these listeners when no record was
					// passed.
					onchildclicklisten = new OnChildClickListen();
					ongroupclicklisten = new OnGroupClickListen();
					public_coupon_type.setAdapter(exlistadapter);
					public_coupon_type.setOnChildClickListener(onchildclicklisten);
					public_coupon_type.setOnGroupClickListener(ongroupclicklisten);
					// Keeping the existing URL lets an edit pass checkData's image check without
					// uploading again.
					url = mcbean.getImage();
					ImageUtil.showImage(public_commodity_upimages, mcbean.getImage(), 2);// 显示图片
				} else {
					Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	// MicroCommodity专用
	public class ExListAdapter extends BaseExpandableListAdapter {

		/**
		 * The list is stored in the static lcs, not in the adapter, so every getter below reads
		 * the list from the most recently built adapter.
		 */
		public ExListAdapter(List<CategoryObject> listcCategoryObjects) {
			PublicCommodityActivity.lcs = listcCategoryObjects;
		}

		/**
		 * Child lookups ignore groupPosition, so every group expands to the same full category
		 * list.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return lcs.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// A new row view is inflated on each call; convertView is not reused.
			View view = getLayoutInflater().inflate(R.layout.activity_public_hot_children, null);
			TextView tv = (TextView) view.findViewById(R.id.public_hot_children_char);
			// A category named "其它" gets trailing spaces appended to its displayed name; every
			// other name is shown as is.
			tv.setText(lcs.get(childPosition).getName().equalsIgnoreCase("其它") ? lcs.get(childPosition).getName() + "         " : lcs.get(childPosition).getName());
			return view;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return lcs.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			// Group count and titles follow the groups field: the string array's length at first,
			// then one once a child has been picked.
			return groups[groupPosition];
		}

		@Override
		public int getGroupCount() {
			return groups.length;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.activity_public_hotc_father, null);
			TextView tv = (TextView) view.findViewById(R.id.public_coupon_father_char);
			tv.setText(groups[groupPosition]);
			return view;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are positions, and positions do not change while the list is unchanged.
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	// 子菜单点击事件
	class OnChildClickListen implements ExpandableListView.OnChildClickListener {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// The category comes from the adapter unless the mcfb field is set, in which case the
			// same index is read from its category list.
			CategoryObject co = (CategoryObject) exlistadapter.getChild(groupPosition, childPosition);
			if (mcfb != null) {
				CategoryObject myco = mcfb.getCategories().get(childPosition);
				selectCo = myco;
				// Replacing groups with a one-element array makes the single group header show the
				// chosen name.
				groups = new String[] { myco.getName() };
			} else {
				selectCo = co;
				groups = new String[] { co.getName() };
			}
			parent.collapseGroup(groupPosition);
			// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which undoes the fixed height
			// OnGroupClickListen set on expand; returning true marks the click as handled.
			parent.getLayoutParams().height = -2;
			return true;
		}
	}

	// 分组点击事件
	class OnGroupClickListen implements ExpandableListView.OnGroupClickListener {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// The state is read before the list toggles it, so an expanded group is about to
			// collapse and a collapsed one is about to expand.
			boolean isExpnded = parent.isGroupExpanded(groupPosition);
			ViewGroup.LayoutParams params = parent.getLayoutParams();
			if (isExpnded) {
				params.height = -2;
			} else {
				// The list gets a fixed pixel height of 60 per category, for example 5 categories
				// give 300, so that all children fit when it sits inside another scrolling layout.
				params.height = lcs.size() * 60;
			}
			// Returning false lets ExpandableListView still do its own expand or collapse after
			// the height change.
			return false;
		}
	}

	// 页面事件处理
	public class PublicCommodityClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int switchid = v.getId();
			switch (switchid) {
			case R.id.btn_back:
				PublicCommodityActivity.this.finish();
				break;
			case R.id.public_coupon_name_date2:
				DateDialogUtil.getStartDateDialog(PublicCommodityActivity.this, public_coupon_name_date2, null);
				break;
			case R.id.public_coupon_name_date4:
				// The end-date dialog gets the current start-date text along with its target
				// label.
				DateDialogUtil.getEndDateDialog(PublicCommodityActivity.this, public_coupon_name_date4, public_coupon_name_date2.getText().toString());
				break;
			case R.id.clickAddImageView:
				// Kept in a field so onActivityResult can close it once a picture comes back.
				dialogbottom = new DialogBottom();
				dialogbottom.instances(PublicCommodityActivity.this, R.layout.activity_tab4_login);
				break;
			case R.id.commitPublicCommodity:
				// initata must run first because checkData validates mcCommodityObject, not the
				// widgets.
				initata();
				boolean isok = checkData();
				if (isok) {
					new PublicCommodityAsync().execute(sync_task_public);
				}
				break;
			default:
				Toast.makeText(getBaseContext(), switchid + "", Toast.LENGTH_SHORT).show();
				break;
			}
		}

		// 数据初始化
		private void initata() {
			// NEW is used when no radio button is checked.
			DmCommodityType type = DmCommodityType.NEW;
			coupon_type_select = (RadioGroup) findViewById(R.id.coupon_type_select);
			if (coupon_type_select.getCheckedRadioButtonId() == R.id.public_commodity_type_new) {
				type = DmCommodityType.NEW;
			} else if (coupon_type_select.getCheckedRadioButtonId() == R.id.public_commodity_type_clear) {
				type = DmCommodityType.CLEARANCE;
			} else if (coupon_type_select.getCheckedRadioButtonId() == R.id.public_commodity_type_sales) {
				type = DmCommodityType.DISCOUNT;
			} else if (coupon_type_select.getCheckedRadioButtonId() == R.id.public_commodity_type_general) {
				type = DmCommodityType.VLENCE;
			}
			// A missing or failed upload leaves url at its previous value, so the earlier image is
			// submitted.
			if ((changepic != null) && (changepic.getData() != null)) {
				url = changepic.getData().getImageURL();
			}
			String cprice = public_commodity_nowprice.getText().toString();
			String tprice = public_commodity_price.getText().toString();
			// The record id is set only in edit mode; since mcCommodityObject is reused across
			// submits, the id stays set for later attempts.
			if (microCommodityObject != null) {
				mcCommodityObject.setId(microCommodityObject.getId());
			}
			mcCommodityObject.setTitle(public_commodity_label.getText().toString());
			mcCommodityObject.setCurrentPrice(cprice);
			mcCommodityObject.setTagPrice(tprice);
			mcCommodityObject.setBegindate(public_coupon_name_date2.getText().toString());
			mcCommodityObject.setEnddate(public_coupon_name_date4.getText().toString());
			// The category sent is selectCo's id turned into text.
			mcCommodityObject.setCategory(selectCo.getId() + "");
			mcCommodityObject.setAccount(public_commodity_userName.getText().toString());
			mcCommodityObject.setImage(url);
			mcCommodityObject.setInfo(public_commodity_desc.getText().toString());
			mcCommodityObject.setDmCommodityType(type.name());
		}

		// 数据的格式验证
		private boolean checkData() {
			// Checks run in a fixed order, and only the first failure shows its message; all must
			// pass for true.
			boolean isOk = false;
			// Accepts optional digits followed by an optional point with at most two decimals:
			// "12.5" and "12." pass, "12.345" and "1,5" fail, and the empty string passes, which
			// lets the original price stay blank.
			final String MATCHES_INITIALISM = "^(([1-9]?\\d*)(\\.\\d{0,2})?)$";
			ValidationFilter validationFilter = new ValidationFilter();
			boolean priceisOk = validationFilter.isMatchPattern(MATCHES_INITIALISM, mcCommodityObject.getCurrentPrice());// 现在价格
			boolean targetisOk = validationFilter.isMatchPattern(MATCHES_INITIALISM, mcCommodityObject.getTagPrice());// 原价
			// Required fields are title, current price, both dates, category and image; length
			// limits are checked only after all of them are present.
			if (mcCommodityObject.getTitle() == null || "".equalsIgnoreCase(mcCommodityObject.getTitle())) {
				Toast.makeText(getBaseContext(), R.string.pc_tips_title, Toast.LENGTH_SHORT).show();
			} else if (mcCommodityObject.getCurrentPrice() == null || "".equalsIgnoreCase(mcCommodityObject.getCurrentPrice())) {
				Toast.makeText(getBaseContext(), R.string.pc_tips_currentPrice, Toast.LENGTH_SHORT).show();
			} else if ("".equalsIgnoreCase(mcCommodityObject.getBegindate()) || mcCommodityObject.getBegindate() == null) {
				Toast.makeText(getBaseContext(), R.string.pc_tips_beginDate, Toast.LENGTH_SHORT).show();
			} else if ("".equalsIgnoreCase(mcCommodityObject.getEnddate()) || mcCommodityObject.getEnddate() == null) {
				Toast.makeText(getBaseContext(), R.string.pc_tips_endDate, Toast.LENGTH_SHORT).show();
			} else if ("0".equalsIgnoreCase(mcCommodityObject.getCategory()) || mcCommodityObject.getCategory() == null) {
				Toast.makeText(getBaseContext(), R.string.pc_tips_category, Toast.LENGTH_SHORT).show();
			} else if ("".equalsIgnoreCase(mcCommodityObject.getImage()) || mcCommodityObject.getImage() == null) {
				Toast.makeText(getBaseContext(), R.string.pc_tips_pic, Toast.LENGTH_SHORT).show();
			} else if (mcCommodityObject.getTitle() != null && !"".equalsIgnoreCase(mcCommodityObject.getTitle()) && mcCommodityObject.getTitle().length() > 20) {
				Toast.makeText(getBaseContext(), R.string.pc_tishi_chartitle, Toast.LENGTH_SHORT).show();
			} else if (mcCommodityObject.getCurrentPrice() != null && !"".equalsIgnoreCase(mcCommodityObject.getCurrentPrice()) && mcCommodityObject.getCurrentPrice().length() > 9) {
				Toast.makeText(getBaseContext(), R.string.pc_tishi_prices, Toast.LENGTH_SHORT).show();
			} else if (mcCommodityObject.getTagPrice() != null && !"".equalsIgnoreCase(mcCommodityObject.getTagPrice()) && mcCommodityObject.getTagPrice().length() > 9) {
				Toast.makeText(getBaseContext(), R.string.pc_tishi_prices, Toast.LENGTH_SHORT).show();
			} else if (mcCommodityObject.getAccount() != null && !"".equalsIgnoreCase(mcCommodityObject.getAccount()) && mcCommodityObject.getAccount().length() > 20) {
				Toast.makeText(getBaseContext(), R.string.pc_tishi_characcount, Toast.LENGTH_SHORT).show();
			} else if (mcCommodityObject.getInfo() != null && !"".equalsIgnoreCase(mcCommodityObject.getInfo()) && mcCommodityObject.getInfo().length() > 30) {
				Toast.makeText(getBaseContext(), R.string.pc_tishi_info, Toast.LENGTH_SHORT).show();
			} else if (priceisOk == false) {
				Toast.makeText(getBaseContext(), R.string.price_is_ok, Toast.LENGTH_SHORT).show();
			} else if (targetisOk == false) {
				Toast.makeText(getBaseContext(), R.string.price_is_ok, Toast.LENGTH_SHORT).show();
			} else {
				isOk = true;
			}
			return isOk;
		}
	}

	// 上传图片时的异步任务
	public class PublicImageAsyncTask extends AsyncTask<Integer, Void, Integer> {
		/**
		 * Base64 image text from onActivityResult; when it is empty, no upload is made.
		 */
		String base64BitMap = "";

		public PublicImageAsyncTask(String base64BitMap) {
			this.base64BitMap = base64BitMap;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// An inline progress bar is used instead of the loading dialog, so the form stays
			// usable during the upload.
			progressBar1.setVisibility(View.VISIBLE);
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			// When no upload runs, changepic keeps its previous reply, and onPostExecute reports
			// on that reply.
			if (params[0] == sync_task_camera && (!"".equalsIgnoreCase(base64BitMap))) {
				User user = new User();
				user.setIconPic(base64BitMap);
				changepic = new UserBusi().UploadImage(user);
			}
			return params[0];
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (result == sync_task_camera) {
				// Success needs a true status and data; the progress bar is hidden on both paths,
				// and on success the preview shows the uploaded image.
				if (changepic != null && changepic.getStatus() != null && changepic.getStatus() && (changepic.getData() != null)) {
					progressBar1.setVisibility(View.INVISIBLE);
					ImageUtil.showImage(public_commodity_upimages, changepic.getData().getImgUrl(), 2);
					Toast.makeText(PublicCommodityActivity.this, R.string.public_coupon_image_tips_true, Toast.LENGTH_SHORT).show();
				} else {
					progressBar1.setVisibility(View.INVISIBLE);
					Toast.makeText(getBaseContext(), R.string.message_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
