/*
 * Shares content to WeChat and Sina Weibo through a Facade4Share, and posts WeChat web-page links
 * directly through the WeChat SDK. The facade-based methods first check login state, and if the
 * user is not logged in they run a login and send from its success callback. The link path stores
 * an IWXAPI in a static field, registers response handling that shows a toast, and then builds and
 * sends a web-page message. Its thumbnail is the bundled share icon, cropped to a square and
 * JPEG-encoded.
 */
package com.dorlavo.beiligong.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.widget.Toast;

import com.dorlavo.beiligong.MainApplication;
import com.dorlavo.beiligong.R;
import com.dorlavo.share.config.ShareType;
import com.dorlavo.share.control.Facade4Share;
import com.dorlavo.share.control.ShareCallBack;
import com.dorlavo.share.control.wechat.WeChatHelper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShareUtil {
	private static final String TAG = "ShareUtil";
	/**
	 * Shared between shareWeiChatCircle, which assigns it on every call, and shareWeiXin, which
	 * uses it; shareWeiXin must therefore run only after shareWeiChatCircle has set it.
	 */
	static IWXAPI api;
	/**
	 * Callback whose methods all do nothing, passed where the facade needs a callback but the
	 * outcome is ignored (helper creation and the login check).
	 */
	private static class WCallBack implements ShareCallBack{

		@Override
		public void onCancle() {
			
		}

		@Override
		public void onError() {
			
		}

		@Override
		public void onResponse(String response) {
			
		}

		@Override
		public void onFail(Throwable cause) {
			
		}

		@Override
		public void onShareSucc() {
			
		}

	}
	/**
	 * Sends text content to WeChat, going to the timeline when isWxCircle is true; callBack
	 * receives only the send result, never the login result.
	 */
	public static void shareWeichat(final Context context,final Facade4Share facade4Share,boolean isWxCircle,final ShareCallBack callBack,final String content){
		WeChatHelper helper = facade4Share.getiWeChatHelper(context, new WCallBack());
		helper.setTimelineBl(isWxCircle);
		if(helper.isSupportWx()){
			// The login check reports to a no-op callback, so only its returned boolean drives the
			// branch.
			final boolean isLogin = facade4Share.isLogin(context, ShareType.WECHAT, new WCallBack());
			if(isLogin){
				facade4Share.Send_Text_Mess((Activity) context,content, ShareType.WECHAT,callBack);
			}else{
				
				// Only a successful login response continues to the send; on failure, error or
				// cancel the flow stops and callBack is never called.
				facade4Share.login(context, ShareType.WECHAT, new ShareCallBack() {
					
					@Override
					public void onResponse(String response) {
						facade4Share.Send_Text_Mess((Activity) context,content, ShareType.WECHAT,callBack);
					}
					
					@Override
					public void onFail(Throwable cause) {
						
					}
					
					@Override
					public void onError() {
						
					}
					
					@Override
					public void onCancle() {
						
					}

					@Override
					public void onShareSucc() {
						
					}

				});
			}
		}else{
			Toast.makeText(context, "您未安装微信客户端！", 200).show();
		}
	}

	/**
	 * Same flow as the text overload, but sends the image at path with content through
	 * Send_Imag_Mess.
	 */
	public static void shareWeichat(final Context context,final Facade4Share facade4Share,boolean isWxCircle,final ShareCallBack callBack,final String path,final String content){
		WeChatHelper helper = facade4Share.getiWeChatHelper(context, new WCallBack());
		helper.setTimelineBl(isWxCircle);
		if(helper.isSupportWx()){
			final boolean isLogin = facade4Share.isLogin(context, ShareType.WECHAT, new WCallBack());
			if(isLogin){
				facade4Share.Send_Imag_Mess((Activity) context, path, content, ShareType.WECHAT,callBack);
		}else{
			
			facade4Share.login(context, ShareType.WECHAT, new ShareCallBack() {
				
				@Override
				public void onResponse(String response) {
					facade4Share.Send_Imag_Mess((Activity) context, path, content, ShareType.WECHAT,callBack);
				}
				
				@Override
				public void onFail(Throwable cause) {
					
				}
				
				@Override
				public void onError() {
					
				}
				
				@Override
				public void onCancle() {
					
				}

				@Override
				public void onShareSucc() {
					
				}							
			});
		}
		}else{
			Toast.makeText(context, "您未安装微信客户端！", 200).show();
		}
	}

	/**
	 * Unlike the WeChat methods there is no installed-client check, and the caller's sCallBack
	 * also receives the login check's callbacks.
	 */
	public static void sinaWeiboShare(final Context context,final Facade4Share facade4Share,final ShareCallBack sCallBack,final String content){
		boolean isLogin = facade4Share.isLogin(context, ShareType.SINAWEIBO, sCallBack);
		if(isLogin){
			facade4Share.Send_Text_Mess((Activity) context,content, ShareType.SINAWEIBO,sCallBack);
		}else{
			// Login wrapper whose onResponse retries the text send; every other outcome is
			// dropped.
			ShareCallBack callBack = new ShareCallBack() {
				
				@Override
				public void onResponse(String response) {
					facade4Share.Send_Text_Mess((Activity) context,content, ShareType.SINAWEIBO,sCallBack);
				}
				
				@Override
				public void onFail(Throwable cause) {
					
				}
				
				@Override
				public void onError() {
					
				}
				
				@Override
				public void onCancle() {
					
				}

				@Override
				public void onShareSucc() {
					
				}


			};
			facade4Share.login(context, ShareType.SINAWEIBO, callBack);
		}
	}

	
	//微信朋友圈分享
	public static void shareWeiChatCircle(Activity context,String url,String desc,String title,boolean isCircle){
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",true);
		// Registration and intent handling must happen before shareWeiXin, which sends through
		// this api instance.
		api.registerApp("YOUR_WECHAT_APP_ID");
		//微信处理返回的结果
        api.handleIntent(context.getIntent(), new IWXAPIEventHandler() {
			
			@Override
			public void onResp(BaseResp resp) {
				// ERR_OK shows success and ERR_AUTH_DENIED shows an auth error; any other code,
				// including errors other than denial, is shown as a cancel.
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					Toast.makeText(MainApplication.context, "分享成功", Toast.LENGTH_SHORT).show();
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					Toast.makeText(MainApplication.context, "认证错误", Toast.LENGTH_SHORT).show();
					break;
				default:
					Toast.makeText(MainApplication.context, "分享取消", Toast.LENGTH_SHORT).show();
					break;
				}
			}
			
			@Override
			public void onReq(BaseReq req) {
				
			}
		});
		// context must be an Activity because its intent is read above and its resources are used
		// for the thumbnail.
		shareWeiXin(context,url,desc,title,isCircle);
	}
	//分享到微信
	private static void shareWeiXin(Activity context,String url,String mess_content,String title,boolean isCircle){
		WXWebpageObject webpage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage(webpage);

    	msg.description = mess_content;
        msg.title = title;
		Log.i("sky"+"http分享util",webpage.webpageUrl+","+msg.description+","+msg.title);
    	// The thumbnail is always the bundled share icon, whatever url is shared.
    	Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
    	msg.thumbData=bmpToByteArray(bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millis plus "img" gives a per-request id, for example 12345img.
        req.transaction = System.currentTimeMillis()+"img";

        // isCircle true selects the timeline (moments) scene, and false the chat session scene.
        if(isCircle){
          req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else{
          req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        req.message = msg;
		api.sendReq(req);
	}
	/**
	 * Keeps the top-left square of side min(width, height) instead of scaling, draws it into an
	 * RGB_565 bitmap, and returns JPEG bytes at quality 100, or null if closing the stream throws.
	 */
	private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		//压缩一下图片使其变成正方形
		Bitmap resultBmp = null;
		int side;
		// For a 200x120 icon the height is not larger, so side is 120 and columns 120 to 199 are
		// dropped.
		if(bmp.getHeight() > bmp.getWidth()){
			resultBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getWidth(), Bitmap.Config.RGB_565);
			side = bmp.getWidth();
		}else{
			resultBmp = Bitmap.createBitmap(bmp.getHeight(), bmp.getHeight(), Bitmap.Config.RGB_565);
			side = bmp.getHeight();
		}
		Canvas canvas = new Canvas(resultBmp);
		canvas.drawBitmap(bmp,new Rect(0, 0, side, side), new Rect(0, 0, side, side) , null);
        // With needRecycle true the source bitmap is unusable afterwards, so callers must not
        // reuse it.
        if(needRecycle){
        	bmp.recycle();
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        resultBmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // The square bitmap is recycled only after compress has written its bytes.
        resultBmp.recycle();
        byte[] bytes = outputStream.toByteArray();
        try {
            outputStream.close();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
