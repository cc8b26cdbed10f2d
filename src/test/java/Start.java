/*
 * Drives a login end to end under Robolectric: AppServer starts, ApiRequest is pointed at it, a
 * user is registered through ApiClient, and the test types that user's account and password into
 * LoginActivity and clicks login. The intent that screen starts is used to build
 * MainFragmentActivity, whose texts and side menu entries are printed by walking each view tree.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valroto.exercise.MainFragmentActivity;
import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.api.ApiRequest;
import com.valroto.exercise.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/**
 * The start command (see the README): the app's server stand-in on this machine, a user registered
 * through the app's server layer, then the launcher LoginActivity under SportsApp logs that user in
 * by password, and what the login and main screens show is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		AppServer server = AppServer.start();
		// This must come before regist and the login click so that both requests go to this
		// server.
		ApiRequest.setServer(server.url());
		System.out.println("Server stand-in at " + server.url());
		System.out.println("Register runner/run123: " + ApiClient.regist("runner", "run123", "runner@example.org", "man", 1).getData());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.account_edit)).setText("runner");
		((EditText) login.findViewById(R.id.password_edit)).setText("run123");
		print("Login screen", login);
		login.findViewById(R.id.login_button).performClick();
		Intent next = null;
		// Polls for up to 10 seconds, idling the main looper every 10 ms so that work posted to it
		// runs; getNextStartedActivity removes the intent it returns.
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(login).getNextStartedActivity();
		}
		System.out.println("After login: " + (next == null ? "no screen opened" : next.getComponent().getClassName()));
		if (next != null) {
			MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
			// The menu is opened before printing because print skips any view that is not VISIBLE.
			main.getResideMenu().open();
			print("Main screen (side menu open)", main);
			android.widget.ListView menu = (android.widget.ListView) main.findViewById(R.id.menu_list);
			for (int i = 0; i < menu.getAdapter().getCount(); i++) {
				System.out.println("  menu: " + menu.getAdapter().getItem(i));
			}
		}
		server.stop();
	}

	private static void print(String title, Activity activity) {
		System.out.println("== " + title);
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// Returning here skips the whole subtree, so children of a hidden group are never printed
		// even when they are visible themselves.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Adds the hint in parentheses for edit fields; a null hint prints as (null).
			String hint = view instanceof EditText ? " (" + ((EditText) view).getHint() + ")" : "";
			System.out.println(indent + ((TextView) view).getText() + hint);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// The indent is passed unchanged, so every line gets the same two spaces and
				// nesting depth is not shown.
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
