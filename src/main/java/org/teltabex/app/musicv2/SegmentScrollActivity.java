/*
 * Shows the albums of one audio type in a pager, with one page per server label and a scrollable
 * tab strip bound to it. The screen reads the type and the starting label from the intent, then
 * requests the labels once and builds the tabs and pages from the answer. On a failed request it
 * builds them with only the unfiltered entry. Changing the page sets currentSelectedID and
 * refreshes countLabel from SegmentPageAdapter's static count cache. The two sort buttons keep
 * sortAction, mark the active one by colour and pass the value on to the adapter once it exists.
 */
package org.teltabex.app.musicv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Browses the albums of one audio type (1 music, 2 share, 3 books) by label: one tab per label of
 * v2/album/label, led by "全部" (id -1, the unfiltered v2/album/list). Each page is a row of
 * SegmentPageAdapter, which loads its own paged album grid and writes the total into countLabel
 * while its label is the selected one.
 */
public class SegmentScrollActivity extends AbsMusicControlActivity {

    /**
     * Intent extra keys written by startActivity and read back in onCreate.
     */
    private static final String TYPE_KEY = "album_type";
    private static final String LABEL_ID_KEY = "label_id";
    /**
     * Sort values sent as the sort query of the album lists.
     */
    private static final int SORT_NEW = 1;
    private static final int SORT_HOT = 2;

    /**
     * Opens the albums of the given type with the label labelId selected; -1 selects "全部".
     */
    public static void startActivity(Context context, int type, int labelId) {
        Intent intent = new Intent(context, SegmentScrollActivity.class);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(LABEL_ID_KEY, labelId);
        context.startActivity(intent);
    }

    /**
     * Id of the label whose page is shown; SegmentPageAdapter only updates countLabel for it.
     */
    public int currentSelectedID = -1;
    /**
     * Public, like currentSelectedID, so the pages can write their total here; updateCountLabel
     * rewrites it from the cache whenever the selected label changes.
     */
    public TextView countLabel;

    /**
     * Falls back to 1 when the intent has no type; it feeds the title, the label request, the
     * adapter and the count cache key.
     */
    private int albumType = 1;
    private int startLabelId = -1;
    private int sortAction = SORT_NEW;
    /**
     * Tab order and page order: position i of the pager is labels.get(i). It is cleared and filled
     * only once, by the first configLabels call.
     */
    private final List<NameIDJson> labels = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    private TextView sortNewText;
    private TextView sortHotText;
    /**
     * Stays null until the labels are answered; a non-null value makes configLabels a no-op and
     * lets changeSortAction reach the pages.
     */
    private SegmentPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate, so albumType and startLabelId already hold
        // their values before any base-class step runs.
        albumType = getIntent().getIntExtra(TYPE_KEY, 1);
        startLabelId = getIntent().getIntExtra(LABEL_ID_KEY, -1);
        // Provisional; configLabels resets it to "全部" (-1) when the requested label is not among
        // the server's labels.
        currentSelectedID = startLabelId;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.segment_scroll_activity_layout);
        setTitle(getTypeTitle(albumType));
    }

    @Override
    protected void findView() {
        super.findView();
        tabLayout = findViewById(R.id.tab_layout);
        // Scrollable because the number of tabs depends on how many labels the server returns.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = findViewById(R.id.view_pager);
        countLabel = findViewById(R.id.count_label);
        sortNewText = findViewById(R.id.sort_new);
        sortHotText = findViewById(R.id.sort_hot);
        // Colours the buttons right away, so SORT_NEW is marked before any tap.
        updateSortState();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Ignores positions outside the label list rather than letting labels.get throw.
                if (position < 0 || position >= labels.size()) {
                    return;
                }
                // For example, with labels [全部 (-1), label 5], position 1 sets 5, so the cache key
                // read next is "1_5" for type 1.
                currentSelectedID = labels.get(position).id;
                updateCountLabel();
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        sortNewText.setOnClickListener(v -> changeSortAction(SORT_NEW));
        sortHotText.setOnClickListener(v -> changeSortAction(SORT_HOT));
    }

    @Override
    protected void loadData() {
        // One request per call; configLabels runs on the main thread with either the server list
        // or null.
        ApiManager.getInstence().getDataFullDataService()
                .getAlbumLabelsList(albumType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<List<NameIDJson>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultModel<List<NameIDJson>> resultModel) {
                        // getContent may be null, which configLabels treats the same as a failed
                        // request.
                        configLabels(resultModel.getContent());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // The unfiltered list still works without the labels.
                        configLabels(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Builds the tabs once: "全部" first, then the server's labels in their order. The page of the
     * label the screen was opened with is selected, or "全部" when it is not among them.
     */
    private void configLabels(List<NameIDJson> serverLabels) {
        // Builds the tabs only once, even if a second answer arrives or loadData runs again.
        if (pageAdapter != null) {
            return;
        }
        labels.clear();
        labels.add(new NameIDJson("全部", -1));
        if (serverLabels != null) {
            for (NameIDJson label : serverLabels) {
                // Skips null entries and any server label with id -1, so "全部" appears once and -1
                // stays a unique id.
                if (label != null && label.id != -1) {
                    labels.add(label);
                }
            }
        }

        // For example, startLabelId 7 with ids [-1, 3, 7] gives startIndex 2; an id of 9 is not
        // found, so startIndex stays 0 and "全部" is selected.
        int startIndex = 0;
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).id == startLabelId) {
                startIndex = i;
                break;
            }
        }
        currentSelectedID = labels.get(startIndex).id;

        pageAdapter = new SegmentPageAdapter(this, labels, albumType);
        // Passes the current sort before the pager shows any page, so a sort picked before the
        // labels arrived is not lost.
        pageAdapter.updateSortActionList(sortAction);
        viewPager.setAdapter(pageAdapter);
        // The tab text is looked up by position in labels, which matches the adapter's page order.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(labels.get(position).name)).attach();
        // Jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(startIndex, false);
        // Called directly so the count is shown whether or not the page callback fires for this
        // jump.
        updateCountLabel();
    }

    /**
     * Shows the cached total of the selected label, if a page of it has been loaded before.
     */
    private void updateCountLabel() {
        // The key is "type_labelId", for example "1_-1" for all music albums. It must be built the
        // same way wherever the map is written.
        Integer total = SegmentPageAdapter.albumCountOfMap.get(albumType + "_" + currentSelectedID);
        // A missing entry clears the text, so the previous tab's total is not left showing.
        countLabel.setText(total == null ? "" : "共" + total + "张专辑");
    }

    private void changeSortAction(int sort) {
        // A tap on the sort that is already active changes nothing and triggers no reload.
        if (sortAction == sort) {
            return;
        }
        sortAction = sort;
        updateSortState();
        // Before the labels arrive only the field changes; configLabels passes it on later.
        if (pageAdapter != null) {
            pageAdapter.updateSortActionList(sort);
        }
    }

    private void updateSortState() {
        int selectedColor = getColorById(R.color.mainTitleBar);
        int normalColor = getColorById(R.color.text_subTitleColor);
        sortNewText.setTextColor(sortAction == SORT_NEW ? selectedColor : normalColor);
        sortHotText.setTextColor(sortAction == SORT_HOT ? selectedColor : normalColor);
    }

    /**
     * Any type outside 1 to 3 gets the generic all-albums title.
     */
    private static String getTypeTitle(int type) {
        switch (type) {
            case 1:
                return "音乐";
            case 2:
                return "分享";
            case 3:
                return "听书";
            default:
                return "全部专辑";
        }
    }
}
