// Stand-in for the WeChat open SDK (host service): a request to the WeChat app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
