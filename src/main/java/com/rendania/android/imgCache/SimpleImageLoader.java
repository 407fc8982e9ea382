/*
 * Static helpers put images from MyApplication.lazyImageLoader into views, and they need
 * MyApplication.onCreate to have run first. Each display call tags the view with its URL and asks
 * the loader for the bitmap with a callback. A bitmap returned right away is shown at once;
 * otherwise the callback draws the image later. Callbacks draw only if the view's tag still equals
 * the URL, so a view reused for another URL is not overwritten by a stale result. Rounding reads
 * one shared static flag at draw time.
 */
package com.rendania.android.imgCache;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class SimpleImageLoader {
    // 是否显示圆角图片，回调中使用
    private static boolean roundCorner;
    /**
     * 简单调用本地加载图片缓存机制
     *
     * @param view
     * @param imgUrl
     */
    //加入标识 判断是否显示圆角图片
    public static void showImg(ImageView view, String imgUrl, boolean round) {
        roundCorner = round;
        // Set before calling get, so a callback fired either immediately or later finds the tag to
        // compare against.
        view.setTag(imgUrl);
        Bitmap bitmap = MyApplication.lazyImageLoader.get(imgUrl, getCallback(imgUrl,view));
        System.out.println("bitmap--->" + bitmap);
        if (bitmap != null) {
            if (round) {
                view.setImageBitmap(ToRoundCorner.setRoundCorner(bitmap, 20));
            } else {
                view.setImageBitmap(bitmap);
            }
            System.gc();
        }
    }

    /**
     * @param view
     * @param imgUrl
     * @param cb
     */
    public static void showImg(ImageView view, String imgUrl, ImageLoaderCallback cb, boolean round) {
        roundCorner = round;
        view.setTag(imgUrl);
        Bitmap bitmap = MyApplication.lazyImageLoader.get(imgUrl, cb);
        System.out.println("bitmap--->" + bitmap);
        if (bitmap != null) {
            if (round) {
                view.setImageBitmap(ToRoundCorner.setRoundCorner(bitmap, 20));
            } else {
                view.setImageBitmap(bitmap);
            }
            System.gc();
        }
    }

    /**
     * 异步下载图片
     *
     * @param imgUrl
     */

    public static Bitmap downLoadImg(String imgUrl) {
        // The callback here has no view and ignores the result, so only the returned bitmap can be
        // used.
        return MyApplication.lazyImageLoader.get(imgUrl, getCallback(imgUrl, null));
    }

    public static Bitmap downLoadImg(String imgUrl, ImageLoaderCallback cb) {
        return MyApplication.lazyImageLoader.get(imgUrl, cb);
    }

    private static ImageLoaderCallback getCallback(final String imgUrl, final ImageView view) {

        return new ImageLoaderCallback() {
            @Override
            public void refresh(String url, Bitmap bitmap) {
                // 仅下载时没有要显示的ImageView
                if (view != null && url.equals(view.getTag().toString())) {
                    System.out.println("last bitmap-->" + bitmap);
                    if (bitmap != null) {
                        if (roundCorner) {
                            view.setImageBitmap(ToRoundCorner.setRoundCorner(bitmap, 20));
                        } else {
                            view.setImageBitmap(bitmap);
                        }
                        System.gc();
                    }
                }
            }
        };

    }


    /**
     * Sets the returned bitmap even when it is null, which clears any image the view showed
     * before.
     */
    public static void displayForDlg(ImageView imageView, String imgUrl, ProgressBar pb, Button btnBig) {
        imageView.setTag(imgUrl);

        Bitmap bmp = MyApplication.lazyImageLoader.get(imgUrl, createCallback(imgUrl, imageView, pb, btnBig));
        imageView.setImageBitmap(bmp);
    }

    private static ImageLoaderCallback createCallback(final String imgUrl, final ImageView imageView, final ProgressBar pb,
                                                      final Button btnBig) {

        return new ImageLoaderCallback() {

            @Override
            public void refresh(String url, Bitmap bitmap) {

                // The progress bar is hidden and the image and button are shown on every callback,
                // even for a null bitmap or a stale URL.
                pb.setVisibility(ProgressBar.GONE);

                imageView.setVisibility(ImageView.VISIBLE);
                btnBig.setVisibility(Button.VISIBLE);
                // The tag is compared as an Object; this matches because displayForDlg stored the
                // URL String as the tag.
                if (url.equals(imageView.getTag()) && bitmap != null) {
                    if (roundCorner) {
                        imageView.setImageBitmap(ToRoundCorner.setRoundCorner(bitmap, 20));
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }

        };
    }

    /**
     * Same as the first showImg, but the callback shows the defaults resource when loading yields
     * null. An immediate null result leaves the view unchanged.
     */
    public static void showImg(ImageView view, String imgUrl, int defaults, boolean round) {
        roundCorner = round;
        view.setTag(imgUrl);
        Bitmap bitmap = MyApplication.lazyImageLoader.get(imgUrl, getCallback(imgUrl, defaults, view));
        System.out.println("bitmap--->" + bitmap);
        if (bitmap != null) {
            if(round){
                view.setImageBitmap(ToRoundCorner.setRoundCorner(bitmap,20));
            }
            else
                view.setImageBitmap(bitmap);
            System.gc();
        }
    }

    private static ImageLoaderCallback getCallback(final String imgUrl, final int defaults, final ImageView view) {

        return new ImageLoaderCallback() {
            @Override
            public void refresh(String url, Bitmap bitmap) {
                if (url.equals(view.getTag().toString())) {
                    System.out.println("图片是否为空：-->" + bitmap);
                    if (bitmap != null) {
                        if (roundCorner) {
                            view.setImageBitmap(ToRoundCorner.setRoundCorner(bitmap, 20));
                        } else {
                            view.setImageBitmap(bitmap);
                        }
                    } else {
                        // For example, a failed download for the current URL shows the defaults
                        // drawable instead of keeping the old image.
                        view.setImageResource(defaults);
                    }
                    System.gc();
                }
            }
        };

    }

}
