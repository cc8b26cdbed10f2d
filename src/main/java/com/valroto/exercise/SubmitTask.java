/*
 * Posts a reply off the UI thread and, on success, adds it to the item locally without reloading
 * the list. doInBackground calls submitRequest, which returns the server's string, or null on a
 * ServerException. onPostExecute passes that string to handleResult on the UI thread, which
 * updates dataList and the adapter or shows a failure toast.
 */
package com.valroto.exercise;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ServerException;
import app.model.ItemBean;
import app.model.PostDraft;

import java.util.ArrayList;

class SubmitTask extends AsyncTask<Void, Integer, String> {
	
	private final int position;
	private final String content;
	private final String title;
	private final String code;
	private final String type;
	private final String remark;
	private final String extra;
	final ItemListActivity adapter;
	
	SubmitTask(ItemListActivity adapter, String title, String code, String type, String content, String extra,
			String remark, int position) {
		this.adapter = adapter;
		this.content = content;
		this.title = title;
		this.code = code;
		this.type = type;
		this.extra = extra;
		this.remark = remark;
		this.position = position;
	}
	
	protected String submitRequest(Void... params) {
		String results = null;
		try {
			// remark is not sent to the server; it only goes into the local copy.
			results = ApiClient.submitReply(adapter.app.getSessionId(), title, code, type, content, extra);
		} catch (ServerException e){
			e.printStackTrace();
		}
		return results;
	}
	
    protected void handleResult(String paramString) {
      super.onPostExecute(paramString);
      
      if ((paramString != null) && (!paramString.equals(""))) {
        adapter.progressDialog.dismiss();
   
        // The local copy takes the returned string as its id and the current user's name.
        PostDraft localPostDraft = new PostDraft();
        localPostDraft.setId(paramString);
        localPostDraft.setUserName(adapter.currentUser.getUserName());
        if ((remark != null) && (!remark.equals("")))
          localPostDraft.setRemark(remark);
        localPostDraft.setCode(code);
        localPostDraft.setType(type);
        localPostDraft.setContent(content);
        // position is read when the result arrives, so it must still point at the same item in
        // dataList. A missing comment list is created first.
        if (adapter.dataList.get(position).getComments() == null) {
          ArrayList localArrayList = new ArrayList();
          adapter.dataList.get(position).setComments(localArrayList);
        }
        adapter.dataList.get(position).getComments().add(localPostDraft);
        // The count is raised by hand to match the appended comment, so 4 becomes 5 without a
        // refetch.
        int i = adapter.dataList.get(position).getCommentCount();
        adapter.dataList.get(position).setCommentCount(i + 1);
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.submited_operation), Toast.LENGTH_SHORT).show();
      } else {
        adapter.progressDialog.dismiss();
        Toast.makeText(adapter.context, adapter.context.getResources().getString(R.string.failed_operation), Toast.LENGTH_SHORT).show();
      }
    }
	
	@Override
	protected String doInBackground(Void... params) {
		return submitRequest(params);
	}
	
    protected void onPostExecute(String paramString){
    	handleResult(paramString);
    }
	
	
}
