/*
 * Deletes, on a background thread, the files in three directories: the bitmap cache directory
 * named by BitmapCache.NEW_BM_DIR, the recording folder on the SD card, and the .temp folder under
 * MTZS at StoragePaths.SDCARD_ROOT. Each directory is emptied one level deep and then removed
 * itself.
 */
package com.valroto.exercise;

import java.io.File;

import com.valroto.exercise.publish.BitmapCache;

class CleanupThread extends Thread
{

	final SportsService service;
	CleanupThread(SportsService service)
	{
		this.service = service;
	}
	@Override
	public void run()
	{

		// Only entries directly inside are deleted; File.delete returns false on a non-empty
		// subdirectory, so such a subdirectory and its parent both remain.
		File directory = new File(BitmapCache.NEW_BM_DIR);
		if (directory.exists())
		{
			File[] files = directory.listFiles();
			// listFiles returns null when the path is not a directory or cannot be read, and this
			// check skips the loop in that case.
			if (files != null && files.length > 0)
			{
				for (int i = 0; i < files.length; i++)
				{
					if (files[i] != null)
						files[i].delete();
				}
			}
		}
		if (directory != null)
			directory.delete();

		// 删除录音文件夹下的所有文件
		File rdirectory = new File("/sdcard/Recording/");
		if (rdirectory.exists())
		{
			File[] files = rdirectory.listFiles();
			if (files != null && files.length > 0)
			{
				for (int i = 0; i < files.length; i++)
				{
					if (files[i] != null)
						files[i].delete();
				}
			}
		}
		if (rdirectory != null)
			rdirectory.delete();
		// 删除.temp文件夹下所有文件
		String filepath  =new StringBuilder(String.valueOf(StoragePaths.SDCARD_ROOT))
				.append("/MTZS/.temp").toString();
		File tdirectory = new File(filepath);
		if (tdirectory.exists())
		{
			File[] files = tdirectory.listFiles();
			if (files != null && files.length > 0)
			{
				for (int i = 0; i < files.length; i++)
				{
					if (files[i] != null)
						files[i].delete();
				}
			}
		}
		if (tdirectory != null)
			tdirectory.delete();
	
	
	}

	
}
