package plugin.main.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import plugin.main.R;

/**
 * Avatar options: cached in memory and on disk; ic_mine_me_head while loading, for an empty
 * address and on a failure.
 */
public class ImageLoaderUtil {
    public static DisplayImageOptions getImageLoaderOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_mine_me_head)
                .showImageForEmptyUri(R.drawable.ic_mine_me_head)
                .showImageOnFail(R.drawable.ic_mine_me_head)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
