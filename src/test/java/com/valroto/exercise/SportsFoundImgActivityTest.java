/*
 * Opens the photo viewer at the second of two image URLs served by the signed-in test's server,
 * checks the pager and the index label, and saves the picture shown. Only the second URL has a
 * file behind it, a 4×4 PNG, so saving it writes a file and saving the first fails.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;


import com.valroto.exercise.newversion.act.SignedIn;
import com.valroto.exercise.newversion.act.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The photo viewer a post's pictures open: paging through them and saving the one shown. */
public class SportsFoundImgActivityTest extends SignedInTest {

	@Test
	public void opensAtTheTappedPhotoAndSavesTheOneShown() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		user.server.putFile("/photo/2.png", png.toByteArray());
		String[] urls = { user.server.url() + "/photo/1.png", user.server.url() + "/photo/2.png" };
		// The index is zero-based, so index 1 opens the second photo and the label reads 2/2.
		Intent intent = new Intent().putExtra("urlString", urls).putExtra("index", 1);
		SportsFoundImgActivity activity = Robolectric.buildActivity(SportsFoundImgActivity.class, intent).setup().get();

		ViewPager pager = (ViewPager) activity.findViewById(R.id.found_img_pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2/2", ((TextView) activity.findViewById(R.id.found_img_index)).getText().toString());

		activity.findViewById(R.id.found_img_save).performClick();
		SignedIn.await(() -> ShadowToast.getLatestToast() != null);
		// The expected file sits under MTZS in external storage and is named by the hex of the URL
		// string's hashCode, with a .jpg suffix.
		File saved = new File(Environment.getExternalStorageDirectory(), "MTZS/" + Integer.toHexString(urls[1].hashCode()) + ".jpg");
		assertEquals(activity.getString(R.string.image_saved) + saved.getPath(), ShadowToast.getTextOfLatestToast());
		assertTrue(saved.length() > 0);

		pager.setCurrentItem(0);
		assertEquals("1/2", ((TextView) activity.findViewById(R.id.found_img_index)).getText().toString());
		// Clearing the toasts lets the await below see only the toast from this second save.
		ShadowToast.reset();
		activity.findViewById(R.id.found_img_save).performClick();
		SignedIn.await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(activity.getString(R.string.image_save_failed), ShadowToast.getTextOfLatestToast());
	}
}
