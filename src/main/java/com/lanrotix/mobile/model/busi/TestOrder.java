/*
 * Builds fixed sample data for the mobile model: orders in each trade state, a paged order list, a
 * shopping cart, a paged list of outlet news entries and a paged commodity list. Each public
 * getter assembles new objects from private builders. Those builders loop a set number of times
 * and alternate between two sets of values on even and odd indexes. The static counters detailNo
 * and shoppingNo set how many entries the loops make, so changing them at run time changes every
 * later result. Every order reuses one shared Date captured when the class loads.
 */
package com.lanrotix.mobile.model.busi;

import com.lanrotix.data.enums.OrderStatus;
import com.lanrotix.data.wrap.OutletNewsObject;
import com.lanrotix.data.wrap.cart.CartCategoryObject;
import com.lanrotix.data.wrap.cart.CartItemObject;
import com.lanrotix.data.wrap.cart.CartObject;
import com.lanrotix.data.wrap.extend.NewCommodityObjectByDetail;
import com.lanrotix.data.wrap.trade.OrderItemObject;
import com.lanrotix.data.wrap.trade.OrderObject;
import com.lanrotix.mobile.model.BaseList;
import com.lanrotix.mobile.model.BaseObj;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TestOrder {
	
	/**
	 * Number of line items createOrderDetail puts in each order; zero or a negative value yields
	 * an empty item list.
	 */
	public static int detailNo = 6 ;
	/**
	 * Loop count for the commodity, news, cart category and cart item builders. Each cart category
	 * makes its own getCartItemList call, so the cart holds shoppingNo squared items, 36 at the
	 * default of 6.
	 */
	public static int shoppingNo = 6 ;
	
	/**
	 * Set once at class load and shared by all orders, so every order reports the same creation
	 * time.
	 */
	public static Date d = new Date() ;
	
	/**
	 * The order getters differ only in status, which is stored as the enum constant's name string
	 * rather than the enum itself.
	 */
	public static OrderObject getTestSuccessOrder(){
		
		OrderObject myOrder = createOrder() ;
		
		myOrder.setStatus(OrderStatus.TRADE_FINISHED.name());
		
		myOrder.setItems(createOrderDetail());
		
		return myOrder ;
		
	}
	
	public static OrderObject getTestCancleOrder(){
		
		OrderObject myOrder = createOrder() ;
		
		myOrder.setStatus(OrderStatus.TRADE_CLOSED.name());
		
		myOrder.setItems(createOrderDetail());
		
		return myOrder ;
		
	}
	
		
	public static OrderObject getTestWaitingPayOrder(){
		
		OrderObject myOrder = createOrder() ;
		
		myOrder.setStatus(OrderStatus.WAIT_BUYER_PAY.name());
		
		myOrder.setItems(createOrderDetail());
		
		return myOrder ;
		
	}
	
		
	public static OrderObject getTestWaitingDeliveryOrder(){
		
		OrderObject myOrder = createOrder() ;
		
		myOrder.setStatus(OrderStatus.WAIT_SELLER_SEND_GOODS.name());
		
		myOrder.setItems(createOrderDetail());
		
		return myOrder ;
		
	}
	
		
	public static OrderObject getTestWaitingReceiveOrder(){
		
		OrderObject myOrder = createOrder() ;
		
		myOrder.setStatus(OrderStatus.WAIT_BUYER_CONFIRM_GOODS.name());
		
		myOrder.setItems(createOrderDetail());
		
		return myOrder ;
		
	}
	
	/**
	 * Builds five separate orders, one per status, each with its own item list, in the fixed order
	 * closed, finished, awaiting delivery, awaiting payment, awaiting receipt; only page 1 is set.
	 */
	public static BaseList<OrderObject> getMyListOrder(){
		
		BaseList<OrderObject> list = new BaseList<OrderObject>() ;
		
		list.setPage(1);
		
		List<OrderObject> l = new ArrayList<OrderObject>() ;
		
		l.add(getTestCancleOrder()) ;
		
		l.add(getTestSuccessOrder()) ;

		l.add(getTestWaitingDeliveryOrder()) ;

		l.add(getTestWaitingPayOrder());
		
		l.add(getTestWaitingReceiveOrder()) ;
		
		list.setDataList(l) ;
		
		return list ;
		
	}
	
	public static CartObject getShoppingCart(){
		
		CartObject scm = new CartObject(); 
		
		// Amount is fixed at 6 and is not derived from the categories or from shoppingNo, so it
		// stays 6 if shoppingNo changes.
		scm.setAmount(6);
		
		scm.setCategories(getShoppingCartDetail());
		
		return scm ;
	}
	
	/**
	 * Wraps the news list in a successful response on page 1; getTmhCommodityList below follows
	 * the same shape.
	 */
	public static BaseObj<BaseList<OutletNewsObject>> getComments(){
		
		BaseObj<BaseList<OutletNewsObject>> r = new BaseObj<BaseList<OutletNewsObject>>() ;
		
		r.setStatus(true);
		
		BaseList<OutletNewsObject> rr = new BaseList<OutletNewsObject>() ;
		
		rr.setPage(1) ;
		
		rr.setDataList(getOutletNewsObjectList());
		
		r.setData(rr) ;
		
		return r ;
		
	}
	
	public static BaseObj<BaseList<NewCommodityObjectByDetail>> getTmhCommodityList(){
		
		BaseObj<BaseList<NewCommodityObjectByDetail>> r = new BaseObj<BaseList<NewCommodityObjectByDetail>>() ;

		r.setStatus(true);
		
		BaseList<NewCommodityObjectByDetail> rr = new BaseList<NewCommodityObjectByDetail>() ;

		rr.setPage(1) ;
		
		rr.setDataList(getNewCommodityObjectByDetailList());
		
		r.setData(rr) ;
		
		return r ;
		
	}
	
	private static List<NewCommodityObjectByDetail> getNewCommodityObjectByDetailList() {
		
		List<NewCommodityObjectByDetail> l = new  ArrayList<NewCommodityObjectByDetail>();
		
		for(int i=0;i<shoppingNo;i++){
			
			
			NewCommodityObjectByDetail n = new NewCommodityObjectByDetail() ;
			
			n.setId(String.valueOf(i));
			
			// Even ids get the cheaper entry: i = 2 gives a price of 168 + 2 = 170, while odd i =
			// 3 gives 568 + 3 = 571.
			if(i%2==0){
				
				n.setName("欧美高腰一字肩蓬蓬裙白色蕾丝连衣裙仙宫廷复古公主裙娃娃裙正品");
				n.setPrice(168F+i);
				n.setCoverReal("http://img01.taobaocdn.com/imgextra/i1/325157076/T2cVi8XgxbXXXXXXXX_!!325157076.jpg");
				
			}else{
				
				
				n.setName("2013新款夏装 典银正品 桑蚕丝裙子 高档 欧美大牌 真丝连衣裙 女");
				n.setPrice(568F+i);
				n.setCoverReal("http://g.search3.alicdn.com/img/i3/12722023477439028/T1MieMXDVcXXXXXXXX_!!0-item_pic.jpg_200x200.jpg");
				
			
				
			}
			

			l.add(n) ;

		}
		
		return l ;
	}

	
	private static List<OutletNewsObject> getOutletNewsObjectList(){
		
		List<OutletNewsObject> l = new ArrayList<OutletNewsObject>() ;
		
		// This local Date shadows the static field, so news entries carry the time of this call
		// rather than the class load time.
		Date d = new Date() ;
		
		for(int i=0;i<shoppingNo;i++){
			
			OutletNewsObject o = new OutletNewsObject() ;
			
			if(i%2==0){
				
				// The index is appended to the title and outlet name so entries with the same text
				// stay distinguishable.
				o.setTitle("东西很好，很精致，也很有分量，手腕刚不到14CM，戴6圈松，7圈紧。看模特当项链戴很好看，我自己戴觉得不咋样呵呵，不过有同事说当项链好看。店家服务态度 特别 特别 特别好。全五分。"+i);
				
				o.setOutletName("三套车元天"+i);
				
				o.setBeginDate(d);
				
			}else{
				
				o.setTitle("刺绣很精细，整体质量不怎样，首先选料上太单薄，欧根纱在下裙部分，上身就是一层很薄的网纱，太透了，内衬吊带短且质量不好，走形，像道具服，只可远观。出远门不退了。"+i);
				
				o.setOutletName("深深爱婧婧"+i);
				
				o.setBeginDate(d);
			}
			
			l.add(o) ;
		}
		
		
		return l ;
	} 
	
	private static List<CartCategoryObject> getShoppingCartDetail(){
		
		List<CartCategoryObject> list = new ArrayList<CartCategoryObject>() ;
		
		for(int i=0; i< shoppingNo; i++){
			
			CartCategoryObject d = new CartCategoryObject() ;
			
			if(i%2==0){
				d.setOutletName("粉红大布娃娃"+i);
				
			}else{
				d.setOutletName("梦怡园"+i);
			}
			
			// Total is i + 1 (1 to 6 by default) and is independent of the item list set next,
			// which always has shoppingNo items.
			d.setTotal(i+1);
			
			d.setItems(getCartItemList());
			
			list.add(d) ;
			
		}
		
		return list ;
	}
	
	private static List<CartItemObject> getCartItemList(){
		
		List<CartItemObject> l = new ArrayList<CartItemObject>() ;
		
		for(int i=0; i< shoppingNo; i++){
			
			CartItemObject co = new CartItemObject() ;
			
			if(i%2==0){
				
				co.setItemName("2013夏雪纺连衣裙日系甜美蝙蝠袖露肩连衣裙仙韩版夏季雪纺裙子潮"+i);
				
				co.setImage("http://img03.taobaocdn.com/bao/uploaded/i3/18086022187195095/T1SpanXEFXXXXXXXXX_!!0-item_pic.jpg_b.jpg");
				
				// Even index i = 4 gives base amount 9 and price 127; odd i = 3 gives base amount
				// 8 and price 62.
				co.setBaseAmount(i+5);
				
				co.setPrice(i+123);
				
				co.setSkuName("颜色 黑白"+i);
				
			}else{
				
				co.setItemName("实拍韩版甜美露肩挂脖立领系带收腰荷叶边大摆修身无袖雪纺连衣裙"+i);
				
				co.setImage("http://img04.taobaocdn.com/bao/uploaded/i4/16984024506997983/T1eaRwFiXgXXXXXXXX_!!0-item_pic.jpg_b.jpg");
				
				co.setBaseAmount(i+5);
				
				co.setPrice(i+59);
				
				co.setSkuName("颜色 红白"+i);
				
				
			}
			

			l.add(co) ;

		}
		
		return l ;
		
	}
	
	private static OrderObject createOrder(){
		
		OrderObject myOrder = new OrderObject() ;
		
		// Every order built here shares the same order number, so orders can't be told apart by
		// it.
		myOrder.setOrderNo("13464687A968SWE"); 
		
		myOrder.setTitle("凤凰涅磐手链 女 复古原创 多层百搭天然紫水晶 七夕情人节 礼物 原创多层设计，优雅紫水晶");
		
		myOrder.setCreateTime(d); 
		
		myOrder.setAddress("尖沙嘴弥敦道118-130号美丽华酒店B1地库,尖沙嘴地铁口B1出"); 
		
		myOrder.setTelephone("12487963");
		
		myOrder.setOutletName("测试1"); 
		
		myOrder.setPrice(158F); 
		
		return myOrder ;
	}
	
	private static List<OrderItemObject> createOrderDetail(){
		
		List<OrderItemObject> list = new ArrayList<OrderItemObject>() ;
		
		for(int i=0; i< detailNo; i++){
			
			OrderItemObject m = new OrderItemObject() ;
			
			m.setItemName("凤凰涅磐手链 女 复古原创 多层百搭天然紫水晶 七夕情人节 礼物 原创多层设计，优雅紫水晶 "+i); 
			
			m.setSkuName("颜色：白色"); 
			
			if(i%2==0)
				m.setImage("http://img03.taobaocdn.com/bao/uploaded/i3/15773019990960709/T1HW0xXDpgXXXXXXXX_!!0-item_pic.jpg_b.jpg");
			else
				m.setImage("http://img04.taobaocdn.com/bao/uploaded/i4/17486025811455429/T1eANUFoBeXXXXXXXX_!!0-item_pic.jpg_b.jpg");
			
			// For i = 0 the item has amount 5 and price 100; the last item at the default detailNo
			// of 6 has amount 10 and price 105. The order price of 158 set in createOrder is not
			// computed from these.
			m.setAmount(i+5);
			
			m.setPrice(i+100);
			
			list.add(m) ;
		}
		
		return list ;
		
	}

}
