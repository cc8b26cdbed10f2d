/*
 * Applies UI changes sent from background work to views carried in msg.obj. It runs on the looper
 * of the thread that created it. Codes 6 and 7 load an image and start it as a frame animation.
 * Codes 8 to 10 restore the talk icon and set the adapter's isPlaying flag. Code 11 raises a play
 * counter, and code 12 shows an error string as a toast.
 */
package com.valroto.exercise;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

class FindMessageHandler2 extends Handler {
    final CopyFindOtherMoreAdapter adapter;

    FindMessageHandler2(CopyFindOtherMoreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 6:
                ImageView ren_01 = ((ImageView) msg.obj);
                // The loaded drawable must be an AnimationDrawable, or the cast in the next
                // statement throws.
                ren_01.setImageResource(2130968589);
                AnimationDrawable animationSpeak = (AnimationDrawable) ren_01
                        .getDrawable();
                animationSpeak.start();
                break;
            case 7:
                ((ImageView) msg.obj)
                        .setImageResource(2130968590);
                ((AnimationDrawable) ((ImageView) msg.obj).getDrawable())
                        .start();
                break;
            case 8:
            case 9:
            case 10:
                ImageView ren = (ImageView) msg.obj;
                ren.setImageResource(R.drawable.find_more_talk_icon);
                // The same reset is done for all three codes, and each of them leaves isPlaying
                // set to true.
                adapter.isPlaying = true;

                break;
            case 11:
                TextView playtime = (TextView) msg.obj;
                String time_text = playtime.getText().toString();
                if (!"".equals(time_text) && time_text != null) {
                    // For the text '12次播放', the split gives '12', so the count becomes 13 and the
                    // text becomes '13次播放'. A prefix that is not a number makes parseInt throw.
                    String[] ss = time_text.split("次播放");
                    int time = Integer.parseInt(ss[0]);
                    time += 1;
                    time_text = Integer.toString(time);
                    playtime.setText(time_text + "次播放");
                }

                break;
            case 12:
                Log.e("CopyFindOtherMoreAdapter", "msg_ERROR");
                // msg.obj must be a String here, or the cast throws.
                String errmsg = (String) msg.obj;
                Toast.makeText(adapter.context, errmsg, Toast.LENGTH_LONG).show();
                break;

        }
    }
}
