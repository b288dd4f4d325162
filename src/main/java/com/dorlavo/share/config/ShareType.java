/*
 * The share targets Facade4Share branches on. Any value other than WECHAT is taken as Sina Weibo.
 */
package com.dorlavo.share.config;

public enum ShareType {
	WECHAT, SINAWEIBO
}
