/*
 * Wraps a reusable centered confirmation dialog with a title and OK and cancel buttons. Each
 * showDialog overload stores the caller's listener and may retitle the dialog before showing it.
 * Both buttons go through onClick, which forwards the tapped view to that listener and then
 * dismisses the dialog.
 */
package com.dorlavo.beiligong.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlavo.beiligong.R;

public class SureDialogUtil implements View.OnClickListener{

	private Dialog popDialog;
	private View popView;
	private TextView tv_sure_title;
	private LayoutInflater inflater;
	private TextView btn_cancel;
	private TextView btn_ok;
	/**
	 * Replaced by each showDialog overload that takes one; the no-argument showDialog reuses the
	 * last one, and it may be null.
	 */
	private View.OnClickListener listener;
	private Context context;
	
	private float height;
	private int width;
	
	/**
	 * The view and dialog are built once here, so later calls only change texts and the listener.
	 */
	public SureDialogUtil(Context context) {
		inflater=LayoutInflater.from(context);
		this.context = context;
		popView=inflater.inflate(R.layout.dialog_whether_to_open_the_gps, null);
		
		btn_cancel = popView.findViewById(R.id.tv_cancel);
		btn_ok = popView.findViewById(R.id.tv_ok);
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		width = context.getResources().getDisplayMetrics().widthPixels;
		height = context.getResources().getDisplayMetrics().heightPixels;
		tv_sure_title = popView.findViewById(R.id.tv_sure_title);
		initDialog();
	}
	
	private void initDialog(){
		
		popDialog=new Dialog(context,R.style.Theme_Light_Dialog_Alert);
		// Tapping outside dismisses the dialog without going through onClick, so the listener is
		// not called.
		popDialog.setCanceledOnTouchOutside(true);
		popDialog.setContentView(popView);
		Window dialogWindow = popDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp=dialogWindow.getAttributes();
		// Width comes from AndroidUtils.px2px applied to 440, while height wraps the content.
		lp.width = AndroidUtils.px2px(context, 440.0F);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void onClick(View view) {

		// The listener receives the clicked view, so it can tell OK from cancel by id; the dialog
		// closes after the listener returns.
		switch(view.getId()){
		case R.id.tv_cancel:
			if(listener!=null){
				listener.onClick(view);
			}
			popDialog.dismiss();
			break;
		case R.id.tv_ok:
			if(listener!=null){
				listener.onClick(view);
			}
			popDialog.dismiss();
			break;
		}
	}
	
	public void showDialog(){
		popDialog.show();
	}
	public void showDialog(int strId,int okId,int cancelId,View.OnClickListener lis){
		listener = lis;
		tv_sure_title.setText(strId);
		btn_ok.setText(okId);
		btn_cancel.setText(cancelId);
		popDialog.show();
	}
	/**
	 * Only the title changes, so the button labels keep whatever an earlier call set.
	 */
	public void showDialog(String str,View.OnClickListener lis){
		listener = lis;
		tv_sure_title.setText(str);
		popDialog.show();
	}
	public void showDialog(String str,String okStr,String cancelStr,View.OnClickListener lis){
		listener = lis;
		tv_sure_title.setText(str);
		btn_ok.setText(okStr);
		btn_cancel.setText(cancelStr);
		popDialog.show();
	}

}
