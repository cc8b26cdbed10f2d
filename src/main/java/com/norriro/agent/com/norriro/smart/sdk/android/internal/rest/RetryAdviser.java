/*
 * Declares the retry decision a REST client asks for after an attempt. offerAdvice gets the
 * request, the response or exception, and the count of retries so far, and returns an Advice
 * holding a retry flag and a delay.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.internal.rest;

public interface RetryAdviser {
    Advice offerAdvice(Request request, Response response, Exception exception,
                       int retriedTimes);
    static class Advice {
        private boolean isRetry;
        private long retryAfter;
        /**
         * Shared by every no-retry answer; its delay is 0.
         */
        private static final Advice NO_RETRY_ADVICE = new Advice(false,
                0);
        private Advice(boolean isRetry, long retryAfter) {
            this.isRetry = isRetry;
            this.retryAfter = retryAfter;
        }
        public static Advice noRetryAdvice() {
            return Advice.NO_RETRY_ADVICE;
        }
        public static Advice retryAdvice(long retryAfter) {
            return new Advice(true, retryAfter);
        }
        public long getRetryAfter() {
            return retryAfter;
        }
        public boolean isRetry() {
            return isRetry;
        }
    }
}
