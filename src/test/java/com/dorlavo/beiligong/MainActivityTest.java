/*
 * Robolectric tests that drive MainActivity through its confirmation dialog. Each test checks the
 * intent a share launched and the latest toast. Installing a package into the shadow
 * PackageManager decides whether WeChat or Weibo counts as present. The share helper fills every
 * input the same way before each press, so expected values such as 内容 and /sdcard/a.png come from
 * there.
 */
package com.dorlavo.beiligong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlavo.beiligong.utils.SureDialogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs the activity through create, start and resume, so the button listeners are in
	 * place on return.
	 */
	private static MainActivity start(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/**
	 * Registers just the package name, which is enough for a getPackageInfo lookup by that name to
	 * succeed.
	 */
	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/**
	 * Joins the title, OK and cancel texts with bars, then drops the leading one: "|标题|好|不"
	 * becomes "标题|好|不".
	 */
	private static String texts(Dialog dialog) {
		String texts = "";
		for (int id : new int[] { R.id.tv_sure_title, R.id.tv_ok, R.id.tv_cancel }) {
			texts += "|" + ((TextView) dialog.findViewById(id)).getText();
		}
		return texts.substring(1);
	}

	/** Presses the button, then OK; returns what that started. */
	private static Intent share(MainActivity activity, int buttonId, boolean circle) {
		((TextView) activity.findViewById(R.id.et_content)).setText("内容");
		((TextView) activity.findViewById(R.id.et_url)).setText("http://a.b/c");
		((TextView) activity.findViewById(R.id.et_path)).setText("/sdcard/a.png");
		((CheckBox) activity.findViewById(R.id.cb_circle)).setChecked(circle);
		// The click opens the confirmation, so the latest dialog is that one and its OK view runs
		// the share.
		activity.findViewById(buttonId).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		// Gives null when nothing was started, which the not-installed cases depend on. It also
		// takes the intent off the queue, so each call sees only the newest launch.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startsTheApp() {
		start(new Intent());
		// Holds because Robolectric creates the Application, and so runs its onCreate, before the
		// activity.
		assertSame(RuntimeEnvironment.getApplication(), MainApplication.context);
	}

	@Test
	public void confirmDialogShowsEachFormAndHandsClicksOnBeforeDismissing() {
		install("com.tencent.mm");
		MainActivity activity = start(new Intent());
		activity.findViewById(R.id.btn_wechat).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("分享到微信？|确定|取消", texts(dialog));
		// Expects the width to be 440 of a 480-pixel design scaled to the screen. A 320-pixel
		// screen gives 440*320/480 = 293.
		assertEquals(440 * activity.getResources().getDisplayMetrics().widthPixels / 480, dialog.getWindow().getAttributes().width);
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertFalse(dialog.isShowing());
		// Cancel must close the dialog and launch nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		SureDialogUtil sureDialogUtil = new SureDialogUtil(activity);
		sureDialogUtil.showDialog("标题", "好", "不", null);
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("标题|好|不", texts(dialog));
		// The two-argument form changes the title only, keeps the earlier button texts, and reuses
		// the same Dialog object.
		sureDialogUtil.showDialog("新标题", null);
		assertEquals("新标题|好|不", texts(dialog));
		sureDialogUtil.showDialog(R.string.app_name, android.R.string.ok, android.R.string.cancel, null);
		assertEquals("北理工|OK|Cancel", texts(dialog));
		dialog.findViewById(R.id.tv_ok).performClick();
		assertFalse(dialog.isShowing());
		// The no-argument form shows that same dialog again.
		sureDialogUtil.showDialog();
		assertTrue(dialog.isShowing());
	}

	@Test
	public void sharesTextToWeChatAfterRegisteringInTheChosenScene() {
		install("com.tencent.mm");
		MainActivity activity = start(new Intent());
		Intent sent = share(activity, R.id.btn_wechat, false);
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("内容", sent.getStringExtra("text"));
		assertEquals(0, sent.getIntExtra("scene", -1));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		// The second share on the same activity reuses the helper registered by the first.
		assertEquals(1, share(activity, R.id.btn_wechat, true).getIntExtra("scene", -1));
	}

	@Test
	public void sharesAnImageToWeChatOnlyWhenItIsInstalled() {
		MainActivity activity = start(new Intent());
		// Without WeChat, the image share must launch nothing and toast that the client is
		// missing.
		assertNull(share(activity, R.id.btn_wechat_image, false));
		assertEquals("您未安装微信客户端！", ShadowToast.getTextOfLatestToast());
		install("com.tencent.mm");
		Intent sent = share(activity, R.id.btn_wechat_image, false);
		assertEquals("/sdcard/a.png 内容", sent.getStringExtra("imagePath") + " " + sent.getStringExtra("description"));
	}

	@Test
	public void sharesAWebPageWithASquareJpegThumbnail() {
		install("com.tencent.mm");
		Intent sent = share(start(new Intent()), R.id.btn_wechat_web, true);
		assertEquals("http://a.b/c 北理工 内容 1", sent.getStringExtra("webpageUrl") + " " + sent.getStringExtra("title") + " "
				+ sent.getStringExtra("description") + " " + sent.getIntExtra("scene", -1));
		byte[] thumb = sent.getByteArrayExtra("thumbData");
		// Byte 1 of a JPEG is 0xD8, the second byte of its start marker.
		assertEquals((byte) 0xD8, thumb[1]);
		Bitmap bitmap = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
		// The thumbnail must decode as a square of 200 by 200 pixels.
		assertEquals("200x200", bitmap.getWidth() + "x" + bitmap.getHeight());
	}

	@Test
	public void webPageShareToastsTheWeChatResponseItWasLaunchedWith() {
		String[] toasts = { "分享成功", "认证错误", "分享取消" };
		int[] codes = { 0, -4, -2 };
		for (int i = 0; i < codes.length; i++) {
			// Each run starts a fresh activity whose launch intent carries errCode. Codes 0, -4
			// and -2 expect the success, auth-error and cancel toasts, in that order.
			share(start(new Intent().putExtra("errCode", codes[i])), R.id.btn_wechat_web, false);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void sharesTextToWeiboSigningInOnce() {
		MainActivity activity = start(new Intent());
		// Without the Weibo app the share fails, and the test expects the failure toast.
		assertNull(share(activity, R.id.btn_weibo, false));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
		install("com.sina.weibo");
		Intent first = share(activity, R.id.btn_weibo, false);
		assertEquals("com.sina.weibo 内容", first.getPackage() + " " + first.getStringExtra("text"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		String token = first.getStringExtra("access_token");
		// The second share must carry the first one's token, showing that sign-in happened once.
		// Two nulls would also be equal, hence the non-null check after it.
		assertEquals(token, share(activity, R.id.btn_weibo, false).getStringExtra("access_token"));
		assertNotNull(token);
	}
}
