/*
 * Runs the Bible home screen. It shows today's date, a season header image, the last reading
 * position and a daily verse, and sends taps to sharing, the book list, search and the reader.
 * loadData fills in local content first from the liturgical calendar, then requests the day's
 * content over HTTP through a cached request. The callback fills in the verse and may replace the
 * header image. A search result is passed on to BibleReadActivity with its template, chapter and
 * section keys, and the last-reading tip is refreshed on every resume.
 */
package org.teltabex.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.Date;

import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.activity.SearchActivity;
import org.teltabex.app.activity.ShareDailyActivity;
import org.teltabex.app.common.EventTracking;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.model.Bible;
import org.teltabex.app.model.DayContent;
import org.teltabex.app.module.bible.widget.BibleListActivity;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.BibleUtils;
import org.teltabex.app.utils.HttpCachedCallback;
import org.teltabex.app.utils.HttpCachedRequest;
import org.teltabex.app.utils.ImageUtils;

/**
 * 圣经主页
 */
public class BibleHomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are the same keys as in BibleFragment. ARG_CHAPTER and ARG_SECTION name the extras
     * read from a search result.
     */
    public static final String PREFS_NAME = "bible";
    public static final String ARG_TEMPLATE = "template";
    public static final String ARG_CHAPTER = "chapter";
    public static final String ARG_SECTION = "section";

    // request code
    public final static int RESULE_CODE_SEARCH = 10001;

    private TextView mBibleLasttimeTip;
    private TextView mBibletvdaysaycontent;
    private TextView mBibletvdaysaytime;
    private ImageView mBibleimghead;
    /**
     * If this path is set, onDestroy deletes the file it points to.
     */
    private String mSharePath;

    public static BibleHomeFragment newInstance() {
        return new BibleHomeFragment();
    }

    public BibleHomeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bible_home_view, container, false);
        findViewAndSetClick(view);
        return view;
    }

    private void findViewAndSetClick(View view) {
        mBibleLasttimeTip = (TextView) view.findViewById(R.id.bible_tv_lasttime_tip);
        mBibletvdaysaycontent = (TextView) view.findViewById(R.id.bible_tv_daysay_content);
        mBibletvdaysaytime = (TextView) view.findViewById(R.id.bible_tv_daysay_time);
        mBibleimghead = (ImageView) view.findViewById(R.id.bible_img_head);
        view.findViewById(R.id.bible_plan).setOnClickListener(this);
        view.findViewById(R.id.bible_lection_search).setOnClickListener(this);
        view.findViewById(R.id.bible_list).setOnClickListener(this);
        view.findViewById(R.id.bible_tv_share).setOnClickListener(this);
        view.findViewById(R.id.bible_tv_lasttime).setOnClickListener(this);
        mBibleimghead.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap that opens another screen also logs a tracking event named after its target.
        switch (v.getId()) {
            case R.id.bible_tv_share:
                startActivityForResult(new Intent(getActivity(), ShareDailyActivity.class), 10000);
                EventTracking.onEvent(getContext(), "bible_share");
                break;
            case R.id.bible_list:
                BibleListActivity.startBibleListActivity(getActivity());
                EventTracking.onEvent(getContext(), "bible_catalog");
                break;
            case R.id.bible_lection_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivityForResult(intent, RESULE_CODE_SEARCH);
                // Called right after startActivityForResult, because a custom transition must
                // follow the start of the activity it applies to.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                EventTracking.onEvent(getContext(), "bible_search");
                break;
            case R.id.bible_plan:
                showSnackbar("读经计划");
                break;
            case R.id.bible_tv_lasttime:
                // Passes -1 for template, chapter and section. In BibleFragment, -1 means the
                // saved position is read from preferences.
                BibleReadActivity.startRead(getActivity(),-1 , -1, -1);
                EventTracking.onEvent(getContext(), "bible_last");
                break;
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are used, so a cancelled search leaves the screen unchanged. Missing
        // extras default to 1.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULE_CODE_SEARCH:
                    int tKey = data.getIntExtra("template", 1);
                    int cKey = data.getIntExtra(ARG_CHAPTER, 1);
                    int sKey = data.getIntExtra(ARG_SECTION, 1);
                    // The chosen position goes straight to the reader and is not shown on this
                    // screen.
                    BibleReadActivity.startRead(getActivity(), tKey, cKey, sKey);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip is recomputed on every return to this screen, so it shows where reading last
        // stopped.
        loadLastReading();
    }

    @Override
    public void onDestroy() {
        // Removes the recorded share file, if there is one, before the fragment goes away.
        if(!TextUtils.isEmpty(mSharePath)){
            File file=new File(mSharePath);
            if(file.exists()){
                file.delete();
            }
        }
        super.onDestroy();
    }

    public void loadData() {
        // 首先从本地数据库获取数据；之后加载在线数据
        Date curDate = new Date();
        // A null day info keeps the layout's default header image.
        LiturgicHelper.DayInfo info = LiturgicHelper.getDayContent(curDate);
        if( info != null ) {
            mBibleimghead.setImageResource(BibleUtils.getResIdBySeason(info.getSeason()));
        }
        // The date text comes from the device clock and appears without waiting for the network.
        mBibletvdaysaytime.setText(BibleUtils.formatDateWithPoint(curDate));
        loadLastReading();
        loadNetData(curDate);
    }

    /**
     * 读取上次阅读
     */
    private void loadLastReading(){
        mBibleLasttimeTip.setText(BibleUtils.loadReadLastTimeBible(getContext(), null));
    }

    /**
     * 加载网络数据
     *
     * @param curDate 目标日期
     */
    private void loadNetData(Date curDate) {
        RequestParams params = new RequestParams();
        params.put("m", "simple");
        params.put("date", BibleUtils.formatDate(curDate));
        // fillData is the only consumer of the result, and it ignores null.
        HttpCachedRequest.getByCacheStrategy(AppUtils.getUrl("get_daily"), params, new HttpCachedCallback<DayContent>() {
            @Override
            public void onFinish(DayContent obj) {
                fillData(obj);
            }
        });
    }

    /**
     * 填写更新数据
     */
    private void fillData(DayContent obj) {
        if (obj == null) return;
        // The section string holds template:chapter:section. For example, "3:12:4" gives template
        // 3, chapter 12 and section 4. Fewer than three parts leaves the verse area unchanged.
        final String[] sections = obj.getSection().split(":");
        if (sections.length < 3) {
            return;
        }
        // The template part is parsed now. The chapter and section parts are parsed only when the
        // verse is tapped.
        final int tKey = Integer.parseInt(sections[0]);
        // The label is the template's short title followed by chapter:section, for example
        // "<stitle> 12:4".
        String sTitle = Bible.getInstance().getTemplate(tKey).getStitle() + " " + sections[1] + ":" + sections[2];
        mBibletvdaysaycontent.setText(obj.getVerse() + "(" + sTitle + ")");
        // Tapping the verse opens the reader at its template, chapter and section.
        mBibletvdaysaycontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BibleReadActivity.startRead(getActivity(), tKey, Integer.parseInt(sections[1]), Integer.parseInt(sections[2]));
                EventTracking.onEvent(getContext(), "bible_content");
            }
        });
        // The splash image replaces the season image only when the splash value is non-null and
        // non-empty.
        if( obj.getSplash() != null && !obj.getSplash().isEmpty() )
            ImageUtils.display(mBibleimghead, obj.getSplash());
    }

}
