// Stand-in for the outside share and sign-in SDK's action listener.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface WeiboActionListener {
	void onComplete(AbstractWeibo weibo, int action, HashMap<String, Object> res);

	void onError(AbstractWeibo weibo, int action, Throwable t);

	void onCancel(AbstractWeibo weibo, int action);
}
