package com.norriro.agent.sdk.android.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A serial for this installation: derived from ANDROID_ID when the device has a usable one, else
 * random, and kept in preferences so that it stays the same across starts.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";

    private static final String PREFS_DEVICE_ID = "device_id";

    /**
     * The ANDROID_ID that many devices of one old release share; it names no single device.
     */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private static volatile String deviceSerial;

    public static void initialize(Context context) {
        if (deviceSerial != null) {
            return;
        }
        synchronized (DeviceUuidFactory.class) {
            if (deviceSerial == null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                String serial = prefs.getString(PREFS_DEVICE_ID, null);
                if (serial == null) {
                    String androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    UUID uuid = androidId != null && !SHARED_ANDROID_ID.equals(androidId)
                            ? UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")))
                            : UUID.randomUUID();
                    serial = uuid.toString().replace("-", "");
                    prefs.edit().putString(PREFS_DEVICE_ID, serial).commit();
                }
                deviceSerial = serial;
            }
        }
    }

    /**
     * 32 hex digits; null until initialize has run.
     */
    public static String getDeviceSerial() {
        return deviceSerial;
    }
}
