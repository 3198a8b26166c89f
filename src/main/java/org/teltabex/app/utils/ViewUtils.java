/*
 * Renders views and whole RecyclerView lists into bitmaps, saves bitmaps to the shared picture
 * collection, and offers small scroll and alpha helpers. The list helpers share bindItem, which
 * creates and binds a new view holder for one position and measures it at a fixed width with
 * unbounded height. getRecycleItemsHeight sums those measured heights; shotRecyclerView also lays
 * out and draws each item. Both work through the adapter directly, so every item is bound, not
 * just those on screen, and the cost grows with the item count.
 */
package org.teltabex.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.teltabex.app.AppContext;

/**
 * View helpers: drawing views into bitmaps, saving pictures, list scrolling and measuring.
 */
public class ViewUtils {

    /**
     * Draws a view into a new bitmap of its size. A view that has not been laid out yet is
     * measured first (its own layout size, or wrap_content at the screen width). Returns null for a
     * view with no size.
     */
    public static Bitmap getBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // Uses the layout width when it is fixed in pixels, else the screen width; the height
            // is left unbounded so the view takes what its content needs.
            int width = view.getLayoutParams() != null && view.getLayoutParams().width > 0
                    ? view.getLayoutParams().width : ScreenUtils.getScreenWidth(view.getContext());
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Laying out gives the view a size, so the width and height checks below read the
            // measured values.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps transparency at 4 bytes a pixel, so 1080 × 2000 takes about 8.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the front bitmap over the back one, both stretched to width by height. A missing back
     * gives the front alone.
     */
    public static Bitmap componseBitmap(Bitmap back, Bitmap front, int width, int height) {
        // With both missing, null comes back.
        if (front == null) {
            return back;
        }
        if (back == null || width <= 0 || height <= 0) {
            return front;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect target = new Rect(0, 0, width, height);
        // A null source rect draws the whole bitmap scaled into the target, so the input sizes
        // need not match.
        canvas.drawBitmap(back, null, target, null);
        canvas.drawBitmap(front, null, target, null);
        return result;
    }

    /**
     * Saves a bitmap as a JPEG in the device's Pictures collection, so it shows in the gallery.
     */
    public static void saveImageBitmapToPhoto(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The timestamp keeps names distinct per millisecond.
        String name = "teltabex_" + System.currentTimeMillis() + ".jpg";
        ContentResolver resolver = AppContext.getInstance().getContentResolver();
        try {
            // From Android 10 the entry is created through MediaStore under Pictures/teltabex,
            // without a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/teltabex");
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // insert can return null, and then nothing is written.
                if (uri == null) {
                    return;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out != null) {
                        // JPEG quality 95 of 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    }
                }
            } else {
                // Before Android 10 the file is written straight into the public Pictures/teltabex
                // folder, then registered with MediaStore by its path so the gallery lists it.
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "teltabex");
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                File file = new File(dir, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (IOException | RuntimeException e) {
            // Failures are only logged; the caller gets no signal.
            LogUtils.e("save picture failed: " + e);
        }
    }

    public static void scrollToTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // LinearLayoutManager can align item 0 with the top edge at offset 0; other managers are
        // only asked to bring it into view.
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(0, 0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    public static void scrollToTop(AbsListView listView) {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Total height of all the items of a vertical list, each bound and measured at the list's
     * width, with their margins.
     */
    @SuppressWarnings("unchecked")
    public static int getRecycleItemsHeight(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        // Uses the width inside the horizontal padding; a list not laid out yet falls back to the
        // full screen width.
        int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        if (width <= 0) {
            width = ScreenUtils.getScreenWidth(recyclerView.getContext());
        }
        int total = 0;
        // Each item is created and bound anew for this count.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = bindItem(recyclerView, adapter, i, width);
            // Margins come from the item's layout params and count as 0 when those are not margin
            // params.
            total += item.getMeasuredHeight() + verticalMargins(item);
        }
        return total;
    }

    /**
     * Sets the alpha (0 to 255) of the image's drawable, e.g. 0 to hide a header image that fades
     * in on scroll.
     */
    public static void setImageViewAlpha(ImageView imageView, int alpha) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // mutate keeps the alpha from reaching other drawables that share its state;
            // invalidate redraws with it.
            drawable.mutate().setAlpha(alpha);
            imageView.invalidate();
        }
    }

    /**
     * Draws every item of a vertical list, also those off screen, one below the other into a
     * bitmap, over the list's background colour (white when it has none).
     */
    @SuppressWarnings("unchecked")
    public static Bitmap shotRecyclerView(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The result is as wide as the list, padding included, while items are measured at the
        // inner width.
        int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth()
                : ScreenUtils.getScreenWidth(recyclerView.getContext());
        int itemWidth = width - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        int count = adapter.getItemCount();
        Bitmap[] items = new Bitmap[count];
        int height = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
        for (int i = 0; i < count; i++) {
            View item = bindItem(recyclerView, adapter, i, itemWidth);
            // bindItem only measures, so each item is laid out here before it can draw.
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            // A zero-height item leaves a null slot, which is skipped below.
            if (item.getMeasuredHeight() > 0) {
                // Each item bitmap is tall enough for its top and bottom margins. The canvas
                // shifts down by the top margin, so both margins stay as transparent strips.
                items[i] = Bitmap.createBitmap(item.getMeasuredWidth(), item.getMeasuredHeight() + verticalMargins(item), Bitmap.Config.ARGB_8888);
                Canvas itemCanvas = new Canvas(items[i]);
                ViewGroup.LayoutParams params = item.getLayoutParams();
                itemCanvas.translate(0, params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0);
                item.draw(itemCanvas);
                // The height sums the padding and every item bitmap, so items stack without gaps.
                height += items[i].getHeight();
            }
        }
        if (height <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Drawable background = recyclerView.getBackground();
        // Only a plain colour background is copied; any other drawable gives white.
        canvas.drawColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE);
        int top = recyclerView.getPaddingTop();
        for (Bitmap item : items) {
            if (item != null) {
                // Items sit at the left padding, stacked downward from the top padding.
                canvas.drawBitmap(item, recyclerView.getPaddingLeft(), top, null);
                top += item.getHeight();
                // Each item bitmap is freed right after it is copied into the result.
                item.recycle();
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static View bindItem(RecyclerView recyclerView, RecyclerView.Adapter adapter, int position, int width) {
        // A new holder is built for each position; the list's own holders are not used.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View item = holder.itemView;
        // Fixed width with unbounded height, as in getBitmapFromView.
        item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item;
    }

    private static int verticalMargins(View item) {
        ViewGroup.LayoutParams params = item.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) params).topMargin + ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return 0;
    }
}
