// Stand-in for the Sina Weibo SDK: sign-in grants a token at once; shares go to the Weibo app.
package com.sina.weibo.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.UUID;

public class WeiboSdk {
	public static final String WEIBO_PACKAGE = "com.sina.weibo";

	public static String authorize() {
		return UUID.randomUUID().toString();
	}

	/** False when the Weibo app is not installed. */
	public static boolean share(Activity activity, String token, String text, String imagePath) {
		try {
			activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
				.putExtra("text", text).putExtra("access_token", token).putExtra("imagePath", imagePath));
		return true;
	}
}
