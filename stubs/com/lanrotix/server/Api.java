// Stands in for the app's backend servers: the endpoints (notes/endpoints.md) over in-memory state
// loaded from seed.json at start. Seed values like "-2d"/"+30d" are dates relative to the start.
package com.lanrotix.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.LongNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

class Api {
	static final long DAY = 86400000L;
	static final Map<String, String> ORDER_GROUPS = Map.of("WAIT_PAY", "WAIT_BUYER_PAY", "WAIT_SEND", "WAIT_SELLER_SEND_GOODS",
			"WAIT_CONFIRM", "WAIT_BUYER_CONFIRM_GOODS,WAIT_BUYER_COLLECT_GOODS",
			"FINISH", "TRADE_FINISHED,TRADE_BUYER_SIGNED,TRADE_BUYER_COLLECTED", "CLOSED", "TRADE_CLOSED,TRADE_CLOSED_BY_SYSTEM");
	final ObjectMapper om = new ObjectMapper();
	final ObjectNode db;
	final Map<String, Function<Req, Object>> routes = new HashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final Random random = new Random();
	long seq = 90000;

	/** 失败：回 {status:false, description} */
	static class Fail extends RuntimeException {
		Fail(String m) {
			super(m, null, false, false);
		}
	}

	/** 一次请求：路径、查询串与表单合并的参数、令牌 */
	static class Req {
		final String path, base, auth;
		final Map<String, List<String>> q = new HashMap<>();
		int code = 200;

		Req(String path, String query, byte[] body, String base, String auth) {
			this.path = path;
			this.base = base;
			this.auth = auth;
			parse(query);
			parse(new String(body, StandardCharsets.UTF_8));
		}

		void parse(String s) {
			if (s == null || s.isEmpty()) return;
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) q.computeIfAbsent(dec(kv.substring(0, i)), k -> new ArrayList<>()).add(dec(kv.substring(i + 1)));
			}
		}

		static String dec(String s) {
			try {
				return URLDecoder.decode(s, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
				return s;
			}
		}

		/** 第一个有值的参数（空串和 "null" 不算） */
		String p(String... keys) {
			for (String k : keys)
				for (String v : all(k))
					if (!v.trim().isEmpty() && !"null".equals(v)) return v.trim();
			return null;
		}

		List<String> all(String k) {
			return q.getOrDefault(k, List.of());
		}

		int i(String k, int def) {
			try {
				return p(k) == null ? def : Integer.parseInt(p(k));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		String token() {
			if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) return auth.substring(7).trim();
			return p("access_token", "token");
		}
	}

	Api(InputStream seed) throws IOException {
		db = (ObjectNode) om.readTree(seed);
		dates(db, now());
		account();
		mall();
		goods();
		micro();
		merchant();
		member();
		follow();
		order();
	}

	void dates(JsonNode n, long now) {
		for (Iterator<Map.Entry<String, JsonNode>> it = n.fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> e = it.next();
			String t = e.getValue().asText();
			if (e.getValue().isTextual() && t.matches("[+-]\\d+d")) e.setValue(LongNode.valueOf(now + Long.parseLong(t.substring(0, t.length() - 1)) * DAY));
			else dates(e.getValue(), now);
		}
		if (n.isArray()) n.forEach(c -> dates(c, now));
	}

	/** 没上传过的图片：按图名取一种深色的纯色方块，各图分得清，白字可读 */
	static byte[] placeholder(String key) {
		BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setColor(Color.getHSBColor(((key.hashCode() * 0x9E3779B9) >>> 16) / 65536f, 0.6f, 0.45f));
		g.fillRect(0, 0, 64, 64);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(im, "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return png.toByteArray();
	}

	synchronized Object handle(Req r) {
		if (r.path.startsWith("/img/")) {
			String name = r.path.substring(5), key = name.contains("_") ? name.substring(0, name.lastIndexOf('_')) : name;
			byte[] b = uploads.get(key);
			return b != null ? b : placeholder(key);
		}
		Function<Req, Object> h = routes.get(r.path);
		if (h == null) {
			r.code = 404;
			return fail("未知接口");
		}
		try {
			return h.apply(r);
		} catch (Fail f) {
			return fail(f.getMessage());
		}
	}

	/** 输出 JSON；"/img/" 开头的图片地址补成本服务的绝对地址 */
	byte[] json(Object res, String base) throws IOException {
		JsonNode n = ((JsonNode) res).deepCopy();
		abs(n, base);
		return om.writeValueAsBytes(n);
	}

	void abs(JsonNode n, String base) {
		for (Iterator<Map.Entry<String, JsonNode>> it = n.fields(); it.hasNext();) {
			Map.Entry<String, JsonNode> e = it.next();
			if (e.getValue().isTextual() && e.getValue().asText().startsWith("/img/")) e.setValue(TextNode.valueOf(base + e.getValue().asText()));
			else abs(e.getValue(), base);
		}
		if (n.isArray()) n.forEach(c -> abs(c, base));
	}

	// ---------- 通用 ----------

	void on(String path, Function<Req, Object> f) {
		routes.put(path, f);
	}

	static long now() {
		return System.currentTimeMillis();
	}

	String nid() {
		return String.valueOf(++seq);
	}

	ObjectNode o(Object... kv) {
		ObjectNode n = om.createObjectNode();
		for (int i = 0; i < kv.length; i += 2)
			n.set((String) kv[i], kv[i + 1] instanceof JsonNode ? (JsonNode) kv[i + 1] : om.valueToTree(kv[i + 1]));
		return n;
	}

	ObjectNode ok(Object data) {
		return ok(data, "操作成功");
	}

	ObjectNode ok(Object data, String d) {
		return o("status", true, "description", d, "data", data);
	}

	ObjectNode fail(String d) {
		return o("status", false, "description", d, "data", null);
	}

	/** BaseList 分页：page、pageSize（默认 1、10） */
	ObjectNode page(Req r, List<? extends JsonNode> l) {
		int size = r.i("pageSize", 10), page = Math.max(1, r.i("page", 1));
		if (size <= 0) size = 10;
		int sum = Math.max(1, (l.size() + size - 1) / size);
		ArrayNode dl = om.createArrayNode();
		l.stream().skip((long) (page - 1) * size).limit(size).forEach(dl::add);
		return ok(o("dataList", dl, "page", page, "pageSum", sum, "next", Math.min(page + 1, sum), "prev", Math.max(page - 1, 1), "first", 1, "last", sum));
	}

	/** 不分页的列表：一页全给 */
	ObjectNode all(List<? extends JsonNode> l) {
		return ok(o("dataList", l, "page", 1, "pageSum", 1, "next", 1, "prev", 1, "first", 1, "last", 1));
	}

	ArrayNode col(String c) {
		if (!db.has(c)) db.putArray(c);
		return (ArrayNode) db.get(c);
	}

	List<ObjectNode> list(String c) {
		List<ObjectNode> l = new ArrayList<>();
		col(c).forEach(n -> l.add((ObjectNode) n));
		return l;
	}

	List<ObjectNode> where(String c, Predicate<ObjectNode> p) {
		return list(c).stream().filter(p).collect(Collectors.toList());
	}

	void removeIf(String c, Predicate<ObjectNode> p) {
		ArrayNode a = col(c);
		for (int i = a.size() - 1; i >= 0; i--)
			if (p.test((ObjectNode) a.get(i))) a.remove(i);
	}

	ObjectNode find(String c, String f, String v) {
		return v == null ? null : list(c).stream().filter(n -> v.equals(t(n, f))).findFirst().orElse(null);
	}

	ObjectNode byId(String c, String id) {
		return find(c, "id", id);
	}

	ObjectNode need(String c, String id, String msg) {
		ObjectNode n = byId(c, id);
		if (n == null) throw new Fail(msg);
		return n;
	}

	static String need(Req r, String k) {
		String v = r.p(k);
		if (v == null) throw new Fail("缺少参数" + k);
		return v;
	}

	static String t(JsonNode n, String f) {
		JsonNode v = n == null ? null : n.get(f);
		return v == null || v.isNull() ? null : v.asText();
	}

	static List<String> split(String s) {
		List<String> l = new ArrayList<>();
		if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
		return l;
	}

	static boolean has(JsonNode arr, String v) {
		if (arr != null) for (JsonNode e : arr) if (e.asText().equals(v)) return true;
		return false;
	}

	/** 类型是否在参数所列之内（逗号或 _AND_ 分隔；参数为空则不限） */
	static boolean typeOk(String type, String param) {
		return param == null || Arrays.asList(param.replace("_AND_", ",").split(",")).contains(type);
	}

	static String pic(JsonNode n, String f, String key) {
		String v = t(n, f);
		return v != null ? v : "/img/" + key + "_1.jpg";
	}

	static String rel(String url) {
		return url == null || !url.contains("/img/") ? url : url.substring(url.indexOf("/img/"));
	}

	static String num(double d) {
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	static BigDecimal price(Req r, String k) {
		try {
			return new BigDecimal(need(r, k));
		} catch (NumberFormatException e) {
			throw new Fail("价格格式不正确");
		}
	}

	static int count(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new Fail("数量格式不正确");
		}
	}

	static Long date(String s) {
		if (s == null) return null;
		if (s.matches("\\d{9,}")) return Long.parseLong(s);
		try {
			return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(s).getTime();
		} catch (ParseException e) {
			throw new Fail("日期格式不正确");
		}
	}

	static String day(JsonNode d) {
		return d == null || d.isNull() ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(d.asLong()));
	}

	static String sha(String s) {
		try {
			return String.format("%040x", new java.math.BigInteger(1, MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 排序：orderBy 0 最近，1 价高，2 价低，3 下载最多，其余最新 */
	List<ObjectNode> sort(List<ObjectNode> l, Req r, String price, String time) {
		String ob = r.p("orderBy");
		Comparator<ObjectNode> c = switch (ob == null ? "4" : ob) {
			case "0" -> Comparator.comparingDouble(n -> n.has("distance") ? n.get("distance").asDouble() : Double.MAX_VALUE);
			case "1" -> Comparator.comparingDouble(n -> -n.path(price).asDouble());
			case "2" -> Comparator.comparingDouble(n -> n.path(price).asDouble());
			case "3" -> Comparator.comparingDouble(n -> -n.path("fakeSales").asDouble());
			default -> Comparator.comparingDouble(n -> -n.path(time).asDouble());
		};
		l.sort(c);
		return l;
	}

	// ---------- 账户 ----------

	ObjectNode me(Req r) {
		String tk = r.token();
		ObjectNode u = tk == null ? null : byId("users", tokens.get(tk));
		if (u == null) throw new Fail("请先登录");
		return u;
	}

	ObjectNode merchant(ObjectNode u) {
		if (t(u, "outletId") == null) throw new Fail("该账号不是商户账号");
		return u;
	}

	ObjectNode findUser(String a) {
		if (a == null) return null;
		for (String f : List.of("loginId", "email", "mobile")) {
			ObjectNode u = find("users", f, a);
			if (u != null) return u;
		}
		return null;
	}

	ObjectNode newUser(String login, String mail, String mobile, String pw) {
		ObjectNode u = o("id", nid(), "loginId", login, "email", mail, "mobile", mobile, "password", pw, "coins", 0, "registerDate", now());
		col("users").add(u);
		coin(u, "REGISTER", 50, 0, "注册奖励");
		return u;
	}

	String code(String key) {
		String c = String.format("%06d", random.nextInt(1000000));
		codes.put(key, c);
		return c;
	}

	/** 记一笔搜啦币；cap 为每天上限（0 不限），超出不记 */
	boolean coin(ObjectNode u, String type, int n, int cap, String remark) {
		long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		long got = where("coinRecords", c -> t(u, "id").equals(t(c, "userId")) && type.equals(t(c, "type")) && c.path("createTime").asLong() >= today)
				.stream().mapToLong(c -> c.path("coin").asLong()).sum();
		if (cap > 0 && got + n > cap) return false;
		u.put("coins", u.path("coins").asLong() + n);
		col("coinRecords").add(o("userId", t(u, "id"), "coin", n, "type", type, "remark", remark + n + "个搜啦币", "createTime", now()));
		return true;
	}

	ObjectNode profile(ObjectNode u) {
		String id = t(u, "id");
		ObjectNode v = o("ticketCount", where("tickets", k -> id.equals(t(k, "userId")) && "GETED".equals(ticketStatus(k))).size(),
				"portrait", "/img/u" + id + "_0.jpg",
				"favMicroCommodities", where("favs", f -> id.equals(t(f, "userId"))).stream().map(f -> f.get("microCommodityId")).collect(Collectors.toList()));
		for (String f : List.of("id", "loginId", "email", "realName", "gender", "mobile", "birthday", "registerDate", "coins", "wocardUserObject", "portrait"))
			if (u.has(f)) v.set(f, u.get(f));
		return v;
	}

	void account() {
		on("/token", r -> {
			ObjectNode u;
			if ("third_platform".equals(r.p("grant_type"))) {
				String key = r.p("platform_id") + ":" + r.p("third_uid");
				u = find("users", "third", key);
				if (u == null) {
					String name = r.p("username") != null ? r.p("username") : "user";
					u = newUser(findUser(name) == null ? name : name + seq, null, null, null);
					u.put("third", key);
				}
			} else {
				u = findUser(r.p("username", "email"));
				if (u == null || !Objects.equals(t(u, "password"), r.p("password"))) {
					r.code = 400;
					return o("error", "invalid_grant", "error_description", "用户名或密码错误");
				}
			}
			String tk = UUID.randomUUID().toString().replace("-", "");
			tokens.put(tk, t(u, "id"));
			return o("access_token", tk, "refresh_token", UUID.randomUUID().toString().replace("-", ""), "expires_in", "2592000000",
					"token_type", "bearer", "user_id", t(u, "id"));
		});
		on("/api/userinfo/show.json", r -> ok(profile(me(r))));
		on("/api/userinfo/useraccount.register.json", r -> {
			String id = need(r, "loginId"), mail = r.p("email");
			if (findUser(id) != null || findUser(mail) != null) throw new Fail("该用户名或邮箱已被注册");
			return ok(profile(newUser(id, mail, null, need(r, "password"))), "注册成功");
		});
		on("/api/userinfo/checkCode.json", r -> {
			String m = need(r, "mobile");
			if (findUser(m) != null) throw new Fail("该手机号已注册");
			// The six-digit code comes back in the description, and nothing is sent to the phone.
			// A real registration check sends the code by SMS and keeps it out of the answer.
			return ok(null, code(m));
		});
		on("/api/userinfo/mobileRegister.json", r -> {
			String m = need(r, "mobile"), pw = need(r, "password");
			if (findUser(m) != null) throw new Fail("该手机号已注册");
			if (!Objects.equals(codes.get(m), r.p("code"))) throw new Fail("验证码错误");
			codes.remove(m);
			newUser(m, null, m, pw);
			return ok(null, pw);
		});
		on("/api/userinfo/getpassword.json", r -> {
			String a = r.p("account");
			if (a == null) { // 清空购物车也走这个路径
				String id = t(me(r), "id");
				removeIf("cart", n -> id.equals(t(n, "userId")));
				return ok(null, "购物车已清空");
			}
			if (findUser(a) == null) throw new Fail("该账号不存在");
			// As with mobile registration, the reset code is returned in the description rather
			// than delivered to the account's phone or mailbox.
			return ok(null, code(a));
		});
		on("/api/userinfo/resetpassword.json", r -> {
			ObjectNode u = findUser(r.p("account"));
			if (u == null) throw new Fail("该账号不存在");
			u.put("password", need(r, "password"));
			return ok(null, "密码已重置");
		});
		on("/api/userinfo/changepassword.json", r -> {
			ObjectNode u = me(r);
			if (!Objects.equals(t(u, "password"), r.p("oldPassword"))) throw new Fail("原密码错误");
			u.put("password", need(r, "newPassword"));
			return ok(profile(u), "密码修改成功");
		});
		on("/api/userinfo/update.json", r -> {
			ObjectNode u = me(r);
			for (String f : List.of("email", "realName", "mobile", "birthday")) if (r.p(f) != null) u.put(f, r.p(f));
			if (r.p("gender") != null) u.put("gender", Boolean.parseBoolean(r.p("gender")));
			return ok(profile(u), "修改成功");
		});
		on("/api/userinfo/changeportrait.json", r -> {
			ObjectNode u = me(r);
			String key = "up" + nid();
			try {
				uploads.put(key, Base64.getMimeDecoder().decode(need(r, "imageFile").replace(' ', '+')));
			} catch (IllegalArgumentException e) {
				throw new Fail("图片格式不正确");
			}
			u.put("portrait", "/img/" + key + "_0.jpg");
			return ok(profile(u), "头像已更新");
		});
		on("/api/mall/mall.userInfo.json", r -> t(me(r), "outletId") != null ? ok(null) : ok(o("errors", false)));
		on("/api/userinfo/Coin.add.json", r -> {
			ObjectNode u = me(r);
			String ty = need(r, "type");
			boolean login = "LOGIN".equals(ty);
			if (!login && !ty.startsWith("SHARE_")) throw new Fail("未知的奖励类型");
			if (login ? coin(u, "LOGIN", 5, 5, "登录奖励") : coin(u, "SHARE", 3, 30, "分享奖励")) return ok(null, "恭喜获得" + (login ? 5 : 3) + "个搜啦币");
			throw new Fail(login ? "今日登录奖励已领取" : "今日分享奖励已达上限");
		});
		on("/device_register", r -> {
			col("devices").add(need(r, "device_id"));
			return ok(null);
		});
		on("/api/userinfo/shopdown.json", r -> {
			col("leads").add(o("content", need(r, "content"), "createTime", now()));
			return ok(null, "提交成功，我们会尽快与您联系");
		});
		on("/api/userinfo/bubble.count.json", r -> {
			long since = now() - DAY;
			Function<String, String> n = c -> String.valueOf(where(c, x -> x.path(c.equals("activities") ? "createDate" : "createTime").asLong() > since).size());
			long tk = where("commodities", c -> c.path("createTime").asLong() > since && t(c, "commodityType").endsWith("_TICKET")).size();
			long sp = where("commodities", c -> c.path("createTime").asLong() > since && typeOk(t(c, "commodityType"), "SPECIAL,CARD")).size();
			long mk = where("outlets", c -> c.path("createTime").asLong() > since && !"SHOP".equals(t(c, "type"))).size();
			return ok(o("specialsalecount", "" + sp, "ticketcount", "" + tk, "membershipcount", n.apply("cards"), "micracommoditycount", n.apply("micro"),
					"brandcount", n.apply("brands"), "marketcount", "" + mk, "activitycount", n.apply("activities")));
		});
	}

	// ---------- 商场、市场、商户、品牌、区域 ----------

	ObjectNode outlet(String id) {
		return byId("outlets", id);
	}

	/** 商户的字段，自己没有就取所在商场/市场的 */
	JsonNode of(ObjectNode o, String f) {
		while (o != null && !o.hasNonNull(f)) o = outlet(t(o, "parentId"));
		return o == null ? null : o.get(f);
	}

	String ofs(ObjectNode o, String f) {
		JsonNode v = of(o, f);
		return v == null ? null : v.asText();
	}

	/** 该商户是 filter 本身或在 filter 之内 */
	boolean in(String outletId, String filter) {
		return filter == null || filter.equals(outletId) || filter.equals(t(outlet(outletId), "parentId"));
	}

	static String outletParam(Req r) {
		return r.p("mallId", "marketId", "shopId", "outletId", "outlet_id");
	}

	boolean inArea(ObjectNode o, String area) {
		String d = ofs(o, "districtId");
		return area == null || area.equals(d) || area.equals(ofs(o, "tradingAreaId")) || area.equals(t(byId("areas", d), "parentId"));
	}

	/** 按请求里的商户、区域、商圈、市场类型过滤 */
	boolean scope(Req r, String outletId) {
		ObjectNode o = outlet(outletId);
		String mt = r.p("marketType");
		return o != null && in(outletId, outletParam(r)) && inArea(o, r.p("areaId", "districtId", "area"))
				&& inArea(o, r.p("business_district", "businessDistrictId", "businessDistrict"))
				&& (mt == null || "MALL".equals(mt) || mt.equals(ofs(o, "marketTypeId")));
	}

	Float dist(Req r, ObjectNode o) {
		JsonNode a = of(o, "latitude"), b = of(o, "longitude");
		if (r.p("latitude") == null || r.p("longitude") == null || a == null || b == null) return null;
		double p1 = Math.toRadians(Double.parseDouble(r.p("latitude"))), p2 = Math.toRadians(a.asDouble());
		double dl = Math.toRadians(b.asDouble() - Double.parseDouble(r.p("longitude")));
		double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(dl / 2), 2);
		return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	long countIn(String c, String outletId, Predicate<ObjectNode> p) {
		return where(c, n -> in(t(n, "outletId"), outletId) && p.test(n)).size();
	}

	long tickets(String outletId) {
		return countIn("commodities", outletId, c -> t(c, "commodityType").endsWith("_TICKET") && "ADD".equals(t(c, "commodityActive")));
	}

	ObjectNode outletView(ObjectNode o, Req r) {
		ObjectNode v = o.deepCopy();
		String id = t(o, "id");
		for (String f : List.of("address", "latitude", "longitude", "telephone", "mobile", "location", "buslines", "park", "wifi"))
			if (!v.hasNonNull(f) && of(o, f) != null) v.set(f, of(o, f));
		v.put("logo", pic(o, "logo", "o" + id + "l"));
		v.put("cover", pic(o, "cover", "o" + id));
		if (!v.has("images")) v.putArray("images").add(o("url", t(v, "cover")));
		if ("SHOP".equals(t(o, "type"))) v.putArray("floorRange").add(t(o, "floor"));
		v.put("activityCount", countIn("activities", id, x -> true));
		v.put("ticketCounts", tickets(id));
		v.put("microCommodityCount", countIn("micro", id, x -> true));
		v.put("subscriptionCount", where("subs", s -> id.equals(t(s, "objectId")) && "OUTLET".equals(t(s, "subscriptionType"))).size());
		v.put("brandTag", list("brands").stream().anyMatch(b -> !shopsOf(b, id).isEmpty()));
		ArrayNode cards = v.putArray("membershipCard");
		where("cards", c -> has(c.get("outletIds"), id)).forEach(c -> cards.add(cardView(c)));
		Float d = dist(r, o);
		if (d != null) v.put("distance", d);
		return v;
	}

	List<ObjectNode> shopsOf(ObjectNode b, String in) {
		return where("outlets", o -> has(o.get("brandIds"), t(b, "id")) && in(t(o, "id"), in));
	}

	ObjectNode brandView(ObjectNode b, String in) {
		ObjectNode v = b.deepCopy();
		v.put("logo", pic(b, "logo", "b" + t(b, "id")));
		List<ObjectNode> s = shopsOf(b, in);
		v.put("outletCount", s.size());
		v.put("activityCount", s.stream().mapToLong(o -> countIn("activities", t(o, "id"), x -> true)).sum());
		v.put("ticketCount", s.stream().mapToLong(o -> tickets(t(o, "id"))).sum());
		v.put("microCommodityCount", s.stream().mapToLong(o -> countIn("micro", t(o, "id"), x -> true)).sum());
		return v;
	}

	Object outlets(Req r, Predicate<ObjectNode> p) {
		return page(r, sort(where("outlets", o -> p.test(o) && scope(r, t(o, "id"))).stream().map(o -> outletView(o, r)).collect(Collectors.toList()), r, "id", "createTime"));
	}

	Object brands(Req r, String in) {
		String sc = r.p("businessScopeId"), fl = r.p("firstLetter");
		return page(r, where("brands", b -> (sc == null || sc.equals(t(b, "businessScopeId"))) && (fl == null || fl.equalsIgnoreCase(t(b, "firstLetter")))
				&& !shopsOf(b, in).isEmpty()).stream().map(b -> brandView(b, in)).collect(Collectors.toList()));
	}

	List<ObjectNode> children(String p) {
		String name = p == null ? "" : p.replace("市", "");
		ObjectNode a = list("areas").stream().filter(n -> t(n, "id").equals(p) || t(n, "name").replace("市", "").equals(name)).findFirst().orElse(null);
		return a == null ? List.of() : where("areas", n -> t(a, "id").equals(t(n, "parentId"))).stream().map(n -> o("id", t(n, "id"), "name", t(n, "name"))).collect(Collectors.toList());
	}

	ObjectNode activityView(ObjectNode a, Req r) {
		ObjectNode v = a.deepCopy(), o = outlet(t(a, "outletId"));
		v.put("outletName", t(o, "name"));
		v.put("outletLogo", pic(o, "logo", "o" + t(o, "id") + "l"));
		v.put("outletImage", pic(o, "cover", "o" + t(o, "id")));
		v.put("address", ofs(o, "address"));
		if (!v.has("telephone")) v.put("telephone", ofs(o, "telephone"));
		if (!v.has("mobilephone")) v.put("mobilephone", ofs(o, "mobile"));
		Float d = dist(r, o);
		if (d != null) v.put("distance", d);
		return v;
	}

	void mall() {
		on("/api/mall/outlet.list.json", r -> outlets(r, o -> typeOk(t(o, "type"), r.p("outletType") == null ? "MALL,MARKET" : r.p("outletType"))));
		on("/api/mall/search.shop.json", r -> outlets(r, o -> typeOk(t(o, "type"), r.p("outletType")) && (r.p("searchParam") == null || t(o, "name").contains(r.p("searchParam")))));
		on("/api/mall/outlet.business_scope.search.json", r -> outlets(r, o -> Objects.equals(r.p("outletId"), t(o, "parentId"))
				&& (r.p("businessScopeId") == null || r.p("businessScopeId").equals(t(o, "businessScopeId")))));
		on("/api/mall/shop.floor.search.json", r -> outlets(r, o -> Objects.equals(r.p("outletId"), t(o, "parentId")) && (r.p("floor") == null || r.p("floor").equals(t(o, "floor")))));
		on("/api/mall/shop.detail.json", r -> ok(outletView(need("outlets", r.p("outletId"), "商户不存在"), r)));
		on("/api/mall/outlets.detail.json", r -> ok(outletView(need("outlets", r.p("outletId"), "商户不存在"), r)));
		on("/api/mall/brand.list.json", r -> brands(r, null));
		on("/api/mall/outlets.brand.list.json", r -> brands(r, r.p("outlet_id", "mallId", "marketId", "shopId")));
		on("/api/mall/shop.brand.search.json", r -> outlets(r, o -> has(o.get("brandIds"), need(r, "brandId"))));
		on("/api/mall/market.type.list.json", r -> all(list("marketTypes")));
		on("/api/mall/scope.list.json", r -> all(list("scopes")));
		on("/api/mall/brand.letters.json", r -> ok(list("brands").stream().map(b -> t(b, "firstLetter")).distinct().sorted().collect(Collectors.toList())));
		on("/api/mall/area.json", r -> all(children(r.p("parentId"))));
		on("/api/mall/area.extend.json", r -> all(children(r.p("parentId")).stream()
				.map(d -> o("distinct", o("id", t(d, "id"), "name", t(d, "name"), "area", children(t(d, "id"))))).collect(Collectors.toList())));
		on("/api/mall/mall.activity.list.json", r -> page(r, sort(where("activities", a -> scope(r, t(a, "outletId"))
				&& typeOk(t(outlet(t(a, "outletId")), "type"), r.p("outletType"))).stream().map(a -> activityView(a, r)).collect(Collectors.toList()), r, "id", "createDate")));
		on("/api/mall/mall.activity.detail.json", r -> ok(activityView(need("activities", r.p("id"), "活动不存在"), r)));
		on("/api/mall/market.get_news.json", r -> page(r, sort(where("news", n -> in(t(n, "outletId"), outletParam(r))
				&& typeOk(t(outlet(t(n, "outletId")), "type"), r.p("cType", "outletType"))).stream().map(this::newsView).collect(Collectors.toList()), r, "id", "createDate")));
		on("/api/mall/outlet.newsdetail.json", r -> ok(newsView(need("news", r.p("id"), "资讯不存在"))));
	}

	ObjectNode newsView(ObjectNode n) {
		return n.deepCopy().put("outletName", t(outlet(t(n, "outletId")), "name"));
	}

	// ---------- 商品与优惠券 ----------

	ObjectNode sku(ObjectNode c, String skuId) {
		for (JsonNode s : c.path("commoditySKUList")) if (t(s, "id").equals(skuId)) return (ObjectNode) s;
		return null;
	}

	int stock(ObjectNode c, ObjectNode s) {
		return c.path("unlimited").asBoolean() ? Integer.MAX_VALUE : (s != null ? s : c).path("amount").asInt();
	}

	ObjectNode goodsView(ObjectNode c, Req r) {
		ObjectNode v = c.deepCopy(), o = outlet(t(c, "outletId"));
		String img = pic(c, "image", "c" + t(c, "id"));
		v.put("coverReal", img);
		v.putArray("commodityImageList").add(o("url", img, "urlReal", img, "urlReal_5", img)).add(o("url", img, "urlReal", img.replace("_1.", "b_1."), "urlReal_5", img.replace("_1.", "b_1.")));
		v.put("outletName", t(o, "name"));
		v.put("outletAddress", ofs(o, "address"));
		for (String f : List.of("commoditySKUList", "useRule", "scopeDescNew")) if (!v.has(f)) v.putArray(f);
		for (String f : List.of("souLa", "unlimited")) if (!v.has(f)) v.put(f, false);
		if (!v.has("fakeSales")) v.put("fakeSales", 0);
		if (!v.has("purchaseNumber")) v.put("purchaseNumber", 1);
		Float d = dist(r, o);
		if (d != null) v.put("distance", d);
		return v;
	}

	String ticketStatus(ObjectNode k) {
		ObjectNode c = byId("commodities", t(k, "commodityId"));
		return "GETED".equals(t(k, "status")) && c != null && c.path("endTime").asLong(Long.MAX_VALUE) < now() ? "EXPIRED" : t(k, "status");
	}

	ObjectNode ticketView(ObjectNode k) {
		ObjectNode c = byId("commodities", t(k, "commodityId"));
		return o("id", k.get("id"), "commodityId", t(c, "id"), "name", t(c, "name"), "image", pic(c, "image", "c" + t(c, "id")), "endTime", c.get("endTime"),
				"startTime", c.get("startTime"), "outletId", t(c, "outletId"), "outletName", t(outlet(t(c, "outletId")), "name"), "status", ticketStatus(k),
				"souLa", c.path("souLa").asBoolean(), "commodityType", t(c, "commodityType"), "mobile", t(k, "mobile"), "code", t(k, "code"), "createTime", k.get("createTime"));
	}

	List<ObjectNode> myTickets(ObjectNode u) {
		return where("tickets", k -> t(u, "id").equals(t(k, "userId")) && byId("commodities", t(k, "commodityId")) != null);
	}

	void goods() {
		on("/api/commodity/commodity.list.json", r -> {
			String q = r.p("searchParam"), sc = r.p("useScope");
			return page(r, sort(where("commodities", c -> "ADD".equals(t(c, "commodityActive")) && typeOk(t(c, "commodityType"), r.p("commodityType"))
					&& scope(r, t(c, "outletId")) && (sc == null || sc.equals(t(c, "useScope")) || "全部适用".equals(t(c, "useScope")))
					&& (q == null || t(c, "name").contains(q))).stream().map(c -> goodsView(c, r)).collect(Collectors.toList()), r, "salePrice", "createTime"));
		});
		on("/api/commodity/commodity.detail.json", r -> ok(goodsView(need("commodities", r.p("id"), "商品不存在"), r)));
		on("/api/comment/review.list.json", r -> page(r, sort(where("reviews", v -> Objects.equals(r.p("objectId"), t(v, "objectId"))), r, "id", "createTime")));
		on("/api/commodity/wocard.list.json", r -> page(r, where("commodities", c -> "CARD_TOP_UP".equals(t(c, "commodityType")) && "ADD".equals(t(c, "commodityActive")))
				.stream().map(c -> goodsView(c, r)).collect(Collectors.toList())));
		on("/api/commodity/wocard.numbers.json", r -> page(r, list("wocardNumbers")));
		on("/api/commodity/commodity.catagory.json", r -> all(list("commodityCategories")));
		on("/api/commodity/userScope.list.json", r -> {
			List<JsonNode> l = new ArrayList<>();
			col("couponScopes").forEach(l::add);
			return all(l);
		});
		on("/api/userinfo/download.ticket.json", r -> {
			ObjectNode u = me(r), c = need("commodities", r.p("commodityId"), "优惠券不存在");
			if (!t(c, "commodityType").endsWith("_TICKET") || !"ADD".equals(t(c, "commodityActive"))) throw new Fail("该优惠券已下架");
			if (myTickets(u).stream().anyMatch(k -> t(c, "id").equals(t(k, "commodityId")) && "GETED".equals(t(k, "status")))) throw new Fail("您已领取过该优惠券");
			if (stock(c, null) <= 0) throw new Fail("优惠券已领完");
			if (!c.path("unlimited").asBoolean()) c.put("amount", c.path("amount").asInt() - 1);
			c.put("fakeSales", c.path("fakeSales").asLong() + 1);
			ObjectNode k = o("id", ++seq, "userId", t(u, "id"), "commodityId", t(c, "id"), "status", "GETED", "createTime", now());
			col("tickets").add(k);
			return ok(ticketView(k), "领取成功");
		});
		on("/api/userinfo/getcode.ticket.json", r -> {
			ObjectNode u = me(r), k = myTickets(u).stream().filter(x -> t(x, "id").equals(r.p("id"))).findFirst().orElseThrow(() -> new Fail("优惠券不存在"));
			String m = r.p("mobile") != null ? r.p("mobile") : t(u, "mobile");
			if (m == null) throw new Fail("请填写手机号码");
			k.put("mobile", m);
			k.put("code", String.format("%08d", random.nextInt(100000000)));
			// The eight-digit coupon code is stored on the ticket and also echoed in the
			// description. No text message goes to the number given.
			return ok(ticketView(k), "验证码" + t(k, "code") + "已发送至" + m);
		});
		on("/api/userinfo/search.ticket.list.json", r -> page(r, sort(myTickets(me(r)).stream().map(this::ticketView)
				.filter(k -> typeOk(t(k, "commodityType"), r.p("type"))).collect(Collectors.toList()), r, "id", "createTime")));
		on("/api/userinfo/ticket.delete.json", r -> {
			ObjectNode u = me(r);
			List<String> ids = split(need(r, "id"));
			removeIf("tickets", k -> ids.contains(t(k, "id")) && t(u, "id").equals(t(k, "userId")));
			return ok(null, "删除成功");
		});
	}

	// ---------- 微商品 ----------

	ObjectNode microView(ObjectNode m, Req r) {
		ObjectNode v = m.deepCopy(), o = outlet(t(m, "outletId"));
		String img = pic(m, "image", "m" + t(m, "id"));
		v.put("image", img);
		v.put("coverReal_5", img);
		v.put("coverReal_9", img);
		v.put("outletName", t(o, "name"));
		v.put("address", ofs(o, "address"));
		Float d = dist(r, o);
		if (d != null) v.put("distance", d);
		return v;
	}

	void micro() {
		on("/api/mall/market.get_MicroCommodit.json", r -> {
			String ty = r.p("type"), cat = r.p("category"), q = r.p("searchParam"), ex = r.p("microCommodityId");
			return page(r, sort(where("micro", m -> scope(r, t(m, "outletId")) && (ty == null || "ALL".equals(ty) || ty.equals(t(m, "dmCommodityType")))
					&& (cat == null || cat.equals(t(m, "category"))) && (q == null || t(m, "title").contains(q)) && !t(m, "id").equals(ex))
					.stream().map(m -> microView(m, r)).collect(Collectors.toList()), r, "currentPrice", "createTime"));
		});
		on("/api/commodity/microCommodity.detail.json", r -> ok(microView(need("micro", r.p("microCommodityId"), "商品不存在"), r)));
		on("/api/commodity/microcommodity.favorites.json", r -> {
			ObjectNode u = need("users", r.p("userId"), "请先登录"), m = need("micro", r.p("id"), "商品不存在");
			if (where("favs", f -> t(u, "id").equals(t(f, "userId")) && t(m, "id").equals(t(f, "microCommodityId"))).isEmpty()) {
				col("favs").add(o("userId", t(u, "id"), "microCommodityId", m.get("id"), "createTime", now()));
				m.put("favCount", m.path("favCount").asLong() + 1);
			}
			return ok(microView(m, r), "收藏成功");
		});
		on("/api/commodity/microcommodity.favorites.list.json", r -> {
			String uid = t(me(r), "id");
			List<ObjectNode> l = new ArrayList<>();
			for (ObjectNode f : sort(where("favs", f -> uid.equals(t(f, "userId"))), r, "id", "createTime")) {
				ObjectNode m = byId("micro", t(f, "microCommodityId"));
				if (m != null) l.add(o("microCommodityId", m.get("id"), "name", t(m, "title"), "image", pic(m, "image", "m" + t(m, "id")), "currentPrice", m.get("currentPrice"),
						"tagPrice", m.get("tagPrice"), "favCount", m.path("favCount").asLong(), "outletId", t(m, "outletId"), "outletName", t(outlet(t(m, "outletId")), "name")));
			}
			return page(r, l);
		});
		on("/api/commodity/microcommodity.favorites.remove.json", r -> {
			String uid = t(me(r), "id");
			List<String> ids = split(need(r, "id"));
			for (ObjectNode f : where("favs", f -> uid.equals(t(f, "userId")) && ids.contains(t(f, "microCommodityId")))) {
				ObjectNode m = byId("micro", t(f, "microCommodityId"));
				if (m != null) m.put("favCount", Math.max(0, m.path("favCount").asLong() - 1));
			}
			removeIf("favs", f -> uid.equals(t(f, "userId")) && ids.contains(t(f, "microCommodityId")));
			return ok(null, "删除成功");
		});
		on("/api/mall/mall.market.new.json", r -> all(where("outlets", o -> !"SHOP".equals(t(o, "type")) && countIn("micro", t(o, "id"), x -> true) > 0)
				.stream().map(o -> o("id", t(o, "id") + "_" + t(o, "type"), "name", t(o, "name"))).collect(Collectors.toList())));
		on("/api/mall/mall.microCommodity.categoryList.json", r -> ok(col("microCategories")));
	}

	// ---------- 商户后台 ----------

	List<ObjectNode> myMicro(ObjectNode u, Req r) {
		return sort(where("micro", m -> in(t(m, "outletId"), t(u, "outletId"))).stream().map(m -> microView(m, r)).collect(Collectors.toList()), r, "id", "createTime");
	}

	List<ObjectNode> myCoupons(ObjectNode u, Req r) {
		return sort(where("commodities", c -> in(t(c, "outletId"), t(u, "outletId")) && t(c, "commodityType").endsWith("_TICKET")
				&& typeOk(t(c, "commodityType"), r.p("commodityType")) && typeOk(t(c, "commodityActive"), r.p("commodityActive")))
				.stream().map(c -> goodsView(c, r)).collect(Collectors.toList()), r, "id", "createTime");
	}

	boolean mine(ObjectNode u, ObjectNode item) {
		return item != null && in(t(item, "outletId"), t(u, "outletId"));
	}

	void merchant() {
		on("/api/commodity/microCommodity.list.json", r -> page(r, myMicro(merchant(me(r)), r)));
		on("/api/commodity/microCommodity.delete.json", r -> {
			ObjectNode u = merchant(me(r));
			List<String> ids = split(r.p("id"));
			removeIf("micro", m -> ids.contains(t(m, "id")) && mine(u, m));
			removeIf("favs", f -> byId("micro", t(f, "microCommodityId")) == null);
			return page(r, myMicro(u, r));
		});
		on("/api/commodity/microCommodity.pub.json", r -> {
			merchant(need("users", r.p("userId"), "请先登录"));
			ObjectNode f = o("categories", list("microCategories").stream().map(c -> o("id", t(c, "index"), "name", t(c, "name"))).collect(Collectors.toList()));
			if (r.p("id") != null) {
				ObjectNode m = need("micro", r.p("id"), "商品不存在");
				f.setAll(o("id", m.get("id"), "title", t(m, "title"), "currentPrice", num(m.path("currentPrice").asDouble()), "tagPrice", num(m.path("tagPrice").asDouble()),
						"beginDate", day(m.get("beginDate")), "endDate", day(m.get("endDate")), "info", t(m, "info"), "dmCommodityType", t(m, "dmCommodityType"),
						"category", t(m, "category"), "image", pic(m, "image", "m" + t(m, "id"))));
			}
			return ok(f);
		});
		on("/api/commodity/microCommodity.save.json", r -> {
			ObjectNode u = merchant(me(r)), m;
			if (r.p("id") != null) {
				m = need("micro", r.p("id"), "商品不存在");
				if (!mine(u, m)) throw new Fail("无权修改该商品");
			} else m = o("id", ++seq, "outletId", t(u, "outletId"), "favCount", 0, "createTime", now());
			m.setAll(o("title", need(r, "title"), "info", r.p("info"), "currentPrice", price(r, "currentPrice"), "tagPrice", r.p("tagPrice") == null ? 0 : price(r, "tagPrice"),
					"beginDate", date(r.p("beginDate")), "endDate", date(r.p("endDate")), "dmCommodityType", r.p("dmCommodityType") != null ? r.p("dmCommodityType") : "NEW",
					"category", r.p("category"), "image", rel(r.p("image"))));
			if (r.p("id") != null) return ok(null, "修改成功");
			col("micro").add(m);
			coin(u, "PUBLISH", 5, 50, "发布奖励");
			return ok(null, "发布成功");
		});
		on("/api/mall/mall.uploadImage.json", r -> {
			me(r);
			String key = "up" + nid();
			try {
				uploads.put(key, Base64.getMimeDecoder().decode(need(r, "imageFile").replace(' ', '+')));
			} catch (IllegalArgumentException e) {
				throw new Fail("图片格式不正确");
			}
			return ok(o("imageURL", "/img/" + key + "_1.jpg", "imgUrl", "/img/" + key + "_1.jpg"), "上传成功");
		});
		on("/api/mall/mall.publishTicket.json", r -> {
			merchant(me(r));
			ObjectNode f = o("useScopes", o());
			col("couponScopes").forEach(s -> ((ObjectNode) f.get("useScopes")).put(s.asText(), s.asText()));
			db.get("ticketRules").fields().forEachRemaining(e -> {
				String ty = e.getKey(), p = ty.substring(0, ty.indexOf('_')).toLowerCase();
				ArrayNode rule = f.putArray(p + "Rule"), scope = f.putArray(p + "Scope");
				for (JsonNode s : e.getValue().get("rule")) rule.add(o("id", "R" + rule.size(), "commodityType", ty, "ruleDesc", s.asText()));
				for (JsonNode s : e.getValue().get("scope")) scope.add(o("id", "S" + scope.size(), "commodityType", ty, "ruleDesc", s.asText()));
				f.putArray(p + "Title").add(o("id", "T0", "commodityType", ty, "ruleDesc", t(e.getValue(), "title")));
			});
			return ok(f);
		});
		on("/api/mall/mall.publishTicketSubmit.json", r -> {
			ObjectNode u = merchant(me(r));
			String ty = need(r, "commodityType");
			if (!ty.endsWith("_TICKET")) throw new Fail("优惠券类型不正确");
			// userRule/userRange：勾选的 "rule0_文字,rule1_文字"
			Function<String, List<String>> picked = k -> split(r.p(k)).stream().map(x -> x.substring(x.indexOf('_') + 1)).collect(Collectors.toList());
			List<String> rules = picked.apply("userRule");
			col("commodities").add(o("id", nid(), "outletId", t(u, "outletId"), "commodityType", ty, "name", need(r, "commodityName"), "amount", r.p("amount") == null ? 0 : count(r.p("amount")),
					"commodityActive", "ADD", "image", rel(r.p("imageUrl")), "startTime", date(r.p("startTime")), "endTime", date(r.p("endTime")),
					"useScope", r.p("business_scope_id") != null ? r.p("business_scope_id") : "全部适用", "useRule", rules, "scopeDescNew", picked.apply("userRange"),
					"description", String.join("；", rules), "souLa", Boolean.parseBoolean(r.p("souLa")), "unlimited", r.p("amount") == null, "fakeSales", 0, "createTime", now()));
			return ok(null, "发布成功");
		});
		on("/api/mall/mall.ticketList.json", r -> page(r, myCoupons(merchant(me(r)), r)));
		on("/api/mall/mall.changeTicketList.json", r -> {
			ObjectNode u = merchant(me(r));
			List<String> ids = split(r.p("commodityIds"));
			String to = need(r, "targetActive");
			where("commodities", c -> ids.contains(t(c, "id")) && mine(u, c)).forEach(c -> c.put("commodityActive", to));
			return page(r, myCoupons(u, r));
		});
		on("/api/mall/mall.deleteTicketList.json", r -> {
			ObjectNode u = merchant(me(r));
			List<String> ids = split(r.p("commodityIds"));
			removeIf("commodities", c -> ids.contains(t(c, "id")) && mine(u, c));
			return page(r, myCoupons(u, r));
		});
		on("/api/mall/mall.updateTicket.json", r -> {
			ObjectNode u = merchant(me(r)), c = byId("commodities", r.p("commodityId"));
			if (!mine(u, c)) throw new Fail("优惠券不存在");
			if (r.p("amount") != null) c.put("amount", count(r.p("amount")));
			if (r.p("startTime") != null) c.put("startTime", date(r.p("startTime")));
			if (r.p("endTime") != null) c.put("endTime", date(r.p("endTime")));
			c.put("commodityActive", r.p("commodityActive") != null ? r.p("commodityActive") : "OFF");
			return ok(null, "修改成功");
		});
	}

	// ---------- 会员卡、搜啦币、礼品 ----------

	ObjectNode cardView(ObjectNode c) {
		return c.deepCopy().put("logo", pic(c, "logo", "k" + t(c, "id")));
	}

	Object coins(Req r, boolean earned) {
		String uid = t(me(r), "id");
		return page(r, sort(where("coinRecords", c -> uid.equals(t(c, "userId")) && c.path("coin").asLong() > 0 == earned), r, "id", "createTime"));
	}

	void member() {
		on("/api/userinfo/membership.card.json", r -> page(r, where("cards", c -> typeOk(t(c, "memberType"), r.p("type", "member_type"))).stream().map(this::cardView).collect(Collectors.toList())));
		on("/api/userinfo/memberShip.search.json", r -> page(r, where("cards", c -> typeOk(t(c, "memberType"), r.p("member_type"))
				&& (r.p("name") == null || t(c, "name").contains(r.p("name")))).stream().map(this::cardView).collect(Collectors.toList())));
		on("/api/userinfo/memberShop.outlets.json", r -> {
			ObjectNode c = need("cards", r.p("card_id"), "会员卡不存在");
			return page(r, sort(where("outlets", o -> has(c.get("outletIds"), t(o, "id"))).stream().map(o -> outletView(o, r)).collect(Collectors.toList()), r, "id", "createTime"));
		});
		on("/api/userinfo/coinrecord.list.json", r -> coins(r, true));
		on("/api/userinfo/show.outcome.json", r -> coins(r, false));
		on("/api/userinfo/gift.list.json", r -> page(r, list("gifts").stream().map(g -> g.deepCopy().put("image", pic(g, "image", t(g, "id"))))
				.collect(Collectors.toList())));
	}

	// ---------- 订阅与动态 ----------

	List<ObjectNode> mySubs(ObjectNode u) {
		return where("subs", s -> t(u, "id").equals(t(s, "userId")));
	}

	boolean covers(ObjectNode s, String outletId) {
		return "OUTLET".equals(t(s, "subscriptionType")) ? in(outletId, t(s, "objectId")) : has(of(outlet(outletId), "brandIds"), t(s, "objectId"));
	}

	ObjectNode feed(String ty, JsonNode id, String title, String summary, String outletId, JsonNode time, String image, JsonNode price, JsonNode tagPrice) {
		return o("contentType", ty, "contentId", id.asText(), "title", title, "summary", summary, "outletId", outletId, "outletName", t(outlet(outletId), "name"),
				"createTime", time, "image", image, "price", price == null ? 0f : price.floatValue(), "tagPrice", tagPrice == null ? 0f : tagPrice.floatValue());
	}

	Object feeds(Req r) {
		String ch = r.p("channelId");
		List<ObjectNode> subs = mySubs(me(r)).stream().filter(s -> ch == null || ch.equals(t(s, "id"))).collect(Collectors.toList());
		Predicate<ObjectNode> followed = n -> subs.stream().anyMatch(s -> covers(s, t(n, "outletId")));
		List<ObjectNode> l = new ArrayList<>();
		for (ObjectNode a : where("activities", followed))
			l.add(feed("ACTIVITY", a.get("id"), t(a, "title"), t(a, "pureText"), t(a, "outletId"), a.get("createDate"), pic(outlet(t(a, "outletId")), "cover", "o" + t(a, "outletId")), null, null));
		for (ObjectNode n : where("news", followed))
			l.add(feed("NEWS", n.get("id"), t(n, "title"), t(n, "content").replaceAll("<[^>]+>", ""), t(n, "outletId"), n.get("createDate"), pic(outlet(t(n, "outletId")), "cover", "o" + t(n, "outletId")), null, null));
		for (ObjectNode c : where("commodities", c -> "ADD".equals(t(c, "commodityActive")) && followed.test(c)))
			l.add(feed(t(c, "commodityType").endsWith("_TICKET") ? "TICKET" : "COMMODITY", c.get("id"), t(c, "name"), t(c, "description"), t(c, "outletId"), c.get("createTime"),
					pic(c, "image", "c" + t(c, "id")), c.get("salePrice"), c.get("price")));
		for (ObjectNode m : where("micro", followed))
			l.add(feed("MICRO_COMMODITY", m.get("id"), t(m, "title"), t(m, "info"), t(m, "outletId"), m.get("createTime"), pic(m, "image", "m" + t(m, "id")), m.get("currentPrice"), m.get("tagPrice")));
		return page(r, sort(l.stream().filter(f -> typeOk(t(f, "contentType"), r.p("contentType"))).collect(Collectors.toList()), r, "price", "createTime"));
	}

	void follow() {
		on("/api/userinfo/subscription.add.json", r -> {
			ObjectNode u = me(r);
			for (String ob : r.all("object")) {
				int i = ob.lastIndexOf('_');
				String id = i > 0 ? ob.substring(0, i) : ob, ty = ob.substring(i + 1);
				if (byId("OUTLET".equals(ty) ? "outlets" : "brands", id) == null) throw new Fail("订阅对象不存在");
				if (mySubs(u).stream().noneMatch(s -> id.equals(t(s, "objectId")) && ty.equals(t(s, "subscriptionType"))))
					col("subs").add(o("id", nid(), "userId", t(u, "id"), "objectId", id, "subscriptionType", ty, "createTime", now()));
			}
			return ok(null, "订阅成功");
		});
		on("/api/userinfo/subscription.sel.json", r -> all(mySubs(me(r)).stream().map(s -> {
			boolean outlet = "OUTLET".equals(t(s, "subscriptionType"));
			ObjectNode x = byId(outlet ? "outlets" : "brands", t(s, "objectId"));
			return o("id", t(s, "id"), "objectId", t(s, "objectId"), "subscriptionType", t(s, "subscriptionType"), "name", t(x, "name"),
					"image", outlet ? pic(x, "logo", "o" + t(x, "id") + "l") : pic(x, "logo", "b" + t(x, "id")), "channelId", t(s, "id"));
		}).collect(Collectors.toList())));
		on("/api/userinfo/subscription.del.json", r -> {
			ObjectNode u = me(r);
			List<String> ids = split(r.p("id"));
			removeIf("subs", s -> ids.contains(t(s, "id")) && t(u, "id").equals(t(s, "userId")));
			return ok(null, "已取消订阅");
		});
		on("/api/userinfo/subscription.outlet.del.json", r -> {
			ObjectNode u = me(r);
			String id = need(r, "id");
			removeIf("subs", s -> id.equals(t(s, "objectId")) && "OUTLET".equals(t(s, "subscriptionType")) && t(u, "id").equals(t(s, "userId")));
			return ok(null, "已取消关注");
		});
		on("/api/userinfo/subscription.feeds.json", this::feeds);
		on("/api/userinfo/feeds.type.json", this::feeds);
	}

	// ---------- 购物车、订单、地址、支付 ----------

	/** 购物车行或订单行：商品、规格、数量 */
	ObjectNode item(ObjectNode c, String skuId, int n) {
		ObjectNode s = sku(c, skuId);
		return o("itemId", t(c, "id"), "skuId", skuId, "itemName", t(c, "name"), "skuName", t(s, "skuName"), "image", pic(c, "image", "c" + t(c, "id")),
				"price", c.path("salePrice").floatValue(), "tagPrice", c.path("price").floatValue(), "amount", n, "baseAmount", c.path("purchaseNumber").asInt(1),
				"stockAmount", Math.min(stock(c, s), 99999), "status", "ADD".equals(t(c, "commodityActive")),
				"outletId", t(c, "outletId"), "outletName", t(outlet(t(c, "outletId")), "name"));
	}

	ObjectNode cartView(ObjectNode u) {
		Map<String, ObjectNode> cats = new LinkedHashMap<>();
		float sum = 0;
		for (ObjectNode line : where("cart", l -> t(u, "id").equals(t(l, "userId")))) {
			ObjectNode c = byId("commodities", t(line, "itemId"));
			if (c == null) continue;
			int n = line.path("amount").asInt();
			ObjectNode cat = cats.computeIfAbsent(t(c, "outletId"), k -> o("outletId", k, "outletName", t(outlet(k), "name"), "total", 0, "items", om.createArrayNode()));
			((ArrayNode) cat.get("items")).add(item(c, t(line, "skuId"), n).put("id", t(line, "id")).put("itemChecked", true));
			cat.put("total", cat.path("total").asInt() + n);
			sum += c.path("salePrice").floatValue() * n;
		}
		return o("amount", sum, "categories", new ArrayList<>(cats.values()));
	}

	ObjectNode myOrder(ObjectNode u, String no) {
		ObjectNode ord = find("orders", "orderNo", no);
		if (ord == null || !t(u, "id").equals(t(ord, "userId"))) throw new Fail("订单不存在");
		return ord;
	}

	ObjectNode payable(Req r) {
		ObjectNode ord = myOrder(me(r), r.p("orderId"));
		if (!"WAIT_BUYER_PAY".equals(t(ord, "status"))) throw new Fail("该订单不是待付款状态");
		return ord;
	}

	ObjectNode addressView(ObjectNode a) {
		ObjectNode d = byId("areas", t(a, "district"));
		return a.deepCopy().put("location", (t(a, "city") != null ? t(a, "city") : "") + (d != null ? t(d, "name") : ""));
	}

	void fillAddress(ObjectNode a, Req r, ObjectNode u) {
		// 编辑时照发来的整张地址保存：没发的栏目（如清空的电话）不再保留
		for (String f : List.of("province", "city", "district", "address", "receiverName", "mobile", "telephone", "zipcode"))
			if (r.p(f) != null) a.put(f, r.p(f));
			else a.remove(f);
		if (t(a, "receiverName") == null || t(a, "address") == null || t(a, "mobile") == null && t(a, "telephone") == null) throw new Fail("请填写完整的收货信息");
		boolean def = Boolean.parseBoolean(r.p("defaultAddress")) || where("addresses", x -> t(u, "id").equals(t(x, "userId")) && x != a).isEmpty();
		if (def) where("addresses", x -> t(u, "id").equals(t(x, "userId"))).forEach(x -> x.put("defaultAddress", false));
		a.put("defaultAddress", def);
	}

	void order() {
		on("/api/order/cart.additem.json", r -> {
			ObjectNode u = me(r), c = need("commodities", r.p("itemId"), "商品不存在");
			if (!"ADD".equals(t(c, "commodityActive"))) throw new Fail("商品已下架");
			String skuId = r.p("skuId");
			if (skuId != null ? sku(c, skuId) == null : c.path("commoditySKUList").size() > 0) throw new Fail("请选择商品规格");
			ObjectNode line = find("cart", "id", where("cart", l -> t(u, "id").equals(t(l, "userId")) && t(c, "id").equals(t(l, "itemId"))
					&& Objects.equals(skuId, t(l, "skuId"))).stream().map(l -> t(l, "id")).findFirst().orElse(null));
			int n = (line == null ? 0 : line.path("amount").asInt()) + (r.p("amount") == null ? c.path("purchaseNumber").asInt(1) : count(r.p("amount")));
			if (n > stock(c, sku(c, skuId))) throw new Fail("库存不足");
			if (line == null) col("cart").add(o("id", nid(), "userId", t(u, "id"), "itemId", t(c, "id"), "skuId", skuId, "amount", n));
			else line.put("amount", n);
			return ok(cartView(u), "已加入购物车");
		});
		on("/api/order/cart.get.json", r -> ok(cartView(me(r))));
		on("/api/order/cart.deleteitem.json", r -> {
			ObjectNode u = me(r);
			removeIf("cart", l -> t(l, "id").equals(r.p("id")) && t(u, "id").equals(t(l, "userId")));
			return ok(cartView(u), "删除成功");
		});
		on("/api/order/order.confirm.json", r -> {
			ArrayNode items = om.createArrayNode();
			float price = 0;
			String outletId = r.p("outletId");
			for (String it : split(need(r, "items"))) {
				String[] p = it.split("_", -1);
				ObjectNode line = need("cart", p[0], "购物车中没有该商品"), c = byId("commodities", t(line, "itemId"));
				int n = p.length > 3 ? count(p[3]) : line.path("amount").asInt();
				if (c == null || !"ADD".equals(t(c, "commodityActive"))) throw new Fail("商品已下架");
				if (n > stock(c, sku(c, t(line, "skuId")))) throw new Fail(t(c, "name") + "库存不足");
				line.put("amount", n);
				items.add(item(c, t(line, "skuId"), n).put("id", t(line, "id")));
				price += c.path("salePrice").floatValue() * n;
				if (outletId == null) outletId = t(c, "outletId");
			}
			return ok(o("outletId", outletId, "outletName", t(outlet(outletId), "name"), "address", ofs(outlet(outletId), "address"), "telephone", ofs(outlet(outletId), "telephone"),
					"price", price, "items", items));
		});
		on("/api/order/order.create.json", r -> {
			ObjectNode u = me(r);
			String uid = t(u, "id"), ship = r.p("shipping") != null ? r.p("shipping") : "EXPRESS_DELIVERY", ext = r.p("ext");
			List<Object[]> lines = new ArrayList<>(); // 商品, 规格, 数量, 购物车行
			for (String it : split(need(r, "items"))) {
				String[] p = it.split("_", -1);
				ObjectNode line = "CART".equals(r.p("from")) ? find("cart", "id", p[0]) : null;
				if ("CART".equals(r.p("from")) && (line == null || !uid.equals(t(line, "userId")))) throw new Fail("购物车中没有该商品");
				ObjectNode c = need("commodities", line != null ? t(line, "itemId") : p[0], "商品不存在");
				String skuId = line != null ? t(line, "skuId") : p.length > 1 && !p[1].isEmpty() && !"null".equals(p[1]) ? p[1] : null;
				int n = line != null ? (p.length > 3 ? count(p[3]) : line.path("amount").asInt()) : p.length > 2 && !p[2].isEmpty() ? count(p[2]) : 1;
				if (!"ADD".equals(t(c, "commodityActive"))) throw new Fail(t(c, "name") + "已下架");
				if (n <= 0 || n > stock(c, sku(c, skuId))) throw new Fail(t(c, "name") + "库存不足");
				lines.add(new Object[] { c, skuId, n, line });
			}
			if (lines.isEmpty()) throw new Fail("请选择商品");
			ObjectNode a = r.p("addressId") == null ? null : find("addresses", "id", r.p("addressId"));
			if (a != null && !uid.equals(t(a, "userId"))) a = null;
			if (a == null && ext == null && !"COLLECT_GOODS".equals(ship)) throw new Fail("请选择收货地址");
			if (ext != null && ext.startsWith("SELECT_")) { // 选中的号码不再出售
				String m = ext.substring(7);
				if (find("wocardNumbers", "mobile", m) == null) throw new Fail("该号码已被选走，请重新选择");
				removeIf("wocardNumbers", x -> m.equals(t(x, "mobile")));
			}
			String no = new SimpleDateFormat("yyyyMMdd").format(new Date()) + nid();
			ObjectNode first = (ObjectNode) lines.get(0)[0], ol = outlet(r.p("outletId") != null ? r.p("outletId") : t(first, "outletId"));
			ArrayNode items = om.createArrayNode();
			float price = 0;
			int count = 0;
			for (Object[] l : lines) {
				ObjectNode c = (ObjectNode) l[0], s = sku(c, (String) l[1]);
				int n = (Integer) l[2];
				items.add(item(c, (String) l[1], n).put("id", no + "-" + (items.size() + 1)).put("review", false));
				if (!c.path("unlimited").asBoolean()) {
					if (s != null) s.put("amount", s.path("amount").asInt() - n);
					c.put("amount", c.path("amount").asInt() - n);
				}
				c.put("fakeSales", c.path("fakeSales").asLong() + n);
				if (l[3] != null) removeIf("cart", x -> x == l[3]);
				price += c.path("salePrice").floatValue() * n;
				count += n;
			}
			// 到店付款取货：地址、电话是商家的；货到付款：电话是商家的
			String address = a != null && !"COLLECT_GOODS".equals(ship) ? t(addressView(a), "location") + t(a, "address") : ofs(ol, "address");
			String tel = !"EXPRESS_DELIVERY".equals(ship) ? ofs(ol, "telephone") : a != null ? (t(a, "mobile") != null ? t(a, "mobile") : t(a, "telephone")) : t(u, "mobile");
			int i = ext == null ? -1 : ext.indexOf('_');
			ObjectNode ord = o("orderNo", no, "userId", uid, "outletId", t(ol, "id"), "outletName", t(ol, "name"),
					"status", switch (ship) { case "COLLECT_GOODS" -> "WAIT_BUYER_COLLECT_GOODS"; case "CASH_ON_DELIVERY" -> "WAIT_SELLER_SEND_GOODS"; default -> "WAIT_BUYER_PAY"; },
					"price", price, "amount", count, "createTime", now(), "image", t(items.get(0), "image"), "title", t(items.get(0), "itemName"),
					"receiverName", t(a, "receiverName"), "address", address, "telephone", tel, "ext", i < 0 ? null : o("name", ext.substring(0, i), "value", ext.substring(i + 1)),
					"shippingInfo", o("shippingType", ship, "address", address), "items", items);
			col("orders").add(ord);
			return ok(ord, "下单成功");
		});
		on("/api/order/order.list.json", r -> {
			String uid = t(me(r), "id"), g = r.p("status");
			return page(r, sort(where("orders", x -> uid.equals(t(x, "userId")) && typeOk(t(x, "status"), g == null ? null : ORDER_GROUPS.getOrDefault(g, g))), r, "price", "createTime"));
		});
		on("/api/order/order.detail.json", r -> {
			ObjectNode ord = find("orders", "orderNo", r.p("orderNO", "orderNo"));
			if (ord == null) throw new Fail("订单不存在");
			return ok(ord);
		});
		on("/api/order/order.trade.json", r -> {
			ObjectNode ord = myOrder(me(r), r.p("orderNo"));
			String st = t(ord, "status");
			String to = switch (need(r, "operate")) {
				case "CLOSE_TRADE" -> typeOk(st, "WAIT_BUYER_PAY,WAIT_SELLER_SEND_GOODS,WAIT_BUYER_COLLECT_GOODS") ? "TRADE_CLOSED" : null;
				case "BUYER_CONFIRM_GOODS" -> "WAIT_BUYER_CONFIRM_GOODS".equals(st) ? "TRADE_FINISHED" : null;
				case "BUYER_SIGNED_GOODS" -> "WAIT_BUYER_CONFIRM_GOODS".equals(st) ? "TRADE_BUYER_SIGNED" : null;
				default -> null;
			};
			if (to == null) throw new Fail("当前订单状态不能执行该操作");
			if ("TRADE_CLOSED".equals(to)) for (JsonNode it : ord.get("items")) { // 关闭订单退回库存
				ObjectNode c = byId("commodities", t(it, "itemId"));
				if (c == null || c.path("unlimited").asBoolean()) continue;
				ObjectNode s = sku(c, t(it, "skuId"));
				if (s != null) s.put("amount", s.path("amount").asInt() + it.path("amount").asInt());
				c.put("amount", c.path("amount").asInt() + it.path("amount").asInt());
			}
			ord.put("status", to);
			return ok(ord, "操作成功");
		});
		on("/api/order/order.delete.json", r -> {
			ObjectNode ord = myOrder(me(r), r.p("orderNo"));
			if (!typeOk(t(ord, "status"), ORDER_GROUPS.get("FINISH") + "," + ORDER_GROUPS.get("CLOSED"))) throw new Fail("只能删除已完成或已关闭的订单");
			removeIf("orders", x -> x == ord);
			return ok(null, "删除成功");
		});
		on("/api/comment/review.add.json", r -> {
			ObjectNode u = me(r), ord = myOrder(u, r.p("orderNo"));
			if (!typeOk(t(ord, "status"), ORDER_GROUPS.get("FINISH"))) throw new Fail("交易完成后才能评价");
			ObjectNode it = null;
			for (JsonNode x : ord.get("items")) if (t(x, "id").equals(r.p("id"))) it = (ObjectNode) x;
			if (it == null) throw new Fail("订单中没有该商品");
			if (it.path("review").asBoolean()) throw new Fail("该商品已评价");
			col("reviews").add(o("id", nid(), "category", "COMMODITY", "objectId", t(it, "itemId"), "userId", t(u, "id"),
					"authorName", Boolean.parseBoolean(r.p("anonymous")) ? "匿名用户" : t(u, "loginId"), "content", need(r, "content"), "createTime", now()));
			it.put("review", true);
			return ok(null, "评价成功");
		});
		on("/api/order/address.list.json", r -> {
			String uid = t(me(r), "id");
			return all(where("addresses", a -> uid.equals(t(a, "userId"))).stream().sorted(Comparator.comparing(a -> !a.path("defaultAddress").asBoolean()))
					.map(this::addressView).collect(Collectors.toList()));
		});
		on("/api/order/address.add.json", r -> {
			ObjectNode u = me(r), a = o("id", nid(), "userId", t(u, "id"));
			fillAddress(a, r, u);
			col("addresses").add(a);
			return ok(addressView(a), "地址已保存");
		});
		on("/api/order/address.edit.json", r -> {
			ObjectNode u = me(r), a = find("addresses", "id", r.p("id"));
			if (a == null || !t(u, "id").equals(t(a, "userId"))) throw new Fail("地址不存在");
			fillAddress(a, r, u);
			return ok(addressView(a), "地址已保存");
		});
		on("/api/order/address.delete.json", r -> {
			ObjectNode u = me(r);
			removeIf("addresses", a -> t(a, "id").equals(r.p("id")) && t(u, "id").equals(t(a, "userId")));
			List<ObjectNode> rest = where("addresses", a -> t(u, "id").equals(t(a, "userId")));
			if (!rest.isEmpty() && rest.stream().noneMatch(a -> a.path("defaultAddress").asBoolean())) rest.get(0).put("defaultAddress", true);
			return ok(null, "删除成功");
		});
		on("/api/order/order.getsign.json", r -> {
			ObjectNode ord = payable(r);
			String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(ord.path("createTime").asLong()));
			// The merchantId is fixed, and the sign is only a SHA-1 hex digest of order number,
			// time and price. It is not a key-based signature that a payment gateway could verify.
			return ok(o("merchantId", "898000000000001", "merchantOrderId", t(ord, "orderNo"), "merchantOrderTime", time, "sign", sha(t(ord, "orderNo") + time + t(ord, "price"))));
		});
		on("/api/order/order.ali.getsign.json", r -> {
			ObjectNode ord = payable(r);
			String no = t(ord, "orderNo");
			// The partner and seller_id are fixed here. The sign is a SHA-1 hex digest of order
			// number and price, even though sign_type says RSA. The quick-pay service checks an
			// RSA signature made with the merchant's private key over the order parameters, so
			// these values would not pass its check.
			return ok(o("partner", "2088000000000001", "seller_id", "2088000000000001", "out_trade_no", no, "subject", t(ord, "title"), "body", t(ord, "title"),
					"total_fee", String.format("%.2f", ord.path("price").asDouble()), "notify_url", r.base + "/api/order/order.notify.json", "service", "mobile.securitypay.pay",
					"_input_charset", "utf-8", "return_url", r.base, "show_url", r.base, "payment_type", "1", "it_b_pay", "30m", "sign", sha(no + t(ord, "price")), "sign_type", "RSA"));
		});
	}
}
