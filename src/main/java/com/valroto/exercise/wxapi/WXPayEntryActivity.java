/*
 * Receives WeChat payment results. The SDK's handleIntent routes the launching intent to onResp,
 * which stores the error code, shows a waiting dialog and starts QueryPayResultRunnable on a
 * worker thread. PayResultHandler later reads this activity's package-private fields (errorCode,
 * orders, payType, productType, sessionId) to pick the result dialog. Pay context comes from
 * static fields of NightRunWebViewActivity and YunHuWebViewActivity, read once in onCreate.
 */
package com.valroto.exercise.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.YunHuWebViewActivity;
import com.valroto.exercise.newversion.newact.NightRunWebViewActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import order.PayOrder;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	
	String sessionId;
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
    /**
     * Built lazily by showWaitingDialog and reused, so only one instance exists per activity.
     */
    Dialog waitingDialog = null;             
	/**
	 * Written by onResp before the type check and read later by PayResultHandler.
	 */
	int errorCode;
	private IWXAPI wxApi;
	PayOrder nightRunOrder;
	PayOrder yunHuOrder;
	int productType;   
	int payType;
	
	SportsApp sportsApp;
	
	String nightRunPayTag;
	String yunHuPayTag;

	TextView statusText;
	
	/**
	 * Created during construction, so it binds to the main thread's Looper and its dialogs run on
	 * the UI thread.
	 */
	Handler handler = new PayResultHandler(WXPayEntryActivity.this);

 
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before setContentView, which is why this comes first.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpayentry);	
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        sportsApp      = (SportsApp) getApplication();
        sessionId    = sportsApp.getSessionId();
        // These static values are copied once here; changes made to them after onCreate are not
        // seen.
        nightRunPayTag = NightRunWebViewActivity.payTag;
        payType = NightRunWebViewActivity.payType;
        
        productType = YunHuWebViewActivity.payMode;
        yunHuPayTag = YunHuWebViewActivity.lastUrl;
        Log.e("SportsApp", "session id loaded");
        statusText = (TextView)findViewById(R.id.text_status);
        // Dispatches the intent's request or response to onReq or onResp synchronously, before the
        // messages below are sent.
        wxApi.handleIntent(getIntent(), this);
        
        if ( sportsApp.getmYePaoHandler() != null){
	  	  	// Each app-level handler is optional and is notified only if registered: message 400
	  	  	// to one, 101 to the other.
	  	  	sportsApp.getmYePaoHandler().sendEmptyMessage(400);	
	  	  }
	  	  if (sportsApp.getmShopHandler() != null){
	  		  sportsApp.getmShopHandler().sendEmptyMessage(101);
	  	  }
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back dismisses any waiting dialog and opens MainFragmentActivity, then still passes the
		// key to super, which by default finishes this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			if (waitingDialog != null) {
				waitingDialog.dismiss();
			}
			startActivity(new Intent(this, MainFragmentActivity.class));
			
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showWaitingDialog() {
		// First call builds a non-cancelable dialog whose view is 80% of screen width, e.g. 1080
		// px gives 864 px.
		if(waitingDialog==null){
			waitingDialog =  new Dialog(this,R.style.Theme_AppCompat_Dialog);			 
			View view = getLayoutInflater().inflate(R.layout.widget_loadingview, null);
			((TextView)view.findViewById(R.id.tv_loadingview_msg)).setText(R.string.info_wait_paysuc);
			view.setMinimumWidth( (int) (SportsApp.ScreenWidth*0.8));
			waitingDialog.setCancelable(false);
			waitingDialog.setContentView(view);
		}
		// Not shown again if it is already visible, or if the activity is finishing and has no
		// window to attach to.
		if(waitingDialog!=null && !waitingDialog.isShowing()&&!isFinishing()) {
			waitingDialog.show();
		}
		Log.i(TAG, "isFirstshow----");
	}

	@Override  
	
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	 
    	// setIntent makes getIntent return the newest intent, and the same routing then runs again
    	// on the new response.
    	setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
			errorCode = resp.errCode;
		// Non-payment responses only record errorCode; the waiting dialog and the background query
		// start only for pay commands.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			
			if(errorCode == BaseResp.ErrCode.ERR_OK){
				
			}else if(errorCode == BaseResp.ErrCode.ERR_USER_CANCEL){
				
			}
			// The dialog is shown before the thread starts, because PayResultHandler dismisses it
			// without checking for null.
			showWaitingDialog();
			startBackgroundTask();

			
		}
	}

	private void startBackgroundTask() {
			// A fresh thread runs on every payment response; nothing here stops or reuses an
			// earlier one.
			new Thread(new QueryPayResultRunnable(this)).start();
	}
	

}
