/*
 * Shows each page of a PDF file as a screen-wide image in a list. The constructor opens a renderer
 * on the file; item count and binding both depend on it, so if opening fails the renderer stays
 * null and the list is empty. Each bind renders its page afresh into a new bitmap.
 */
package org.teltabex.app.newMusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;

public class PdfReaderAdapter extends  RecyclerView.Adapter<PdfReaderAdapter.PDFHolder> {
    public File pdfFile;
    PdfRenderer renderer;
    Context mContext;

    PdfReaderAdapter(Context context, File parentFile){
        mContext = context;
        pdfFile = parentFile;
        try {
            ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(parentFile, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
        }catch (Exception e){
             //pdf 打开失败，renderer 保持为空
            return;
        }
    }

    @NonNull
    @Override
    public PDFHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(mContext).inflate(R.layout.image_view_layout, parent , false);
        return new PDFHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull PDFHolder holder, int position) {
        if (renderer == null) {
            return;
        }
        // PdfRenderer allows only one open page at a time, so this page is closed at the end of
        // the bind before another can be opened.
        PdfRenderer.Page page = renderer.openPage(position);
        int pageW = page.getWidth();
        int pageH = page.getHeight();
        int screenWidth = TextLayoutUtil.getScreenWidth(mContext);
        // Keeps the page's aspect ratio at screen width: a 600 by 800 page on a 1080 pixel screen
        // gives 800 * 1080 / 600 = 1440; integer division drops any fraction.
        int desHeight = pageH * screenWidth  / pageW;

        Bitmap bmp = Bitmap.createBitmap(screenWidth, desHeight , Bitmap.Config.ARGB_8888);
        page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        holder.pdfImage.setImageBitmap(bmp);
        // Posted to the view's queue, so the size matching the bitmap is applied after this bind
        // returns.
        holder.pdfImage.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams ps = holder.pdfImage.getLayoutParams();
                ps.width = screenWidth;
                ps.height = desHeight;
                holder.pdfImage.setLayoutParams(ps);
            }
        });
        page.close();
    }

    static public class PDFHolder extends RecyclerView.ViewHolder{
        public ImageView pdfImage;
        public PDFHolder(@NonNull View itemView) {
            super(itemView);
            pdfImage = itemView.findViewById(R.id.image);
        }
    }

    @Override
    public int getItemCount() {
        if(renderer == null)
        return 0;

        return renderer.getPageCount();
    }
}
