package com.b.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Gson under its obfuscated name: hands on to a real com.google.gson.Gson. */
public final class f {
    final Gson gson;

    public f() {
        this(new Gson());
    }

    f(Gson gson) {
        this.gson = gson;
    }

    /** toJson */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** fromJson */
    public <T> T a(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /** fromJson */
    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /** The real Gson, for the converter that Retrofit is given. */
    public Gson getGson() {
        return gson;
    }
}
