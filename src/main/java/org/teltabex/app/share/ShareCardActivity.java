/*
 * Shows a bottom popup for sharing content held in the static shareModel: a list of platforms and,
 * when the content type allows it, a pager of card templates. Picking a platform either saves the
 * current card as a picture, switches the list into template-choosing mode, sends a WeChat
 * mini-program message, or builds an image or link message for that platform. shareModel and the
 * plan models must be set before sharePopWindown, because configSubView reads them while building
 * the window. The static instance lets picture-picker results reach the open window through
 * onPickedImage, and dismiss clears it along with the picked URIs.
 */
package org.teltabex.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.planModel.JoinGroupModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.utils.ViewUtils;
import org.teltabex.app.wxapi.AppRegister;

//this is a share action window
public class ShareCardActivity {
    /**
     * These three models decide which page adapter is built and whether a shared or saved card is
     * drawn over the white background image; they are read when the window opens and again on each
     * click.
     */
    public MyReadingPlanMetaModel myMetaModel;
    public PlanBaseItemModel planBaseItemModel;
    public JoinGroupModel joinGroupModel;
    private final Activity context;
    private PopupWindow popupWindow;
    private View popRootView;
    private RecyclerView recyclerView;
    private TextView moreAction;
    private final View rootView;
    private ViewPager pagerView;
    /**
     * True while the list shows templates instead of platforms; the cancel button uses it to
     * choose between leaving that mode and closing the window.
     */
    private boolean isTemplate = false;
    /**
     * Only the most recently constructed object is reachable here, and it stays null after
     * dismiss, so the static methods then do nothing.
     */
    private static ShareCardActivity instance;
    private static Target shareThumbTarget;
    /**
     * Static, so the last confirmed template page is remembered across windows and is reopened
     * when the change action is chosen again.
     */
    public static int oldSelectedIndex = 0;
    private ShareTemplatePageViewAdapter pageAdapter;
    /**
     * Static content being shared; it must be non-null before sharePopWindown, since configSubView
     * reads its contentType without a null check.
     */
    public static ShareContentJson shareModel;

    public ShareCardActivity(Context context) {
        // The cast requires an Activity; any other Context throws ClassCastException here.
        this.context = (Activity) context;
        this.rootView = this.context.getWindow().getDecorView();
        instance = this;
    }


    /**
     * Does nothing unless a window has built its page adapter, which configSubView skips when the
     * content type shows no card.
     */
    public static void updatePhoneImages() {
        if (instance != null && null != instance.pageAdapter) {
            instance.pageAdapter.refresCurrentRecycleView(true);
        }
    }

    /**
     * Takes the picture picked for a card: ShareCardListItemAdapter asks for it with request 100
     * (101 for a verse) from the host activity, which hands the result here. The rectangle card
     * (type 5) shows it from rectImageUri, the others from imageUri. Ignored when no window is open.
     */
    public static void onPickedImage(int requestCode, int resultCode, Intent data) {
        if ((requestCode != 100 && requestCode != 101) || resultCode != Activity.RESULT_OK || data == null
                || instance == null || shareModel == null) {
            return;
        }
        // A missing extra yields null, which then clears the stored URI.
        Uri picture = data.getParcelableExtra("PIC_URI");
        if (shareModel.imageType == ShareTemplateModel.TemplateModel.rectImage.getType()) {
            shareModel.rectImageUri = picture;
        } else {
            shareModel.imageUri = picture;
        }
        updatePhoneImages();
    }

    public void sharePopWindown() {
        popupWindow = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.popRootView = context.getLayoutInflater().inflate(R.layout.share_card_main_layout, null);
        popupWindow.setContentView(this.popRootView);
        // Looked up before configSubView, because that method sets its visibility.
        moreAction = popRootView.findViewById(R.id.more_action);
        configSubView(context, this.popRootView);

        popupWindow.setOutsideTouchable(true);
        // Touches that reach the root view close the window directly, so unlike dismiss() the
        // picked image URIs and the static instance stay set.
        popRootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        //为了使得 点击外面的区域是 popwindow 消失 必须设置一个背景。
        popupWindow.setFocusable(true);
        //必须设置的背景 否则不能取消 （没有背景，背景触摸是无效的）
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        popupWindow.setAnimationStyle(R.style.popup_song_list_anim);
        //设置 位置 当要求是窗口显示在 view 的 上 下 左右 四个方向的时候使用。
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        final TextView okView = popRootView.findViewById(R.id.ok);
        TextView cancelView = popRootView.findViewById(R.id.cancel_action);
        // In template mode, cancel rebuilds the platform list and puts back the page at
        // oldSelectedIndex; otherwise it closes the window.
        cancelView.setOnClickListener(v -> {

            if (isTemplate == true) {
                isTemplate = false;
                okView.setVisibility(View.GONE);
                new ConfigRecycleView(recyclerView, context, false);
                pageAdapter.setViewAtListIndex(oldSelectedIndex, true);

            } else {
                dismiss();
            }
        });
        // Confirms the template on screen: the current pager index becomes oldSelectedIndex and
        // the platform list is rebuilt.
        okView.setOnClickListener(v -> {
            isTemplate = false;
            new ConfigRecycleView(recyclerView, context, false);
            View okInner = popRootView.findViewById(R.id.ok);
            isTemplate = true;
            okInner.setVisibility(View.GONE);
            int index = pagerView.getCurrentItem();
            oldSelectedIndex = index;
            pageAdapter.setViewAtListIndex(index, true);
        });
    }

    /**
     * Clears the picked image URIs so a later window starts without them; shareModel must be
     * non-null.
     */
    void dismiss() {
        popupWindow.dismiss();
        shareModel.rectImageUri = null;
        shareModel.imageUri = null;
        instance = null;
    }

    /**
     * Builds the platform list and its click handling, sets which parts are visible for the
     * content type, then picks the page adapter in the order group, plan item, reading-plan meta,
     * default.
     */
    void configSubView(Context context, View subView) {
        recyclerView = subView.findViewById(R.id.recyclerview);
        new ConfigRecycleView(recyclerView, context, isTemplate);


        // Handles clicks on a platform row's icon or title, which ShareCardAdapter registers as
        // child clicks.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                ShareModel item = (ShareModel) adapter.getItem(position);
                if (item == null) {
                    return;
                }

                //for wechat mini program 小程序
                if (ShareCardActivity.shareModel != null && ShareCardActivity.shareModel.isProgram && item.media.isWeiXin()) {
                    // Clearing isProgram makes the mini-program message one-shot: later clicks use
                    // the normal share path.
                    ShareCardActivity.shareModel.isProgram = false;
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.webpageUrl = ShareCardActivity.shareModel.shareURL; // 兼容低版本的网页链接
                    miniProgramObj.path = ShareCardActivity.shareModel.path;
                    miniProgramObj.userName = "MINI_PROGRAM_USER_NAME";
                    miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2

                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                    msg.title = ShareCardActivity.shareModel.title; // 小程序消息title

                    // The share image is turned into bytes and decoded again to get the bitmap
                    // used as the message thumbnail.
                    byte[] thumbByte = ShareContentJson.convertBitmap(ShareCardActivity.shareModel.shareImage);
                    Bitmap bmp = BitmapFactory.decodeByteArray(thumbByte, 0, thumbByte.length);
                    msg.setThumbImage(bmp); // 小程序消息封面图片
                    msg.description = ShareCardActivity.shareModel.content; // 小程序消息desc

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "miniProgram";
                    req.message = msg;
                    req.scene = 0; // 目前支持会话

                    IWXAPI api = AppRegister.regToWx(context);
                    // 发送请求给微信
                    api.sendReq(req);

                    dismiss();
                    return;
                }

                // Captured before branching because both saving and sharing use it; it is null
                // when no page adapter was built.
                Bitmap viewBitmap = getShareCardBitmap();
                if (item.imageId == R.drawable.plantform_save) {
                    // Plan-related cards are drawn over the white-tinted background image at the
                    // card's own width and height.
                    if (planBaseItemModel != null || myMetaModel != null || joinGroupModel != null) {
                        Bitmap back = DrawableTintColor.convertBitMap(R.drawable.share_back_image, Color.WHITE);
                        viewBitmap = ViewUtils.componseBitmap(back, viewBitmap, viewBitmap.getWidth(), viewBitmap.getHeight());
                    }
                    ViewUtils.saveImageBitmapToPhoto(viewBitmap);
                    Toast.makeText(context, "保存成功", Toast.LENGTH_LONG).show();
                    dismiss();
                } else if (item.imageId == R.drawable.plantform_change) {
                    View okInner = popRootView.findViewById(R.id.ok);
                    isTemplate = true;
                    okInner.setVisibility(View.VISIBLE);
                    new ConfigRecycleView(recyclerView, context, isTemplate);
                    pageAdapter.setViewAtListIndex(oldSelectedIndex, false);
                    pagerView.setCurrentItem(oldSelectedIndex);
                } else {
                    // The window closes first, which also clears the picked image URIs, before the
                    // share is started.
                    dismiss();

                    boolean isSharePlan = false;
                    if (planBaseItemModel != null || myMetaModel != null || joinGroupModel != null) {
                        if (viewBitmap != null) {
                            isSharePlan = true;
                            Bitmap back = DrawableTintColor.convertBitMap(R.drawable.share_back_image, Color.WHITE);
                            viewBitmap = ViewUtils.componseBitmap(back, viewBitmap, viewBitmap.getWidth(), viewBitmap.getHeight());
                        }

                    }

                    // Plan cards and image content types share the captured card bitmap; other
                    // content loads a thumbnail and shares a link or web page message.
                    if (isSharePlan) {
                        item.shareImageForBitmap(context, viewBitmap);
                    } else {
                        if (ShareCardActivity.shareModel != null) {
                            if (ShareCardActivity.shareModel.contentType.isImageView()) {
                                item.shareImageForBitmap(context, viewBitmap);
                            } else {
                                loadImageURlForBitMap(item);
                            }
                        }
                    }

                    // Runs for every platform in this branch, after the image or link share has
                    // been started; on the link path the thumbnail download may still be pending.
                    item.shareToQQAction(context, shareModel);
                }
            }

        });
        if (shareModel.contentType == ShareContentJson.ShareContentType.home) {

            moreAction.setVisibility(View.INVISIBLE);
        }
        pagerView = subView.findViewById(R.id.view_pager);
        // Plan and reading-plan shares without a group keep the pager but hide the more action;
        // otherwise a content type that shows no card hides both and returns before any adapter
        // exists.
        if ((planBaseItemModel != null || myMetaModel != null) && joinGroupModel == null) {
            moreAction.setVisibility(View.INVISIBLE);
        } else {
            if (shareModel.contentType.showShareCard() == false) {
                pagerView.setVisibility(View.INVISIBLE);
                moreAction.setVisibility(View.INVISIBLE);
                return;
            }

        }

        if (joinGroupModel != null) {
            pageAdapter = new ShareTemplatePageViewAdapter(context, joinGroupModel);
        } else if (planBaseItemModel != null) {
            pageAdapter = new ShareTemplatePageViewAdapter(context, planBaseItemModel);
        } else if (myMetaModel != null) {
            pageAdapter = new ShareTemplatePageViewAdapter(context, myMetaModel);
        } else {
            pageAdapter = new ShareTemplatePageViewAdapter(context);
        }
        pagerView.setAdapter(pageAdapter);
        // The first template page is shown when the window opens.
        pageAdapter.setViewAtListIndex(0, true);
    }

    /**
     * Picks the thumbnail source in order: a downloaded image when shareImageURLValue() is
     * non-null, else the drawable in imageId when it is above 1, else the app icon; each path ends
     * in shareToWeiXinPlant. The parameter hides the static field, so the static one is always
     * named through the class.
     */
    private void loadImageURlForBitMap(final ShareModel shareModel) {
        if (ShareCardActivity.shareModel.shareImageURLValue() != null) {
            // Picasso keeps only a weak reference to the Target, so it is also held in a field
            // until its callbacks run.
            shareThumbTarget =
                    new Target() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
                            shareThumbTarget = null;
                            shareToWeiXinPlant(shareModel, bitmap);
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable arg1) {
                            // A failed download still shares, with the app icon as the thumbnail.
                            shareThumbTarget = null;
                            Bitmap bitmap = DrawableTintColor.convertBitMap(R.drawable.app_icon_my, Color.WHITE);
                            shareToWeiXinPlant(shareModel, bitmap);
                        }

                        @Override
                        public void onPrepareLoad(Drawable arg1) {
                        }
                    };
            Picasso.get().load(ShareCardActivity.shareModel.shareImageURL).into(shareThumbTarget);
        } else if (ShareCardActivity.shareModel.imageId > 1) {
            Bitmap bitmap = DrawableTintColor.convertBitMap(ShareCardActivity.shareModel.imageId, Color.WHITE);
            shareToWeiXinPlant(shareModel, bitmap);
        } else {
            Bitmap bitmap = DrawableTintColor.convertBitMap(R.drawable.app_icon_my, Color.WHITE);
            shareToWeiXinPlant(shareModel, bitmap);
        }
    }


    /**
     * Builds and sends the message for one platform. The more entry sends a plain-text intent;
     * image content becomes an image message whose thumbnail is the same bitmap; anything else
     * becomes the web page message from shareWebViewPage. A null bitmap or null message ends the
     * share silently.
     */
    private void shareToWeiXinPlant(ShareModel shareModel, Bitmap imageBitmap) {
        WXMediaMessage msg = null;
        if (ShareCardActivity.shareModel == null) {
            return;
        }
        if (shareModel.media == ShareMedia.more) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);

            String planText = ShareCardActivity.shareModel.planText;
            // Without planText the text is assembled from parts: title "A", content "B" and URL
            // "u" give "A\nB\nu".
            if (TextUtils.isEmpty(planText)) {
                planText = ShareCardActivity.shareModel.title + "\n";
                planText += ShareCardActivity.shareModel.content;
                planText += "\n";
                planText += ShareCardActivity.shareModel.shareURL;
            }
            intent.putExtra(Intent.EXTRA_TEXT, planText);
            intent.setType("text/plain");
            context.startActivity(intent);

            return;
        }
        if (ShareCardActivity.shareModel.contentType.isImageView()) {
            if (imageBitmap == null) {
                return;
            }
            msg = new WXMediaMessage();
            WXImageObject imgObj = new WXImageObject(imageBitmap);
            msg.mediaObject = imgObj;
            msg.thumbData = ShareContentJson.convertBitmap(imageBitmap);
        } else {
            msg = ShareCardActivity.shareModel.shareWebViewPage(context, imageBitmap);
            if (msg == null) {
                return;
            }
        }
        shareModel.shareModelAction(context, msg, ShareCardActivity.shareModel);
    }


    /**
     * Captures the card on the current pager page. A plan detail view is captured as it is; a
     * finished-plan view first gets the white-tinted background; otherwise the page's list is shot
     * as one long bitmap. Returns null when there is no adapter or no view for that page.
     */
    Bitmap getShareCardBitmap() {
        if (pageAdapter == null) return null;
        int index = pagerView.getCurrentItem();
        View contentView = pageAdapter.getContentViewAt(index);
        if (contentView == null) return null;
        View vswitch = contentView.findViewById(R.id.share_plan_detial);
        if (vswitch != null) {
            return ViewUtils.getBitmapFromView(vswitch);
        }

        vswitch = contentView.findViewById(R.id.share_user_finished_plan);
        if (vswitch != null) {
            vswitch.setBackground(DrawableTintColor.drawColor(R.drawable.share_back_image, R.color.colorWhite));
            return ViewUtils.getBitmapFromView(vswitch);
        }

        RecyclerView tview = contentView.findViewById(R.id.recyclerview);
        return ViewUtils.shotRecyclerView(tview);
    }
}
