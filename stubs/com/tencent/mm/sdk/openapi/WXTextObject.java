// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

public class WXTextObject extends WXMediaMessage.MediaObject {
	public WXTextObject(String text) {
		super("text", text);
	}
}
