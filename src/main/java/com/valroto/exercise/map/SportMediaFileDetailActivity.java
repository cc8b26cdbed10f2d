/*
 * Shows a task's media items (images, voice clips and videos) as pages of a horizontal
 * ScrollLayout, starting at the index passed in the intent. onCreate reads the shared
 * geoPointCache list and builds every page through showPage, but only the visible page plays.
 * onPageChanged stops the previous page's video or voice and starts the new one, keeping index and
 * the page counter in step. Images come from a disk cache or, on a miss, from ImageDownloadThread.
 * The header offers back, a map view of the item's point and, only for the item's own uploader,
 * delete, which runs on DeleteMediaThread.
 */
package com.valroto.exercise.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import analytics.Analytics;
import model.MediaItem;
import com.valroto.exercise.CompatUtil;
import com.valroto.exercise.R;
import com.valroto.exercise.util.ImageCache;
import com.valroto.exercise.util.IntCallback;
import com.valroto.exercise.util.ScrollLayout;
import com.umeng.message.PushAgent;
import com.norriro.agent.sdk.android.YDAgent;
import com.valroto.exercise.util.ChannelUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class SportMediaFileDetailActivity   extends Activity implements View.OnClickListener,IntCallback{

	/**
	 * showPage adds child views in pages order, so child i is the page for item i when every item
	 * has type 1, 2 or 3.
	 */
	ScrollLayout mScrollLayout;
	/**
	 * Position of the page currently shown; onPageChanged compares it with the new position to
	 * find which media to stop.
	 */
	int index;
	/**
	 * The same list object as SportTaskDetailActivityGaode.geoPointCache, assigned in onCreate.
	 */
	ArrayList pages;
	private VoicePlayerView voicePlayer;
	
	ImageView imageView;
	Dialog deleteDialog;
	Dialog loadingDialog;
	private LayoutInflater mInflater;
	private ImageButton backButton;
	private ImageButton deleteButton;
	private ImageButton mapButton;
	private VideoController videoController;
	private ProgressBar progressBar;
	private TextView pageView;
	private Bitmap bm = null;
	Handler handler = new MediaDetailHandler(this);
	SportsApp app;
	
	
	final void deleteMedia() {
		Thread thread = new DeleteMediaThread(this);
		thread.start();
	}
    /**
     * Set in onResume and passed to ChannelUtil.recordPageTime in onPause, so each record covers
     * one resumed period.
     */
    private long startTime =0;
    
	/**
	 * Callers pass a 1-based number, so the text reads like "3/5".
	 */
	final void updatePageText(int current, int total) {
		pageView.setText(current + "/" + total);
	}

	/**
	 * Builds a new confirmation dialog each time it is shown, and both button listeners receive
	 * this activity. The back key cancels the dialog; a touch outside it does not.
	 */
	private void showDeleteDialog(Context context) {
		deleteDialog = new Dialog(context,R.style.wait_dialog);

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.dialog_layout, null);

		View cancelBtn = layout.findViewById(R.id.delete_cancel_btn);
		cancelBtn.setOnClickListener(new DismissDialogClickListener(this));
		View okBtn = layout.findViewById(R.id.delete_ok_btn);
		okBtn.setOnClickListener(new ShowDialogClickListener(this));

		TextView messageTextView = (TextView) layout
				.findViewById(R.id.dialog_text);
		messageTextView
				.setText("确定要删除本条记录？");

		// The layout is at least 80% of the screen width; for example, a 1080-pixel screen gives
		// 864.
		layout.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
		deleteDialog.setCancelable(true);
		deleteDialog.setCanceledOnTouchOutside(false);
		deleteDialog.setContentView(layout);
		deleteDialog.show();
	}
	
	/**
	 * Builds a page for every item first, then starts media only for the item at position.
	 */
	private void showPage(int position) {
		if(pages.size()>0){
			int i = 0;
			for (Iterator<MediaItem> iterator = pages.iterator(); iterator.hasNext();) {
				MediaItem item=iterator.next();
				 int type=item.getType();
				 // 1 = image, 2 = voice, 3 = video
				 if(type==1){
					 addImagePage(i); 
				 }else if(type==2){
					 addVoicePage(i);
					 
				 }else if(type==3){
					 addVideoPage(i);
					 
				 }
				 i=i+1;
			}
			
			
		}
        // Only the page at position is played or prepared here; the other pages stay idle until
        // they become current.
        MediaItem item=(MediaItem)pages.get(position);
        if(item.getType()==3){
        	videoController.play(mScrollLayout.getChildAt(position)); 
        }else if(item.getType()==2){
        	MediaItem it=(MediaItem)pages.get(position);
	        String url=it.getUrl();
	        int playTime=it.getDuration();
	        voicePlayer.bindAndPrepare(mScrollLayout.getChildAt(position), playTime, url);
        }
        // Closes the loading dialog that onCreate showed, now that the pages exist.
        if(loadingDialog!=null){
        	if(loadingDialog.isShowing()){
        		loadingDialog.dismiss();
        	}
        }
		// When called from onCreate, index already equals position, so onPageChanged only logs;
		// onCreate sets the counter right after.
		onPageChanged(position);
        mScrollLayout.setToScreen(position);
	}

	/**
	 * If the disk cache has the bitmap, the spinner is hidden at once. Otherwise
	 * ImageDownloadThread gets the layout and position so it can fill the page in later.
	 */
	private void addImagePage(int position) {
        View layout =mInflater.inflate(R.layout.pic_show_layout, null);
        
        progressBar=(ProgressBar)layout.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        
        Bitmap bm=loadLocalImage(position);
        if(bm!=null){
        	progressBar.setVisibility(View.GONE);
        	imageView=(ImageView)layout.findViewById(R.id.mediaView);
        	imageView.setImageBitmap(bm);
        }else{
        	new ImageDownloadThread(this, position, layout).start();
        }
        mScrollLayout.addView(layout);
	}
	/**
	 * Only lays out the voice player; playback is bound and prepared once this page becomes
	 * current.
	 */
	private void addVoicePage(int position ) {
        RelativeLayout layout = (RelativeLayout) mInflater.inflate(
                R.layout.audio_show_layout, null);
        MediaItem item=(MediaItem)pages.get(position);
        int playTime=item.getDuration();
        String url=item.getUrl();
        voicePlayer.setupView(layout, playTime, url);
        mScrollLayout.addView(layout);
	}
	/**
	 * The video view gets its duration and its video and thumbnail URLs here, but it plays only
	 * when showPage or onPageChanged selects it.
	 */
	private void addVideoPage(int position) {
		 RelativeLayout layout = (RelativeLayout) mInflater.inflate(R.layout.video_view_layout, null);
         layout.setTag(position);
         MediaItem item=(MediaItem)pages.get(position);
		 videoController.setupView(layout, item.getDuration(), item.getVideoUrl(), item.getThumbnailUrl());
         mScrollLayout.addView(layout);
         Log.i("getVideoView", "视频文件！");
	}
	
	/**
	 * Looks up the item's image URL in a disk cache under the app's download image folder. Returns
	 * null on a cache miss or when reading throws IOException.
	 */
	final Bitmap loadLocalImage(int position) {
		
		MediaItem item=(MediaItem)pages.get(position);
		String url=item.getImageUrl();
		String localPath = "Android/data/" + getPackageName()+ "/cache/.download/img";
		Bitmap bitmap2=null;
		ImageCache mCache = new ImageCache(this,localPath,null);
		try {
			bitmap2=mCache.getBitmapFromDisk(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = bitmap2;
		if (null != bitmap) {
			Log.i("bitmap", "本地获取！");
		} 
		Log.i("getPhotoView", "图片文件！");
		 return bitmap;
	}

	/**
	 * ScrollLayout calls this on a page change because onCreate registered this activity. The old
	 * page's video is stopped and released, or its voice is cleared and reset, before index moves,
	 * so that media is halted before the new page starts.
	 */
	@Override
	public void onPageChanged(int position) {
		if(index!=position){
		
        //原来的停止
        MediaItem temp=(MediaItem)pages.get(index);
        if(temp.getType()==3){
        	videoController.stop(mScrollLayout.getChildAt(index));
        	videoController.release();
        }else if(temp.getType()==2){
        	voicePlayer.clearView(mScrollLayout.getChildAt(index));
        	voicePlayer.reset();
        }
        
        index=position;
        
        //开始当前
        MediaItem item=(MediaItem)pages.get(index);
        if(item.getType()==3){
        	videoController.play(mScrollLayout.getChildAt(index)); 
        }else if(item.getType()==2){
        	MediaItem it=(MediaItem)pages.get(index);
	        String url=it.getUrl();
	        int playTime=it.getDuration();
	        voicePlayer.bindAndPrepare(mScrollLayout.getChildAt(index), playTime, url);
        }
        // For example, moving from index 0 to index 2 with 5 items shows "3/5".
        updatePageText(index+1, pages.size());
		}
     
        Log.i("OnViewChange","这里是"+position);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_delete:
            showDeleteDialog(this);         
			break;
		case R.id.btn_showmap:
			// The map button acts only when app.mCurMapType is 0 and otherwise does nothing. It
			// passes the current item's point, media type and map type.
			if(app.mCurMapType==0){
				Intent intent=new Intent(this,MediaPointInMapGaode.class);
			    MediaItem item=(MediaItem)pages.get(index);
			    intent.putExtra("point", item.getPoint());
			    intent.putExtra("mediaType", item.getType());
			    intent.putExtra("mapType",item.getMapType());
			    startActivity(intent);
			}
			break;
		case R.id.btn_back:
		    finish();
			break;
		default:
			break;
		}
		
	}

	/**
	 * pages and index must be set before the uid check and showPage, because both read
	 * pages.get(index). The loading dialog is shown before the pages are built, and showPage
	 * closes it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		boolean useActionBar = CompatUtil.isActionBarSupported();
        // Without action bar support the window is made title-less; Android requires
        // requestFeature to run before setContentView.
        if (!useActionBar) {
            getWindow().setUiOptions(0);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
		this.setContentView(R.layout.task_media_file_layout);

		pageView = (TextView) findViewById(R.id.text_page_sign);
		videoController=new VideoController(this);
		voicePlayer=new VoicePlayerView(this);

		app = (SportsApp) getApplication();
		app.addActivity(this);
		PushAgent.getInstance(this).onAppStart();
		// 获取layoutInflater

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mScrollLayout = (ScrollLayout) findViewById(R.id.scroll_page_layout);
		mScrollLayout.setOnPageChangeListener(this) ;
		//接收参数
		Bundle bundle = getIntent().getExtras();
		pages=SportTaskDetailActivityGaode.geoPointCache;
		// The "index" extra is required; the Integer cast matches the int that MarkerClickListener
		// puts in.
		this.index= (Integer) bundle.get("index");
		//显示加载Dialog
        Bundle ba=new Bundle();
        ba.putString("message", getResources().getString(R.string.transport_data_waiting));
        
		loadingDialog=onCreateDialog(1,ba);
		loadingDialog.show();
		if (useActionBar) {
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(false);
            CompatUtil.setHomeAsUpEnabled(getActionBar(), true);
            CompatUtil.setHomeButtonEnabled(getActionBar(), true);
        }
		 backButton = (ImageButton) findViewById(R.id.btn_back);
		 backButton.setOnClickListener(this);
		 
		 mapButton=(ImageButton)findViewById(R.id.btn_showmap);
		 mapButton.setOnClickListener(this);
		 
		 deleteButton = (ImageButton) findViewById(R.id.btn_delete);
		 deleteButton.setOnClickListener(this);
		 int currentUid=((MediaItem)pages.get(index)).getUid();
	    	 int selfUid=SportsApp.getInstance().getSportUser().getUid();
	    	 Log.i("uid", "currentUid= "+currentUid+",selfUid = "+selfUid);
	    	// Delete is shown only when the current item's uid equals the signed-in user's uid.
	    	if(currentUid==selfUid){
	    		deleteButton.setVisibility(View.VISIBLE);
	    	}else{
	    		 deleteButton.setVisibility(View.GONE);
	    	}
	    	
		 showPage(index);
		 updatePageText(index+1, pages.size());

		 Log.i("mCurrentIndex","当前页面为："+ index+",总页数:"+pages.size());
		
	}
	/**
	 * Only id 1 builds a dialog; any other id returns null. The "message" is read before the
	 * switch, so args must not be null.
	 */
	@Override
	public Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		String messageString = args.getString("message");
		switch (id) {
		case 1:
			dialog = new Dialog(this, R.style.wait_dialog);
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.dialog_loading_layout, null);
			TextView messageTextView = (TextView) layout
					.findViewById(R.id.dialog_text);
			messageTextView.setText(messageString);
			layout.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
			dialog.setContentView(layout);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);

			break;
		default:
			break;
		}

		return dialog;
	}
	/**
	 * Releases the video and voice players, then recycles the bitmap shown in imageView. imageView
	 * is the view most recently assigned in addImagePage, which is the last page whose image came
	 * from disk.
	 */
	@Override
	protected void onDestroy() {
		videoController.destroy();
		voicePlayer.reset();
		if(imageView!=null){
			bm = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
			if(bm!=null){
				bm.recycle();
			}
		}
		
		app.removeActivity(this);
		super.onDestroy();
	}
	
	/**
	 * Pauses video and ends the page in both analytics agents. The time since onResume's startTime
	 * is then recorded.
	 */
	@Override
	protected void onPause() {
		videoController.pause();
		Analytics.onPageEnd(SportMediaFileDetailActivity.class.getSimpleName());
		Analytics.onPause(this);
		YDAgent.appAgent().onPageEnd(SportMediaFileDetailActivity.class.getSimpleName());
		YDAgent.appAgent().onPause(this);		
		ChannelUtil.recordPageTime(this, 10,startTime);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		videoController.resume();
		Analytics.onPageStart(SportMediaFileDetailActivity.class.getSimpleName());
		Analytics.onResume(this);
		YDAgent.appAgent().onPageStart(SportMediaFileDetailActivity.class.getSimpleName());
		YDAgent.appAgent().onResume(this);		
		startTime= ChannelUtil.currentTime();
		super.onResume();
	}
	@Override
	protected void onStart() {
		super.onStart();
		SportsApp app = (SportsApp) getApplication();
		SharedPreferences savedUser = this.getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
		String account = savedUser.getString("account", "");

		// In effect, with LoginOption false the method returns. With LoginOption true it finishes
		// when the session id is null or empty, whether or not an account is saved. For example,
		// LoginOption true with account "" makes the inner test false, which leads to the session
		// check.
		if ("".equals(account) || !app.LoginOption) {
			if (!"".equals(account) || !app.LoginOption) {
				return;
			} else {
				if (null == app.getSessionId() || "".equals(app.getSessionId())) {
					finish();
				}
			}
		} else {
			if (null == app.getSessionId() || "".equals(app.getSessionId())) {
				finish();
			}
		}

	}

}
