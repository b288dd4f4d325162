package com.dorlavo.share.control;

/**
 * Facade4Share reports login through onResponse or onFail, and each send through onShareSucc or
 * onError.
 */
public interface ShareCallBack {
	void onResponse(String response);
	void onFail(Throwable cause);
	void onError();
	void onCancle();
	void onShareSucc();
}
