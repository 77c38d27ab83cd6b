/*
 * Stores a list of InerMessages as one JSON text value via fastjson and parses it back; a null
 * list and a null or empty string both map to null, while an empty list becomes "[]".
 */
package com.dramemex.chunfeng.socket.db.convert;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dramemex.chunfeng.socket.db.greendao.InerMessages;

import java.util.List;

/**
 * Converts a list of InerMessages to a single text column value and back, using fastjson's JSON.
 */
public class MessageRecordConvert  {
    @SuppressWarnings("unchecked")
    public Object convertToDatabaseValue(Object entityProperty) {
        // The cast selects the List overload rather than recursing here; a non-List argument
        // throws ClassCastException.
        return convertToDatabaseValue((List<InerMessages>) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public List<InerMessages> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) return null;
        return JSON.parseArray(databaseValue, InerMessages.class);
    }

    public String convertToDatabaseValue(List<InerMessages> entityProperty){
        if (entityProperty == null) return null;
        return JSON.toJSONString(entityProperty);
    }
}
