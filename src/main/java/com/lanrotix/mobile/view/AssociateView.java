/*
 * A titled content view with a list, a message text and a register action. The layout comes from
 * associate_view, whose list fills the inherited mlv field.
 */
package com.lanrotix.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrotix.mobile.R;

/**
 * 接着注册的页面
 * 
 */
public class AssociateView extends MyBaseTitleContentView {

	private Context mContext;
	private TextView registerAction;
	private Dialog dialog;
	private TextView tvAssociateText;
	
	public AssociateView(Context context) {
		super(context);
	}

	public AssociateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AssociateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		mContext = getContext();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.associate_view, null);
		initTitleView(view, getContext());
		mlv = (MyListView) view.findViewById(R.id.mlvAssociateList);
		registerAction = (TextView) view.findViewById(R.id.tvAssociateRegister);
		tvAssociateText = (TextView) view.findViewById(R.id.tvAssociateText);
		addView(view);
	}

	/**
	 * 设置 associateText 的文字
	 */
	public void setTextMessage(int resid){
		tvAssociateText.setText(resid);
	}
	public void setTextMessage(String str){
		tvAssociateText.setText(str);
	}
	
	/**
	 * The argument is a View visibility constant such as View.GONE, not a flag.
	 */
	public void setRegisterActionHideOrShow(int gone) {
		registerAction.setVisibility(gone);
	}

	/**
	 * The dialog is only stored and returned here.
	 */
	public Dialog getDialog() {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}
	
	public void setRegisterActionClickable(boolean clickable) {
		registerAction.setClickable(clickable);
	}

	public void setRegisterAction(OnClickListener listener){
		registerAction.setOnClickListener(listener);
	}
	
	/**
	 * Installs a listener that does nothing, which makes the view clickable but gives taps no
	 * effect.
	 */
	public void setRegisterAction(){
		registerAction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	 
	
}
