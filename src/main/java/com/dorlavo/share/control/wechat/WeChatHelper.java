/*
 * Wraps one WeChat API handle. login registers APP_ID and remembers the outcome as the logged-in
 * state. send builds a message request whose scene follows the timeline flag. That flag stays as
 * last set, so it must be set before send.
 */
package com.dorlavo.share.control.wechat;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

public class WeChatHelper {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private final IWXAPI api;
	/**
	 * When false, which is the default, send targets a chat session; when true, it targets the
	 * timeline.
	 */
	private boolean timelineBl;
	/**
	 * Changed only by login, so a failed registration sets it back to false.
	 */
	private boolean registered;

	public WeChatHelper(Context context) {
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
	}

	public void setTimelineBl(boolean timelineBl) {
		this.timelineBl = timelineBl;
	}

	public boolean isSupportWx() {
		return api.isWXAppInstalled();
	}

	public boolean isLogin() {
		return registered;
	}

	public boolean login() {
		registered = api.registerApp(APP_ID);
		return registered;
	}

	/** Sends content, with the image at path unless it is null; true when WeChat took it. */
	public boolean send(String path, String content) {
		// A null path gives a text object, and any other path gives an image object. The content
		// is also set as the description in both cases.
		WXMediaMessage msg = new WXMediaMessage(path == null ? new WXTextObject(content) : new WXImageObject(path));
		msg.description = content;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id, so two sends in the same
		// millisecond share an id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.scene = timelineBl ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		req.message = msg;
		// The result is whether the API accepted the request; the helper does not check login
		// before sending.
		return api.sendReq(req);
	}
}
