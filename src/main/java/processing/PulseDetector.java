package processing;

/**
 * Reads one camera preview frame for the pulse test. With a fingertip on the lens and the torch on,
 * the frame is almost all red and its brightness rises and falls with each beat; the caller counts
 * the beats from the values this returns.
 */
public class PulseDetector {

    /**
     * Returns the average red value, 0 to 255, of a YUV420SP (NV21) frame: a full-size Y plane
     * followed by interleaved V and U samples, one pair for each 2x2 block of pixels. A missing
     * frame or one shorter than its size gives 0.
     */
    public static int detect(byte[] yuv420sp, int height, int width) {
        int frameSize = width * height;
        if (yuv420sp == null || frameSize <= 0 || yuv420sp.length < frameSize + frameSize / 2) {
            return 0;
        }
        long sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv420sp[yp]) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp]) - 128;
                    uvp += 2;
                }
                // ITU-R BT.601 in fixed point: R = 1.164 (Y - 16) + 1.596 (V - 128), scaled by 1024.
                int r = 1192 * y + 1634 * v;
                if (r < 0) {
                    r = 0;
                } else if (r > 262143) {
                    r = 262143;
                }
                sum += r >> 10;
            }
        }
        return (int) (sum / frameSize);
    }
}
