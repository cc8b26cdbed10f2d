package com.valroto.exercise;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.solvodor.indroidsync.SportsApp;

import com.valroto.exercise.api.MessageService;
import com.valroto.exercise.api.PushService;
import com.valroto.exercise.api.WatchService;
import com.valroto.exercise.login.SportService;
import com.valroto.exercise.login.SportsLocalBroadcastReceiver;
import com.valroto.exercise.newversion.FirstStepService;
import com.valroto.exercise.newversion.act.UserSetMainActivity;
import com.valroto.exercise.newversion.newact.NewYuePaoBaiDuActivity;
import com.valroto.exercise.newversion.newact.NewYuePaoGaoDeActivity;
import com.valroto.exercise.util.RoundedImage;

import app.model.UserDetail;
import app.social.MenuAdapter;

import java.util.ArrayList;

/**
 * The main screen: the page in the middle and the side menu (the user's avatar, name and coins,
 * and the menu whose rows show the message-box counts). The message-box service runs while it is
 * open. MENU opens the setting/logout panel, BACK asks whether to minimise or exit.
 */
public class MainFragmentActivity extends FragmentActivity {
	/** Set when the login changed, so that an open main screen reloads its user. */
	public static boolean loginChanged = false;
	/** The pages of the menu rows: friends, nearby, advice; the last row opens the settings. */
	static final String[] MENU_PAGES = { "com.valroto.exercise.newversion.act.SportsCircleFragment",
			"com.valroto.exercise.NearbyActivity", "com.valroto.exercise.newversion.act.IndexHealthFragment" };
	static final String HOME_PAGE = "com.valroto.exercise.SportsHomeFragment";
	/** The sports dashboard (steps, weather, the sport to start), opened by the menu's avatar. */
	static final String DASHBOARD_PAGE = "com.valroto.exercise.newversion.act.SportsFragment";

	SportsApp session;
	UserDetail sportUser;
	int coins;
	boolean coinsChanged;
	TextView coinsView;
	TextView nicknameView;
	RoundedImage avatarView;
	PopupWindow tipPanel;
	Dialog loadingDialog;
	Dialog menuDialog;
	View menuMask;
	View menuLayout;
	BadgeHolder badgeHolder = new BadgeHolder();
	NotificationManager notificationManager;
	public Fragment currentPage;
	private String currentPageName;
	private ResideMenu resideMenu;
	private final ArrayList<Integer> menuCounts = new ArrayList<Integer>();
	final MainHandler handler = new MainHandler(this);
	WatchService sportsService;
	FirstStepService remoteService;
	final MainProgressListener progressListener = new MainProgressListener(this);
	private final LocalServiceConnection localConnection = new LocalServiceConnection(this);
	private final RemoteServiceConnection remoteConnection = new RemoteServiceConnection(this);
	private boolean stepServiceBound;

	/** The badge that shows the unread count beside the menu button. */
	static class BadgeHolder {
		TextView badgeView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fragment_activity);
		session = (SportsApp) getApplication();
		session.setMainHandler(handler);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		resideMenu = (ResideMenu) findViewById(R.id.reside_menu);
		avatarView = (RoundedImage) findViewById(R.id.menu_avatar);
		nicknameView = (TextView) findViewById(R.id.menu_nickname);
		coinsView = (TextView) findViewById(R.id.menu_coins);
		badgeHolder.badgeView = (TextView) findViewById(R.id.menu_badge);
		menuMask = findViewById(R.id.menu_mask);
		menuLayout = findViewById(R.id.menu_layout);
		findViewById(R.id.menu_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (resideMenu.isOpened()) {
					resideMenu.close();
				} else {
					resideMenu.open();
				}
			}
		});
		avatarView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPage(DASHBOARD_PAGE);
			}
		});

		for (int i = 0; i < 4; i++) {
			menuCounts.add(0);
		}
		MenuAdapter adapter = new MenuAdapter(this, menuCounts);
		ListView menuList = (ListView) findViewById(R.id.menu_list);
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 1) {
					// the nearby row: the runners nearby on the map the settings chose (1 is AMap)
					resideMenu.close();
					startActivity(new Intent(MainFragmentActivity.this, session.mCurMapType == 1
							? NewYuePaoGaoDeActivity.class : NewYuePaoBaiDuActivity.class));
					return;
				}
				if (position < MENU_PAGES.length) {
					showPage(MENU_PAGES[position]);
				} else {
					startActivity(new Intent(MainFragmentActivity.this, UserSetMainActivity.class));
				}
			}
		});
		SportsLocalBroadcastReceiver receiver = SportsLocalBroadcastReceiver.getInstance();
		receiver.setStatValues(menuCounts);
		receiver.setAdapter(adapter);
		LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(this);
		broadcasts.unregisterReceiver(receiver);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valroto.sport.getMessageBox");
		filter.addAction("com.valroto.sport.updateTabMsg");
		broadcasts.registerReceiver(receiver, filter);

		Intent service = new Intent(this, SportService.class);
		service.putExtra("session_id", session.getSessionId());
		service.putExtra("is_admin", SportsApp.mIsAdmin);
		startService(service);
		// The services of the session: the heartbeat, the push connection and, on a build with
		// Bluetooth, the watch.
		startService(new Intent(this, MessageService.class));
		startService(new Intent(this, PushService.class).setAction(PushService.appName + ".START"));
		if (session.config == 1) {
			startService(new Intent().setClassName(this, "com.valroto.exercise.api.WatchService"));
		}
		// The watch service starts polling once bound.
		if (session.config == 1) {
			bindService(new Intent(this, WatchService.class), localConnection, BIND_AUTO_CREATE);
		}

		refreshUserInfo();
		showPage(HOME_PAGE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loginChanged) {
			loginChanged = false;
			refreshUserInfo();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopService(new Intent(this, SportService.class));
		SportsLocalBroadcastReceiver receiver = SportsLocalBroadcastReceiver.getInstance();
		// A newer main screen may have taken the receiver over already.
		if (receiver.getAdapter() == ((ListView) findViewById(R.id.menu_list)).getAdapter()) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
			receiver.setAdapter(null);
		}
		if (stepServiceBound) {
			unbindService(remoteConnection);
		}
		if (session.config == 1) {
			unbindService(localConnection);
		}
		if (session.getMainHandler() == handler) {
			session.setMainHandler(null);
		}
	}

	public ResideMenu getResideMenu() {
		return resideMenu;
	}

	/** Shows the page (a Fragment named by its class) in the middle and closes the menu. */
	void showPage(String pageName) {
		resideMenu.close();
		try {
			Fragment page = Fragment.instantiate(this, pageName);
			getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page).commit();
			currentPage = page;
			currentPageName = pageName;
		} catch (Exception e) {
			Log.e("MainFragmentActivity", "page " + pageName, e);
		}
	}

	void refreshPage() {
		if (currentPageName != null) {
			showPage(currentPageName);
		}
	}

	/** Shows the user of the session: name, avatar by sex, coins. */
	void refreshUserInfo() {
		sportUser = session.getSportUser();
		if (sportUser == null) {
			return;
		}
		nicknameView.setText(session.LoginOption ? sportUser.getUserName() : getString(R.string.free_user));
		avatarView.setImageResource("man".equals(sportUser.getSex()) ? R.drawable.ic_lmage_head_male
				: R.drawable.ic_lmage_head_famale);
		coins = sportUser.getCoins();
		coinsView.setText(" " + coins);
	}

	/** The step goal reached so far, in percent, in the status bar. */
	void setProgressNotification(int percent) {
		Notification notification = new Notification.Builder(this).setSmallIcon(R.drawable.icon)
				.setContentTitle(getString(R.string.app_name)).setProgress(100, percent, false).build();
		notificationManager.notify(2, notification);
	}

	/** The type of the login being ended: the third-party type, empty for a password login. */
	String getLogoutType() {
		return getSharedPreferences("user_login_info", Context.MODE_PRIVATE).getString("weibotype", "");
	}

	void showLogoutDialog() {
		loadingDialog = new Dialog(this, R.style.loading_dialog);
		View v = getLayoutInflater().inflate(R.layout.loading_dialog, null);
		((TextView) v.findViewById(R.id.loading_dialog_text)).setText(R.string.logout_progress);
		loadingDialog.setContentView(v);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			showMenuPanel();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (resideMenu.isOpened()) {
				resideMenu.close();
			} else {
				android.content.SharedPreferences.Editor editor = getSharedPreferences("sports", Context.MODE_PRIVATE).edit();
				new AlertDialog.Builder(this).setMessage(R.string.exit_message)
						.setPositiveButton(R.string.exit, new ExitDialogListener(this, editor))
						.setNeutralButton(R.string.minimize, new MinimizeDialogListener(this, editor))
						.setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The setting/logout panel over a dimmed screen. */
	void showMenuPanel() {
		menuMask.setVisibility(View.VISIBLE);
		menuLayout.setVisibility(View.VISIBLE);
		menuDialog = new Dialog(this, R.style.loading_dialog);
		View panel = getLayoutInflater().inflate(R.layout.main_menu_panel, null);
		MainClickListener listener = new MainClickListener(this);
		panel.findViewById(R.id.relative_menu_Setting).setOnClickListener(listener);
		panel.findViewById(R.id.btn_menu_logout).setOnClickListener(listener);
		menuDialog.setContentView(panel);
		menuDialog.show();
	}

	/** The dashboard asks for the steps: the step service reports them through progressListener (message 122). */
	public void bindStepService() {
		if (!stepServiceBound) {
			stepServiceBound = bindService(new Intent(this, FirstStepService.class), remoteConnection, BIND_AUTO_CREATE);
		}
	}
}
