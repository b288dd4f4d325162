// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	/** The message's content, carried to WeChat under its field's name. */
	public static class MediaObject {
		final String name;
		final String value;

		MediaObject(String name, String value) {
			this.name = name;
			this.value = value;
		}
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public MediaObject mediaObject;

	public WXMediaMessage(MediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
