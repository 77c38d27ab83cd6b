// Stand-in for Glide's request.RequestOptions under its obfuscated name: the real RequestOptions.
package com.bumptech.glide.f;

import com.bumptech.glide.request.RequestOptions;

public class g extends RequestOptions {
}
