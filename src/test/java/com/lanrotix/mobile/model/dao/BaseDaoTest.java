/*
 * Checks that BaseDao, when the device has no network, gives a GET and a POST the same answer. The
 * test then parses that answer into a BaseObj and expects status false with the no-network
 * description.
 */
package com.lanrotix.mobile.model.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanrotix.mobile.MyApp;
import com.lanrotix.mobile.model.BaseObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoTest {

	@Test
	public void noNetworkAnswersFixedJsonWithoutCallingServer() {
		ConnectivityManager cm = (ConnectivityManager) MyApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager scm = shadowOf(cm);
		// Setting both the Wi-Fi and the mobile network info to null in the Robolectric shadow
		// leaves no connected network, which is the case this test covers.
		scm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		scm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);

		BaseDao dao = new BaseDao();
		String get = dao.executeGet("http://127.0.0.1:1/api/mall/brand.list.json");
		String post = dao.executePost("http://127.0.0.1:1/token", null, null);
		// The GET and the POST return identical text, so both request paths fall back to the same
		// fixed answer.
		assertEquals(get, post);
		BaseObj r = dao.char2BaseObj(get, new TypeReference<BaseObj>() {
		});
		assertFalse(r.getStatus());
		assertEquals("无网络，请检查网络连接！", r.getDescription());
	}
}
