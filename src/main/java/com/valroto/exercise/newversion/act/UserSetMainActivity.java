/*
 * Builds a settings screen whose rows open an about page, send the user to an app-store listing to
 * rate the app, clear stored login data, or start a logout. initContent sets the layout, takes the
 * application object, then binds the rows and fills a version label. Logout goes through a bottom
 * popup with confirm and cancel buttons. Showing the popup makes a dim overlay visible, and
 * onDismiss hides it again. Confirming stops the message service, removes the stored account,
 * starts the login screen and ends the process.
 */
package com.valroto.exercise.newversion.act;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.About;
import com.valroto.exercise.AbstractBaseActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.api.MessageService;
import com.valroto.exercise.login.LoginActivity;
import com.valroto.exercise.login.LoginDataCleaner;

public class UserSetMainActivity extends AbstractBaseActivity implements
		OnClickListener, OnDismissListener {

	/**
	 * Each showPopupMenu call creates both popup fields anew. They stay null until the first call,
	 * which is why the click handlers check popupWindow before dismissing it.
	 */
	private LinearLayout popupView;
	private PopupWindow popupWindow;
	private TextView versionText;
	/**
	 * Made visible while the logout popup is showing and set back to GONE in onDismiss.
	 */
	private RelativeLayout overlayLayout;
	private RelativeLayout rateLayout;
	
	private SportsApp  sportsApp;

	private void initSettingViews() {
		overlayLayout = (RelativeLayout) findViewById(R.id.overlayLayout);
		rateLayout = (RelativeLayout) this.findViewById(R.id.rate_layout);
		rateLayout.setOnClickListener(this);
		this.findViewById(R.id.the_clear_layout).setOnClickListener(this);
		this.findViewById(R.id.about_us_layout).setOnClickListener(this);
		this.findViewById(R.id.logout_layout).setOnClickListener(this);
		// The logout row already has its listener from above. This branch only forces the row
		// visible when the application's LoginOption flag is set; otherwise the layout's own
		// visibility stays.
		if(sportsApp.LoginOption ){
			this.findViewById(R.id.logout_layout).setVisibility( View.VISIBLE);
			this.findViewById(R.id.logout_layout).setOnClickListener(this);
		}
		

		// Label text is the about_version string, a colon, then getVersionName().
		versionText = (TextView) this.findViewById(R.id.version);
		versionText
				.setText(new StringBuilder(
						getResources().getString(R.string.about_version))
						.append(":").append(getVersionName()).toString());
	}

	@Override
	public void initContent() {
		setContentLayout(R.layout.all_set_layout);
		// This must be assigned before initSettingViews(), which reads LoginOption from it.
		sportsApp= (SportsApp) getApplication() ;
		initSettingViews();
	}

	@Override
	public void handleIntent(Intent mIntent) {
	}

	@Override
	public void onPageStart() {
	}

	@Override
	public void onPageStop() {
	}

	@Override
	public void onPageResume() {
	}

	@Override
	public void onPagePause() {
	}

	/**
	 * Reads versionName from this package's PackageInfo. If that throws, the stack trace is
	 * printed and the mobile_user string is returned instead.
	 */
	public String getVersionName() {
		String versionName;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = getString(R.string.mobile_user);
		}
		return versionName;
	}

	public void showPopupMenu() {
		popupView = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.logout_dialog, null);
		popupView.findViewById(R.id.confirm).setOnClickListener(this);
		popupView.findViewById(R.id.to_create).setOnClickListener(this);
		popupWindow = new PopupWindow(popupView,
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// Outside touchability plus the background drawable set next lets a touch outside the
		// window dismiss it, which in turn fires onDismiss.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// rateLayout serves only as the anchor for a window token; Gravity.BOTTOM with zero
		// offsets pins the popup to the bottom edge.
		popupWindow.showAtLocation(rateLayout, Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(this);
		Animation bottomIn = AnimationUtils.loadAnimation(this,
				R.anim.modify_enter);
		popupView.startAnimation(bottomIn);
		overlayLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDismiss() {
		overlayLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_us_layout:
			startActivity(new Intent(UserSetMainActivity.this, About.class));

			break;

		case R.id.rate_layout:
			try {
				final Uri uri = Uri.parse("market://details?id="
						+ getPackageName());
				final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
				rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(rateAppIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(
						UserSetMainActivity.this,
						getResources().getString(R.string.no_market_installed),
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			break;

		case R.id.the_clear_layout:
			LoginDataCleaner loginDataCleaner = new LoginDataCleaner(
					UserSetMainActivity.this);
			try {
				// Failures are only printed, so a failed clear leaves the screen unchanged and
				// shows no message.
				loginDataCleaner.clear(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.to_create:
			if (popupWindow != null&&popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;

		case R.id.confirm:// 确认注销
				// The message service stops only once the logout is confirmed.
				UserSetMainActivity.this
				.stopService(new Intent(this, MessageService.class));
				if (popupWindow != null&&popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// Only the account key is removed from user_login_info; any other entries in that
				// file remain.
				SharedPreferences sp = UserSetMainActivity.this.getSharedPreferences("user_login_info" , Context.MODE_PRIVATE);
				sp.edit().remove("account").commit();
				Intent gostartIntent = new Intent(UserSetMainActivity.this,
						LoginActivity.class);
				startActivity(gostartIntent);
				// Ends the whole process right after starting the login screen, so nothing after
				// this line runs.
				System.exit(0);
			
			break;
		case R.id.logout_layout:
			showPopupMenu();
			break;
		}
	}
}
