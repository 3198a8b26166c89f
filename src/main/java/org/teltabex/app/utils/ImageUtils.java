/*
 * Loads images from files, URLs, URIs or resources into views with Picasso, and provides bitmap
 * helpers for saving, JPEG conversion, centered cropping with rounded corners, and a rotation
 * animation. Each display overload that has an image to load ends in show. show first applies an
 * optional DisplayConfig to the Picasso request, then loads into an ImageView directly or, for any
 * other view, sets the loaded bitmap as that view's background. The crop helpers chain:
 * createSquartRect calls createRect, which crops and then passes the result to bitmapFillet to
 * round the corners. Loads are asynchronous, so results arrive in callbacks after the call
 * returns.
 */
package org.teltabex.app.utils;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;

public class ImageUtils {

    /**
     * A field left at zero or null counts as unset and keeps Picasso's default. displayType is the
     * exception: 1 selects center crop, and any other value, 0 included, selects center inside.
     */
    public static class DisplayConfig {
        int errorId;
        int displayType;
        Bitmap.Config config;
        int targetWidth;    //指定要加载的图片的大小
        int targetHeight;

        public int getErrorId() {
            return errorId;
        }

        public void setErrorId(int errorId) {
            this.errorId = errorId;
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public Bitmap.Config getConfig() {
            return config;
        }

        public void setConfig(Bitmap.Config config) {
            this.config = config;
        }

        public int getTargetWidth() {
            return targetWidth;
        }

        public void setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
        }

        public int getTargetHeight() {
            return targetHeight;
        }

        public void setTargetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
        }
    }

    /**
     * Overloads without a config pass null, so no resize, error image, bitmap config or scale type
     * is applied.
     */
    public static void display(View view, File file) {
        display(view, file, null);
    }

    public static void display(View view, String imgUrl) {
        display(view, imgUrl, null);
    }

    public static void display(View view, Uri imgUri) {
        display(view, imgUri, null);
    }

    public static void display(View view, int resId) {
        display(view, resId, null);
    }

    public static void display(View view, File file, DisplayConfig config) {
        RequestCreator requestCreator = Picasso.get().load(file);
        show(requestCreator, view, config);
    }

    public static void display(View view, String imgUrl, DisplayConfig config) {
        // A null or empty URL returns without touching the view, so any image it already shows
        // stays.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(imgUrl);
        show(requestCreator, view, config);
    }

    public static void display(View view, Uri imgUri, DisplayConfig config) {
        if (imgUri == null) {
            return;
        }
        RequestCreator requestCreator = Picasso.get().load(imgUri);
        show(requestCreator, view, config);
    }

    public static void display(View view, int resId, DisplayConfig config) {
        RequestCreator requestCreator = Picasso.get().load(resId);
        show(requestCreator, view, config);
    }

    /**
     * Applies only the options that are set. Example: targetWidth 200 with targetHeight 0 still
     * calls resize(200, 0), because one side is nonzero.
     */
    private static void config(RequestCreator requestCreator, DisplayConfig config) {
        if (config == null) {
            return;
        }
        if (config.config != null) {
            requestCreator.config(config.config);
        }
        if (config.errorId != 0) {
            requestCreator.error(config.errorId);
        }
        if (config.targetWidth != 0 || config.targetHeight != 0) {
            requestCreator.resize(config.targetWidth, config.targetHeight);
        }
        switch (config.displayType) {
            case 0:
                requestCreator.centerInside();
                break;
            case 1:
                requestCreator.centerCrop();
                break;
            default:
                requestCreator.centerInside();
                break;
        }
    }

    private static void show(RequestCreator requestCreator, final View view, DisplayConfig config) {
        config(requestCreator, config);
        // An ImageView gets Picasso's normal handling; any other view receives the bitmap through
        // a Target and shows it as its background.
        if (view instanceof ImageView) {
            requestCreator.into((ImageView) view);
        } else {
            requestCreator.into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Wrapped with system resources. Failure and placeholder callbacks below do
                    // nothing, so the background stays as it was.
                    PublicFunction.setBackground(view, new BitmapDrawable(Resources.getSystem(), bitmap));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }
    }

    /**
     * fileFullName is appended to fileFullPath with no separator, so the path must end with one:
     * "/data/x/" plus "a.png" gives "/data/x/a.png". The image is written as PNG, which is
     * lossless, so the quality value of 100 has no effect.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileFullPath, String fileFullName) {
        File dirFile = new File(fileFullPath);  //目录转化成文件夹
        // File.delete removes only an empty directory, so a directory that holds files survives
        // and mkdirs leaves it as is; a plain file at that path is removed.
        if (dirFile.exists()) {              //如果已经存在,删除旧文件
            dirFile.delete();
        }
        dirFile.mkdirs();
        //文件夹有啦 就可以保存图片啦
        try {
            File file = new File(fileFullPath + fileFullName);// 创建图片文件
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);//把位图的压缩信息写入到一个指定的输出流中
            bos.flush();//刷新此缓冲的输出流
            bos.close();//关闭此输出流并释放与此流有关的所有系统资源
        } catch (Exception e) {
            return false;
        }
        // Returns false when writing failed.
        return true;
    }

    /**
     * Appends ".jpg" to the given name and writes the bitmap as JPEG at quality 50. Returns the
     * written path, or an empty string on an IOException.
     */
    public static String png2Jpg(Bitmap bitmap, String outFullName) {
        String out = outFullName + ".jpg";
        File file = new File(out);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
            bos.flush();
            bos.close();
            return out;
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Holds the most recent animator; each call to configRotateAlbumImage replaces it.
     */
    ObjectAnimator objectAnimator;

    public void configRotateAlbumImage(ImageView albumImg, Boolean isRun) {
        albumImg.clearAnimation();
        // Starts from 0 degrees each time and turns 180 degrees over 700 ms at a constant rate,
        // running once; a view that is already turned snaps back before it rotates.
        objectAnimator = ObjectAnimator.ofFloat(albumImg, "rotation", 0f, 180.0f);
        objectAnimator.setDuration(700);
        objectAnimator.setInterpolator(new LinearInterpolator());// 设置插值器
        objectAnimator.setRepeatCount(0);
        objectAnimator.start();
    }

    /**
     * Crops a centered region with aspect w:h at the largest whole multiple of w and h (or a
     * fraction of them when the bitmap is smaller), then
     * rounds its corners. Example: 1000x600 with w=200, h=100 gives scale min(5,6)=5, so a
     * 1000x500 crop at y offset 50. A side under 10 returns bmp unchanged, without rounding.
     */
    public static Bitmap createRect(Bitmap bmp, int w, int h, int corner) {
        if (w < 10 || h < 10)
            return bmp;
        int sWidth = bmp.getWidth() / w;
        int sHeight = bmp.getHeight() / h;
        int minscaen = Math.min(sWidth, sHeight);
        int tw = w * minscaen;
        int th = h * minscaen;
        // The bitmap is smaller than one w by h unit, so it is scaled by a fraction instead.
        // Example: 150x80 with w=200, h=100 gives s=min(0.75, 0.8)=0.75, so a 150x75 crop at y
        // offset 2.
        if (minscaen == 0) {
            float s = Math.min((float) bmp.getWidth() / w, (float) bmp.getHeight() / h);
            tw = Math.max(1, (int) (w * s));
            th = Math.max(1, (int) (h * s));
        }
        // Equal sides replace the scaled size with the bitmap's shorter side. Example: 800x600
        // with w=h=100 gives a 600x600 crop at x offset 100.
        if (w == h) {
            tw = Math.min(bmp.getHeight(), bmp.getWidth());
            th = Math.min(bmp.getHeight(), bmp.getWidth());
        }
        // The offsets center the crop; integer division drops the half pixel when the difference
        // is odd.
        bmp = Bitmap.createBitmap(bmp, (bmp.getWidth() - tw) / 2, (bmp.getHeight() - th) / 2, tw, th);
        return bitmapFillet(bmp, corner);
    }

    /**
     * Passing the shorter side as both w and h takes the w == h path in createRect and gives the
     * largest centered square. A bitmap with a side under 10 comes back unchanged and without
     * rounding.
     */
    public static Bitmap createSquartRect(Bitmap bmp, int corner) {
        int min = Math.min(bmp.getHeight(), bmp.getWidth());
        return createRect(bmp, min, min, corner);
    }

    /**
     * Draws the rounded shape with an opaque paint first, then draws the bitmap with SRC_ATOP,
     * which keeps bitmap pixels only where the shape was drawn. The corners therefore stay
     * transparent in the ARGB_8888 output.
     */
    private static Bitmap bitmapFillet(Bitmap bmp, int px) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(new Rect(0, 0, width, height));
        // The eight values are the x and y radii of the four corners, all set to px.
        float[] gg = {px, px, px, px, px, px, px, px};
        Path path = new Path();
        path.addRoundRect(rect, gg, Path.Direction.CW);
        canvas.drawPath(path, paint);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bmp, 0, 0, bitmapPaint);
        return output;
    }

    /**
     * Picasso rounds the loaded bitmap first; onBitmapLoaded then crops it to the view's aspect
     * ratio and rounds it again with radius 8.
     */
    public static void loadImageURlForRound(String url, final ImageView iconView) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                // Posted so the view's width and height are read after layout; a side still under
                // 10 shows the bitmap as it was loaded.
                iconView.post(() -> {
                        if (iconView.getWidth() < 10 || iconView.getHeight() < 10) {
                            iconView.setImageBitmap(bitmap);
                        } else {
                            iconView.setImageBitmap(ImageUtils.createRect(bitmap, iconView.getWidth(),
                                    iconView.getHeight(), 8));
                        }
                });
            }

            // Both failure and the placeholder show the app icon cropped to a square with 16-pixel
            // corners.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getInstance().getResources(), R.drawable.app_icon_my);
                iconView.setImageBitmap(ImageUtils.createSquartRect(bitmap, 16));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getInstance().getResources(), R.drawable.app_icon_my);
                iconView.setImageBitmap(ImageUtils.createSquartRect(bitmap, 16));
            }
        };
        RoundedCornersTransformation cornersTransformation = new RoundedCornersTransformation(8, 8);
        Picasso.get().load(url).transform(cornersTransformation).into(target);
    }

    public interface LoadImageBitMapAction {
        void finishedActionBitMap(Bitmap bitmap);
    }

    /**
     * Hands the loaded bitmap to the action, or on failure a white-tinted default drawable. With a
     * null action, both cases do nothing.
     */
    public static void loadImageURlBitMap(String url, final LoadImageBitMapAction loadImageBitMapAction) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                if (loadImageBitMapAction != null) {
                    loadImageBitMapAction.finishedActionBitMap(bitmap);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                if (loadImageBitMapAction != null) {
                    loadImageBitMapAction.finishedActionBitMap(DrawableTintColor.convertBitMap(R.drawable.defult_ch, Color.WHITE));
                }
            }

            // Placeholders are not reported to the action.
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.get().load(url).into(target);
    }
}
