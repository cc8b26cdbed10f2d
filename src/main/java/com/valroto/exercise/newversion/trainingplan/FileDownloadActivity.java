/*
 * Downloads a file named by the starting intent to external storage and unpacks zip archives.
 * onCreate reads url, folder and fileName from the intent, notes the storage root, and runs
 * DownloadRunnable on a new thread, with DownloadProgressHandler taking its messages. unzip is a
 * static helper that the plan screen's download handler also calls.
 */
package com.valroto.exercise.newversion.trainingplan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件下载：按 url 下载到 folder/fileName 并显示进度，zip 文件下载完后解压，结果的 filePath 交还调用者.
 */
public class FileDownloadActivity extends Activity {

	String url;
	String folder;
	String fileName;
	String rootPath;
	ProgressBar progressBar;
	TextView progressText;
	Handler handler = new DownloadProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		progressBar = (ProgressBar) findViewById(R.id.download_progress);
		progressText = (TextView) findViewById(R.id.download_percent);
		url = getIntent().getStringExtra("url");
		folder = getIntent().getStringExtra("folder");
		fileName = getIntent().getStringExtra("fileName");
		rootPath = Environment.getExternalStorageDirectory().getPath();
		new Thread(new DownloadRunnable(this)).start();
	}

	/** Unpacks the zip file into the folder dest. */
	static void unzip(String zipPath, String dest) throws IOException {
		ZipFile zip = new ZipFile(zipPath);
		try {
			// Canonical paths resolve .. parts, so the check below compares real locations.
			String destPath = new File(dest).getCanonicalPath();
			for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
				File file = new File(dest, entry.getName());
				String filePath = file.getCanonicalPath();
				// Rejects any entry that resolves outside dest, e.g. ../x ends beside dest and
				// throws; files written before that entry stay.
				if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator)) {
					throw new IOException("Zip entry outside destination: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Entries may come without their directory entries, so the parent folders are made
				// first.
				file.getParentFile().mkdirs();
				try (InputStream in = zip.getInputStream(entry); FileOutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[8192];
					// read returns -1 at the end; a 0-byte read also ends the loop.
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
				}
			}
		} finally {
			// Closes the archive even when an entry fails.
			zip.close();
		}
	}
}
