/*
 * Shares a finished sport record to the WeChat timeline in two phases. In the background,
 * uploadRecord sends the record's fields from the detail activity to the server and gets back a
 * record id, or -1 on failure. Back on the main thread, shareToWeixin builds a web page message
 * that links to that record and shrinks the map image file in place to a 150 by 150 thumbnail. It
 * then sends the request through the activity's WeChat API if the network is up. All inputs are
 * read from the activity's fields, so they must be set before the task executes.
 */
package com.valroto.exercise.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import analytics.Analytics;
import com.valroto.exercise.BitmapDownloader;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;
import com.valroto.exercise.api.ThumbUtil;
import com.valroto.exercise.login.BitmapCache2;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class ShareRecordTask extends AsyncTask<Void, Void, Integer> {

    final SportTaskDetailActivityGaode activity;

    ShareRecordTask(SportTaskDetailActivityGaode activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return uploadRecord(params);
    }

    protected Integer uploadRecord(Void... params) {

        // Stays -1 when the server call throws, and shareToWeixin reads that as failure.
        int sportId = -1;
        String head = activity.app2.getSportUser().getAvatarUrl();
        // The avatar URL is sent as empty when it is shorter than 40 characters or its last path
        // segment has no dot, meaning no file extension; a URL ending in a bare folder name gives
        // an empty head.
        if (head.length() < 40
                || !(head.substring(head.lastIndexOf("/"), head.length()).contains("."))) {
            head = "";
        }

        // These logs record each value exactly as it is formatted for the upload below.
        Log.e("weixinshare", "user name : " + activity.app2.getSportUser().getUserName());
        Log.e("weixinshare", "uid : " + String.valueOf(activity.currentUid));
        Log.e("weixinshare", "startTime : "
                + com.valroto.exercise.util.FormatUtil.formatStartTime(activity.startTime));
        Log.e("weixinshare", "type : " + String.valueOf(activity.sportType));
        Log.e("weixinshare", "dis : " + com.valroto.exercise.util.FormatUtil.formatDecimal(activity.distance));
        Log.e("weixinshare", "con : " + String.valueOf(activity.calories));
        Log.e("weixinshare", "speed : " + com.valroto.exercise.util.FormatUtil.formatDecimal(activity.speed));
        Log.e("weixinshare", "timelen : "
                + com.valroto.exercise.util.FormatUtil.formatTime((long) activity.sportTime));
        Log.e("weixinshare", "head : " + head);
        Log.e("weixinshare", "map : " + activity.mapImagePath);
        try {

            // Start time, distance, speed and duration go through FormatUtil, the same formatting
            // the log lines use; sportTime is cast to long for formatTime.
            sportId = ApiClient.shareSportRecord(activity.app2.getSportUser().getUserName(),
                    activity.sessionId, String.valueOf(activity.currentUid),
                    com.valroto.exercise.util.FormatUtil.formatStartTime(activity.startTime),
                    String.valueOf(activity.sportType),
                    com.valroto.exercise.util.FormatUtil.formatDecimal(activity.distance),
                    String.valueOf(activity.calories),
                    com.valroto.exercise.util.FormatUtil.formatDecimal(activity.speed),
                    com.valroto.exercise.util.FormatUtil.formatTime((long) activity.sportTime), head,
                    activity.mapImagePath, "android");
        } catch (ServerException e) {
            e.printStackTrace();
        }
        return sportId;

    }

    /**
     * Runs on the main thread, where shareToWeixin can show toasts.
     */
    @Override
    protected void onPostExecute(Integer sportId) {
        shareToWeixin(sportId);
    }

    protected void shareToWeixin(Integer sportId) {
        super.onPostExecute(sportId);

        // Only a positive id is shared; -1 from a failed upload, or 0, shows the
        // network-unavailable toast instead.
        if (sportId >= 1) {
            Boolean success = false;

            WXWebpageObject webpage = new WXWebpageObject();
            // The page link carries the current uid and the returned record id as query
            // parameters.
            webpage.webpageUrl = "http://share.example/Beauty/index.php?m=sports&a=SportsRecordHtml"

            + "&uid=" + activity.currentUid
                    + "&id=" + sportId;

            Log.e("weixinshare", "url : "
                    + "http://share.example/Beauty/index.php?m=sports&a=SportsRecordHtml"

                    + "&uid=" + activity.currentUid
                    + "&id=" + sportId);
            WXMediaMessage msg = new WXMediaMessage(webpage);

            // The title joins the share tag, the sport name chosen from sportType and swimType,
            // the formatted distance and the meters label, with no separators.
            msg.title =
                    activity.getString(R.string.share_tag)
                            + activity.getString(com.valroto.exercise.util.FormatUtil
                                    .getSportNameResId(activity.sportType, activity.swimType))
                            + com.valroto.exercise.util.FormatUtil.formatDecimal(activity.distance)
                            + activity.getString(R.string.meters);

            // decodeFile fills outWidth and outHeight with the image's real size, so the 150 by
            // 150 result comes from the scaling step below.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;
            options.outHeight = 150;
            options.outWidth = 150;

            Bitmap imgBitmap = BitmapFactory.decodeFile(activity.mapImagePath,
                    options);

            // Scaling to a fixed 150 by 150 ignores the aspect ratio, so a 600 by 300 map becomes
            // square.
            Bitmap scaleBitmap = Bitmap.createScaledBitmap(imgBitmap,
                    150,
                    150, true);

            // The full-size decode is recycled at once, because only the scaled copy is used
            // afterwards.
            imgBitmap.recycle();

            // The map file is replaced with the scaled image at quality 90 and then decoded again
            // to make the thumbnail bytes. After sharing, the file at mapImagePath holds the
            // thumbnail, not the full map.
            BitmapCache2.deleteFile(activity.mapImagePath);

            BitmapCache2.saveBitmap(activity.mapImagePath, scaleBitmap, 90);
            msg.thumbData = ThumbUtil
                    .bitmapToBytes(BitmapFactory.decodeFile(activity.mapImagePath));

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = activity.appendTimestamp(null);
            req.message = msg;
            // Targets the timeline scene rather than a single chat.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            // The network is checked only after the thumbnail work, so the map file is rewritten
            // even when nothing is sent.
            if (!BitmapDownloader.isNetworkAvailable(activity)) {
                Toast.makeText(activity, activity.getString(R.string.network_is_unavaliable),
                        Toast.LENGTH_LONG)
                        .show();
            } else {
                // The send result is only logged; the analytics event is recorded whether or not
                // the send succeeded.
                success = activity.wxApi.sendReq(req);
                Log.e("weixinshare", "share to weixin : " + success);
                Analytics.onEvent(activity.context, "shareto",
                        "weixin");
            }

        } else {

            Toast.makeText(activity, activity.getString(R.string.network_is_unavaliable),
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

}
