/*
 * Shows a plan one day at a time using an MVP pair: this view asks the presenter for a day, and
 * the presenter answers through showInfo, setContentModel and showContent. showDay is the single
 * entry point for moving between days. It clamps the index, updates the seek bar and buttons
 * through setSeekBarStatus, then calls requestBiblePlanItem. showContent builds the rows only when
 * the answer matches currentDay. Check box changes go back through saveBiblePlanStatus, and the
 * mode field decides whether the boxes can be changed at all.
 */
package org.teltabex.app.module.bible.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.model.BiblePlanDetailed;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.model.bible.BiblePlanSection;
import org.teltabex.app.module.bible.BiblePlanDetailedPV;
import org.teltabex.app.module.bible.BiblePlanDetailedPresenterImpl;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.easter.api.model.response.BiblePlan;

/**
 * One plan of the older plan format (a BiblePlan whose src holds the days), a day at a time: the
 * seek bar and the two buttons move between days, and each section of the day has a read mark kept
 * on the device. MODE_VIEW shows a plan not started yet, with a menu action to start it;
 * MODE_READ lets the sections be marked.
 */
public class BiblePlanDetailedActivity extends AbsMusicControlActivity implements BiblePlanDetailedPV.BiblePlanDetailedView {

    /**
     * Mode values are passed in through start and kept in the mode field. Starting the plan from
     * the menu switches MODE_VIEW to MODE_READ.
     */
    public static final int MODE_VIEW = 0;
    public static final int MODE_READ = 1;

    private static final String EXTRA_PLAN = "bible_plan";
    private static final String EXTRA_MODE = "mode";
    /**
     * Item id of the start action. onOptionsItemSelected matches taps against this id.
     */
    private static final int MENU_START = Menu.FIRST + 1;

    private BiblePlanDetailedPV.BiblePlanDetainedPresenter mPresenter;
    private int mode = MODE_VIEW;
    /**
     * Stays 0 until setContentModel runs. While it is 0, showDay does nothing, so the buttons and
     * the seek bar have no effect before the days load.
     */
    private int dayCount = 0;
    /**
     * Zero-based index of the day on screen. showDay always keeps it between 0 and dayCount - 1.
     */
    private int currentDay = 0;

    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView thumbImage;
    private TextView descriptionText;
    private TextView fromText;
    private SeekBar seekBar;
    private ImageButton reduceButton;
    private ImageButton addButton;
    private LinearLayout bibleContent;

    /**
     * The plan travels in the intent (it is Serializable), so it survives the activity being
     * recreated.
     */
    public static void start(Activity activity, BiblePlan plan, int mode) {
        Intent intent = new Intent(activity, BiblePlanDetailedActivity.class);
        intent.putExtra(EXTRA_PLAN, plan);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without the extra opens in MODE_VIEW.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_VIEW);
        BiblePlan biblePlan = (BiblePlan) getIntent().getSerializableExtra(EXTRA_PLAN);
        setContentView(R.layout.activity_bible_plan_detailed);
        if (biblePlan == null) {
            // With no plan, the screen closes and mPresenter is never set. This is why onDestroy
            // checks it for null.
            finish();
            return;
        }
        // The result is not kept: mPresenter is assigned only in setPresenter, so the next line
        // depends on this constructor handing the presenter back through that method.
        new BiblePlanDetailedPresenterImpl(this, biblePlan);
        mPresenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void findView() {
        super.findView();
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        thumbImage = findViewById(R.id.imb_thumb);
        descriptionText = findViewById(R.id.textview_description);
        fromText = findViewById(R.id.textview_from);
        seekBar = findViewById(R.id.seekbar_progress);
        reduceButton = findViewById(R.id.button_reduce);
        addButton = findViewById(R.id.button_add);
        bibleContent = findViewById(R.id.bible_content);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Steps past either end are clamped by showDay. For example, a tap at day 0 asks for -1
        // and shows day 0 again.
        reduceButton.setOnClickListener(v -> showDay(currentDay - 1));
        addButton.setOnClickListener(v -> showDay(currentDay + 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the label follows the thumb. Progress set from code is
                // skipped here because setSeekBarStatus writes the label itself.
                if (fromUser) {
                    fromText.setText(dayText(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The day loads when the drag is released, so a drag sends one request and not one
                // per step.
                showDay(seekBar.getProgress());
            }
        });
    }

    @Override
    public void setPresenter(BiblePlanDetailedPV.BiblePlanDetainedPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showInfo(String banner, String name, String desc) {
        setTitle(name);
        collapsingToolbar.setTitle(name);
        ImageUtils.display(thumbImage, banner);
        descriptionText.setText(desc);
    }

    /**
     * The plan's days have loaded: the seek bar spans them and the first day is shown.
     */
    @Override
    public void setContentModel(BiblePlanDetailed biblePlanDetailed) {
        if (biblePlanDetailed == null || biblePlanDetailed.getBiblePlanItemList() == null) {
            return;
        }
        dayCount = biblePlanDetailed.getBiblePlanItemList().size();
        // Progress is zero-based, so 30 days give a maximum of 29. An empty list keeps the maximum
        // at 0, and the showDay call below then returns at once.
        seekBar.setMax(Math.max(dayCount - 1, 0));
        showDay(0);
    }

    private String dayText(int day) {
        // Turns the zero-based day into a 1-based label. For example, day 4 of 30 reads "第5天 /
        // 共30天".
        return "第" + (day + 1) + "天 / 共" + dayCount + "天";
    }

    private void showDay(int day) {
        if (dayCount == 0) {
            return;
        }
        // Clamps into range. For example, with 30 days a request for 35 becomes 29, and -1 becomes
        // 0.
        currentDay = Math.max(0, Math.min(day, dayCount - 1));
        setSeekBarStatus(currentDay);
        // The answer comes back later through showContent, which checks it against currentDay.
        mPresenter.requestBiblePlanItem(currentDay);
    }

    @Override
    public void setSeekBarStatus(int position) {
        seekBar.setProgress(position);
        fromText.setText(dayText(position));
        // With a single day both flags are false, so both buttons are disabled and drawn in the
        // mask colour.
        boolean canReduce = position > 0;
        boolean canAdd = position < dayCount - 1;
        reduceButton.setEnabled(canReduce);
        addButton.setEnabled(canAdd);
        reduceButton.setImageDrawable(DrawableTintColor.drawColor(R.drawable.day_pre,
                canReduce ? R.color.mainTitleBar : R.color.mainTitleBar_mask));
        addButton.setImageDrawable(DrawableTintColor.drawColor(R.drawable.day_next,
                canAdd ? R.color.mainTitleBar : R.color.mainTitleBar_mask));
    }

    /**
     * One row per section of the day: tapping the title opens the reader there, the box marks the
     * section read (only once the plan is started).
     */
    @Override
    public void showContent(int planId, int day, BiblePlanItem item) {
        // An answer for a day that is no longer shown is dropped.
        if (day != currentDay) {
            return;
        }
        // The old rows are cleared before the null check, so a day without sections shows as empty
        // and not as the previous day.
        bibleContent.removeAllViews();
        List<BiblePlanSection> sections = item.plans;
        if (sections == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < sections.size(); i++) {
            // Copied into a final local so each lambda keeps its own index within the day.
            final int position = i;
            final BiblePlanSection section = sections.get(i);
            View row = inflater.inflate(R.layout.bible_plan_content_item, bibleContent, false);
            TextView title = row.findViewById(R.id.text_bible_plan_item_title);
            title.setText(section.title);
            title.setOnClickListener(v -> openSection(section));

            CheckBox checkBox = row.findViewById(R.id.checkbox_had_read);
            // The stored mark is set before the listener is attached, so restoring it does not
            // save it again.
            checkBox.setChecked(section.isRead);
            // Boxes cannot be changed while the plan is only being viewed.
            checkBox.setEnabled(mode == MODE_READ);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Updates the section object in memory as well as the saved state, so the mark is
                // still there if this item is shown again.
                section.isRead = isChecked;
                // day is the parameter of this showContent call, which matched currentDay when the
                // rows were built.
                mPresenter.saveBiblePlanStatus(day, position, isChecked);
            });
            bibleContent.addView(row);
        }
    }

    /**
     * Opens the reader where the section starts: its template, chapter and verse, or its
     * "book:chapter:verse" begin when those are not set.
     */
    private void openSection(BiblePlanSection section) {
        int template = section.template;
        int chapter = section.chapter;
        int verse = section.section;
        // A template of 0 or less counts as not set, so the position is read from begin. For
        // example, "1:3:5" gives 1, 3, 5, and "47:2" gives 47, 2 with verse 1. A null or short
        // begin ends in the caught index exception and the toast.
        if (template <= 0) {
            String[] parts = section.begin == null ? new String[0] : section.begin.split(":");
            try {
                template = Integer.parseInt(parts[0].trim());
                chapter = Integer.parseInt(parts[1].trim());
                verse = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 1;
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                showToast("无法打开该章节");
                return;
            }
        }
        // A verse of 0 or less opens at verse 1.
        BibleReadActivity.startRead(this, template, chapter, verse > 0 ? verse : 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a plan not yet started gets the start action. After invalidateOptionsMenu in
        // MODE_READ, the menu is rebuilt without it.
        if (mode == MODE_VIEW) {
            MenuItem start = menu.add(Menu.NONE, MENU_START, Menu.NONE, "开始计划");
            start.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_START) {
            mPresenter.startBiblePlan();
            // The mode must change before the showDay call below, because showContent reads it to
            // enable the boxes.
            mode = MODE_READ;
            invalidateOptionsMenu();
            showToast("已开始读经计划");
            // The day is shown again with its read marks enabled.
            showDay(currentDay);
            // Returning true marks the tap as handled, so it is not passed to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
