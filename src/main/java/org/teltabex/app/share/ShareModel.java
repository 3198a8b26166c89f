/*
 * Describes one share destination or one card template, and performs the share. Destination
 * entries carry a label, an icon and a ShareMedia, while template entries carry only a drawable
 * id. Bitmap shares go either to the system chooser after the image is saved to MediaStore, or to
 * WeChat through shareModelAction. Link shares go to QQ or Qzone through shareToQQAction. Remote
 * images are loaded with Picasso and then passed on as bitmaps.
 */
package org.teltabex.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.wxapi.AppRegister;

public class ShareModel {

    public int imageId;
    String name;
    public ShareMedia media;

    ShareModel(String name, int imageId, ShareMedia media) {
        this.name = name;
        this.imageId = imageId;
        this.media = media;
    }


    /**
     * Template constructor; name and media stay null, so template entries cannot be used to share.
     */
    ShareModel(int templeID) {
        this.imageId = templeID;
    }

    /**
     * Returns four template drawables in a fixed order.
     */
    public static List<ShareModel> createTemplate() {
        List<ShareModel> models = new ArrayList<>();
        models.add(new ShareModel(R.drawable.share_template_0));
        models.add(new ShareModel(R.drawable.share_template_1));
        models.add(new ShareModel(R.drawable.share_template_2));
        models.add(new ShareModel(R.drawable.share_template_3));
        return models;
    }

    /**
     * The save entry comes first when the shared content type shows a card or when canSave is
     * true, so the list holds seven entries or six; the platform entries always follow in the same
     * order.
     */
    public  static  List<ShareModel> createList(boolean contains, boolean canSave) {
        List<ShareModel> list = new ArrayList<>();
        if(ShareCardActivity.shareModel != null && ShareCardActivity.shareModel.contentType.showShareCard()) {
            list.add(new ShareModel("保存图片", R.drawable.plantform_save, ShareMedia.SAVE));
        }else if(canSave) {
            list.add(new ShareModel("保存图片", R.drawable.plantform_save, ShareMedia.SAVE));
        }
        list.add(new ShareModel("微信好友", R.drawable.plantform_weichat, ShareMedia.WEIXIN));
        list.add(new ShareModel("微信朋友圈", R.drawable.plantform_friend, ShareMedia.WEIXIN_CIRCLE));
        list.add(new ShareModel("微信收藏", R.drawable.plantform_collecion, ShareMedia.WEIXIN_FAVORITE));
        list.add(new ShareModel("QQ好友", R.drawable.plantform_qq, ShareMedia.QQ));
        list.add(new ShareModel("QQ空间", R.drawable.plantform_qzone, ShareMedia.QZONE));
        list.add(new ShareModel("更多", R.drawable.plantform_more, ShareMedia.more));
        return list;
    }

    @Override
    public String toString() {
        return "ShareModel{" +
                "name='" + name + '\'' +
                ", imageId=" + imageId +
                '}';
    }

    /**
     * Sends the full bitmap as the image and a JPEG-compressed copy as the thumbnail.
     */
    public WXMediaMessage createShareImageData(Bitmap bitmap) {
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        WXImageObject object = new WXImageObject(bitmap);
        wxMediaMessage.mediaObject = object;
        wxMediaMessage.thumbData = ShareContentJson.convertBitmap(bitmap);
        return wxMediaMessage;
    }

    public void shareImageForBitmap(Context context, Bitmap bitmap) {
        // For the more option the bitmap is saved into the gallery and its content URI is passed
        // to the system share chooser.
        if(this.media == ShareMedia.more) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // insertImage writes the bitmap into the user's gallery; if the insert fails it
            // returns null and the share is abandoned.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,  "IMG" + Calendar.getInstance().getTime(), null);
            if(path == null) {
                Toast.makeText(context, "分享失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = Uri.parse(path);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, "我的分享"));
        }else {
            // No content model is passed, so the WeChat message keeps the default title; for QQ or
            // Qzone media the scene check in shareModelAction returns without sending.
            shareModelAction(context, createShareImageData(bitmap), null);
        }
    }

    /**
     * A static list holds strong references; each Target removes itself on success or failure, so
     * completed loads are not kept.
     */
    private static final List<Target> pendingTargets = new ArrayList<>();

    public void shareImageForUrl(Context context, String imageUrl) {
        // Failed loads are ignored silently, so the user gets no feedback. Picasso keeps only a
        // weak reference to the Target, so it is held in pendingTargets until the load ends.
        Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        pendingTargets.remove(this);
                        shareImageForBitmap(context, bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        pendingTargets.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
        pendingTargets.add(target);
        Picasso.get().load(imageUrl)
                .into(target);
    }

    public void shareToQQAction(final Context context,ShareContentJson model) {
        // Does nothing unless this entry is QQ or Qzone.
        if(media != ShareMedia.QQ && media != ShareMedia.QZONE) {
            return ;
        }
        // A link is required; without a model or share URL the user is told that image sharing is
        // not supported.
        if(model == null || model.shareURL == null) {
            Toast.makeText(context, "不支持分享图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        Bundle params = new Bundle();
        String title = model.title;
        // Long texts are cut: a 35-character title keeps its first 28 characters and a
        // 45-character summary keeps its first 38.
        if(title != null && title.length() >=30 ) {
            title = title.substring(0, 28);
        }
        String content = model.content;
        if(content != null && content.length() >= 40) {
            content = content.substring(0,38);
        }
        params.putInt("req_type", 1);
        params.putString("title",  title);
        params.putString("summary", content);
        params.putString("targetUrl", model.shareURL);
        // This may be null when the share image URL does not contain "http".
        params.putString("imageUrl", model.shareImageURLValue());
        params.putString("appName", "万有真原");
        if(this.media == ShareMedia.QQ) {
            // The listener methods are empty, so completion, errors and cancellation are all
            // ignored.
            mTencent.shareToQQ((Activity) context, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onWarning(int i) {

                }
            });
        }else if(this.media == ShareMedia.QZONE) {
            mTencent.shareToQzone((Activity)context, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {

                }

                @Override
                public void onError(UiError uiError) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onWarning(int i) {

                }
            });
        }
    }


    public void shareModelAction(Context context,WXMediaMessage textObject, ShareContentJson model) {
        // The more option is handled by the system chooser, never by WeChat.
        if(media == ShareMedia.more) {
            return ;
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = textObject;
        // This default title stays unless the model supplies a non-empty title.
        req.message.title = "我的分享";
        if(model != null) {
            String shareText = model.title;
            if(!TextUtils.isEmpty(shareText)) {
                // A title longer than 200 characters is cut to its first 180, and content longer
                // than 500 to its first 490; a title of exactly 200 is kept whole.
                if(shareText.length() > 200) {
                    req.message.title = shareText.substring(0,180);
                }else {
                    req.message.title = shareText;
                }
            }
            shareText = model.content;
            if(!TextUtils.isEmpty(shareText)) {
                if(shareText.length() > 500) {
                    req.message.description = shareText.substring(0,490);
                }else {
                    req.message.description = shareText;
                }
            }
        }
        // Each WeChat media maps to its scene: session, timeline or favourites; any other media
        // returns without sending.
        if (media == ShareMedia.WEIXIN) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if(media == ShareMedia.WEIXIN_CIRCLE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }else if(media == ShareMedia.WEIXIN_FAVORITE) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }else {
            return;
        }
        // A toast appears only when the WeChat API refuses the request; a later outcome is not
        // reported here.
        if(!AppRegister.regToWx(context).sendReq(req)) {
            Toast.makeText(context, "分享失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
