/*
 * Serializes payment wrapper objects into the text forms that payment clients take: getpayByte
 * renders a PayObject as a fixed upomp LanchPay.Req XML message and returns its bytes, while
 * getAliPayOrderInfo flattens an AliPayObject into a quoted key=value string joined by ampersands.
 * Both are stateless static builders that read only their argument and perform no escaping or
 * validation.
 */
package com.lanrotix.mobile.model.busi;

import com.lanrotix.data.wrap.AliPayObject;
import com.lanrotix.data.wrap.PayObject;

/**
 * Only public helper methods
 */
public class PayHelper {
    /**
     * 组装收银台请求参数
     *
     * @param unionPay 银联支付通知类
     * @return upomp LanchPay.Req 请求报文字节；unionPay 为空时返回空数组
     */
    public static byte[] getpayByte(PayObject unionPay) {
        // The buffer is created before the null check so that a null argument still reaches the
        // getBytes call below with nothing appended.
        StringBuffer sb = new StringBuffer();
        if (unionPay != null) {
            sb.append("<?xml version='1.0' ");
            sb.append("encoding=");
            sb.append("'UTF-8' ");
            sb.append("?>");
            sb.append("<upomp  application=");
            sb.append("'LanchPay.Req' ");
            sb.append("version=");
            sb.append("'1.0.0' ");
            sb.append(">");
            sb.append("<merchantId>");
            // Getter results are inserted verbatim between the tags; a null value is appended as
            // the text null by StringBuffer.
            sb.append(unionPay.getMerchantId());
            sb.append("</merchantId>");
            sb.append("<merchantOrderId>");
            sb.append(unionPay.getMerchantOrderId());
            sb.append("</merchantOrderId>");
            sb.append("<merchantOrderTime>");
            sb.append(unionPay.getMerchantOrderTime());
            sb.append("</merchantOrderTime>");
            sb.append("<sign>");
            sb.append(unionPay.getSign());
            sb.append("</sign>");
            sb.append("</upomp>");
        }
        return sb.toString().getBytes();
    }

    public static String getAliPayOrderInfo(AliPayObject payobject) {

        // Fields are emitted in a fixed order, each value wrapped in double quotes, e.g. partner P
        // and out_trade_no O begin partner="P"&out_trade_no="O"&subject=... and the string ends
        // with the closing quote after sign_type; payobject must be non-null, since its fields are
        // read directly.
        StringBuffer orderInfo = new StringBuffer();
        orderInfo.append("partner=\"");
        orderInfo.append(payobject.partner);
        orderInfo.append("\"&out_trade_no=\"");
        orderInfo.append(payobject.out_trade_no);
        orderInfo.append("\"&subject=\"");
        orderInfo.append(payobject.subject);
        orderInfo.append("\"&body=\"");
        orderInfo.append(payobject.body);
        orderInfo.append("\"&total_fee=\"");
        orderInfo.append(payobject.total_fee);
        orderInfo.append("\"&notify_url=\"");
        orderInfo.append(payobject.notify_url);
        orderInfo.append("\"&service=\"");
        orderInfo.append(payobject.service);
        orderInfo.append("\"&_input_charset=\"");
        orderInfo.append(payobject._input_charset);
        orderInfo.append("\"&return_url=\"");
        orderInfo.append(payobject.return_url);
        orderInfo.append("\"&show_url=\"");
        orderInfo.append(payobject.show_url);
        orderInfo.append("\"&payment_type=\"");
        orderInfo.append(payobject.payment_type);
        orderInfo.append("\"&seller_id=\"");
        orderInfo.append(payobject.seller_id);
        orderInfo.append("\"&it_b_pay=\"");
        orderInfo.append(payobject.it_b_pay);
        orderInfo.append("\"&sign=\"");
        orderInfo.append(payobject.sign);
        orderInfo.append("\"&sign_type=\"");
        orderInfo.append(payobject.sign_type);
        orderInfo.append("\"");
        return orderInfo.toString();
    }
}
