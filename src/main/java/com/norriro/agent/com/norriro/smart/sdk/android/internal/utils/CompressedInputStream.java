package com.norriro.agent.com.norriro.smart.sdk.android.internal.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Reads as the gzip of the stream it wraps. The whole input is read and compressed when the
 * stream is built; the wrapped stream is closed then.
 */
public class CompressedInputStream extends ByteArrayInputStream {

    public CompressedInputStream(InputStream in) throws IOException {
        super(gzip(in));
    }

    private static byte[] gzip(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(bytes);
        try {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            IOUtils.closeQuietly(out);
            throw e;
        } finally {
            IOUtils.closeQuietly(in);
        }
        out.close();
        return bytes.toByteArray();
    }
}
