// Stand-in for Glide's load.engine.DiskCacheStrategy constants under the obfuscated name: a = ALL, d = RESOURCE
// (field order ALL, NONE, DATA, RESOURCE, AUTOMATIC), the real strategies.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class i {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;
    public static final DiskCacheStrategy d = DiskCacheStrategy.RESOURCE;

    private i() {
    }
}
