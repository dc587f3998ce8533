package com.lanrotix.mobile.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanrotix.mobile.R;
import com.lanrotix.mobile.util.SDUtil;

import java.io.File;
import com.lanrotix.mobile.model.RequestCode;

/**
 * Shows a dialog at the bottom of the activity with camera, gallery and cancel choices. Picture
 * results go back to the activity under request codes RequestCode.requestcode_camera and requestcode_pic.
 */
public class DialogBottom implements RadioGroup.OnCheckedChangeListener {
	Dialog dialog = null;
	Activity activity = null;
	/**
	 * Static so the activity can find the camera output file when requestcode_camera returns. Each camera choice
	 * overwrites it.
	 */
	public static String url=null;
	/**
	 * 将dialog 显示到Activity 底部
	 * @param activity
	 * @param dialogview
	 * @return 显示的dialog
	 */
	public Dialog instances(Activity activity,View dialogview){
		this.activity = activity;
		//Dialog上添加一个Radiogroup
		View view = activity.getLayoutInflater().inflate(R.layout.activity_tab4_login, null);
		dialog = new Dialog(activity, R.style.dialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);

		// Gravity is set before show so the dialog opens at the bottom.
		dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		dialog.show();
		RadioGroup rg = (RadioGroup)view.findViewById(R.id.alert_rg_login);
		rg.setOnCheckedChangeListener(this);
		
		return dialog;
	}
	
	public void canceled(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	/**
	 * 将dialog显示到Activity
	 * @param activity
	 * @param dialogview
	 * @return 显示的dialog
	 */
	public Dialog instances(Activity activity,int dialogview){
		return this.instances(activity, activity.getLayoutInflater().inflate(dialogview, null));
	
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.alert_rb_camera:
			
			url = SDUtil.getFilePath(System.currentTimeMillis()+"");
			if (url==null) {
				Toast.makeText(activity, R.string.sd_error, Toast.LENGTH_SHORT).show();
				break;
			}
			Uri uri = Uri.fromFile(new File(url));
			Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			activity.startActivityForResult(cameraintent, RequestCode.requestcode_camera);// 调用
			// clearCheck lets the same option be chosen again. It also fires this listener with
			// -1, which falls through to the default case.
			group.clearCheck();
			break;
		case R.id.alert_rb_pic:
			Intent pic = new Intent(Intent.ACTION_GET_CONTENT);
			pic.addCategory(Intent.CATEGORY_OPENABLE);
			pic.setType("image/*");
			activity.startActivityForResult(pic, RequestCode.requestcode_pic);// 调用
			group.clearCheck();
			break;
		case R.id.alert_rb_quite:
			canceled();
			group.clearCheck();
			break;
		default:
			break;
		}
		
	}

}
