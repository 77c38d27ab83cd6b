package com.b.a;

import com.google.gson.GsonBuilder;

/** GsonBuilder under its obfuscated name: hands on to a real GsonBuilder. */
public final class g {
    private final GsonBuilder builder = new GsonBuilder();

    /** serializeNulls */
    public g a() {
        builder.serializeNulls();
        return this;
    }

    /** setFieldNamingPolicy */
    public g a(d_2 policy) {
        builder.setFieldNamingPolicy(policy.policy);
        return this;
    }

    /** create */
    public f b() {
        return new f(builder.create());
    }
}
