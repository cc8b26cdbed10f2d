/*
 * Builds a post from the activity's message box with share_string added after a space, then hands
 * it with the image path to the activity's doShare. Any exception is printed and the share is
 * dropped.
 */
package com.valroto.exercise;

import android.util.Log;

import weibo.ShareImage;
import weibo.ShareRequest;

import java.io.File;

class ShareWeiboTask implements Runnable {
    final ShareToXinlangWeibo weibo;

    ShareWeiboTask(ShareToXinlangWeibo weibo) {
        this.weibo = weibo;
    }

    public void run() {
        ShareRequest shareRequest = ShareRequest.getInstance();
        try {
            String weiboContent = weibo.messageInput.getText().toString();
            String sharePrefix = weibo.getString(R.string.share_string);
            weiboContent += " " + sharePrefix;
            Log.d("beauty ShareToXinlangWeibo", "msg:" + weiboContent);

            File thisLarge = new File(weibo.imagePath);
            Log.v("beauty ShareToXinlangWeibo", "thisLarge = " + weibo.imagePath);

            // Without a config, no ShareImage is set on the request.
            if(weibo.config != null){
                shareRequest.setImage(new ShareImage(weibo.config.getKey(), weibo.config.getSecret()));
            }
            weibo.doShare(shareRequest, ShareRequest.getShareType(), weibo.imagePath, weiboContent,"","");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
