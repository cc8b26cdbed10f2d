// Stand-in for the WeChat SDK's API factory and for the WeChat app behind it. A request is
// answered the way the app answers: it starts this app's wxapi.WXEntryActivity (sign-in, share)
// or wxapi.WXPayEntryActivity (pay) with the answer, which handleIntent then hands to the
// activity. Sign-in answers with a fixed test code, a share as sent, and pay as cancelled
// (unpaid) unless a test has called answerPayWith.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static final String TEST_AUTH_CODE = "wx-test-code";
    private static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context.getApplicationContext());
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId);
    }

    /** Only a test calls this: the error code that later payments are answered with. */
    public static void answerPayWith(int errCode) {
        payErrCode = errCode;
    }

    private static class WXApi implements IWXAPI {
        private final Context context;

        WXApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0x21020001;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String entry = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? "WXPayEntryActivity" : "WXEntryActivity";
            Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi." + entry)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("wx_command", req.getType())
                    .putExtra("wx_transaction", req.transaction)
                    .putExtra("wx_err_code", req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? payErrCode
                            : BaseResp.ErrCode.ERR_OK);
            if (req instanceof SendAuth.Req) {
                answer.putExtra("wx_code", TEST_AUTH_CODE).putExtra("wx_state", ((SendAuth.Req) req).state);
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("wx_command")) {
                return false;
            }
            int command = intent.getIntExtra("wx_command", 0);
            BaseResp resp;
            if (command == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("wx_code");
                auth.state = intent.getStringExtra("wx_state");
                resp = auth;
            } else if (command == ConstantsAPI.COMMAND_PAY_BY_WX) {
                resp = new PayReq.Resp();
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.errCode = intent.getIntExtra("wx_err_code", BaseResp.ErrCode.ERR_OK);
            resp.transaction = intent.getStringExtra("wx_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
