/*
 * Shows the day's Bible verse with its image, date text and share button. initData requests
 * today's DaySimple on an IO thread and hands it to configViewModelData on the main thread. That
 * method stores it, updates the widget, parses its "book:chapter:verse" section and sets the
 * texts, click handlers and image. If the request fails, only the verse text is filled, from the
 * first local liturgic cell. openShare and enterReadingBible work from the stored DaySimple, so
 * they do nothing until a load succeeds. showTip offers sharing once per event id.
 */
package org.teltabex.app.fragment.maincard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.model.DaySimple;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.calendar.widget.SaintInfoActivity;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.share.ShareContentJson;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.widget.BibleWidgetActivity;

public class BibleCard extends AbsCardView {

    @BindView(R.id.text_bible)
    public TextView textViewBible;
    @BindView(R.id.image_bible)
    ImageView imageViewSplash;
    @BindView(R.id.bible_share)
    public Button mBtnShare;
    @BindView(R.id.text_day)
    TextView textDay;
    /**
     * Last non-null day passed to configViewModelData; null until the first successful load, and
     * the local fallback never sets it.
     */
    private DaySimple tempDaySimple;
    /**
     * Must be assigned after construction and before the runnable posted in initView runs, because
     * that runnable calls it.
     */
    public ChangeFrameListener listener;

    public BibleCard(Context context) {
        super(context);
    }

    @Override
    protected int contentView() {
        return R.layout.main_card_bible;
    }

    @Override
    protected int title() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShare();
            }
        });
        String homeBibleDateText = LiturgicHelper.getDayContent(new Date()).getLiturgic() + "";
        // Posted so the image has been laid out and has a width. The height uses integer division
        // first: a width of 1080 gives 1080/60*32 = 576, and a width of 1000 gives 16*32 = 512.
        imageViewSplash.post(()->{
            int lastFrame = imageViewSplash.getWidth()/60*32;
            imageViewSplash.setMinimumHeight(lastFrame);
            listener.changeDidFrame(lastFrame);
        });


    }

    /**
     * Null input changes nothing and keeps the previously stored day.
     */
    public void configViewModelData(DaySimple daySimple) {
        if (daySimple == null) {
            return;
        }
        tempDaySimple = daySimple;
        // The widget is updated before the section is checked, so it is refreshed even when the
        // section cannot be parsed.
        BibleWidgetActivity.updateCurrentWidgetView(getContext(), daySimple);
        // Expects at least three colon-separated parts. For "43:3:16", bid is 43 and stitle
        // becomes the template's short title plus " 3:16"; with fewer parts the texts, handlers
        // and image are left as they were.
        String[] sections = daySimple.getSection().split(":");
        if (sections.length < 3) {
            return;
        }
        DaySimple.Event event = daySimple.getEvent();
        // Shows the tip only for type-1 events whose id differs from the saved "temp_share" value,
        // then saves that id. With the default of -1, the first such event is shown, and each id
        // is shown at most once.
        if (event != null && event.getType() == 1 && event.getId() != SettingsStoreUtils.getLong(getContext(), "temp_share", -1)) {
            showTip(event.getSplash());
            SettingsStoreUtils.saveLong(getContext(), "temp_share", event.getId());
        }

        // Unlike the click handler below, a non-numeric book part is not caught here and aborts
        // the rest of the update.
        int bid = Integer.parseInt(sections[0].trim());
        String stitle = BibleManager.getInstance().getTemplate(bid).getStitle() + " " + sections[1] + ":" + sections[2];
        textDay.setText(daySimple.sectionStr);
        textDay.setOnClickListener(v -> {
            // Without a liturgic code the date text click does nothing.
            if (daySimple.getLiturgicCode() != null) {
                Intent intent = new Intent(getContext(), SaintInfoActivity.class);
                intent.putExtra("title", daySimple.getLiturgic());
                intent.putExtra("saint_id", daySimple.getLiturgicCode());
                getContext().startActivity(intent);
            }
        });

        textViewBible.setText(daySimple.getVerse());

        // Chapter and verse are parsed on click; a parse failure is swallowed, so the click does
        // nothing.
        textViewBible.setOnClickListener(v -> {
            try {
                int ch = Integer.parseInt(sections[1].trim());
                int v_ = Integer.parseInt(sections[2].trim());
                BibleReadActivity.startRead(getContext(), bid, ch, v_);
            } catch (Exception e) {
            }

        });

        // A null or empty splash leaves the current image in place.
        if (daySimple.getSplash() != null && !daySimple.getSplash().isEmpty()) {
            ImageUtils.display(imageViewSplash, daySimple.getSplash());
        }

    }

    /**
     * Opens the reader at the stored day's verse, returning silently when the views are unbound,
     * no day is stored, or the section has fewer than three parts.
     */
    public void enterReadingBible() {
        if (textViewBible == null) {
            return;
        }
        if (tempDaySimple == null) {
            return;
        }
        if (tempDaySimple.getSection() == null) {
            return;
        }
        String[] sections = tempDaySimple.getSection().split(":");
        if (sections.length < 3) {
            return;
        }
        // This parse is outside the try, so a non-numeric book part throws out of this method.
        int bid = Integer.parseInt(sections[0].trim());
        try {
            int ch = Integer.parseInt(sections[1].trim());
            int v_ = Integer.parseInt(sections[2].trim());
            BibleReadActivity.startRead(getContext(), bid, ch, v_);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Results arrive on the main thread, so the callbacks can touch the views directly.
        ApiManager.getInstence().getDataService().getDailySimple(today).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DaySimple>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DaySimple daySimple) {
                        configViewModelData(daySimple);
                    }

                    // 加载失败时使用本地数据
                    @Override
                    public void onError(Throwable e) {
                        // Leaves tempDaySimple unset, so sharing and opening the reader stay
                        // disabled after a failed load.
                        LiturgicHelper.DayInfo info = LiturgicHelper.getDayContent(new Date());
                        if (info != null) {
                            List<LiturgicHelper.CellInfo> cells = info.getCells();
                            if (cells != null && !cells.isEmpty()) {
                                textViewBible.setText(cells.get(0).getFull());
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * Missing template parts default to "0", but a non-numeric part makes parseInt throw.
     */
    public void openShare() {
        if (tempDaySimple == null) {
            return;
        }
        ShareContentJson json = new ShareContentJson();
        String title = tempDaySimple.getBibleTemplateIndex(0);
        if (title == null) {
            title = "0";
        }
        String ch = tempDaySimple.getBibleTemplateIndex(1);
        if (ch == null) {
            ch = "0";
        }
        String v = tempDaySimple.getBibleTemplateIndex(2);
        if (v == null) {
            v = "0";
        }

        json.shareURL = BibleManager.BibleVersion.Sigao.getShareURL(Integer.parseInt(title), Integer.parseInt(ch), Integer.parseInt(v));
        json.content = tempDaySimple.getVerse();
        json.title = tempDaySimple.sectionStr;
        json.shareImageURL = tempDaySimple.getSplash();
        json.homeBibleShare = tempDaySimple.getLiturgic();
        // The popup takes its content from this static field, so it is set before sharePopWindown
        // is called.
        ShareCardActivity.shareModel = json;
        // Requires the card to have been created with an Activity context, or this cast fails.
        Activity context = (Activity) getContext();
        new ShareCardActivity(context).sharePopWindown();
        RealTimeStyle.customTypeId(2);
    }

    /**
     * Builds a dialog around the event banner; the positive button opens the share flow and the
     * negative one only dismisses the dialog.
     */
    private void showTip(String thumb) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.splash_type1, null);
        ImageView thumbView = view.findViewById(R.id.imageview_splash_banner);
        ImageUtils.display(thumbView, thumb);
        Context appContext = AppContext.getInstance();
        SpannableString span = new SpannableString(appContext.getString(R.string.share));
        span.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, span.length(), 0);
        SpannableString poissius = new SpannableString(appContext.getString(android.R.string.cancel));
        poissius.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, poissius.length(), 0);
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_name)
                .setIcon(R.mipmap.ic_launcher)
                .setView(view)
                .setPositiveButton(span, (di, i) -> {
                    openShare();
                }).setNegativeButton(poissius, (di, i) -> {
                }).create();
        // AlertDialog buttons exist only once the dialog is shown, so they are recoloured here.
        // Outside the night theme they turn black, overriding the title colour set through the
        // spans.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button cancelBtn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                    okBtn.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                    cancelBtn.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                }

            }
        });
        dialog.show();
    }

    /**
     * All four margin hooks return 0 for this card instead of the 20dp/8dp defaults.
     */
    @Override
    protected int leftMargin() {
        return 0;
    }

    @Override
    protected int topMargin() {
        return 0;
    }

    @Override
    protected int rightMargin() {
        return 0;
    }

    @Override
    protected int bottomMargin() {
        return 0;
    }

    /**
     * Receives the image height computed in initView after layout.
     */
    public interface ChangeFrameListener{
        void changeDidFrame(int height);
    }
}
