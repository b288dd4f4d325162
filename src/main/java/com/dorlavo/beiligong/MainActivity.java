/*
 * Shows share buttons, and each press first opens a confirmation dialog titled with that button's
 * label. Only the dialog's OK press reads the text fields and the checkbox and passes them to
 * ShareUtil, together with the single Facade4Share. The activity is also the ShareCallBack, so the
 * outcomes it receives end in a success or failure toast. Responses and cancels are ignored.
 */
package com.dorlavo.beiligong;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlavo.beiligong.utils.ShareUtil;
import com.dorlavo.beiligong.utils.SureDialogUtil;
import com.dorlavo.share.control.Facade4Share;
import com.dorlavo.share.control.ShareCallBack;

public class MainActivity extends Activity implements View.OnClickListener, ShareCallBack {
	/**
	 * Lives as long as the activity, so the WeChat helper it caches, and that helper's registered
	 * state, carry over from one share to the next.
	 */
	private final Facade4Share facade4Share = new Facade4Share();
	private SureDialogUtil sureDialogUtil;
	private CheckBox cb_circle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		cb_circle = findViewById(R.id.cb_circle);
		sureDialogUtil = new SureDialogUtil(this);
		// These four ids are the cases of share's switch, so each registered button has a branch
		// there.
		for (int id : new int[] { R.id.btn_wechat, R.id.btn_wechat_image, R.id.btn_wechat_web, R.id.btn_weibo }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	/** Asks first; only OK runs the share of the button. */
	@Override
	public void onClick(final View button) {
		// The cast assumes every registered view is a Button. A button labelled 微信 gives the title
		// 分享到微信？.
		sureDialogUtil.showDialog("分享到" + ((Button) button).getText() + "？", new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// This listener is told of any click in the dialog, but only the OK view starts a
				// share. Cancel shares nothing from here.
				if (view.getId() == R.id.tv_ok) {
					share(button.getId());
				}
			}
		});
	}

	private void share(int id) {
		// The inputs are read when OK is pressed, not when the button was clicked.
		String content = text(R.id.et_content);
		boolean isCircle = cb_circle.isChecked();
		switch (id) {
		case R.id.btn_wechat:
			ShareUtil.shareWeichat(this, facade4Share, isCircle, this, content);
			break;
		case R.id.btn_wechat_image:
			ShareUtil.shareWeichat(this, facade4Share, isCircle, this, text(R.id.et_path), content);
			break;
		case R.id.btn_wechat_web:
			// This branch gets neither the facade nor this callback, and uses the app name as the
			// page title.
			ShareUtil.shareWeiChatCircle(this, text(R.id.et_url), content, getString(R.string.app_name), isCircle);
			break;
		case R.id.btn_weibo:
			// Weibo gets the content only; the checkbox has no effect here.
			ShareUtil.sinaWeiboShare(this, facade4Share, this, content);
			break;
		}
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}

	@Override
	public void onShareSucc() {
		Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError() {
		Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * The cause is dropped; a failure shows the same toast as an error.
	 */
	@Override
	public void onFail(Throwable cause) {
		onError();
	}

	/**
	 * Login responses such as a token or app id give no feedback on this screen.
	 */
	@Override
	public void onResponse(String response) {

	}

	@Override
	public void onCancle() {

	}
}
