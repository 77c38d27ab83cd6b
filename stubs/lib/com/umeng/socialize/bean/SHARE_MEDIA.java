// Stand-in for Umeng share (host service, not served): the third-party platforms.
package com.umeng.socialize.bean;

/**
 * Only two of the library's platforms.
 */
public enum SHARE_MEDIA {
    QQ, LINKEDIN
}
