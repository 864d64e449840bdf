/*
 * Stand-in of the channel SDK's order (not the real SDK): keeps its values in one map.
 */
package com.bstsdk.usrcck.model;

import java.util.LinkedHashMap;

public class OrderInfo extends LinkedHashMap<String, Object> {
    public void setCpOrderID(String v) { put("cpOrderID", v); }
    public void setAmount(double v) { put("amount", v); }
    public void setCount(int v) { put("count", v); }
    public void setGoodsID(String v) { put("goodsID", v); }
    public void setGoodsName(String v) { put("goodsName", v); }
    public void setGoodsDesc(String v) { put("goodsDesc", v); }
    public void setExtrasParams(String v) { put("extrasParams", v); }
}
