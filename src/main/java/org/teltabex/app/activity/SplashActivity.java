/*
 * Runs the launch screen. On first use it shows a consent dialog whose links open the agreement
 * pages; after consent it requests the accounts permission and then starts the logo animation.
 * Alongside this it fetches today's daily entry from the API and adds one SplashStyle view into
 * the bible layout: Type1, Normal, or Default when the request fails. The logo slide starts the
 * bible fade, and the end of the slide shows the skip button and starts a countdown. The
 * countdown, the skip button or an earlier skip on the same day then lead to launchMain, which
 * leaves only while isFront, set in onResume and cleared in onPause, is true.
 */
package org.teltabex.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.common.Constants;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.BibleUtils;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.ScreenUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

/**
 * 闪屏页
 */

public class SplashActivity extends BaseActivity {

    private static final String AGREEMENT = "agreement";

    private static final String PRIVACY = "privacy";

    /**
     * Requested after the user accepts the consent dialog; the result is used only to start the
     * animation.
     */
    private static final String[] PERMISSIONS_CONTACT = {Manifest.permission.GET_ACCOUNTS};

    static final int PERMISSION_REQUEST_CODE = 12345;

    /**
     * Total countdown length in ms; the timer ticks once per second.
     */
    private static final long SPLASH_DISPLAY_TIME = 4 * 1000;

    @BindView(R.id.btn_skip) Button mBtnSkip;

    @BindView(R.id.layout_logo) LinearLayout mLayoutLogo;

    @BindView(R.id.layout_bible) LinearLayout mLayoutBible;

    /**
     * True between onResume and onPause; launchMain does nothing while it is false.
     */
    private boolean isFront = false;

    private CountDownTimer timer = new CountDownTimer(SPLASH_DISPLAY_TIME, 1 * 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down: 2500 ms gives 2 and 1500 ms gives 1. At 1 or less
            // it opens main and cancels the timer, so onFinish does not also fire, and the label
            // shows 1.
            long times = millisUntilFinished / (1 * 1000);
            if (times <= 1) {
                launchMain();
                timer.cancel();
                times = 1;
            }
            mBtnSkip.setText(getString(R.string.skip_second, String.valueOf(times)));
        }

        @Override
        public void onFinish() {
            // Reached only when the timer runs out without a tick having cancelled it.
            launchMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        WebView web = new WebView(this);
        web.destroy();
        // Night mode and font scale are set before super.onCreate and setContentView, so the
        // inflated layout already uses them.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        adjustFontScale(getResources().getConfiguration());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    protected void showAlertTipView() {
        // skip
    }

    @Override
    protected void setListener() {
        mBtnSkip.setOnClickListener(v -> {
            // Stores today's day-of-year; loadData compares against it to skip the animation on
            // later launches that day.
            SettingsStoreUtils.setSplashSkipTime(SplashActivity.this, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            launchMain();
        });
    }

    @Override
    protected void loadData() {
        int skipTime = SettingsStoreUtils.getSplashSkipTime(this);
        // A stored state below 1 means consent was never given; the dialog then drives the
        // permission request and, through its result, the animation.
        if (SettingsStoreUtils.getPermissionState(this) < 1) {
            checkPermission();
        } else {
            // On Android 13 and later the post-consent initialization runs here on every launch;
            // below that, this branch does not call it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AppContext.getInstance().initAfterPermission();
            }
            // Example: skip pressed on day 45 and app relaunched on day 45, so main opens after 10
            // ms and the method returns before the daily request below.
            if (skipTime == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
                new Handler().postDelayed(SplashActivity.this::launchMain, 10L);
                return;
            }
            startAnimation();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = format.format(new Date());
        // The daily request runs whether or not the consent dialog is showing; it works on the io
        // scheduler and delivers on the main thread.
        ApiManager.getInstence().getDataService()
                .getDailySimple(today)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DaySimple>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull DaySimple daySimple) {
                        if (daySimple == null) return;
                        // Ignores a result that arrives once the activity is finishing, for
                        // example after launchMain.
                        if (isFinishing()) return;
                        SplashStyle style = null;
                        DaySimple.Event event = daySimple.getEvent();
                        if (event != null) {
                            // Only an event of type 1 selects the banner-only style; a missing
                            // event or any other type falls back to Normal.
                            if (event.getType() == 1) {
                                style = new Type1(SplashActivity.this);
                            }
                        }
                        if (style == null) {
                            style = new Normal(SplashActivity.this);
                        }
                        style.setData(daySimple);
                        mLayoutBible.addView(style.getView());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure uses the Default style, but setData(null) returns at
                        // once, so its views keep their inflated content.
                        SplashStyle style = new Default(SplashActivity.this);
                        style.setData(null);
                        mLayoutBible.addView(style.getView());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkPermission() {
        // getText keeps the resource's spans, so the link spans in the note can be found.
        SpannableStringBuilder style = new SpannableStringBuilder(getText(R.string.permission_note));

        // Replace URL spans with underlined clickable spans
        URLSpan[] spans = style.getSpans(0, style.length(), URLSpan.class);
        // The dialog is shown only when the note holds at least one link span.
        if (spans.length == 0) return;
        for (URLSpan span : spans) {
            int start = style.getSpanStart(span);
            int end = style.getSpanEnd(span);
            style.removeSpan(span);
            // The span's URL is a key compared against PRIVACY and AGREEMENT to pick the page to
            // open.
            String tempUrl = span.getURL();
            // Positions are read before removal; a negative position means the span was not
            // attached, so no replacement is added.
            if (start < 0 || end < 0) continue;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    String url = null;
                    if (TextUtils.equals(tempUrl, PRIVACY)) {
                        url = Constants.SERVER + "/index.php?m=goto&t=agreement&agreement=privacy";
                    } else if (TextUtils.equals(tempUrl, AGREEMENT)) {
                        url = Constants.SERVER + "/index.php?m=goto&t=agreement&agreement=service";
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                }
            };
            // The clickable span and the color cover exactly the range the link span had.
            style.setSpan(clickableSpan, start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        SpannableString agreeString = new SpannableString(getString(R.string.agree));
        agreeString.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, agreeString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString cancelString = new SpannableString(getString(android.R.string.cancel));
        cancelString.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, cancelString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.warning)
                .setMessage(style)
                .setPositiveButton(agreeString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting stores state 1 so later launches skip the dialog, runs the
                        // post-consent initialization and then asks for the permission; the
                        // animation waits for the permission result.
                        SettingsStoreUtils.setPermissionState(SplashActivity.this, 1);
                        AppContext.getInstance().initAfterPermission();
                        ActivityCompat.requestPermissions(SplashActivity.this, PERMISSIONS_CONTACT, PERMISSION_REQUEST_CODE);
                    }
                })
                .setNegativeButton(cancelString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Declining or dismissing the dialog closes the splash without reaching
                        // main.
                        finish();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button positionButton = (dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = (dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                // In night theme both buttons keep their default text color.
                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                    positionButton.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                    negativeButton.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                }
            }
        });
        dialog.show();

        // Make the textview clickable. Must be called after show()
        TextView tv = dialog.findViewById(android.R.id.message);
        // Without LinkMovementMethod the clickable spans in the message would not receive taps.
        if (null != tv) tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The animation starts whatever the user chose; grantResults are not checked.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            startAnimation();
        }
    }

    private void launchMain() {
        // A tick or a skip while the activity is paused does not open main.
        if (!isFront)
            return;

        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private static abstract class SplashStyle {

        private View view;

        public SplashStyle(Context context) {
            view = initView(LayoutInflater.from(context));
            ButterKnife.bind(this, view);
        }

        abstract View initView(LayoutInflater inflater);

        abstract void setData(DaySimple obj);

        public final View getView() {
            return view;
        }
    }

    static class Type1 extends SplashStyle {
        @BindView(R.id.imageview_splash_banner) ImageView mImageViewBanner;

        public Type1(Context context) {
            super(context);
        }

        @Override
        View initView(LayoutInflater inflater) {
            // Inflated without a parent; the activity adds the view to mLayoutBible.
            return inflater.inflate(R.layout.splash_type1, null);
        }

        @Override
        void setData(DaySimple obj) {
            if (obj == null) return;
            // getEvent() is non-null here because onNext builds Type1 only when the event exists.
            String splash = obj.getEvent().getSplash();
            if (!TextUtils.isEmpty(splash))
                ImageUtils.display(mImageViewBanner, splash);
        }
    }

    static class Normal extends SplashStyle {
        @BindView(R.id.imageview_splash_banner) ImageView mImageViewBanner;
        @BindView(R.id.textview_splash_title) TextView mTextViewTitle;
        @BindView(R.id.textview_splash_desc) TextView mTextViewDesc;
        @BindView(R.id.textview_splash_verse) TextView mTextViewVerse;
        @BindView(R.id.textview_splash_section) TextView mTextSection;

        public Normal(Context context) {
            super(context);
        }

        @Override
        public void setData(DaySimple obj) {
            String section = obj.getSection();
            // The section is read as book:chapter:verse; for example "43:3:16" gives book id 43
            // and the text "<short title> 3:16". With fewer than three parts nothing in the view
            // is set.
            String[] sections = section.split(":");
            if (sections.length < 3)
                return;
            int bookID = Integer.parseInt(sections[0].trim());
            String bookSection = BibleManager.getInstance().getTemplate(bookID).getStitle() + " " + sections[1] + ":" + sections[2];
            updateLiturgic(LiturgicHelper.CellInfo.fromCell(obj.getLiturgic()));
            mTextViewVerse.setText(obj.getVerse());
            mTextSection.setText("——" + bookSection);
            if (obj.getSplash() != null && !obj.getSplash().isEmpty()) {
                ImageUtils.display(mImageViewBanner, obj.getSplash());
            }
        }

        private void updateLiturgic(LiturgicHelper.CellInfo info) {
            mTextViewTitle.setText(info.getName());
            if (TextUtils.isEmpty(info.getDesc())) {
                mTextViewDesc.setText("");
            } else {
                // Example: desc "abc" shows "(abc)"; an empty desc clears the text.
                mTextViewDesc.setText("(" + info.getDesc() + ")");
            }
        }

        @Override
        View initView(LayoutInflater inflater) {
            return inflater.inflate(R.layout.splash_normal, null);
        }

    }

    static class Default extends SplashStyle {
        @BindView(R.id.textview_splash_title) TextView mTextViewTitle;
        @BindView(R.id.textview_splash_desc) TextView mTextViewDesc;
        @BindView(R.id.textview_splash_verse) TextView mTextViewVerse;
        @BindView(R.id.textview_splash_section) TextView mTextSection;
        @BindView(R.id.imageview_splash_banner) ImageView mImageViewBanner;

        public Default(Context context) {
            super(context);
        }

        @Override
        View initView(LayoutInflater inflater) {
            // Uses the same layout as Normal, so the same five ids are bound.
            return inflater.inflate(R.layout.splash_normal, null);
        }

        @Override
        void setData(DaySimple obj) {
            if (obj == null)
                return;
            Date date = new Date();
            // Computed from the device date rather than from the API response.
            LiturgicHelper.DayInfo info = LiturgicHelper.getDayContent(date);
            if (info != null) {
                List<LiturgicHelper.CellInfo> cells = info.getCells();
                if (cells != null && !cells.isEmpty()) {
                    // Only the first cell of the day is shown.
                    updateLiturgic(cells.get(0));
                }
                mImageViewBanner.setImageResource(BibleUtils.getResIdBySeason(info.getSeason()));
            }
        }

        private void updateLiturgic(LiturgicHelper.CellInfo info) {
            mTextViewTitle.setText(info.getName());
            if (TextUtils.isEmpty(info.getDesc())) {
                mTextViewDesc.setText("");
            } else {
                mTextViewDesc.setText("(" + info.getDesc() + ")");
            }
        }

    }

    @Override
    public void adjustFontScale(Configuration configuration) {
        // Example: a stored scale of 1.2 on a density 2.0 screen gives scaledDensity 2.4, so sp
        // text grows by 1.2.
        configuration.fontScale = SettingsStoreUtils.getFontSize(SplashActivity.this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
    }

    private void startAnimation() {
        // Example: a screen height of 2000 px moves the logo down 800 px.
        logoAnimation(0, (ScreenUtils.getScreenHeight() * 2 / 5f));
    }

    public void logoAnimation(final float startY, final float endY) {
        // Absolute pixel offsets from the logo's laid-out position; only Y changes.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, startY, Animation.ABSOLUTE, endY);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimation.setDuration(500);
        // A 300 ms delay and then a 500 ms slide; the start callback fires when the slide begins.
        translateAnimation.setStartOffset(300);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bibleAnimation();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation moves only the drawing, so once it is cleared the real
                // translationY is set to endY to keep the logo where the slide ended.
                mLayoutLogo.clearAnimation();
                // The skip button and the countdown appear only after the slide ends.
                startTimer();
                mLayoutLogo.setTranslationY(endY);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLayoutLogo.startAnimation(translateAnimation);
    }

    private void startTimer() {
        mBtnSkip.setVisibility(View.VISIBLE);
        timer.start();
    }

    private void bibleAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
        alphaAnimation.setDuration(500);
        // The fade begins 500 ms after the logo slide starts, which is 800 ms after logoAnimation
        // is called, and lasts 500 ms.
        alphaAnimation.setStartOffset(500);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The layout is made visible only when the fade starts, so it does not appear
                // before the fade.
                mLayoutBible.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLayoutBible.startAnimation(alphaAnimation);
    }

    @Override
    protected void onDestroy() {
        // Stopping the animations and the timer keeps their callbacks, which touch views and open
        // main, from running after destruction.
        if (null != mLayoutBible)
            mLayoutBible.clearAnimation();
        if (null != mLayoutLogo)
            mLayoutLogo.clearAnimation();
        if (null != timer) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
