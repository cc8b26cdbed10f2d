/*
 * Shows a list of comment notices. onCreate sets the layout, wires item clicks and the close
 * button, and starts CommentsLoadTask. When request code 33 returns and
 * CommentsDetailActivity.resultFlag is 100, every comment whose content equals
 * CommentsDetailActivity.removedContent is removed and the list refreshed. comments and
 * commentsAdapter are only read here, so they must be set before such a result arrives.
 */
package com.valroto.exercise.newversion.newact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.CommentsAdapter;
import com.valroto.exercise.CommentsDetailActivity;
import com.valroto.exercise.R;

import model.CommentNotice;
import order.CommentListener;

import java.util.List;

public class NewCommentsActivity extends Activity {
	ListView commentList = null;

	String commentText;

	private Button submitButton;// 关闭
	private CommentListener itemListener = null;

	SportsApp sportsApp;
	
	CommentsAdapter commentsAdapter = null;
	
	List comments = null;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 33:
			// The outcome is read from a static flag on the detail screen, not from resultCode.
			if (CommentsDetailActivity.resultFlag == 100) {
				int size = this.comments.size();
				// Walks from the end so removing an element does not shift the ones still to be
				// checked; duplicates of the removed text all go.
				for (int n = size - 1; n >= 0; n--) {
					size = this.comments.size();
					String conText = ((CommentNotice) this.comments.get(n)).content;
					if (((CommentNotice) this.comments.get(n)).content
							.equals(CommentsDetailActivity.removedContent)) {
						this.comments.remove(this.comments.get(n));
					}
				}

				this.commentsAdapter.notifyDataSetChanged();

				break;
			}
			// Other results for code 33 fall through to the default handling.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.yuleshi_comments);

		sportsApp = (SportsApp) this.getApplication();
		
		commentList = (ListView) findViewById(R.id.comments_listview);
		CommentItemClickListener itemClickListener = new CommentItemClickListener(this);
		commentList.setOnItemClickListener(itemClickListener);// 是comments_item监听

		submitButton = (Button) findViewById(R.id.bottom_left_btn);
		submitButton.setOnClickListener(new NewCommentsCloseListener(this));
		
		new CommentsLoadTask(this).execute("");

	}
}
