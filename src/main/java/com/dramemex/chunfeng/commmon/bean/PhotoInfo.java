/*
 * Public-field holder for a url string and ints h and w, which default to 0.
 */
package com.dramemex.chunfeng.commmon.bean;

public class PhotoInfo {
    public String url;
    public int h;
    public int w;

}
