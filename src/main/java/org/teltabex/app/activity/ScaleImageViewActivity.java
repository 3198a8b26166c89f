/*
 * Shows one image full-screen, lets the user drag it with one finger and pinch-zoom with two, and
 * can save the shown bitmap to the DCIM folder. startActivtiy passes the image path and a title
 * through the "image" and "name" extras. onCreate loads the image into an ImageView with a MATRIX
 * scale type and shows the title. onTouch rebuilds currentMatrix from startMatrix on each move,
 * and saveImageToDisk writes the bitmap as a JPEG and inserts it into MediaStore.
 */
package org.teltabex.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.utils.ImageUtils;

public class ScaleImageViewActivity extends BaseActivity implements View.OnTouchListener {

    private ImageView contentImage;
    /**
     * Image matrix captured at ACTION_DOWN; every move derives currentMatrix from this copy, so
     * transforms don't pile up from one event to the next.
     */
    private final Matrix startMatrix = new Matrix();
    private final Matrix currentMatrix = new Matrix();
    /**
     * Position of the first finger at ACTION_DOWN; it is the drag origin and also the pivot for
     * pinch scaling.
     */
    private final PointF point = new PointF();

    /**
     * Gesture mode set by onTouch: 0 idle, 1 one-finger drag, 2 two-finger pinch.
     */
    private int MOOD;
    /**
     * Finger spacing when the second pointer went down; the pinch scale is the current spacing
     * divided by this.
     */
    private float distance;

    /**
     * 显示大图
     *
     * @param context
     */
    public static void startActivtiy(Context context, String imageURL, String name) {
        Intent intent = new Intent(context, ScaleImageViewActivity.class);
        intent.putExtra("image", imageURL);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_image_scale);

        String path = getIntent().getStringExtra("image");
        String name = getIntent().getStringExtra("name");
        contentImage = this.findViewById(R.id.scale_image);
        // The MATRIX scale type is what makes the setImageMatrix calls in onTouch take effect.
        contentImage.setScaleType(ImageView.ScaleType.MATRIX);
        contentImage.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.player_background));

        ImageUtils.display(contentImage, path);
        contentImage.setOnTouchListener(this);

        TextView save = findViewById(R.id.save_btn);
        save.setOnClickListener(v -> saveImageToDisk());

        TextView nameView = findViewById(R.id.name);
        nameView.setText(name);
        nameView.setFocusable(true);
        // A TextView that ellipsizes with a marquee scrolls only while it is selected.
        nameView.setSelected(true);
    }

    /**
     * Returns silently when no view, drawable or bitmap is present; only the bitmap currently
     * displayed is written, not the source at the path.
     */
    void saveImageToDisk() {
        if (contentImage == null) {
            return;
        }

        BitmapDrawable bd = (BitmapDrawable) contentImage.getDrawable();
        if (bd == null) {
            return;
        }

        Bitmap bitmap = bd.getBitmap();
        if (bitmap == null) {
            return;
        }

        // When external storage is not mounted, this toast is shown and nothing is written.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast("空间不足");
            return;
        }

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The file is named after the current time in milliseconds plus ".jpg", and the same
        // string is the MediaStore title below.
        String timeID = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, timeID);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100, the top of the 0 to 100 scale; a write failure returns without
            // any toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            return;
        }

        try {
            // Inserts a copy of the written file into the MediaStore images table; a missing file
            // returns before the success toast.
            MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file.getAbsolutePath(), timeID, null);
        } catch (FileNotFoundException e) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"));
        getApplication().sendBroadcast(intent);

        showToast("保存到相册成功");
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer index bits so that ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                MOOD = 1;
                startMatrix.set(contentImage.getImageMatrix());
                point.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (MOOD == 1) {
                    currentMatrix.set(startMatrix);
                    // Offset is the current position minus the down point, applied to the start
                    // matrix. Example: down at (100,100) and now at (130,90) translates the image
                    // by (30,-10).
                    currentMatrix.postTranslate(event.getX() - point.x,
                            event.getY() - point.y);
                }
                if (MOOD == 2) {
                    float newDistance = getDistanceBy(event);
                    // Example: fingers 200 px apart at pointer-down and 300 px apart now give a
                    // scale of 1.5 around the first touch point.
                    float scale = newDistance / distance;
                    currentMatrix.set(startMatrix);
                    currentMatrix.postScale(scale, scale, point.x, point.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                MOOD = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                MOOD = 2;
                currentMatrix.set(startMatrix);
                distance = getDistanceBy(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                MOOD = 0;
                break;
            default:
                break;
        }

        // Applied on every event, even when the mode is idle. Returning true consumes the touch
        // stream so later move and pointer events keep arriving.
        contentImage.setImageMatrix(currentMatrix);

        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1; called only on ACTION_POINTER_DOWN and in
     * pinch mode, when a second pointer exists.
     */
    private float getDistanceBy(MotionEvent event) {
        return (float) Math.sqrt((event.getX(0) - event.getX(1))
                * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1))
                * (event.getY(0) - event.getY(1)));
    }
}
