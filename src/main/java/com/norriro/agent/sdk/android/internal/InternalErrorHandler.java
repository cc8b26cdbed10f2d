/*
 * Records internal failures as InternalError events and uploads them in the background. init
 * builds the single instance, storing the config, buffer and uploader and starting an
 * UploadThread; getInstance throws until then. onError turns a throwable into an event with a
 * signature UUID and a trimmed trace, then writes it to the shared EventBuffer. The UploadThread
 * drains that buffer every ten seconds and hands the batch to the uploader.
 */
package com.norriro.agent.sdk.android.internal;

import android.os.SystemClock;
import android.util.Log;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;
import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.StringUtils;
import com.norriro.agent.sdk.android.internal.buffer.EventBuffer;
import com.norriro.agent.sdk.android.internal.manager.Event;
import com.norriro.agent.sdk.android.internal.uploader.EventUploader;

import java.util.UUID;

public class InternalErrorHandler {

    private static final String TAG = InternalErrorHandler.class.getName();

    /**
     * Volatile so the unlocked checks in init and getInstance see the flag, which is set only
     * after instance is assigned.
     */
    private static volatile boolean initialized = false;

    private static final Object lock = new Object();

    private static InternalErrorHandler instance;

    private AgentConfig config;

    EventBuffer eventBuffer;

    EventUploader uploader;

    private UploadThread uploadThread;

    private InternalErrorHandler(AgentConfig config, EventBuffer eventBuffer, EventUploader uploader) {
        this.config = config;
        this.eventBuffer = eventBuffer;
        this.uploader = uploader;
        // The thread starts here, so uploading begins as soon as init creates the instance.
        uploadThread = new UploadThread(this);
        uploadThread.start();
    }

    public static InternalErrorHandler getInstance() {
        if (!initialized) {
            throw new IllegalStateException("InternalErrorHandler has not been initialized.");
        }
        return instance;
    }

    /**
     * Only the first call builds the instance; later calls, even with other arguments, leave it
     * unchanged.
     */
    public static void init(AgentConfig config, EventBuffer eventBuffer, EventUploader uploader) {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    instance = new InternalErrorHandler(config, eventBuffer, uploader);
                    initialized = true;
                }
            }
        }

        Log.i(TAG, "InternalErrorHandler has already been initialized.");
    }

    public void onError(Throwable t) {
        onError(t, UUID.randomUUID().toString());
    }

    public void onError(Throwable t, String sessionId) {
        // Check throwable
        Precondition.assertParamNotNull(t, "exception");

        // Null or empty ids get a random UUID, as the one-argument overload does.
        if (StringUtils.isNullOrEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }

        // Construct event
        Event event = new Event.Builder()
                .setType(Event.Type.InternalError)
                .setSerial(config.getSerial())
                .setEnduserId(config.getEnduserId())
                .setAt(System.currentTimeMillis())
                .setSessionId(sessionId)
                .addContent("message", t.getMessage())
                .addContent("count", 1)
                .build();

        if (t.getStackTrace() != null) {
            StringBuilder signatureBuilder = new StringBuilder();
            StringBuilder detailBuilder = new StringBuilder();
            for (StackTraceElement ste : t.getStackTrace()) {
                signatureBuilder.append(ste).append("\n");
                // A frame enters detail only while the signature, with that frame added, is under
                // 1024 chars: with 101-char lines, ten frames make 1010 and fit, and the eleventh
                // makes 1111, so detail stops at ten.
                if (signatureBuilder.length() < 1024) {
                    detailBuilder.append(ste).append("\n");
                }
            }

            // Lengths differ only when detail skipped frames, so the ellipsis marks a cut trace.
            if (detailBuilder.length() != signatureBuilder.length()) {
                detailBuilder.append("...");
            }

            // A name-based UUID, so the same trace text always yields the same signature and
            // repeats of one error match.
            event.addContent("signature", UUID.nameUUIDFromBytes(signatureBuilder.toString().getBytes()));
            event.addContent("detail", detailBuilder.toString());
        } else {
            event.addContent("signature", UUID.nameUUIDFromBytes(t.getMessage().getBytes()));
        }
        eventBuffer.write(event);
        Log.d(TAG, "Write InternalError Event to buffer, " + event.toString());

    }

    /**
     * Loops until interrupted: an interrupt in any sleep ends the thread, while other exceptions
     * are logged and followed by the same ten-second pause.
     */
    static class UploadThread extends Thread {
        final InternalErrorHandler handler;

        UploadThread(InternalErrorHandler internalErrorHandler) {
            this.handler = internalErrorHandler;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    if (this.handler.eventBuffer.count() > 0) {
                        // The array is sized from the count, and read returns how many slots it
                        // filled, which upload gets along with the array.
                        Event[] events = new Event[this.handler.eventBuffer.count()];
                        this.handler.uploader.upload(events, this.handler.eventBuffer.read(events));
                        Thread.sleep(10000L);
                    } else {
                        Thread.sleep(10000L);
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    if (e != null && !StringUtils.isNullOrEmpty(e.getMessage())) {
                        Log.e("UploadThread", e.getMessage());
                    }
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }
    }

    static class AccessConstructorTag {
        AccessConstructorTag() {
        }
    }
}
