/*
 * Callback that receives an image URL together with the bitmap produced for it.
 */
package com.rendania.android.imgCache;

import android.graphics.Bitmap;

public interface ImageLoaderCallback {

    void refresh(String url, Bitmap bitmap);
}
