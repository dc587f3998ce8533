// Stand-in for the outside share and sign-in SDK's map-to-JSON helper used by cn.sharesdk.framework.b.b.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class e {
	public String a(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
