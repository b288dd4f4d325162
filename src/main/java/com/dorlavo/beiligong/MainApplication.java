/*
 * Stores the running Application in a static field when it is created.
 */
package com.dorlavo.beiligong;

import android.app.Application;
import android.content.Context;

public class MainApplication extends Application {
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}
}
