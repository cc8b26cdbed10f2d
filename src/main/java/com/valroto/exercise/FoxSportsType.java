/*
 * Lets the user pick a sport type from a grid and then opens a sporting map session for it.
 * initData loads the layout, the icon drawables, the type names and the user's stored type, device
 * name and local flag, and initView binds the grid to an adapter and an item click listener that
 * both receive this activity. startSport acts on whatever mapType, typeId and typeDetailId hold
 * when it is called. Types 2 to 5 go through a confirmation dialog whose buttons and keys are
 * handled by listener objects; other types are saved to per-user preferences before the map screen
 * opens and this screen finishes.
 */
package com.valroto.exercise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.map.SportingMapActivity;
import com.valroto.exercise.map.SportingMapActivityGaode;

public class FoxSportsType extends AbstractBaseActivity implements View.OnClickListener{
	private static final String TAG=FoxSportsType.class.getSimpleName();

	private Context context;
	/**
	 * 运动标志
	 */
	int type;
	/**
	 * 类型名字
	 */
	String typeNames[];
	/**
	 * 类型图片
	 */
	int iconIds[];
	/**
	 * 类型提示框
	 */
	Dialog typeDialog;
	SportsApp sportsApp;
	SportTypeAdapter typeAdapter = null;
	private String deviceName;
	private GridView gridView;	

	/**
	 * Starts at 0, not -1, so calling startSport before any value is set takes the direct-start
	 * branch with type 0.
	 */
	int mapType = 0;
	int typeId = 0;
	int typeDetailId = 0;	

	private Dialog loadingDialog;
	private Boolean isLocal;

	/**
	 * 类型 2 至 5 先弹出提示框，其余类型保存后直接进入运动地图
	 */
	void startSport() {
		// -1 is the only value treated as no selection: it shows a short toast and saves nothing.
		if (mapType != -1) {
			// Example: mapType 3 shows the hint dialog and saves nothing here, while mapType 1 or
			// 6 is saved and opens the map at once.
			if (mapType >= 2 && mapType <= 5) {
				String hint = getResources().getString(R.string.sport_type_hint);
				typeDialog = new Dialog(this, R.style.TransparentBgDialog);
				typeDialog.setCanceledOnTouchOutside(false);
				View dialogView = getLayoutInflater().inflate(R.layout.sport_type_confirm_view, null);
				((TextView) dialogView.findViewById(R.id.loading_text)).setText(hint);
				((Button) dialogView.findViewById(R.id.btn_ok)).setText("" + getResources().getString(R.string.confirm));
				dialogView.findViewById(R.id.confirm_extra_view).setVisibility(View.GONE);
				// The confirm button, the cancel button and the dialog's key events each get a
				// listener object holding this activity, so what follows the hint is decided
				// there, not in this method.
				dialogView.findViewById(R.id.btn_ok).setOnClickListener(new SportTypeConfirmListener(this));
				dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new SportTypeCancelListener(this));
				typeDialog.setOnKeyListener(new SportTypeDialogKeyListener(this));
				// Width is 80 percent of the stored screen width, e.g. 1080 px gives 864 px, and
				// the cast drops any fraction.
				dialogView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
				typeDialog.setCancelable(true);
				typeDialog.setContentView(dialogView);
				typeDialog.show();
			} else {
				// The sport type goes to the "sports" plus user id file, the same file initData
				// reads "type" from, while the two ids go to a separate "sport_state_" file for
				// that user.
				SharedPreferences.Editor edit = getSharedPreferences("sports" + sportsApp.getSportUser().getUserId(),
						MODE_PRIVATE).edit();
				edit.putInt("type", mapType);
				// commit writes synchronously, so both files are stored before the map activity is
				// started.
				edit.commit();
				SharedPreferences.Editor stateEdit = getSharedPreferences("sport_state_" + sportsApp.getSportUser().getUserId(),
						MODE_PRIVATE).edit();
				stateEdit.putInt("typeId", typeId);
				stateEdit.putInt("typeDetailId", typeDetailId);
				stateEdit.commit();
				// An mCurMapType of 1 selects the Gaode map activity; any other value selects
				// SportingMapActivity.
				startActivity(sportsApp.mCurMapType == 1 ? new Intent(this, SportingMapActivityGaode.class)
						: new Intent(this, SportingMapActivity.class));
				// Finishing removes the picker, so going back from the map does not return to it.
				finish();
			}
		} else {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.sport_type_not_selected),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void initData() {
		setContentLayout(R.layout.sports_type);
		sportsApp = (SportsApp) getApplication();
		context = getApplicationContext();
		gridView = (GridView) findViewById(R.id.grid_type);
		// Seventeen icon drawables in a fixed order; the names come separately from the sportTypes
		// string array loaded next.
		iconIds = new int[]{R.drawable.run_start_default_running,R.drawable.run_start_default_persontenance
				,R.drawable.run_start_default_ballgames,
				R.drawable.run_start_default_outdoorclimbing,
				R.drawable.run_start_default_free,R.drawable.run_start_default_exercise,
				R.drawable.mountaineering,R.drawable.run_start_default_cycling,
                R.drawable.run_start_free_default_walking,R.drawable.run_start_default_swiming,
				R.drawable.run_start_default_aerobics,R.drawable.run_start_default_skiing,
				R.drawable.run_start_default_iceandsnow
				,R.drawable.treadmill,R.drawable.driving,R.drawable.fitness_exercise,R.drawable.run_start_default_yoga};
		typeNames = getResources().getStringArray(R.array.sportTypes);
		SharedPreferences preferences = getSharedPreferences("sports"+sportsApp.getSportUser().getUserId(), MODE_PRIVATE);
		// Missing keys fall back to type 1, an empty device name and false for the local flag; the
		// boolean is boxed into the Boolean field.
		type = preferences.getInt("type", 1);
		deviceName = preferences.getString("deviceName", "");
		isLocal = preferences.getBoolean("isLocal", false);
	}

	@Override
	public final void parseIntent(Intent intent) {
		// Only the title is set here; nothing is read from the intent.
		title = getResources().getString(R.string.sportsType);
	}

	@Override
	public final void initView() {
		typeAdapter = new SportTypeAdapter(this,context);
		gridView.setAdapter(typeAdapter);
		gridView.setOnItemClickListener(new SportTypeItemClickListener(this));
		
		// Built once and kept in a field but not shown here; back cancels it, a touch outside does
		// not.
		loadingDialog = new Dialog(this,R.style.TransparentBgDialog);
		View dialogView = getLayoutInflater().inflate(R.layout.loading_view, null);
		((TextView)dialogView.findViewById(R.id.loading_text)).setText(R.string.sport_updating_type);
		dialogView.setMinimumWidth((int) (SportsApp.ScreenWidth * 0.8));
		loadingDialog.setContentView(dialogView);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);

	}

	@Override
	public final void onPageResume() {
	}

	@Override
	public final void onPagePause() {
	}

	@Override
	public final void releaseResources() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backaftersetting:
			finish();
			break;

		default:
			break;
		}

	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back finishes the activity and still passes the event to the superclass, whose result is
		// returned.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
