/*
 * Shows one shipping address, received as a serializable extra under the key idata, as a six-row
 * list. Each row pairs a value in address_info_list with the label at the same index of the
 * address_descinfo_list string array. Set-as-default and delete both run MyAddressAsync, which
 * calls UserBusi off the main thread and stores the reply in deladdressobject. On success it sets
 * MyAddressActivity.isNeedReflushData and finishes, so the list screen reloads in its onStart.
 * Modify passes the same object to AddMyAddressDetailActivity with ismodify set to true, then
 * closes this screen.
 */
package com.lanrotix.mobile.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotix.data.wrap.trade.ShippingAddressObject;
import com.lanrotix.mobile.BaseActivity;
import com.lanrotix.mobile.R;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.busi.UserBusi;
import com.lanrotix.mobile.util.ActivityUtil;

public class ManagerAddressActivity extends BaseActivity implements
		OnClickListener {
	ListView myAddressList;// 地址管理
	TextView modifyAddress;// 修改
	ImageButton btn_back;
	/**
	 * These codes are passed to MyAddressAsync.execute and returned unchanged by doInBackground,
	 * so onPostExecute can tell which request finished.
	 */
	int myAddressAsyncGet = 77771;
	int myAddressAsyncSetting = 77772;
	int myAddressAsyncDel = 77773;
	/**
	 * Both the delete reply and the edit reply land in this one field, and onPostExecute checks it
	 * the same way for either action.
	 */
	BaseObj<ShippingAddressObject> deladdressobject;
	ShippingAddressObject addressObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_managermyaddress);
		// The extra must be present, because its fields are read below with no null check.
		addressObject = (ShippingAddressObject)getIntent().getSerializableExtra(idata);

		btn_back = (ImageButton) findViewById(R.id.btn_back);
		modifyAddress = (TextView) findViewById(R.id.titleAction);
		modifyAddress.setText(R.string.myaddress_modify);
		TextView tiltle_name = (TextView) findViewById(R.id.titleName);
		tiltle_name.setText(R.string.myaddress_manager_title);

		myAddressList = (ListView) findViewById(R.id.myAddressList);

		icon_setasdefault = (TextView) findViewById(R.id.icon_setasdefault);
		icon_delete = (TextView) findViewById(R.id.icon_delete);
		
		String tel = addressObject.getTelephone();
		String mob = addressObject.getMobile();
		address_info_list[0] = addressObject.getLocation();
		address_info_list[1] = addressObject.getAddress();
		address_info_list[2] = addressObject.getReceiverName();
		// A missing phone or mobile number shows placeholder text instead of an empty value. The
		// index order must match the label array, since getView pairs them by position.
		address_info_list[3] = tel == null ? "未填写" : tel;
		address_info_list[4] = mob == null ? "未填写" : mob;
		address_info_list[5] = addressObject.getZipcode();

		// The number of labels sets the row count, so this array must have no more than the six
		// entries of address_info_list.
		String[] address_descinfo_list = res
				.getStringArray(R.array.address_descinfo_list);

		MyAddressAdapter adapter = new MyAddressAdapter(address_descinfo_list);
		myAddressList.setAdapter(adapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		btn_back.setOnClickListener(this);
		icon_setasdefault.setOnClickListener(this);
		icon_delete.setOnClickListener(this);
		modifyAddress.setOnClickListener(this);
	}

	TextView icon_setasdefault, icon_delete;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.icon_setasdefault:
			// The flag is set on the local object before the request, so editAddress sends the
			// whole address with it turned on. The object keeps the flag even if the call fails.
			addressObject.setDefaultAddress(true);
			new MyAddressAsync().execute(myAddressAsyncSetting);

			break;
		case R.id.icon_delete:
			// The dialog is kept in a field so both button listeners can dismiss it. Only the
			// confirm listener starts the delete request.
			dialog = ActivityUtil
					.getDialog(this, new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dialog != null)
								dialog.dismiss();
							new MyAddressAsync().execute(myAddressAsyncDel);
						}

					}, new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (dialog != null)
								dialog.dismiss();
						}

					}, getResources().getString(R.string.icon_deletetips));

			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.titleAction:
			Intent address = new Intent(this, AddMyAddressDetailActivity.class);
			address.putExtra(idata, addressObject);
			address.putExtra("ismodify", true);
			startActivity(address);
			// The screen closes after starting the editor, so leaving the editor returns to the
			// address list rather than to this stale view.
			finish();
			break;
		}
	}

	class Holder { // 优化数据加载，减少findViewById次数
		private TextView values;
		private TextView descriptions;
	}

	Holder holder;
	String[] address_info_list = new String[6];
	Dialog dialog = null;

	/**
	 * Labels come from _addressList, while the value for each row is read from the outer
	 * address_info_list at the same position.
	 */
	class MyAddressAdapter extends BaseAdapter {
		String[] _addressList;

		public MyAddressAdapter(String[] addressList) {
			_addressList = addressList;
			if (_addressList == null)
				_addressList = new String[0];
		}

		@Override
		public int getCount() {
			return _addressList.length;
		}

		@Override
		public Object getItem(int position) {
			return _addressList[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A new holder is made only for inflated rows; recycled rows reuse the holder
				// stored in their tag.
				holder = new Holder();
				convertView = getLayoutInflater().inflate(
						R.layout.activity_managermyaddress_item, parent, false);
				holder.values = (TextView) convertView.findViewById(R.id.values);
				holder.descriptions = (TextView) convertView
						.findViewById(R.id.descriptions);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.values.setText(address_info_list[position]);
			holder.descriptions.setText(_addressList[position]);
			return convertView;
		}

	}

	/**
	 * The Integer result is unboxed when compared with the int fields, so == compares values, not
	 * references.
	 */
	class MyAddressAsync extends AsyncTask<Integer, Void, Integer> {

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			dismissProgressDialog();
			if (result == myAddressAsyncGet) {
			} else if (result == myAddressAsyncSetting) {
				// Success needs a non-null reply with a true status. Otherwise a generic failure
				// toast appears and the screen stays open.
				if (deladdressobject != null && deladdressobject.getStatus()) {
					MyAddressActivity.isNeedReflushData = true;
					finish();
				} else
					Toast.makeText(getBaseContext(), R.string.message_fail,
							Toast.LENGTH_SHORT).show();
			} else if (result == myAddressAsyncDel) {
				if (deladdressobject != null && deladdressobject.getStatus()) {
					MyAddressActivity.isNeedReflushData = true;
					finish();
				} else
					Toast.makeText(getBaseContext(), R.string.message_fail,
							Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingProgressDialog();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			int param = params[0];
			if (param == myAddressAsyncDel) {
				// The delete call sends only the address id, while the edit call below sends the
				// full object.
				deladdressobject = new UserBusi().delAddress(addressObject.getId());
			} else if (param == myAddressAsyncSetting) {
				deladdressobject = new UserBusi().editAddress(addressObject);
			}
			return params[0];
		}
	}

}
