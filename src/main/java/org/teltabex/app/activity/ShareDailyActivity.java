/*
 * Builds a shareable image of today's daily content and hands it back to the activity that started
 * this one. loadData creates a QR code of the app share link, fetches the day's data and picks a
 * ShareStyle. It adds that style's view to viewContent at a fixed aspect ratio and lets the style
 * fill it in. When the style reports back, a delayed message to MyHandler draws the first child
 * into bmpSplash, closes the progress dialog and finishes the activity. Results pass through
 * static fields: bmpQrCode is read by the styles, and bmpSplash is left for the caller, with
 * RESULT_OK set only when it is non-null.
 */
package org.teltabex.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyworkspace.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.teltabex.app.R;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.ShareType1;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.QRCodeUtils;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.ViewUtils;

public class ShareDailyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the value 1 can select Style1; any other value, including the default 0 when the
        // extra is absent, uses Default.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // Cleared on each start, so a bitmap from an earlier share is not returned when this run
        // fails to capture one.
        bmpSplash = null;
        setContentView(R.layout.activity_share_bible);
    }

    public static final String EXTRA_TYPE = "type";

    /**
     * Holds the activity through a weak reference, so a pending delayed message does not keep a
     * closed activity alive.
     */
    private final MyHandler myHandler = new MyHandler(this);
    public static final int MSG_GET_IMAGE = 0;
    private FrameLayout viewContent;
    /**
     * Public and static so the captured image outlives this activity; it is assigned only in
     * MyHandler.
     */
    public static Bitmap bmpSplash;
    /**
     * Written at the start of loadData, before the request is sent, so it is already set when
     * either style's setData reads it.
     */
    private static Bitmap bmpQrCode;
    private ProgressDialog progress;
    private int type;

    @Override
    protected void loadData() {
        bmpQrCode = QRCodeUtils.createQRCode(SocialShare.getAppShareLink(ShareDailyActivity.this), 154, 0);

        // The request carries today's date formatted as year-month-day in the device locale. It
        // runs on the io scheduler and its callbacks run on the main thread, so the callbacks can
        // touch views directly.
        ApiManager.getInstence().getDataService()
                .getDailySimple(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DaySimple>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown as soon as the subscription starts; MyHandler is the only code
                        // that closes it.
                        progress = new ProgressDialog(ShareDailyActivity.this);
                        progress.setMessage("正在生成分享内容，请稍候...");
                        progress.show();
                    }

                    @Override
                    public void onNext(DaySimple obj) {
                        if (obj == null) {
                            return;
                        }
                        ShareStyle shareStyle = null;
                        // Style1 loads its banner and text through the event, so without an event
                        // Default is used even when type is 1.
                        if (type == 1 && obj.getEvent() != null) {
                            shareStyle = new Style1(ShareDailyActivity.this);
                        }
                        if (shareStyle == null) {
                            shareStyle = new Default(ShareDailyActivity.this);
                        }
                        // Sizes are laid out against a 1080-pixel-wide screen. On a 720-pixel
                        // screen the scale is 0.667, which turns 900 by 1600 into a 600 by 1066
                        // view after truncation.
                        float scaleScreen = ScreenUtils.getScreenWidth(ShareDailyActivity.this) / 1080f;

                        viewContent.addView(shareStyle.getView(), new ViewGroup.LayoutParams((int)(scaleScreen * 900), (int)(scaleScreen * 1600)));
                        // The success flag is ignored, so capture is always scheduled 2000 ms
                        // after the style reports, whether it filled its view or gave up.
                        shareStyle.setData(obj, finished -> {
                            Message msg = new Message();
                            msg.what = MSG_GET_IMAGE;
                            myHandler.sendMessageDelayed(msg, 2000);
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request no style view has been added, so the handler finds
                        // no child, shows an error toast and finishes without a result; msg.obj is
                        // not read by the handler.
                        Message msg = new Message();
                        msg.what = MSG_GET_IMAGE;
                        msg.obj = "";
                        myHandler.sendMessageDelayed(msg, 10);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void findView() {
        viewContent = findViewById(R.id.layout_content);
    }

    /**
     * Handles only MSG_GET_IMAGE, and every handled message ends in finish, so the activity closes
     * whether or not the capture worked.
     */
    private static class MyHandler extends Handler {
        WeakReference<ShareDailyActivity> weakReference;

        MyHandler(ShareDailyActivity shareBibleActivity) {
            weakReference = new WeakReference<>(shareBibleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_GET_IMAGE) {
                ShareDailyActivity shareBibleActivity = weakReference.get();
                if (shareBibleActivity == null) {
                    return;
                }
                // An empty container means no style view was ever added, as on the error path.
                if (shareBibleActivity.viewContent.getChildCount() < 1) {
                    Toast.makeText(shareBibleActivity, "分享出错", Toast.LENGTH_SHORT).show();
                } else {
                    // Draws the first child, which is the style view added in onNext, into a
                    // bitmap.
                    bmpSplash = ViewUtils.getBitmapFromView(shareBibleActivity.viewContent.getChildAt(0));
                }
                ProgressDialog progress = shareBibleActivity.progress;
                if (progress != null && progress.isShowing()) {
                    progress.cancel();
                }
                // RESULT_OK is set only when a bitmap is present; the intent carries no data, so
                // the caller has to read bmpSplash.
                if (bmpSplash != null) {
                    Intent intent = new Intent();
                    shareBibleActivity.setResult(Activity.RESULT_OK, intent);
                }
                shareBibleActivity.finish();
            }
        }
    }

    /**
     * Layout with a title, an optional description, a verse with its reference, a banner and the
     * QR code.
     */
    static class Default extends ShareStyle {

        @BindView(R.id.imageview_splash_banner)
        ImageView imageViewBanner;

        @BindView(R.id.textview_splash_title)
        TextView textViewTitle;

        @BindView(R.id.textview_splash_desc)
        TextView textViewDesc;

        @BindView(R.id.textview_splash_verse)
        TextView textViewVerse;

        @BindView(R.id.textview_splash_section)
        TextView textSection;

        @BindView(R.id.imageview_download_qrcode)
        ImageView imageQrCode;

        public Default(Context context) {
            super(context);
        }

        @Override
        View initView(LayoutInflater inflater) {
            return inflater.inflate(R.layout.share_normal_bible, null);
        }

        @Override
        void setData(DaySimple obj, Callback callback) {
            if (bmpQrCode != null) {
                imageQrCode.setImageDrawable(new BitmapDrawable(getView().getResources(), bmpQrCode));
            }

            // section format: "bookId:chapter:verse"
            String[] sectionArr = obj.getSection().split(":");
            // A section with fewer than three parts reports failure without filling the texts; the
            // caller still captures the view after its delay.
            if (sectionArr.length < 3) {
                callback.onFinish(false);
                return;
            }
            // For example, "1:3:16" gives bookId 1 and the section string "<stitle> 3:16", where
            // stitle comes from that book's BibleManager template.
            int bookId = Integer.parseInt(sectionArr[0].trim());
            String stitle = BibleManager.getInstance().getTemplate(bookId).getStitle();
            String section = stitle + " " + sectionArr[1] + ":" + sectionArr[2];

            LiturgicHelper.CellInfo cellInfo = LiturgicHelper.CellInfo.fromCell(obj.getLiturgic());
            textViewTitle.setText(cellInfo.getName());

            // An empty description leaves the line blank instead of showing "()".
            if (TextUtils.isEmpty(cellInfo.getDesc())) {
                textViewDesc.setText("");
            } else {
                textViewDesc.setText("(" + cellInfo.getDesc() + ")");
            }
            textViewVerse.setText(obj.getVerse());
            textSection.setText("——" + section);

            // The banner is loaded only when the splash value is non-null and non-empty.
            if (obj.getSplash() != null && !obj.getSplash().isEmpty()) {
                ImageUtils.display(imageViewBanner, obj.getSplash());
            }
            callback.onFinish(true);
        }
    }

    /**
     * Layout with an event banner and a text block whose share-count placeholder is replaced by a
     * highlighted number. It reports back only after a second request, for the share text,
     * returns.
     */
    static class Style1 extends ShareStyle {

        @BindView(R.id.imageview_splash_banner)
        ImageView imageViewBanner;

        @BindView(R.id.textview_content)
        TextView textContent;

        @BindView(R.id.imageview_download_qrcode)
        ImageView imageQrCode;

        public Style1(Context context) {
            super(context);
        }

        @Override
        View initView(LayoutInflater inflater) {
            return inflater.inflate(R.layout.share_type1_bible, null);
        }

        @Override
        void setData(DaySimple obj, Callback callback) {
            if (bmpQrCode != null) {
                imageQrCode.setImageDrawable(new BitmapDrawable(this.getView().getResources(), bmpQrCode));
            }

            ImageUtils.DisplayConfig config = new ImageUtils.DisplayConfig();
            float scaleScreen = ScreenUtils.getScreenWidth(getView().getContext()) / 1080f;
            // The banner target is 900 by 1200 on the same 1080-wide scale as the container, for
            // example 600 by 800 on a 720-pixel screen.
            config.setTargetHeight((int) (scaleScreen * 1200));
            config.setTargetWidth((int)(scaleScreen * 900));
            ImageUtils.display(imageViewBanner, obj.getEvent().getSplash(), config);

            ApiManager.getInstence().getDataService().getShareData(obj.getEvent().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ShareType1>() {
                        @Override
                        public void onNext(ShareType1 shareType1) {
                            if (shareType1 == null) {
                                return;
                            }
                            // Turns the two-character sequence backslash-n into real line breaks.
                            // This happens before indexOf, so the index matches the final string.
                            String content = shareType1.getContent().replace("\\n", "\n");
                            // If the content has no {share_count} placeholder, startIndex is -1
                            // and no span is applied.
                            int startIndex = content.indexOf("{share_count}");
                            // For example, "Join {share_count} friends" with a count of 42 gives
                            // startIndex 5, countText "   42   " of length 8 and endIndex 13. The
                            // spans then cover exactly the padded number.
                            String countText = "   " + shareType1.getShareCount() + "   ";
                            int endIndex = startIndex + countText.length();
                            content = content.replace("{share_count}", countText);
                            // highlight the inserted share count
                            SpannableString spanText = new SpannableString(content);
                            if (startIndex >= 0) {
                                // Colour and double size apply only at the first placeholder's
                                // position, while replace substitutes every occurrence.
                                spanText.setSpan(new ForegroundColorSpan(0xffcd2929), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                spanText.setSpan(new RelativeSizeSpan(2f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            textContent.setText(spanText);
                            callback.onFinish(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request reports false, so the activity still schedules its
                            // capture.
                            callback.onFinish(false);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Tells the activity that a style has finished filling its view; success is false when the
     * data could not be used.
     */
    private interface Callback {
        void onFinish(boolean success);
    }

    /**
     * Each style inflates its own layout in the constructor and binds its annotated fields with
     * ButterKnife, which looks up the matching _ViewBinding class. initView runs inside this
     * constructor, before the subclass's field initialisers, so implementations should depend only
     * on the inflater.
     */
    private abstract static class ShareStyle {
        private final View view;

        public ShareStyle(Context context) {
            // Inflated with a null parent, so the layout root's size attributes are not applied;
            // onNext sets the size when it adds the view.
            this.view = this.initView(LayoutInflater.from(context));
            ButterKnife.bind(this, view);
        }

        public final View getView() {
            return view;
        }

        /**
         * Must return a view that contains every id the style binds, or binding fails.
         */
        abstract View initView(LayoutInflater inflater);

        abstract void setData(DaySimple obj, Callback callback);
    }
}
