package com.a.a;

import com.alibaba.fastjson.JSON;

import java.util.List;

/** fastjson's JSON under its obfuscated name: hands on to the real fastjson. */
public final class a_2 {
    /** toJSONString */
    public static String a(Object object) {
        return JSON.toJSONString(object);
    }

    /** parseArray */
    public static <T> List<T> b(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }
}
