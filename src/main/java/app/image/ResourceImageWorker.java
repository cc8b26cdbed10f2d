package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images into ImageViews off the main thread. A subclass fetches the bitmap in
 * processBitmap; the view shows the default image (or the loading bitmap) until it arrives.
 */
public abstract class ResourceImageWorker {

    /**
     * The URL each view waits for, so that a recycled list row shows only its latest image.
     * Touched on the main thread only.
     */
    private static final Map<ImageView, String> pendingUrls = new WeakHashMap<ImageView, String>();

    protected Context context;

    protected int reqWidth;

    protected int reqHeight;

    protected ImageCache imageCache;

    private int defaultImageId;

    /**
     * @param reqWidth  width to decode down to; 0 keeps the full size
     * @param reqHeight height to decode down to; 0 keeps the full size
     * @param cacheDir  directory of the disk cache
     */
    public ResourceImageWorker(Context context, int reqWidth, int reqHeight, String cacheDir) {
        this.context = context;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.imageCache = new ImageCache(context, new ImageCacheParams(cacheDir));
    }

    /**
     * Fetches and decodes the image at url; runs on a worker thread. Null when it can't be had.
     */
    protected abstract Bitmap processBitmap(String url, boolean isChecked);

    public void setDefaultImage(int resId) {
        this.defaultImageId = resId;
    }

    /**
     * Shows loadingBitmap (or the default image) at once, then the image at url once fetched, or
     * failedBitmap when it can't be had (the view keeps what it shows if that is null).
     */
    public void loadImage(String url, ImageView imageView, Bitmap loadingBitmap, Bitmap failedBitmap,
                          boolean isChecked) {
        if (loadingBitmap != null) {
            imageView.setImageBitmap(loadingBitmap);
        } else if (defaultImageId != 0) {
            imageView.setImageResource(defaultImageId);
        }
        if (url == null || url.length() == 0) {
            pendingUrls.remove(imageView);
            return;
        }
        pendingUrls.put(imageView, url);
        new LoadTask(url, imageView, failedBitmap, isChecked).execute();
    }

    /**
     * Decodes the file, halving its size while both sides stay at least the requested ones.
     */
    public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filename, options);
    }

    private class LoadTask extends BackgroundTask {
        private final String url;
        private final ImageView imageView;
        private final Bitmap failedBitmap;
        private final boolean isChecked;

        LoadTask(String url, ImageView imageView, Bitmap failedBitmap, boolean isChecked) {
            this.url = url;
            this.imageView = imageView;
            this.failedBitmap = failedBitmap;
            this.isChecked = isChecked;
        }

        @Override
        protected Object doInBackground(Object... arr) {
            return processBitmap(url, isChecked);
        }

        @Override
        protected void onPostExecute(Object result) {
            if (!url.equals(pendingUrls.get(imageView))) {
                return;
            }
            pendingUrls.remove(imageView);
            Bitmap bitmap = result != null ? (Bitmap) result : failedBitmap;
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
