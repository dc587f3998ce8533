// Stand-in for the outside share and sign-in SDK's key/value pair used by cn.sharesdk.framework.b.b.
package cn.sharesdk.framework.b;

public class a {
	public String a;
	public Object b;
}
