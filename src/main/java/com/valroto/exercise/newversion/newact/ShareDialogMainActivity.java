/*
 * Dialog-style activity that shares one serialized CommentListener record to WeChat or QQ.
 * onCreate reads the record from the intent, keeps its first picture as largeText, fills the grid
 * with ShareGridAdapter and creates the Tencent instance. checkWeixinAndShare and initAuthHelpers
 * are the two share entry points. Both build a title that depends on whether the record's user is
 * the signed-in user, and both use the record's content and a link ending in its id. QQ results
 * return through the IUiListener methods and onActivityResult.
 */
package com.valroto.exercise.newversion.newact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.ImageLoader;
import com.valroto.exercise.R;
import com.valroto.exercise.api.RequestThread;
import com.valroto.exercise.map.SWeiboBaseActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.norriro.agent.sdk.android.YDAgent;

import order.CommentListener;

public class ShareDialogMainActivity extends SWeiboBaseActivity implements
		IUiListener {

	private GridView gridView;
	private TextView shareView;
	private IWXAPI wxApi;
	private Activity activity;
	private Tencent qqShare;
	private SportsApp sportsApp;
	private CommentListener findGroup;
	int[] iconIds = { R.drawable.sina, R.drawable.wx_friend,
			R.drawable.wx_chat };
	private ImageLoader bitmapLoader = null;

	/**
	 * Checks that WeChat is installed and recent enough before sharing; seletedWxShare is passed
	 * unchanged as the request scene, and a failed check only shows a toast.
	 */
	void checkWeixinAndShare(int seletedWxShare) {
		// The WeChat API is created and registered lazily and then reused; shareWebpageToWeixin
		// repeats the same guard so it also works when it is called first.
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity,
					"YOUR_WX_APP_ID", true); // 填写自己申请的appid
			wxApi.registerApp("YOUR_WX_APP_ID");
		}
		boolean isInst = wxApi.isWXAppInstalled();
		if (!isInst) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.txt_out_not_installed_wx),
					Toast.LENGTH_SHORT).show();
		} else {
			int wxappver = wxApi.getWXAppSupportAPI();
			// lowest WeChat API level (0x21020001) accepted for sharing
			if (wxappver < 553779201) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.txt_out_min_wx_ver),
						Toast.LENGTH_SHORT).show();
			} else {
				shareWebpageToWeixin(seletedWxShare);
			}
		}

	}

	private void shareWebpageToWeixin(int weixinFlag) {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(activity,
					"YOUR_WX_APP_ID", true); // 填写自己申请的appid
			wxApi.registerApp("YOUR_WX_APP_ID");
		}
		boolean isInst = wxApi.isWXAppInstalled();
		if (!isInst) {
			Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT)
					.show();
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://share.example/Beauty/index.php?m=sports&a=FindRecordHtml&id="
					+ ((findGroup).getId());
			WXMediaMessage msg = new WXMediaMessage(webpage);
			// The record's own author gets a fixed title; anyone else gets the author's nickname
			// followed by an invitation.
			if ((findGroup).getUserId() == sportsApp
					.getSportUser().getUid()) {
				msg.title = ("这是我的运动秀 #点点运动# 帅哥、美女最多的运动APP");
			} else {
				msg.title = ((findGroup).getNickname() + " 在点点运动中万众瞩目，来凑个热闹吧");
			}

			msg.description = ((findGroup).getContent());

			// Only the first picture becomes the thumbnail; bitmapLoader is set in onCreate and
			// again in onResume if onDestroy cleared it.
			if ((findGroup).getPics() != null) {
				Bitmap thumb = bitmapLoader.loadBitmap(findGroup.getPics()[0]);
				msg.setThumbImage(thumb);
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds gives each request its own transaction string.
			req.transaction = String.valueOf(System
					.currentTimeMillis());
			req.message = msg;

			req.scene = weixinFlag;
			wxApi.sendReq(req);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bitmapLoader = null;
		iconIds = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the loader only if it was cleared; onCreate already creates one, so the first
		// resume keeps that loader.
		if (bitmapLoader == null) {
			bitmapLoader = new ImageLoader(activity);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A touch outside the window closes this dialog-style activity.
		setFinishOnTouchOutside(true);
		setContentView(R.layout.new_dialog_share_main);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;

		Intent i = getIntent();
		if (i != null) {

			findGroup = (CommentListener) i
					.getSerializableExtra("findGroup");

			// With no pictures, largeText keeps its inherited value, which initAuthHelpers still
			// sends as the QQ imageUrl.
			if (findGroup.getPics() != null) {
				largeText = (findGroup.getPics()[0]);
			}
		}
		activity = this;
		sportsApp = (SportsApp) this.getApplication();
		gridView = (GridView) this.findViewById(R.id.share_gridview);
		ShareGridAdapter adapter = new ShareGridAdapter(ShareDialogMainActivity.this,
				this);
		gridView.setAdapter(adapter);
		shareView = (TextView) this.findViewById(R.id.share_cancel);
		shareView.setOnClickListener(new ShareDialogCloseListener(this));

		// 创建分享实例,QQ分享用
		qqShare = Tencent.createInstance("YOUR_QQ_APP_ID",
				getApplicationContext());
		bitmapLoader = new ImageLoader(activity);

	}

	/**
	 * Builds the QQ share bundle from the record: req_type 1 and cflag 0 are passed as given, and
	 * imageUrl is the picture kept in onCreate. Tencent reports the outcome to onComplete, onError
	 * or onCancel on this activity.
	 */
	final void initAuthHelpers() {

		final Bundle params = new Bundle();

		params.putInt("req_type", 1);

		if ((findGroup).getUserId() == sportsApp
				.getSportUser().getUid()) {
			params.putString(
					"title",
					"这是我的运动秀 #点点运动# 帅哥、美女最多的运动APP");
		} else {

			params.putString(
					"title",
					(findGroup).getNickname() + " 在点点运动中万众瞩目，来凑个热闹吧");
		}
		params.putString("summary",
				(findGroup).getContent());
		params.putString("targetUrl",
				"http://share.example/Beauty/index.php?m=sports&a=FindRecordHtml&id="
						+ (findGroup).getId());
		params.putString("imageUrl", largeText);
		params.putString("appName", "YOUR_QQ_APP_ID");
		params.putInt("cflag", 0);

		qqShare.shareToQQ(activity, params, this);

	}

	@Override
	public void onError(UiError e) {
		Toast.makeText(activity, "分享失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Object response) {
		Toast.makeText(this, "QQ分享成功", Toast.LENGTH_SHORT).show();

		// After the toast, success is logged as an analytics event, and a RequestThread is started
		// with arguments 10, 4 and -1 and a ShareDialogHandler for its reply.
		YDAgent.appAgent().onEvent("ShareToQQ");

		new RequestThread(10, 4, new ShareDialogHandler(this), -1).start();

	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, "分享取消", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Tencent needs the result forwarded to deliver its listener callbacks; the activity then
		// finishes after any result, whatever the request code.
		qqShare.onActivityResult(requestCode, resultCode, data);

		this.finish();
	}
}
