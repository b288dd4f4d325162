// Stand-in for the WeChat SDK: talks to the WeChat app through intents.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	/**
	 * This stub ignores appId and checkSignature. The real WeChat SDK keeps the app id and, when
	 * checkSignature is true, verifies the WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredId;

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean registerApp(String id) {
				registeredId = isWXAppInstalled() ? id : null;
				return registeredId != null;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (registeredId == null) {
					return false;
				}
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				WXMediaMessage msg = send.message;
				context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("appId", registeredId)
						.putExtra("transaction", send.transaction).putExtra("scene", send.scene)
						.putExtra("title", msg.title).putExtra("description", msg.description)
						.putExtra("thumbData", msg.thumbData).putExtra(msg.mediaObject.name, msg.mediaObject.value));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("errCode")) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", 0);
				resp.transaction = intent.getStringExtra("transaction");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
