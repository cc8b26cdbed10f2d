// Stand-in for the QQ open SDK's entry class: sign-in as in c_2, and sharing to QQ, which is
// answered as done on the main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent extends c_2 {
    private Tencent(String appId, Context context) {
        super(appId, context);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        handler.post(() -> listener.onComplete(new JSONObject()));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
