package com.valroto.exercise;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.QueryResult;
import com.valroto.exercise.api.ServerException;

class UploadFaceTask
  extends AsyncTask<Void, Void, QueryResult>
{
  final FindFragment fragment;
  private final Bitmap bitmap;
  
  UploadFaceTask(FindFragment fragment, Bitmap bitmap)
  {
    this.fragment = fragment;
    this.bitmap = bitmap;
  }
  
  protected QueryResult uploadFace(Void... params)
  {
    try
    {
      return ApiClient.uploadAvatar(this.fragment.app.getSessionId(), FindFragment.faceData);
    }
    catch (ServerException e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  protected void showUploadResult(QueryResult result)
  {
    super.onPostExecute(result);
    this.fragment.uploadDialog.dismiss();
    if ((result != null) && (result.getStatus() == 0))
    {
      this.fragment.faceDrawable = new BitmapDrawable(this.bitmap);
      this.fragment.faceImage.setImageDrawable(this.fragment.faceDrawable);
      Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(2131296369), Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getResources().getString(2131296371), Toast.LENGTH_SHORT).show();
  }
  
  @Override
  protected QueryResult doInBackground(Void... params)
  {
    return uploadFace(params);
  }
  
  @Override
  protected void onPostExecute(QueryResult result)
  {
    showUploadResult(result);
  }
}
