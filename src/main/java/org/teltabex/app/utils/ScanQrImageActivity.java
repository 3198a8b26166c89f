/*
 * A screen with no layout of its own. onCreate opens a system picker for an image, and
 * onActivityResult loads and decodes the picked picture off the main thread with RxJava. The
 * result comes back on the main thread to openScanResult, and then the activity finishes. Every
 * path ends in finish(), so the screen lasts for one pick and scan. decodeQRCode is static and
 * package-visible, so it works without an activity instance.
 */
package org.teltabex.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.activity.WebViewActivity;
import org.teltabex.app.common.Constants;
import org.teltabex.app.module.transport.widget.TransportActivity;

/**
 * Reads a QR code from a picture the user picks (no camera): the code's link is opened the way the
 * app routes its own links, so a shared plan or reading group opens its page. Other web links open
 * in the web view.
 */
public class ScanQrImageActivity extends BaseActivity {

    /**
     * onActivityResult matches this code to recognise the picker's result.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Pictures are decoded at most this many pixels on their longer side, enough for a QR code.
     */
    private static final int MAX_DECODE_SIDE = 1024;

    public static void startScan(Context context) {
        Intent intent = new Intent(context, ScanQrImageActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("识别二维码");
        // Recreated with the picker already open: its result is still on its way.
        if (savedInstanceState != null) {
            return;
        }
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream, which
        // loadBitmap needs.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(pick, "选择二维码图片"), REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            showToast("没有可以选择图片的应用");
            // With no picker available there is nothing left to show, so the screen closes.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // A cancelled pick comes back without RESULT_OK or without data, and the screen simply
        // closes.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        Uri imageUri = data.getData();
        // The progress indicator started here is stopped in both onNext and onError.
        startWaitingProgress();
        // Reading and decoding a picture is slow, so it runs off the main thread.
        Observable.fromCallable(() -> {
                    Bitmap bitmap = loadBitmap(imageUri);
                    String text = bitmap == null ? null : decodeQRCode(bitmap);
                    // An empty string stands for "no code found" because RxJava 2 does not accept
                    // null from fromCallable. openScanResult treats "" as not found.
                    return text == null ? "" : text;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String text) {
                        stopWaitingProgress();
                        // openScanResult only starts another screen or shows a toast, so this
                        // screen can finish right after it.
                        openScanResult(text);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingProgress();
                        // This runs when the callable throws, for example an IOException from
                        // opening the picked stream in loadBitmap.
                        showToast("无法读取该图片");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * App links (teltabex://…) and the app's web links (…?m=plan&id=…, m=group, m=news…) go to
     * TransportActivity; any other web link opens in the web view.
     */
    private void openScanResult(String text) {
        if (TextUtils.isEmpty(text)) {
            showToast("未识别到二维码");
            return;
        }
        // Trimming keeps surrounding whitespace or a trailing newline in the code from breaking
        // the prefix checks.
        String link = text.trim();
        if (link.startsWith(Constants.SCHEMA)) {
            TransportActivity.openActivity(this, link);
            return;
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            // When parseWebUrl gives a non-empty value, that value is opened as an app link;
            // otherwise the web link itself goes to the web view.
            String appLink = AppUtils.parseWebUrl(link);
            if (!TextUtils.isEmpty(appLink)) {
                TransportActivity.openActivity(this, appLink);
            } else {
                Intent intent = new Intent(this, WebViewActivity.class);
                // The address is passed to WebViewActivity under the "url" extra.
                intent.putExtra("url", link);
                startActivity(intent);
            }
            return;
        }
        // Text that is neither an app link nor a web link is only shown to the user.
        showToast("二维码内容：" + link);
    }

    /**
     * Loads the picture scaled down by a power of two until its longer side is at most
     * MAX_DECODE_SIDE.
     */
    @Nullable
    private Bitmap loadBitmap(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass decodes only the bounds: it fills outWidth and outHeight without
        // allocating any pixels.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sampleSize = 1;
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        // For example, a 4000×3000 photo gives 4000/1 = 4000, then 4000/2 = 2000, then 4000/4 =
        // 1000, which is at most 1024. The sample size is 4, and the bitmap comes out at about
        // 1000×750.
        while (longer / sampleSize > MAX_DECODE_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // The stream is opened a second time because the bounds pass already consumed the first
        // one.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            // decodeStream returns null for data it cannot decode; the caller then reports that no
            // code was found.
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * The text of the QR code in the picture, or null when none is found. Tries the local-contrast
     * binarizer first and then the global one, which suits flat, evenly lit codes.
     */
    @Nullable
    static String decodeQRCode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int is needed per pixel; a 1024×768 bitmap needs 786432 ints, about 3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // TRY_HARDER trades speed for a more thorough search, and this method is called off the
        // main thread.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            // decodeWithState keeps the hints set above, whereas decode(image) would replace them.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            // Resetting clears the reader's state before the second attempt with the other
            // binarizer.
            reader.reset();
        }
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
