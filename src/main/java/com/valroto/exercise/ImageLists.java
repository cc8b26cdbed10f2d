/*
 * Shows the images in one folder, named by the intent's "folderPath" extra, as a grid with a
 * preview on click and a delete mode. onResume registers a receiver for media mount, unmount,
 * eject and scanner broadcasts, then calls checkSdCard. checkSdCard loads the folder's image paths
 * into the grid adapter when external storage is mounted and clears them otherwise. onPause
 * unregisters the receiver and clears the grid, so the list is rebuilt on every resume. The
 * ImageScanner shared with the adapter is un-stopped while loading and stopped on each clear.
 */
package com.valroto.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.image.ResourceImageWorker;
import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.image.loader.ImageFileFilter;
import com.valroto.exercise.image.loader.ImageScanner;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * @class  ImageLists
 * @description the class is a abstraction of a image list items page.
 */
public class ImageLists extends Activity implements View.OnClickListener{

	private GridView imageGrid;
	private Button backButton,cancelButton,deleteButton;
	RelativeLayout bottomBar;
	private Context context; 
	private View emptyView;
	SportsApp app;
	String folderPath;
	Dialog deleteDialog;
	ImageGridAdapter imageAdapter;
	private ImageScanner imageScanner;
	private BroadcastReceiver mediaReceiver = null;
	private Handler handler = new Handler();
	private boolean loading = false;
	private ProgressDialog progressDialog = null;
	private ArrayList selectedPaths = new ArrayList();
	
	/* decode the clicked image for preview, returns null if it can't be decoded */
	static String loadPreview(ImageLists lists, int position) {
		// The adapter's item at the clicked position is the image file's path string.
		String path = (String) lists.imageAdapter.getItem(position);
		Display display = lists.getWindowManager().getDefaultDisplay();
		// The decode is sampled down towards three quarters of the display in each direction, e.g.
		// 810x1440 on 1080x1920. A null result makes this method return null and stores no
		// preview.
		Bitmap bitmap = ResourceImageWorker.decodeSampledBitmapFromFile(path, display.getWidth() * 3 / 4, display.getHeight() * 3 / 4);
		// On a failed decode the user sees a toast and the caller gets null; on success the bitmap
		// is stored on the app object and the same path is returned.
		if (bitmap == null) {
			Toast.makeText(lists, R.string.image_load_failed, Toast.LENGTH_LONG).show();
			path = null;
		} else if (bitmap != null) {
			lists.app.setPreviewBitmap(bitmap);
		}
		return path;
	}

	private void showEmptyView() {
		// The empty layout is inflated into the root view only on the first call; later calls just
		// make the same view visible again.
		if (emptyView == null) {
			ViewGroup parent = (ViewGroup) findViewById(R.id.global);
			getLayoutInflater().inflate(R.layout.phonealbum_empty, parent);
			emptyView = findViewById(R.id.phonealbum_empty);
		}
		// set up empty view
		emptyView.setVisibility(View.VISIBLE);
	}
	
	
	private void hideEmptyView() {
		// Nothing to hide if the empty view was never inflated.
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/***
	 * check the status of sdcard,if mounted,grid view load images from sdcard,else clear the images.
	 * */
	final void checkSdCard(){
		boolean isMounted = false;
		String sdState = Environment.getExternalStorageState();
		Log.d("ImageLists", "SDCARD state" + sdState);
		// Only MEDIA_MOUNTED counts as usable. MEDIA_CHECKING shows a "checking" toast without the
		// empty view; any other state shows the empty view and an unmount notice.
		if (Environment.MEDIA_MOUNTED.equals(sdState)) {
			isMounted = true;
			hideEmptyView();
		} else {
			isMounted = false;
			if (Environment.MEDIA_CHECKING.equals(sdState)) {
				Toast.makeText(context, getString(R.string.sdcard_checking), Toast.LENGTH_LONG).show();
			} else {
				showEmptyView();
				Toast.makeText(context, getString(R.string.sdcard_umount_notice), Toast.LENGTH_LONG).show();
			}
		}
		// Every state other than mounted ends in clearImages, which stops the scanner and detaches
		// the grid adapter.
		if (isMounted) {
			loadImages();
		} else {
			clearImages();
		}
	}
	
	private void clearImages() {
		// Stopping the scanner first halts image loading before the path list it serves is
		// emptied.
		imageScanner.setStopped(true);
		if (imageAdapter != null) {
			ImageGridAdapter adapter = imageAdapter;
			// Native heap size is logged before the clear, after it, and after a garbage
			// collection, to show how much image memory was released.
			Log.e("ImageLists", "before clear: allocNativeHeap=" + Debug.getNativeHeapAllocatedSize());
			adapter.imagePaths.clear();
			Log.e("ImageLists", "after clear: allocNativeHeap=" + Debug.getNativeHeapAllocatedSize());
			System.gc();
			Log.e("ImageLists", "after gc:allocNativeHeap=" + Debug.getNativeHeapAllocatedSize());
		}

		// Detaching the adapter makes the grid drop its current item views.
		imageGrid.setAdapter(null);

		hideEmptyView();
		// Selection is reset along with the paths, since positions no longer refer to the same
		// files.
		selectedPaths.clear();
	}
	
	private void loadImages() {
		Log.d("ImageLists","folderPath:"+folderPath);
		// The scanner is un-stopped here because clearImages leaves it stopped.
		imageScanner.setStopped(false);
		File imageFolder = new File(folderPath);
		// listFiles returns null when the path is not a readable directory, and that case is
		// treated the same as an empty folder.
		File imageFiles[] = imageFolder.listFiles(new ImageFileFilter());
        if(imageFiles!=null&&imageFiles.length>0){
            // Sorting runs only when there is at least one file to order.
            ImageUtils.sortFiles(imageFiles);
        }else{
            showEmptyView();
        }
		if(imageFiles!=null&&imageFiles.length>0){
			hideEmptyView();
			int length = imageFiles.length;
			// Paths are appended to the adapter's existing list, so they rely on clearImages
			// having emptied it on the previous pause.
			for(int i=0;i<length;i++){
				String fileName = imageFiles[i].getPath();
				imageAdapter.imagePaths.add(fileName);
			}
		}else{
            showEmptyView();
         }
		// The adapter is attached even with no files, leaving an empty grid behind the empty view.
		imageGrid.setAdapter(imageAdapter);

	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Held-down MENU key repeats are consumed here; only the first MENU event reaches the
		// normal dispatch.
		if (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// When the activity started with request code 2 returns RESULT_OK, this screen passes
		// RESULT_OK on with an empty intent and closes too.
		case 2:
			if (resultCode == RESULT_OK) {
                Intent intent = new Intent(); 
                setResult(RESULT_OK, intent); //返回上个界面
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.leftbutton:
            // The back button always reports RESULT_OK to the caller, whatever was done here.
            setResult(RESULT_OK, new Intent());
			finish();
			
			break;
		case R.id.deleteButton:
			// A new confirmation dialog is built on every press; its yes and cancel buttons go to
			// the two listener classes.
			deleteDialog = new Dialog(context,R.style.dialog);
			LayoutInflater inflater = getLayoutInflater();
			View dialogView = inflater.inflate(R.layout.confirm_sport_dialog, null);
			View deleteBtn = dialogView.findViewById(R.id.yesbtn);
			deleteBtn.setOnClickListener(new ConfirmDeleteListener(this));
			View cancelBtn = dialogView.findViewById(R.id.cancelbtn);
			cancelBtn.setOnClickListener(new CancelDeleteListener(this));
			TextView txt = (TextView)dialogView.findViewById(R.id.text);
			txt.setText("是否要删除本文件夹内的所有照片？");
			// The dialog is made at least 80% of the screen width.
			dialogView.setMinimumWidth((int)(SportsApp.ScreenWidth * 0.8));
			deleteDialog.setCancelable(true);
			deleteDialog.setContentView(dialogView);
			deleteDialog.show();
			break;
		case R.id.cancelbtn:
			// Leaving delete mode hides the bottom bar, then hides the delete icon in the view
			// that getView returns for each position before refreshing the adapter.
			imageAdapter.setDeleteMode(false);
			bottomBar.setVisibility(View.GONE);
			int count = imageAdapter.getCount();
			for(int i = 0;i < count;i++){
				View v1 = imageAdapter.getView(i, null, null);
				ImageView delImg = (ImageView)v1.findViewById(R.id.del_icon);
				delImg.setVisibility(View.GONE);
			}
			imageAdapter.refresh();
		}
	}
	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_list);
		context = this;
		// The scanner is created before the adapter because the adapter is constructed with it.
		imageScanner = new ImageScanner(context);
		imageAdapter = new ImageGridAdapter(getLayoutInflater(), context, imageScanner);
		Bundle bd = this.getIntent().getExtras();
		app = (SportsApp)this.getApplication();
		// The launching intent must carry extras with "folderPath"; getExtras returns null when
		// there are none.
		folderPath = bd.getString("folderPath");
		deleteButton = (Button)findViewById(R.id.deleteButton);
		cancelButton = (Button)findViewById(R.id.cancelbtn);
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		WindowManager mgr = getWindowManager();
		Display disp = mgr.getDefaultDisplay();
		
		ViewGroup rootLayout = (ViewGroup)findViewById(R.id.global); 
		Context c = rootLayout.getContext();
		imageGrid = (GridView)findViewById(R.id.imagegrid);
		bottomBar = (RelativeLayout)findViewById(R.id.bottomBar);
		
		DisplayMetrics dm = new DisplayMetrics();
		dm = c.getApplicationContext().getResources().getDisplayMetrics();
		float density = dm.density; 
		Log.v("ImageLists", "density ="+density);
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
		imageGrid.setOnItemLongClickListener(new ImageItemLongClickListener(this));
		backButton = (Button)findViewById(R.id.leftbutton);
		backButton.setOnClickListener(this);
		
		DisplayMetrics dmt = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dmt);
		density = dmt.density;
		Log.d("ImageLists","density:"+density);
		Log.d("ImageLists","onCreate invoked");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("ImageLists", "onDestroy invoked");
		// Besides clearing paths, the grid's views are handed to ImageUtils.recycleViews before a
		// garbage collection is requested.
		clearImages();
		ImageUtils.recycleViews(imageGrid, true);
		System.gc();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(context);
		Log.d("ImageLists", "onPause invoked");
		// The receiver is unregistered and set to null so that the next onResume can register a
		// fresh one without registering twice.
		if (mediaReceiver != null) {
    		ImageLists.this.unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }
		// Clearing on every pause is why onResume always reloads the folder through checkSdCard.
		clearImages();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("ImageLists", "onResume invoked");
		MobclickAgent.onResume(context);
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry file: data URIs, so without this scheme the filter would not
        // match them.
        intentFilter.addDataScheme("file");
        mediaReceiver = new MediaMountReceiver(ImageLists.this);
        ImageLists.this.registerReceiver(mediaReceiver, intentFilter);
		
		// The receiver is registered before the first storage check, so state changes after the
		// check are still delivered.
		checkSdCard();
		
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("ImageLists", "onStart invoked");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("ImageLists", "onStop invoked");
        // Any progress dialog still open is dismissed when the activity stops, and the field is
        // cleared.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
	}
	
}
