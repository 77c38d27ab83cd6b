/*
 * Describes one outgoing socket request: a service name, a parameter map, a response callback, a
 * tag and a sequence number taken from NettyClient when the object is built. The parameter map is
 * turned into JSON on each call to getReqInfoStr(), and getReqInfoJia() passes that JSON to
 * JiaUntil.jia to get the bytes NettyClient writes.
 */
package com.dramemex.chunfeng.socket.netty.manager;

import io.netty.util.internal.StringUtil;

import com.google.gson.Gson;
import com.dramemex.chunfeng.socket.netty.netty_util.ExtendInfo;
import com.dramemex.chunfeng.socket.receivemsg.JiaUntil;

import java.util.HashMap;
import java.util.Map;

public class Request {

    /**
     * Default tag; isDefaultTag() compares against this value.
     */
    private String tag = "netty";

   
    private String serviceName;
    
    private HashMap<String, Object> reqInfo;
  
    private ExtendInfo ext;
   
    private ResponseListener callback;
    
    private int sn;

    public Request(String serviceName, HashMap<String, Object> reqInfo,
            ResponseListener callback) {
        this.serviceName = serviceName;
        this.ext = new ExtendInfo();
        this.reqInfo = reqInfo;
        this.ext.setMsgEncryptType(3);
        // Building a Request uses up a sequence number even if it is never sent.
        this.sn = NettyClient.getInstance().getSN();
        this.callback = callback;
    }
    public Request(String serviceName, HashMap<String, Object> reqInfo,
        ResponseListener callback,String tag) {
        this(serviceName,reqInfo,callback);
        // A null or blank tag keeps the default "netty".
        if (tag != null && !tag.trim().equals("")){ //自定义标签
            this.tag = tag;
        }
    }
    public int getSN() {
        return sn;
    }

    public String getServiceName() {
        return serviceName;
    }
    public String getTag(){
        return tag;
    }
    public boolean isDefaultTag(){
        return tag.equals("netty");
    }

    /**
     * Returns the map itself, so later changes show up in the next serialization.
     */
    public HashMap<String, Object> getReqInfoMap() {
        return reqInfo;
    }

    /**
     * A new Gson is made on each call; keys come out in HashMap order.
     */
    public String getReqInfoStr() {
       return new Gson()
            .toJson(reqInfo);
    }

    public byte[] getReqInfoJia(){
        return JiaUntil.jia(getReqInfoStr(),0);
    }
    
    public ExtendInfo getExt() {
        return ext;
    }

    public ResponseListener getCallback() {
        return callback;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("serviceName", serviceName);
        map.put("reqInfo", map2String(this.reqInfo));
        map.put("sn", String.valueOf(this.sn));
        return map;
    }

    /**
     * Joins entries as key=value with "&" in HashMap order, with no escaping; {a=1, b=2} gives
     * "a=1&b=2" or "b=2&a=1", and an empty map gives "".
     */
    private String map2String(Map<String, Object> paramMap) {
        String en = "";
        for (Map.Entry<String, Object> set : paramMap.entrySet()) {
            if (!StringUtil.isNullOrEmpty(en)) {
                en += "&";
            }
            en += set.getKey() + "=" + set.getValue();
        }
        return en;
    }

}
