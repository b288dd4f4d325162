/*
 * Sends sign-in and share requests to WeChat or Weibo according to the ShareType, and reports each
 * result through the given ShareCallBack. WeChat calls go through a single WeChatHelper that is
 * created on first use and reused for the life of this object. Weibo's signed-in state is just the
 * token saved under WEIBO_TOKEN in the private "share" preferences, so it lasts across launches.
 */
package com.dorlavo.share.control;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorlavo.share.config.ShareType;
import com.dorlavo.share.control.wechat.WeChatHelper;
import com.sina.weibo.sdk.WeiboSdk;

public class Facade4Share {
	private static final String WEIBO_TOKEN = "weibo_token";
	private WeChatHelper iWeChatHelper;

	/**
	 * The callBack argument is unused. Only the first call's context builds the helper, and the
	 * contexts of later calls are ignored.
	 */
	public WeChatHelper getiWeChatHelper(Context context, ShareCallBack callBack) {
		if (iWeChatHelper == null) {
			iWeChatHelper = new WeChatHelper(context);
		}
		return iWeChatHelper;
	}

	public boolean isLogin(Context context, ShareType type, ShareCallBack callBack) {
		if (type == ShareType.WECHAT) {
			return getiWeChatHelper(context, callBack).isLogin();
		}
		// Counts as signed in once a token entry exists; the token itself is not checked.
		return prefs(context).contains(WEIBO_TOKEN);
	}

	public void login(Context context, ShareType type, ShareCallBack callBack) {
		if (type == ShareType.WECHAT) {
			if (getiWeChatHelper(context, callBack).login()) {
				callBack.onResponse(WeChatHelper.APP_ID);
			} else {
				callBack.onFail(new IllegalStateException("WeChat refused"));
			}
			return;
		}
		// The token is saved before the callback runs, so a callback that shares at once already
		// finds it.
		String token = WeiboSdk.authorize();
		prefs(context).edit().putString(WEIBO_TOKEN, token).apply();
		callBack.onResponse(token);
	}

	public void Send_Text_Mess(Activity activity, String content, ShareType type, ShareCallBack callBack) {
		// A text share is an image share with a null path, which makes WeChatHelper send a text
		// object instead.
		Send_Imag_Mess(activity, null, content, type, callBack);
	}

	public void Send_Imag_Mess(Activity activity, String path, String content, ShareType type, ShareCallBack callBack) {
		boolean sent = type == ShareType.WECHAT
				? getiWeChatHelper(activity, callBack).send(path, content)
				: WeiboSdk.share(activity, prefs(activity).getString(WEIBO_TOKEN, null), content, path);
		// Only the SDK's boolean decides, so onShareSucc means the send was accepted, not that a
		// post was completed.
		if (sent) {
			callBack.onShareSucc();
		} else {
			callBack.onError();
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("share", Context.MODE_PRIVATE);
	}
}
