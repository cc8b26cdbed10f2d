package com.valroto.exercise.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import cn.solvodor.indroidsync.SportsApp;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valroto.exercise.login.LoginActivity;

/**
 * 微信登录和分享的回调: WeChat's answer to a sign-in or a share. A sign-in's code is kept (preferences
 * "wechat_auth") for the login screen, which trades it for the account when it shows again; a
 * finished share of the review page is counted on the server (ClearWeixinDataTask).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	SportsApp sportsApp;
	private IWXAPI wxApi;
	Handler handler = new WXEntryMessageHandler(WXEntryActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sportsApp = (SportsApp) getApplication();
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				getSharedPreferences("wechat_auth", MODE_PRIVATE).edit().putString("code", ((SendAuth.Resp) resp).code)
						.commit();
				handler.sendEmptyMessage(256);
			} else {
				LoginActivity.isWechatAuthPending = false;
				handler.sendEmptyMessage(768);
			}
		} else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			SharedPreferences preferences = getSharedPreferences("CelebrationSp", MODE_PRIVATE);
			String shareTime = preferences.getString("weixindatacount", "");
			if (!"".equals(shareTime)) {
				new ClearWeixinDataTask(this, shareTime, preferences).execute();
			}
		}
		finish();
	}
}
