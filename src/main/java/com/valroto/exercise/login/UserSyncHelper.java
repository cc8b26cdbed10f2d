package com.valroto.exercise.login;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The device's register limit: each registration is written, with its date, to a marker file in
 * the app's storage and to a copy on the SD card (which outlives a reinstall). A device registers
 * one account a day.
 */
public class UserSyncHelper {

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public boolean canRegister(String path, String externalPath) {
		return !registeredToday(path) && !registeredToday(externalPath);
	}

	private boolean registeredToday(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith(today() + " ")) {
						return true;
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void saveUser(String name, String path, String externalPath) {
		for (String p : new String[] { path, externalPath }) {
			try {
				File file = new File(p);
				file.getParentFile().mkdirs();
				FileWriter writer = new FileWriter(file, true);
				writer.write(today() + " " + name + "\n");
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
