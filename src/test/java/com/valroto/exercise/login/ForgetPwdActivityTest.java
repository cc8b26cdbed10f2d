/*
 * Tests ForgetPwdActivity against the ServerTestBase server. The screen is reached through the
 * login screen's goto_regist button, with ann's phone number filled in. One test asks for a code,
 * then checks the SMS send count and the button countdown, which runs on the main looper clock. It
 * then submits the code with a new password and logs in with that password. The other test submits
 * a wrong code, then forces the day's send count to its maximum and checks that no new code goes
 * out.
 */
package com.valroto.exercise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.valroto.exercise.R;
import com.valroto.exercise.api.ApiClient;
import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.util.SmsLimitUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password: a code by SMS (a few a day, one a minute), and a new password with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends ServerTestBase {
	private static final String PHONE = "13800138000";

	@Before
	public void annHasAPhone() throws Exception {
		// ann's record on the server gets the phone number the reset screen sends codes to.
		server.user(ann).put("phoneno", PHONE);
	}

	private ForgetPwdActivity open() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// goto_regist leads to ForgetPwdActivity, as the next line checks.
		login.findViewById(R.id.goto_regist).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(ForgetPwdActivity.class.getName(), next.getComponent().getClassName());
		ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
		((EditText) screen.findViewById(R.id.forget_phone)).setText(PHONE);
		return screen;
	}

	private void submit(ForgetPwdActivity screen, String code) throws Exception {
		((EditText) screen.findViewById(R.id.forget_code)).setText(code);
		((EditText) screen.findViewById(R.id.forget_new_pwd)).setText("fresh9");
		screen.findViewById(R.id.forget_submit).performClick();
		// Returns once the reset dialog closes, whatever the outcome. Callers check the result
		// themselves.
		SignedIn.await(() -> !screen.resetPwdDialog.isShowing());
	}

	@Test
	public void theCodeSentByTextSetsTheNewPassword() throws Exception {
		ForgetPwdActivity screen = open();
		Button getCode = (Button) screen.findViewById(R.id.forget_get_code);
		getCode.performClick();
		SignedIn.await(() -> !screen.sendCodeDialog.isShowing());
		assertEquals(screen.getString(R.string.send_verify_code_successfully), ShadowToast.getTextOfLatestToast());
		// The code is read back from the server as the last one it sent to this phone.
		String code = server.smsCodeSentTo(PHONE);
		assertEquals(1, SmsLimitUtil.getSendCount(screen, PHONE));

		// the next code may be asked for after a minute
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertFalse(getCode.isClickable());
		assertTrue(app.getForgetPwdTime() <= 40 && app.getForgetPwdTime() > 35);
		assertEquals(String.valueOf(app.getForgetPwdTime()), getCode.getText().toString());
		// 41 more seconds take the total past the minute, so the button is clickable again and
		// shows its normal label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
		assertTrue(getCode.isClickable());
		assertEquals(screen.getString(R.string.get_verify), getCode.getText().toString());

		submit(screen, code);
		assertTrue(screen.isFinishing());
		// Status 0 is a successful login with the new password. The -1 in the next test is a
		// refused one.
		assertEquals(0, ApiClient.login("ann", "fresh9", 1).getStatus());
	}

	@Test
	public void aWrongCodeOrTheDaysLastCodeChangesNothing() throws Exception {
		ForgetPwdActivity screen = open();
		screen.findViewById(R.id.forget_get_code).performClick();
		SignedIn.await(() -> !screen.sendCodeDialog.isShowing());
		submit(screen, "000000");
		// The toast text is the literal code_error, not a string resource.
		assertEquals("code_error", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(-1, ApiClient.login("ann", "fresh9", 1).getStatus());

		// With the count at MAX_PER_DAY, the next request is refused on the device: a limit toast,
		// no dialog, and the server's last code unchanged.
		SmsLimitUtil.saveSendCount(screen, SmsLimitUtil.MAX_PER_DAY, PHONE);
		String before = server.smsCodeSentTo(PHONE);
		screen.findViewById(R.id.forget_get_code).performClick();
		assertEquals(screen.getString(R.string.sms_limit_reached), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.sendCodeDialog.isShowing());
		assertEquals(before, server.smsCodeSentTo(PHONE));
	}
}
