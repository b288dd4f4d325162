package com.dorlavo.share.control;

public interface ShareCallBack {
	void onResponse(String arg0);
	void onFail(Throwable arg0);
	void onError();
	void onCancle();
	void onShareSucc();
}
