package com.b.a;

import com.google.gson.FieldNamingPolicy;

/** Gson's FieldNamingPolicy under its obfuscated name. */
public enum d_2 {
    IDENTITY(FieldNamingPolicy.IDENTITY);

    final FieldNamingPolicy policy;

    d_2(FieldNamingPolicy policy) {
        this.policy = policy;
    }
}
