/*
 * Holds the content being shared, meaning texts, links, images and a content type, and turns web
 * content into a WeChat web-page message. convertBitmap compresses a bitmap to JPEG bytes for
 * thumbnail data and is also used by ShareModel for image shares. The share card adapter reads and
 * writes the instance kept statically by ShareCardActivity.
 */
package org.teltabex.app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;

public class ShareContentJson {

    /**
     * isImageView is false only for web; showShareCard is true only for home and bible.
     */
    public static enum ShareContentType {
        home,
        bible,
        web,
        image,
        ;

        public boolean isImageView() {
            if(this == web) {
                return false;
            }
            return true;
        }

        public boolean showShareCard() {
            return  this == home || this == bible;
        }
    }

    /**
     * Set by the card adapter to the item type whose image was tapped before the photo picker
     * opens.
     */
    public int imageType = 0;
    public String title;
    public String content;
    public String shareURL;
    public String musicLink;
    public String shareImageURL;
    public int imageId;
    public String path;
    public boolean isProgram = false;

    public ShareContentType contentType = ShareContentType.home;


    public String planText;
    public Bitmap shareImage;
    /**
     * imageUri holds the picked image for most photo card types, while rectImageUri is used only
     * by item type 5.
     */
    public Uri imageUri;
    public Uri rectImageUri;

    //home page bibleShare for create share card activity
    public String homeBibleShare;

    String shareImageURLValue() {
        // Returns the URL only when it contains "http" anywhere; a relative path such as img/a.png
        // yields null.
        if(shareImageURL != null && shareImageURL.contains("http")) {
            return shareImageURL;
        }
        return null;
    }
    /**
     * convert bitmap to byte array
     * @param bitmap
     * @return  byte array
     */
    public static byte[] convertBitmap(Bitmap bitmap){
        // A null bitmap yields an empty byte array instead of an exception.
        if(bitmap == null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            return baos.toByteArray();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //将图片的大小限制在65536字节内
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);

        // Compression steps down from quality 20 to 10 to 1 while the output is at least 65536
        // bytes; if quality 20 gives 80000 bytes and 10 gives 50000, the 50000-byte result is
        // returned, and the quality-1 result is returned whatever its size.
        if(baos.toByteArray().length>=65536) {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
            if(baos.toByteArray().length>=65536) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 1, baos);
            }
        }
        return baos.toByteArray();
    }


    public WXMediaMessage shareWebViewPage(Context context, Bitmap bitmap) {
        // Returns null for every content type except web.
        if(this.contentType != ShareContentType.web) {
            return null;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareURL;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpageObject);
        // Without a supplied bitmap, the app icon drawable is converted and used for the
        // thumbnail.
        if(bitmap == null) {
            bitmap = DrawableTintColor.convertBitMap( R.drawable.app_icon_my,-1);
            wxMediaMessage.thumbData = convertBitmap(bitmap);
        }else {
            wxMediaMessage.thumbData = convertBitmap(bitmap);
        }
        return wxMediaMessage;
    }

    @Override
    public String toString() {
        return "ShareContentJson{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", shareURL='" + shareURL + '\'' +
                ", shareImageURL='" + shareImageURL + '\'' +
                ", shareImage=" + shareImage +
                ", imageUri=" + imageUri +
                ", rectImageUri=" + rectImageUri +
                ", imageType=" + imageType +
                ", contentType=" + contentType +
                '}';
    }
}
