/*
 * Builds Universal Image Loader display options for image views. Every variant caches in memory
 * and on disk and waits 100 ms before loading. The variants differ only in whether a placeholder
 * drawable is shown while loading and whether corners are rounded. The rounding radius is 8 dp,
 * turned into pixels for the given context. Each call builds a new options object.
 */
package rennetec.android.com.rideshare.helper;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import rennetec.android.com.rideshare.utils.Utils;

public class ImageLoaderHelper {

    /**
     * defaultRes is the drawable resource shown while the real image loads.
     */
    public static DisplayImageOptions getImageConfig(int defaultRes) {
         DisplayImageOptions config = new DisplayImageOptions.Builder()
                 .cacheInMemory(true).cacheOnDisk(true)
                 .delayBeforeLoading(100)
                 .showImageOnLoading(defaultRes)
                 .build();
        return config;
    }


    /**
     * Rounded corners with no placeholder, so the view shows nothing until the image arrives.
     */
    public static DisplayImageOptions getImageConfigWithCorner(Context context) {
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dptopx(context, 8)))
                .delayBeforeLoading(100)
                .build();
        return config;
    }

    public static DisplayImageOptions getImageConfigWithCorner(Context context, int defaultRes) {
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(Utils.dptopx(context, 8)))
                .delayBeforeLoading(100)
                .showImageOnLoading(defaultRes)
                .build();
        return config;
    }

    /**
     * The plainest variant, with no placeholder and no rounding.
     */
    public static DisplayImageOptions getImageConfig() {
        DisplayImageOptions config = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .delayBeforeLoading(100)
                .cacheOnDisk(true)
                .build();
        return config;
    }

}
