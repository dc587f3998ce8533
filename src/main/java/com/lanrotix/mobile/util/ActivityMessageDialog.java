/*
 * Collects a title, a message and up to two button labels with listeners, then builds and shows a
 * separate AlertDialog from them; this object itself is not what appears. Values come from the
 * constructor chain or the setters and are read only when showDialog runs, so they must be set
 * before that call. The built dialog is kept in the dialog field, reused by later showDialog calls
 * and dismissed by closeDialog.
 */
package com.lanrotix.mobile.util;

import android.app.AlertDialog;
import android.content.Context;

public class ActivityMessageDialog extends AlertDialog {

	/**
	 * Built on demand by showDialog unless one is supplied through setDialog; closeDialog acts on
	 * this same instance.
	 */
	public AlertDialog dialog;
	public String message;
	public String title;
	public String positiveStr, negativeStr;
	public Context context;
	public android.content.DialogInterface.OnClickListener positiveListener,
			negativeListener;

	public String getMessage() {
		return message;
	}

	/**
	 * Overloads the AlertDialog method for String arguments and only stores the text, which
	 * reaches the screen at the next showDialog.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Like setMessage, this stores the text for showDialog instead of changing this dialog's own
	 * title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public android.content.DialogInterface.OnClickListener getPositiveListener() {
		return positiveListener;
	}

	public void setPositiveListener(
			android.content.DialogInterface.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
	}

	public String getPositiveStr() {
		return positiveStr;
	}

	public void setPositiveStr(String positiveStr) {
		this.positiveStr = positiveStr;
	}

	public android.content.DialogInterface.OnClickListener getNegativeListener() {
		return negativeListener;
	}

	public void setNegativeListener(
			android.content.DialogInterface.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
	}

	public String getNegativeStr() {
		return negativeStr;
	}

	public void setNegativeStr(String negativeStr) {
		this.negativeStr = negativeStr;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public AlertDialog getDialog() {
		return dialog;
	}

	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public ActivityMessageDialog(Context context) {
		super(context);
		this.context = context;
	}

	public ActivityMessageDialog(Context context, String message) {
		this(context);
		this.message = message;
	}

	public ActivityMessageDialog(Context context, String message, String title) {
		this(context, message);
		this.title = title;
	}

	public ActivityMessageDialog(Context context, String message,
			String positiveStr,
			android.content.DialogInterface.OnClickListener positiveListener) {
		this(context, message);
		this.positiveStr = positiveStr;
		this.positiveListener = positiveListener;
	}

	/**
	 * Each larger constructor calls the next smaller one, so context and message are assigned
	 * first and the later fields are layered on top.
	 */
	public ActivityMessageDialog(Context context, String message,
			String positiveStr,
			android.content.DialogInterface.OnClickListener positiveListener,
			String negativeStr,
			android.content.DialogInterface.OnClickListener negativeListener) {
		this(context, message, positiveStr, positiveListener);
		this.negativeListener = negativeListener;
		this.negativeStr = negativeStr;
	}

	public ActivityMessageDialog(Context context, String message,
			String positiveStr,
			android.content.DialogInterface.OnClickListener positiveListener,
			String negativeStr,
			android.content.DialogInterface.OnClickListener negativeListener,
			String title) {
		this(context, message, positiveStr, positiveListener, negativeStr,
				negativeListener);
		this.title = title;
	}

	public void showDialog() {
		// Because the stored dialog is reused, a title, message or button left null or empty keeps
		// whatever an earlier call set on it.
		if (dialog == null) {
			AlertDialog.Builder b = new AlertDialog.Builder(context);
			dialog = b.create();
		}
		if (title != null && title.length() > 0)
			dialog.setTitle(title);
		if (message != null && message.length() > 0)
			dialog.setMessage(message);
		// A button is added only when both its label and its listener are non-null; with neither
		// pair set, the dialog has no buttons.
		if (positiveStr != null && positiveListener != null)
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveStr,
					positiveListener);
		if (negativeStr != null && negativeListener != null)
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeStr,
					negativeListener);
		dialog.show();
	}

	public void closeDialog() {
		// Does nothing when no dialog was built or when it is already hidden.
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
		}
	}

}
