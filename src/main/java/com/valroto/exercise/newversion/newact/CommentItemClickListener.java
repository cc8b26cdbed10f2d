/*
 * Item click listener for the comments list that opens the detail screen for the tapped comment
 * notice.
 */
package com.valroto.exercise.newversion.newact;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import model.CommentNotice;
import com.valroto.exercise.CommentsDetailActivity;

class CommentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewCommentsActivity activity;

    CommentItemClickListener(NewCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long id) {
        // 获取这条消息的ID值
        if (activity.comments != null) {
            // The notice's findId is stored on the activity and then parsed as an int for the
            // extra. A findId that is not a decimal number makes parseInt throw
            // NumberFormatException.
            activity.commentText = ((CommentNotice) activity.comments.get(position)).findId;
            Log.e("CommentsDebug", "findId = "
                    + activity.commentText);
            Intent intent = new Intent(activity,
                    CommentsDetailActivity.class);
            intent.putExtra("findId",
                    Integer.parseInt(activity.commentText));
            intent.putExtra("commentId", ((CommentNotice) activity.comments.get(position)).id);
            // Request code 33 identifies this launch when the detail activity returns a result to
            // the comments activity's onActivityResult.
            activity.startActivityForResult(intent, 33);
        }
    }
}
