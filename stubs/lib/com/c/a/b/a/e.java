// Stand-in for Universal Image Loader's core.assist.ImageSize under its obfuscated name: the real ImageSize.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public class e extends ImageSize {

    public e(int width, int height) {
        super(width, height);
    }
}
