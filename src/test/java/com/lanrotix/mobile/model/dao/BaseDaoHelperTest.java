/*
 * Unit tests of BaseDaoHelper's conversions. They parse the status/description/data envelope with
 * a paged list into typed objects, expect null back for non-JSON, mistyped, truncated or null
 * input, and turn a BaseListParam into a query string and into POST pairs with the same content.
 */
package com.lanrotix.mobile.model.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseListParam;
import com.lanrotix.mobile.model.BaseObj;
import com.lanrotix.mobile.model.ConditionObj;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDaoHelperTest {

	@Test
	public void readsEnvelopeWithPagedList() {
		// The extra key is not mapped by the model, and the parse still succeeds, so unknown
		// fields are ignored.
		String json = "{\"status\":true,\"description\":\"ok\",\"extra\":1,\"data\":{\"dataList\":"
				+ "[{\"id\":\"01\",\"name\":\"锦江区\"},{\"id\":\"02\",\"name\":\"青羊区\"}],"
				+ "\"page\":1,\"pageSum\":3,\"next\":2,\"prev\":0,\"first\":1,\"last\":3}}";
		// char2BaseObj returns a raw type here, so the assignment to the generic type is
		// unchecked.
		@SuppressWarnings("unchecked")
		BaseObj<BaseList<ConditionObj>> r = BaseDaoHelper.char2BaseObj(json,
				new TypeReference<BaseObj<BaseList<ConditionObj>>>() {
				});
		assertTrue(r.getStatus());
		assertEquals("ok", r.getDescription());
		BaseList<ConditionObj> list = r.getData();
		assertEquals(2, list.getDataList().size());
		assertEquals("青羊区", list.getDataList().get(1).getName());
		assertEquals(1, list.getPage());
		assertEquals(3, list.getPageSum());
		assertEquals(2, list.getNext());
	}

	@Test
	public void badOrMissingJsonGivesNull() {
		TypeReference<BaseObj<BaseList<ConditionObj>>> ref = new TypeReference<BaseObj<BaseList<ConditionObj>>>() {
		};
		assertNull(BaseDaoHelper.char2BaseObj("<html>502</html>", ref));
		// A string where status expects a boolean, and an array where page expects a number, give
		// null rather than an exception.
		assertNull(BaseDaoHelper.char2BaseObj("{\"status\":\"x\",\"data\":{\"page\":[]}}", ref));
		assertNull(BaseDaoHelper.char2BaseObj(null, ref));
		assertNull(BaseDaoHelper.char2Obj("{", BaseObj.class));
	}

	@Test
	public void paramToQueryAndPostPairs() throws Exception {
		BaseListParam p = new BaseListParam();
		p.setPage(2);
		p.setPageSize(10);
		p.setMallId("m1");
		p.setSearchParam("成都 H&M");

		String q = BaseDaoHelper.param2Char(p);
		assertTrue(q.startsWith("?"));
		Map<String, String> query = new HashMap<String, String>();
		// The value contains a space and an ampersand, so this split works only if param2Char
		// URL-encodes values: "成都 H&M" must come back whole after decoding.
		for (String kv : q.substring(1).split("&")) {
			String[] a = kv.split("=");
			query.put(a[0], URLDecoder.decode(a[1], "UTF-8"));
		}
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("page", "2");
		expected.put("pageSize", "10");
		expected.put("mallId", "m1");
		expected.put("searchParam", "成都 H&M");
		// Equality with exactly four entries also shows that fields never set on p are left out of
		// the query.
		assertEquals(expected, query);

		List<NameValuePair> pairs = BaseDaoHelper.param2Post(p);
		Map<String, String> post = new HashMap<String, String>();
		for (NameValuePair nvp : pairs) {
			post.put(nvp.getName(), nvp.getValue());
		}
		assertEquals(expected, post);
		assertFalse(BaseDaoHelper.param2Post(new BaseListParam()).isEmpty());
	}
}
