/*
 * Reads the SDK's artifact name and version once, when the class loads, from a version.properties
 * resource on the class path. Each getter falls back when a key is missing, and getUserAgent joins
 * the two values.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Utilities for extracting version information from the current SDK
 */
public class VersionInfoUtils {

    private static final Properties versionInfo = new Properties();
    private static final String DEFAULT_PACKAGE_NAME = "norriro-sdk-android";

    static {
        // Runs once per class load; a missing resource or a failed read leaves the Properties
        // empty, so the getters fall back.
        InputStream inputStream = VersionInfoUtils.class.getClassLoader()
                .getResourceAsStream("version.properties");
        if (inputStream != null) {
            try {
                versionInfo.load(inputStream);
            } catch (IOException e) {
            } finally {
                // Closes the stream on both success and IOException; the IOException itself is
                // ignored.
                IOUtils.closeQuietly(inputStream);
            }
        }
    }

    public static String getPackageName() {
        String packageName = versionInfo.getProperty("artifactId");

        return (packageName != null ? packageName : DEFAULT_PACKAGE_NAME);
    }

    public static String getPackageVersion() {
        // Returns null when the key or the whole file is absent; getUserAgent supplies the
        // placeholder.
        return versionInfo.getProperty("version");
    }

    /**
     * Builds "artifactId:version", for example "norriro-sdk-android:unknown-version" when
     * version.properties is absent.
     */
    public static String getUserAgent() {
        String packageVersion = getPackageVersion();
        packageVersion = (packageVersion == null ? "unknown-version" : packageVersion);

        return getPackageName() + ":" + packageVersion;
    }
}
