// Stand-in for the WeChat SDK.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	/**
	 * Only two codes here. The WeChat SDK also defines others, such as ERR_USER_CANCEL = -2, which
	 * the test sends.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String transaction;
}
