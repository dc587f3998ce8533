/*
 * Runs UserBusi.addSubscribe on a background thread for one list of outlets. When the call
 * completes, it passes the result, the ImageView given to the constructor and that same list to an
 * AssociateShowView callback, if one was set beforehand.
 */
package com.lanrotix.mobile.model.busi;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.lanrotix.data.wrap.OutletObject;
import com.lanrotix.mobile.model.BaseObj;

import java.util.List;

public class AssociateAddSubscribeTask extends AsyncTask<List<OutletObject>, Void, BaseObj> {

	private IUserBusi busi = new UserBusi();
	private AssociateShowView showInterface;

	public AssociateShowView getShowInterface() {
		return showInterface;
	}

	public void setShowInterface(AssociateShowView showInterface) {
		this.showInterface = showInterface;
	}

	private List<OutletObject> addObjs;
	private ImageView actionView;

	public AssociateAddSubscribeTask(ImageView iv) {
		actionView = iv;
	}

	@Override
	protected BaseObj doInBackground(List<OutletObject>... params) {
		// Only params[0] is used; it is kept in a field so onPostExecute can hand the same list
		// back.
		addObjs = params[0];
		return busi.addSubscribe(addObjs);
	}

	@Override
	protected void onPostExecute(BaseObj result) {
		if (showInterface != null)
			showInterface.showView(result, actionView, addObjs);

	}

	public interface AssociateShowView {
		void showView(BaseObj result, ImageView actionView,List<OutletObject> addObjs);
	};
}
