package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valroto.exercise.api.ShowCoinsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coins: the main screen shows the coin dialog with its message; a touch closes it. */
@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
	@Test
	public void theMainScreenShowsTheCoinDialog() {
		// the main screen is reached signed in: its home page shows the user
		((cn.solvodor.indroidsync.SportsApp) org.robolectric.RuntimeEnvironment.getApplication()).setSportUser(new app.model.UserDetail());
		MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
		main.handler.sendEmptyMessage(256);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowCoinsDialog.class.getName(), intent.getComponent().getClassName());

		ShowCoinsDialog dialog = Robolectric.buildActivity(ShowCoinsDialog.class, intent).setup().get();
		assertEquals(main.getString(R.string.coins_message), ((TextView) dialog.findViewById(R.id.dcdata)).getText().toString());
		dialog.findViewById(R.id.dcclose).performClick();
		assertTrue(dialog.isFinishing());
	}
}
