/*
 * Binds the rows of the Bible home list and wires their taps to other screens. Each row's item
 * type picks a layout registered in the constructor, and convert fills it from one of several
 * sources: local note and mark files, the saved reading position, the plan model on the item, or a
 * network request for today's verse. Tapping the type 2 row opens a bottom popup through
 * popBibleWindow, where the user previews a Bible version. That popup stores its labels in fields
 * and the picked version in bibleVersion, and configCurrentLabel reads both, so the labels must be
 * assigned before it runs. The pick is written to settings, and the Bible manager reloaded, only
 * when one of the popup's two action views is tapped.
 */
package org.teltabex.app.module.bible.newbible;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.SearchActivity;
import org.teltabex.app.dialog.ContentSetType;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.bibleplan.WYFinishedListActivity;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.module.bible.planModel.ReadingRecoderItemModel;
import org.teltabex.app.module.bible.widget.BibleListActivity;
import org.teltabex.app.module.bible.widget.BibleNotesActivity;
import org.teltabex.app.module.bible.widget.BiblePlanHomeActivity;
import org.teltabex.app.module.daily.widget.DailyActivity;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.BibleUtils;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.ScanQrImageActivity;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.ThemeManager;
import org.teltabex.easter.api.model.response.ResultModel;

class HomeRecylerViewAdapter extends BaseMultiItemQuickAdapter<BibleHomeTypeModel, BaseViewHolder> {

    /**
     * Set by the owner. Plan rows report their adapter position through it, and the version popup
     * reports -1 after saving a version. Type 5 rows call it without a null check, so it must be
     * set before those rows are bound.
     */
    OnButtonItemClickListener listener;

    /**
     * Reader count shown by the footer row (type 8). It is read only in convert, so a new value
     * shows only after that row is rebound.
     */
    public int readCountValue = 0;
    /**
     * Version previewed in the popup. It starts as the current version when the adapter is created
     * and is changed by the popup's three version labels. It is saved only by the popup's action
     * views. The type 2 row's icon also follows this field.
     */
    public BibleManager.BibleVersion bibleVersion = BibleManager.BibleVersion.currentVersion();
    /**
     * These label fields belong to the popup most recently built by popBibleWindow. They stay null
     * until a popup has been built, and configCurrentLabel depends on them.
     */
    private TextView sigaoLabel;
    private TextView mulingLabel;
    private TextView ccbLabel;
    private TextView bibleTitleLabel;
    private ImageView bibleIcon;
    private TextView chapterTitleLabel;
    /**
     * Each call to popBibleWindow replaces this with a new window, so it always points at the
     * latest popup.
     */
    public android.widget.PopupWindow mainWindow;

    /**
     * Maps each item type to its row layout in the multi-item base adapter. Convert then branches
     * on the same type numbers.
     */
    public HomeRecylerViewAdapter(List<BibleHomeTypeModel> data) {
        super(data);
        addItemType(1, R.layout.bible_home_today_layout);
        addItemType(2, R.layout.bible_home_goto_read_layout);
        addItemType(3, R.layout.bible_home_note_mark_layout);
        addItemType(4, R.layout.bible_home_bible_plan_list_layout);
        addItemType(5, R.layout.bible_home_plan_progress_item_layout);
        addItemType(7, R.layout.bible_home_fooder_empty_back_layout);
        addItemType(8, R.layout.bible_plan_footer_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BibleHomeTypeModel item) {
        // Several branches cast this context to Activity, so the list must be hosted directly in
        // an Activity.
        final Context context = helper.itemView.getContext();
        if (item.getItemType() == 0) {
            // search
            helper.itemView.findViewById(R.id.cell).setOnClickListener(v -> {
                context.startActivity(new Intent(context, SearchActivity.class));
            });
        } else if (item.getItemType() == 1) {
            // today's verse
            TextView dateLabel = helper.itemView.findViewById(R.id.date);
            TextView verseLabel = helper.itemView.findViewById(R.id.verse_text);
            TextView contentLabel = helper.itemView.findViewById(R.id.content);
            // The date reads day first, then month. For example, the 7th of March gives "07/03".
            Date now = new Date();
            String month = new SimpleDateFormat("MM").format(now);
            String day = new SimpleDateFormat("dd").format(now);
            SpannableString dateString = new SpannableString(day + "/" + month);
            // The first span covers only the two day digits at 1.1x size. The second covers the
            // slash and the month at 0.6x, from index 2 to the end.
            dateString.setSpan(new RelativeSizeSpan(1.1f), 0, day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateString.setSpan(new RelativeSizeSpan(0.6f), day.length(), dateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateLabel.setText(dateString);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Asks for today's entry, keyed by the date as yyyy-MM-dd. The request runs on the IO
            // scheduler and delivers on the main thread so onNext can set the labels. A new
            // request is made every time this row is bound.
            ApiManager.getInstence().getDataFullDataService().getBibleTodayDailySimple(format.format(new Date()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<BibleTodayModel>>() {
                        @Override
                        public void onNext(ResultModel<BibleTodayModel> modelJson) {
                            BibleTodayModel content = modelJson.getContent();
                            // With no content, the labels keep whatever text they already held.
                            if (content == null) {
                                return;
                            }
                            verseLabel.setText(content.verse);
                            contentLabel.setText(content.summary);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                    });

            // Opens the daily screen with the "thought" type.
            helper.itemView.findViewById(R.id.cell).setOnClickListener(v -> {
                Intent intent = new Intent(context, DailyActivity.class);
                intent.putExtra("type", "thought");
                context.startActivity(intent);
            });
        } else if (item.getItemType() == 2) {

            TextView gotoaction = helper.itemView.findViewById(R.id.gotoaction);
            // The Christmas theme shows an extra view and keeps the button's own background.
            // Otherwise the button gets the tinted rounded-corner background instead.
            if (ThemeManager.isChristmasVersion()){
                helper.itemView.findViewById(R.id.bible_go_read_christams).setVisibility(View.VISIBLE);
            }else {
                gotoaction.setBackground(DrawableTintColor.getDrawable(R.drawable.church_corner_text));
            }

            // Title and description follow BibleVersion.currentVersion(), the saved version. The
            // last-read text is loaded with a null version argument, while configCurrentLabel
            // passes the previewed one.
            helper.setText(R.id.bible_title, BibleUtils.loadReadLastTimeBible(context, null));
            helper.setText(R.id.des, BibleManager.BibleVersion.currentVersion().getBibleIntrol());
            helper.setText(R.id.title, BibleManager.BibleVersion.currentVersion().getStitleValue());
            helper.itemView.findViewById(R.id.cell).setOnClickListener(v -> {
                //选择圣经版本
                popBibleWindow((Activity) context);
            });

            // This local variable shadows the bibleIcon field. It shows the icon of the adapter's
            // bibleVersion field, which can differ from the saved version after the user previews
            // one in the popup.
            ImageView bibleIcon = helper.itemView.findViewById(R.id.bible_icon);
            ImageUtils.display(bibleIcon, bibleVersion.getBibleIcon());
            bibleIcon.setOnClickListener(v -> {
                showBibleCatelog(context);
            });

            helper.itemView.findViewById(R.id.bible_info).setOnClickListener(v -> {
                gotoReadBible(context);
            });

            gotoaction.setOnClickListener(v -> {
                gotoReadBible(context);
            });
        } else if (item.getItemType() == 3) {

            // Kind 2 is shown as the mark count and kind 1 as the note count. Both are read from
            // files on the main thread at every bind.
            List<NewBibleNoteModel> moteList = FileNoteManger.readAllBibleNotes(context, 2);
            List<NewBibleNoteModel> noteList = FileNoteManger.readAllBibleNotes(context, 1);
            // Counts are shown as plain numbers, for example "0" for an empty list. getListNewDate
            // supplies the text for the latest update.
            helper.setText(R.id.mark_count, "" + moteList.size());
            helper.setText(R.id.note_count, "" + noteList.size());

            helper.setText(R.id.mark_time, getListNewDate(moteList));
            helper.setText(R.id.note_time, getListNewDate(noteList));

            View markv = helper.itemView.findViewById(R.id.mark);
            View notev = helper.itemView.findViewById(R.id.note);
            // Both views open the same notes screen: the "type" extra is false for marks and true
            // for notes.
            markv.setOnClickListener(v -> {
                Intent bibleNotesIntent = new Intent(context, BibleNotesActivity.class);
                bibleNotesIntent.putExtra("type", false);
                context.startActivity(bibleNotesIntent);
            });

            notev.setOnClickListener(v -> {
                Intent bibleNotesIntent = new Intent(context, BibleNotesActivity.class);
                bibleNotesIntent.putExtra("type", true);
                context.startActivity(bibleNotesIntent);
            });
        } else if (item.getItemType() == 4) {
            View cell = helper.itemView.findViewById(R.id.cell);
            // Putting the cell in the selected state lets any selected-state styling in its layout
            // apply.
            cell.setSelected(true);
            cell.setOnClickListener(v -> {

                // A logged-in user gets the finished-plans list, started for result with request
                // code 10002 so the hosting activity can react when it closes. Anyone else is sent
                // to login, which uses the base adapter's mContext.
                if (UserManager.Companion.getInstance().isLogin()) {

                    Intent intent = new Intent(context, WYFinishedListActivity.class);
                    ((Activity) context).startActivityForResult(intent, 10002);
                }else {
                    Intent intenttologin = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intenttologin);
                }
            });
        } else if (item.getItemType() == 5) {
            helper.getView(R.id.cell).setOnClickListener(v -> {
                // Only the absolute adapter position is passed, so the owner must map it back to
                // the plan item itself.
                listener.onClickItem(null, null, helper.getAbsoluteAdapterPosition());
            });

            // For type 5 rows, planModel and its plan base must be non-null, because they are
            // dereferenced without checks.
            MyReadingPlanMetaModel myPlandata = item.planModel;
            PlanBaseItemModel plan = myPlandata.getPlanBase();
            ImageView imageView = helper.getView(R.id.image);
            ImageUtils.display(imageView, plan.imageUrl);
            helper.setText(R.id.title, plan.name);

            // A negative today index shows the record's own date text. Otherwise the text begins
            // with "第", then index + 1, then the plan's unit, so index 2 gives "第3" followed by
            // the unit.
            int indexV = item.planModel.todayIndex();
            if (indexV < 0) {
                helper.setText(R.id.read_info, item.planModel.getRecordBaseData().homeDateString());
            } else {
                String unit;
                String plantitle = item.planModel.getPlanBase().unitValue();
                unit = plantitle;

                SpannableStringBuilder spannableString = new SpannableStringBuilder("第" + (indexV + 1) + unit);
                // This is the length of the "第N<unit>" prefix, where the appended status text
                // begins.
                int unitIndex = spannableString.length();
                SpannableStringBuilder readInfo;
                // If today is already read, any unread-text hint is shown and highlighted. Without
                // a hint, day plans show "read today" and other units show "read this week". If
                // today is not read yet, a highlighted "go read" prompt is appended.
                if (item.planModel.todayIsRead()) {
                    if (item.planModel.haveUnReadText() != null) {
                        readInfo = spannableString.append(item.planModel.haveUnReadText());
                        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                        // Spans start one character after the prefix, so a leading "·" stays
                        // plain. For example, "第3天·去读" has a prefix length of 3, so the bold and
                        // color spans cover indices 4–6, that is, "去读".
                        readInfo.setSpan(boldSpan, unitIndex + 1, readInfo.length(), 0);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar));
                        readInfo.setSpan(foregroundColorSpan, unitIndex + 1, readInfo.length(), 0);
                    } else {
                        if (item.planModel.getPlanBase().planUnit() == PlanBaseItemModel.PlanUnit.day) {
                            readInfo = spannableString.append("·今日已读");
                        } else {
                            readInfo = spannableString.append("·本周已读");
                        }
                    }
                } else {
                    readInfo = spannableString.append("·去读");
                    StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                    readInfo.setSpan(boldSpan, unitIndex + 1, readInfo.length(), 0);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar));
                    readInfo.setSpan(foregroundColorSpan, unitIndex + 1, readInfo.length(), 0);
                }
                helper.setText(R.id.read_info, readInfo);
            }

            String des = plan.description;
            helper.setText(R.id.des, des);
            TextView textView = helper.getView(R.id.group_state);
            ReadingRecoderItemModel record = myPlandata.getRecordBaseData();
            // The group badge shows only when a record exists and its readingGroupId is positive.
            // A missing record or an id of zero or less hides it.
            if (record != null) {
                if (record.readingGroupId > 0) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        } else if (item.getItemType() == 7) {
            // The empty row is forced to full width and 20 pixels high, since LayoutParams sizes
            // are in pixels.
            LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
            helper.itemView.findViewById(R.id.cell).setLayoutParams(rparams);
        } else if (item.getItemType() == 8) {
            //查看更多计划

            UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();

            View footView = helper.itemView.findViewById(R.id.no_data_place_back);
            // Plan home is started for result with the same request code 10002 used by the
            // finished-plans row.
            footView.setOnClickListener(v -> {
                Intent intent = new Intent(context, BiblePlanHomeActivity.class);
                ((Activity) context).startActivityForResult(intent, 10002);
            });
            // Returning true consumes the long press, so the normal click does not also fire after
            // the QR scan starts.
            footView.setOnLongClickListener(v -> {
                ScanQrImageActivity.startScan(mContext);
                return true;
            });

            int count = readCountValue;
            TextView textView = helper.getView(R.id.read_count);
            // A missing user or an id below 1 counts as logged out, which shows the login prompt
            // instead of "N people reading".
            if (userInfo == null || userInfo.getId() < 1) {
                textView.setText("登录账号,去读经吧");
            } else {
                textView.setText(count + "人在读");
            }
            // The tap does something only when logged out. It opens login with "back" set to
            // false.
            textView.setOnClickListener(v -> {
                if (userInfo == null || userInfo.getId() < 1) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("back", false);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Starts reading at the position saved in the "bible" preferences. The defaults are template
     * 1, chapter 0 and section 1 when nothing is stored. It then passes 16 to
     * RealTimeStyle.customTypeId.
     */
    private void gotoReadBible(Context thisContext) {
        SharedPreferences sharedPreferences = AppContext.getInstance().getSharedPreferences("bible", Context.MODE_PRIVATE);
        BibleReadActivity.startRead(
                thisContext, sharedPreferences.getInt("template", 1),
                sharedPreferences.getInt("chapter", 0),
                sharedPreferences.getInt("section", 1)
        );
        RealTimeStyle.customTypeId(16);
    }

    private void showBibleCatelog(Context thisContext) {
        BibleListActivity.startBibleListActivity(thisContext);
    }

    /**
     * Returns "no records yet" for a null or empty list. Otherwise it describes the latest
     * updateTimes as today, yesterday or the day before, and falls back to a month-day date.
     */
    private String getListNewDate(List<NewBibleNoteModel> list) {
        if (list == null || list.isEmpty()) {
            return "还没有记录";
        }
        // Finds the greatest updateTimes by string comparison. Because the test is "< 1", a later
        // entry equal to the current maximum also replaces it. Every updateTimes value must be
        // non-null for compareTo.
        String maxDateString = list.get(0).updateTimes;
        for (int i = 1; i < list.size(); i++) {
            if (maxDateString.compareTo(list.get(i).updateTimes) < 1) {
                maxDateString = list.get(i).updateTimes;
            }
        }
        Date maxDate = DateUtils.convertDateStringFormatter(maxDateString, null);
        if (maxDate != null) {
            String year = DateUtils.getDateFormatter(maxDate, "yyyy");
            String month = DateUtils.getDateFormatter(maxDate, "MM");
            String day = DateUtils.getDateFormatter(maxDate, "dd");
            // The relative labels need java.time, which requires API 26 or later. On older devices
            // they are skipped and the month-day fallback is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                java.time.LocalDate localDate1 = java.time.LocalDate.of(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));

                java.time.LocalDate now = LocalDate.now();
                // The day count is from the record date to today. For example, a record from two
                // days ago gives 2, which becomes "上次记录 前天". A 5-day-old record, or one dated in
                // the future, falls through to the month-day form.
                int days = (int) ChronoUnit.DAYS.between(localDate1, now);
                if (days == 0) {
                    return "上次记录 今天";
                } else if (days == 1) {
                    return "上次记录 昨天";
                } else if (days == 2) {
                    return "上次记录 前天";
                }
            }
        }
        return "上次记录 " + DateUtils.getDateFormatter(maxDate, "MM月dd日");
    }

    /**
     * Shows a full-screen popup anchored at the bottom of the activity's decor view, with a
     * version preview list and three version labels. The cell view saves the previewed version,
     * reloads the Bible manager and notifies the listener with -1. The beginning view saves and
     * reloads in the same way, then opens reading.
     */
    public void popBibleWindow(Activity context){
        LayoutInflater inflater = context.getLayoutInflater();
        View windowv = inflater.inflate(R.layout.bible_home_introl_pop_layout,null);
        mainWindow = new android.widget.PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainWindow.setContentView(windowv);
        mainWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 设置背景
        mainWindow.setBackgroundDrawable(new BitmapDrawable(null,""));
        windowv.findViewById(R.id.cell).setOnClickListener(v -> {
            mainWindow.dismiss();
            SettingsStoreUtils.setBibleVersion(context, bibleVersion.getCode());
            BibleManager.getInstance().reload();
            if (listener != null) {
                listener.onClickItem(null, null, -1);
            }
        });

        windowv.findViewById(R.id.beginning).setOnClickListener(v -> {
            mainWindow.dismiss();
            SettingsStoreUtils.setBibleVersion(context, bibleVersion.getCode());
            BibleManager.getInstance().reload();
            gotoReadBible(context);
        });


        // The label fields must be assigned before configCurrentLabel runs below, because it
        // writes to all of them.
        bibleTitleLabel = windowv.findViewById(R.id.title);
        chapterTitleLabel = windowv.findViewById(R.id.chapter_title);
        sigaoLabel = windowv.findViewById(R.id.sigao);
        mulingLabel = windowv.findViewById(R.id.muling);
        ccbLabel = windowv.findViewById(R.id.ccb);


        RecyclerView recyclerView = windowv.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));

        // The popup list always has two rows, of ContentSetType 0 and 1.
        List<ContentSetType> dataList = new ArrayList<>();
        for (int i=0;i<2;i++){
            dataList.add(new ContentSetType(i));
        }
        BiblePopBibleAdater adater = new BiblePopBibleAdater(dataList);
        // The preview adapter starts at the saved version even if the bibleVersion field holds an
        // earlier unsaved pick. configCurrentLabel, however, styles the labels from the field.
        adater.bibleVersion = BibleManager.BibleVersion.currentVersion();
        recyclerView.setAdapter(adater);
        configCurrentLabel(context);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the first attached child has no bible_icon view, the icon row has scrolled
                // away. The version title then appears in the header, and it hides again when the
                // icon row is back.
                ImageView imageView = recyclerView.getChildAt(0).findViewById(R.id.bible_icon);
                if (imageView == null) {
                    bibleTitleLabel.setVisibility(View.VISIBLE);
                } else {
                    bibleTitleLabel.setVisibility(View.GONE);
                }
            }
        });


        // Each version label changes only the previewed version, in this adapter and in the
        // popup's list. It refreshes the popup's display but saves nothing.
        sigaoLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bibleVersion = BibleManager.BibleVersion.Sigao;
                adater.bibleVersion = bibleVersion;
                adater.notifyDataSetChanged();
                configCurrentLabel(context);
            }
        });

        ccbLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bibleVersion = BibleManager.BibleVersion.ccb;
                adater.bibleVersion = bibleVersion;
                adater.notifyDataSetChanged();
                configCurrentLabel(context);
            }
        });
        mulingLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bibleVersion = BibleManager.BibleVersion.Muling;
                adater.bibleVersion = bibleVersion;
                adater.notifyDataSetChanged();
                configCurrentLabel(context);
            }
        });

    }

    /**
     * Shows the previewed version's name and its last-read passage. The selected label gets white
     * text and the selected-state background; the other two get the title color and a plain bitmap
     * background. A version other than these three leaves all label styles unchanged.
     */
    void configCurrentLabel(Activity context) {
        bibleTitleLabel.setText(bibleVersion.getName());
        chapterTitleLabel.setText(BibleUtils.loadReadLastTimeBible(context, bibleVersion));
        if (bibleVersion == BibleManager.BibleVersion.ccb) {
            ccbLabel.setTextColor(DrawableTintColor.getColor(R.color.colorWhite));
            mulingLabel.setTextColor(DrawableTintColor.getColor(R.color.text_title));
            sigaoLabel.setTextColor(DrawableTintColor.getColor(R.color.text_title));

            ccbLabel.setBackground(DrawableTintColor.getDrawable(R.drawable.bible_version_selected_type));
            sigaoLabel.setBackground(new BitmapDrawable(null, ""));
            mulingLabel.setBackground(new BitmapDrawable(null, ""));
        } else if (bibleVersion == BibleManager.BibleVersion.Muling) {
            ccbLabel.setTextColor(DrawableTintColor.getColor(R.color.text_title));
            mulingLabel.setTextColor(DrawableTintColor.getColor(R.color.colorWhite));
            sigaoLabel.setTextColor(DrawableTintColor.getColor(R.color.text_title));

            mulingLabel.setBackground(DrawableTintColor.getDrawable(R.drawable.bible_version_selected_type));
            ccbLabel.setBackground(new BitmapDrawable(null, ""));
            sigaoLabel.setBackground(new BitmapDrawable(null, ""));
        } else if (bibleVersion == BibleManager.BibleVersion.Sigao) {
            ccbLabel.setTextColor(DrawableTintColor.getColor(R.color.text_title));
            mulingLabel.setTextColor(DrawableTintColor.getColor(R.color.text_title));
            sigaoLabel.setTextColor(DrawableTintColor.getColor(R.color.colorWhite));
            sigaoLabel.setBackground(DrawableTintColor.getDrawable(R.drawable.bible_version_selected_type));
            ccbLabel.setBackground(new BitmapDrawable(null, ""));
            mulingLabel.setBackground(new BitmapDrawable(null, ""));
        }
    }
}
