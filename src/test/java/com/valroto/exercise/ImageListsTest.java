/*
 * Tests the ImageLists photo screen on a folder in the app cache. setUp marks external storage as
 * mounted and creates the folder. photo() writes small JPEG-encoded files with a chosen
 * modification time, and start() opens the screen with the folder's path in the "folderPath"
 * extra. The tests check that only image files are listed, newest first, and that a tap hands back
 * the picked file. They also check that a confirmed delete removes every image but no other file,
 * and that storage broadcasts clear and refill the grid.
 */
package com.valroto.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The photo folder: its photos newest first, picking one, deleting them all, and no sd card. */
@RunWith(RobolectricTestRunner.class)
public class ImageListsTest {
	private File folder;

	@Before
	public void setUp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photos");
		folder.mkdirs();
	}

	private File photo(String name, long modified) throws Exception {
		File file = new File(folder, name);
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// The modification time is what orders the grid, so each test sets it explicitly.
		file.setLastModified(modified);
		return file;
	}

	private ActivityController<ImageLists> start() {
		return Robolectric.buildActivity(ImageLists.class, new Intent().putExtra("folderPath", folder.getPath())).setup();
	}

	@Test
	public void listsTheFolderPhotosNewestFirstAndHandsBackThePickedOne() throws Exception {
		// The two times, in milliseconds, differ by 100,000,000,000, so b.png is clearly the newer
		// file.
		File older = photo("a.jpg", 1000000000000L);
		File newer = photo("b.png", 1100000000000L);
		// The text file is not an image, so the grid counts two entries, not three.
		new File(folder, "notes.txt").createNewFile();
		ImageLists lists = start().get();

		GridView grid = (GridView) lists.findViewById(R.id.imagegrid);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(newer.getPath(), grid.getAdapter().getItem(0));
		assertEquals(older.getPath(), grid.getAdapter().getItem(1));

		// Position 1 is the older photo once sorted newest first, and the result carries its file
		// Uri.
		grid.performItemClick(null, 1, 1);
		assertTrue(lists.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(lists).getResultCode());
		assertEquals(Uri.fromFile(older), shadowOf(lists).getResultIntent().getData());
	}

	@Test
	public void deletesEveryPhotoOfTheFolderOnceConfirmed() throws Exception {
		photo("a.jpg", 1000000000000L);
		photo("b.jpg", 1100000000000L);
		File notes = new File(folder, "notes.txt");
		notes.createNewFile();
		ActivityController<ImageLists> controller = start();
		ImageLists lists = controller.get();
		GridView grid = (GridView) lists.findViewById(R.id.imagegrid);

		// A long click enters delete mode, showing the bottom bar and a delete icon on each cell.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		assertEquals(View.VISIBLE, lists.bottomBar.getVisibility());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.del_icon).getVisibility());
		lists.findViewById(R.id.deleteButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Cancelling closes the dialog and keeps both photos.
		dialog.findViewById(R.id.cancelbtn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(2, grid.getAdapter().getCount());

		lists.findViewById(R.id.deleteButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
		// ImageFileFilter finds no image left, while the text file survives.
		assertEquals(0, folder.listFiles(new com.valroto.exercise.image.loader.ImageFileFilter()).length);
		assertTrue(notes.exists());
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals(View.GONE, lists.bottomBar.getVisibility());
		assertEquals(View.VISIBLE, lists.findViewById(R.id.phonealbum_empty).getVisibility());

		// Pausing and resuming reloads nothing, so the deletion holds.
		controller.pause().resume();
		assertEquals(0, grid.getAdapter().getCount());
	}

	@Test
	public void withoutTheSdCardTheGridIsClearedAndRefilledWhenItIsMounted() throws Exception {
		photo("a.jpg", 1000000000000L);
		ImageLists lists = start().get();
		GridView grid = (GridView) lists.findViewById(R.id.imagegrid);

		// The storage state is changed before the broadcast, and the looper is idled to deliver
		// it. The grid then loses its adapter and the unmount toast shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		lists.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(null, grid.getAdapter());
		assertEquals(lists.getString(R.string.sdcard_umount_notice), ShadowToast.getTextOfLatestToast());

		// Mounting again refills the grid with the one photo and hides the empty view.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		lists.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(View.GONE, lists.findViewById(R.id.phonealbum_empty).getVisibility());
	}
}
