// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject extends WXMediaMessage.MediaObject {
	public String webpageUrl;

	public WXWebpageObject(String webpageUrl) {
		super("webpageUrl", webpageUrl);
		this.webpageUrl = webpageUrl;
	}
}
