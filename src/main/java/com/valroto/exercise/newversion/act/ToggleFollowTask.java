/*
 * Toggles the liked state of the shown item through the server. onPreExecute writes -1 or +1 into
 * the count view, based on the current liked flag. doInBackground calls ApiClient.follow with the
 * session id and the item id, and returns null on a server error. On status 0, onPostExecute flips
 * the flag, stores the new count, fades the listener's view and posts FollowDoneRunnable after one
 * second. Any other result shows a toast.
 */
package com.valroto.exercise.newversion.act;

import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class ToggleFollowTask extends AsyncTask<Void, Integer, QueryResult> {

    private final TextView countView;
    final FollowClickListener2 owner;
    private final int count;

    ToggleFollowTask(FollowClickListener2 owner, TextView paramTextView, int paramInt) {
        this.owner = owner;
        this.countView = paramTextView;
        this.count = paramInt;
    }

    protected QueryResult requestInBackground(Void[] paramArrayOfVoid) {
        QueryResult localQueryResult = null;
        try {
            localQueryResult = ApiClient.follow(owner.activity.session.getSessionId(),
                    owner.activity.userInfo.getId());
            
            return localQueryResult;
        } catch (ServerException localServerException) {
            localServerException.printStackTrace();
        }

        return localQueryResult;
    }

    protected void handleResult(QueryResult paramQueryResult) {
        super.onPostExecute(paramQueryResult);

        if ((paramQueryResult != null) && (paramQueryResult.getStatus() == 0)) {
           
            // Example: liked with count 5 becomes unliked with 4, and unliked with count 5 becomes
            // liked with 6. The base is the count captured at click time.
            if (owner.activity.userInfo.isLiked()) {
                owner.activity.userInfo.setLiked(false);
                owner.activity.userInfo.setLikeCount(count - 1);
            } else {
                owner.activity.userInfo.setLiked(true);
                owner.activity.userInfo.setLikeCount(1 + count);
            }
            owner.view.startAnimation(owner.activity.fadeAnimation);
            // This Handler is created in onPostExecute, so the delayed hide and comment reload
            // also run on the main thread.
            new Handler().postDelayed(new FollowDoneRunnable(this), 1000L);
            return;
        }
        Toast.makeText(owner.activity.context,
                owner.activity.context.getResources().getString(2131296884),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    protected QueryResult doInBackground(Void... paramArrayOfParams) {
        return requestInBackground(paramArrayOfParams);
    }

    @Override
    protected void onPostExecute(QueryResult result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {

        if (owner.activity.userInfo.isLiked()) {
            countView.setText("-1");
        } else {
            countView.setText("+1");
        }

    }

}
