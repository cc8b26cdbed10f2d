/*
 * Serves as the confirm button of two delete dialogs. Built from ImageLists, it deletes the
 * folder's image files and resets the photo grid to normal mode; built from an activity and
 * positions, it checks the network, closes the dialog, shows progress and starts
 * DeleteCommentTask2, which reads this listener's outer field and positions.
 */
package com.valroto.exercise;

import android.view.View;
import android.widget.Toast;

import com.valroto.exercise.image.loader.ImageFileFilter;

import java.io.File;

/**
 * 为删除评论确认按钮对象绑定点击监听器
 */
class ConfirmDeleteListener implements View.OnClickListener{
	
	final ItemListActivity outer;
	private final String itemId;
	private final int groupPosition;
	private final int childPosition;
	/** Set for the photo folder's dialog: the button deletes every photo of the folder. */
	private ImageLists lists;

	ConfirmDeleteListener(ImageLists lists) {
		// The chained constructor leaves outer null, so onClick must take the lists branch before
		// anything touches outer.
		this(null, null, 0, 0);
		this.lists = lists;
	}

	private void deletePhotos() {
		lists.deleteDialog.dismiss();
		File[] files = new File(lists.folderPath).listFiles(new ImageFileFilter());
		// listFiles returns null when the folder is missing or unreadable, and the loop condition
		// then deletes nothing.
		for (int i = 0; files != null && i < files.length; i++)
			files[i].delete();
		lists.imageAdapter.setDeleteMode(false);
		lists.bottomBar.setVisibility(View.GONE);
		lists.imageAdapter.imagePaths.clear();
		lists.checkSdCard();
	}

	ConfirmDeleteListener(ItemListActivity outer, String itemId, int groupPosition, int childPosition){
		this.outer=outer;
		this.itemId = itemId;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}
	
	/**确认删除按钮点击的监听器*/
	@Override
	public void onClick(View v) {
		if (lists != null) {
			deletePhotos();
			return;
		}
		// 先判断网络是否可连接
		if (outer.app.isOpenNetwork()) {
			//关闭弹出框
			outer.dialog.dismiss();
			//弹出进度条
			outer.showProgressDialog(outer.context.getResources().getString(R.string.deleting_comment));
			new DeleteCommentTask2(this, itemId, groupPosition, childPosition).execute();
		}
		else {
			Toast.makeText(outer.context,
					outer.context.getResources().getString(R.string.network_not_open_please_check_network),
					Toast.LENGTH_SHORT).show();
		}

	}

}
