/*
 * Encodes text with ZXing's QRCodeWriter into a BitMatrix, then copies that matrix cell by cell
 * into an ARGB bitmap.
 */
package org.teltabex.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes (ZXing) for share cards and invitations.
 */
public class QRCodeUtils {

    /**
     * A black-on-white QR code of the text, size by size pixels, with a quiet zone of margin
     * modules around it. Returns null for empty text or text too long to encode.
     */
    public static Bitmap createQRCode(String content, int size, int margin) {
        // A size that is not positive is rejected here and never reaches the writer.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Error-correction level M lets a reader recover a code with about 15% of its modules
        // damaged.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        // A negative margin is clamped to 0, which means no quiet zone at all.
        hints.put(EncodeHintType.MARGIN, Math.max(0, margin));
        BitMatrix matrix;
        try {
            // The writer can return a matrix larger than size when the code needs more modules
            // than that many pixels, so width and height are read back from the matrix below.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e("QR code failed: " + e);
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // The pixels are stored row by row at index y * width + x, the layout Bitmap.createBitmap
        // expects when the stride equals the width.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
