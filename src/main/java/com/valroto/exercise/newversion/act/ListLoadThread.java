/*
 * Fetches one page of comments for the profile user on a worker thread, appends them to the
 * activity's shared comments list and reports the outcome to the activity's handler. The page
 * number comes from owner.pageIndex, which ModeChangeListener sets to 0 for a refresh and
 * increments for load more. The thread sends 111 after items were appended, 114 when the page came
 * back empty and 112 when the request failed. PageMessageHandler reacts to each code on its own
 * thread.
 */
package com.valroto.exercise.newversion.act;

import android.os.Message;
import android.util.Log;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.NetworkException;
import com.valroto.exercise.api.ServerException;

import order.CommentListener;

import java.util.ArrayList;
import java.util.Iterator;

class ListLoadThread extends Thread {
    ListLoadThread(PersonalPageMainActivity outer) {
        super();
        owner = outer;
    }

    @Override
    public void run() {
        super.run();
        // If the call throws, list is set to null, so errors are reported as 112, not
        // 114.
        ArrayList list = new ArrayList();
        try {
            list = ApiClient.getComments(
                    owner.sportsApp.getSessionId(),
                    owner.pageIndex,
                    String.valueOf(owner.userId));
        } catch (ServerException e) {
            e.printStackTrace();
            list = null;
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
        } catch (NetworkException e) {
            e.printStackTrace();
            list = null;
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
        }
        // Page 0 clears comments only when the request succeeded, so a failed refresh keeps the
        // existing list.
        if (owner.pageIndex == 0 && list != null) {
            owner.comments.clear();
        }

        if (list != null) {
            Log.e(owner.tag, "length-------------"
                    + list.size());
            // A successful but empty page adds nothing; on page 0 the list was already cleared, so
            // the handler then sees no comments.
            if (list.size() != 0) {
                for (Iterator item = list.iterator(); item
                        .hasNext();) {
                    CommentListener comment = (CommentListener) item
                            .next();
                    owner.comments.add(comment);
                }
                Log.i("personaltest", "mList------------"
                        + owner.comments.size());
                // No list is attached to the message, because the handler reads owner.comments
                // directly.
                Message.obtain(owner.handler, 111)
                        .sendToTarget();
            } else {
                Message.obtain(owner.handler, 114)
                        .sendToTarget();
            }
        } else {
            if (list == null) {
                Log.d(owner.tag, "*******检z4********");
                Message.obtain(owner.handler, 112)
                        .sendToTarget();

            }
        }
    }

    private final PersonalPageMainActivity owner;
}
