// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

public class WXImageObject extends WXMediaMessage.MediaObject {
	public WXImageObject(String imagePath) {
		super("imagePath", imagePath);
	}
}
