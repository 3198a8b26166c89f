/*
 * Home card that loads current and upcoming live broadcasts and shows them in a horizontal list.
 * Each onResume refetches through the data service on an IO thread and delivers on the main
 * thread. A non-null result goes to parseLive2Data, which stores it, notifies clickListener and
 * installs a fresh HomeLiveScrollAdapter. getRandomLink builds the query suffix that
 * LiveHomeModeJson appends to share links.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import org.teltabex.app.R;
import org.teltabex.app.model.LiveV2;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.live.LiveV2Activity;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.realtime.RealTimeStyle;

public class HomeLiveViewCard extends AbsCardView {
    @BindView(R.id.recycler_view)
    RecyclerView tableScrollView;
    /**
     * Called with null, null and 0 each time a non-empty result arrives; may be left null.
     */
    public OnButtonItemClickListener clickListener;
    /**
     * Last non-empty result; keeps its previous value when a fetch returns no events.
     */
    public LiveV2 aViewData;

    public HomeLiveViewCard(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.header_item).setOnClickListener(view1 -> {
            // The header passes id 0L, whereas cells pass the item's own id.
            LiveV2Activity.Companion.open(getContext(), 0L);
            RealTimeStyle.customTypeId(12);
        });

        tableScrollView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps start times and live states current; failures are
        // ignored, so the old list stays.
        initData();
    }

    @Override
    protected void initData() {
        ApiManager.getInstence().getDataService().homeLiveTracks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<LiveV2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LiveV2 liveJson) {

                        if (liveJson == null) {
                            return;
                        }
                        parseLive2Data(liveJson);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    void parseLive2Data(LiveV2 liveJson)
    {
        // An empty event list returns before anything changes, so a list already shown remains.
        if (liveJson.getEvents().isEmpty())
            return;
        aViewData = liveJson;

        if (clickListener != null)
            clickListener.onClickItem(null, null, 0);

        // A new adapter is built for each result rather than updating the old one.
        HomeLiveScrollAdapter adapter = new HomeLiveScrollAdapter(liveJson.searchHomeListData());
        tableScrollView.setAdapter(adapter);
    }

    public static String getRandomLink()
    {
        // Yields "time=<millis>" plus "&uid=<id>" when logged in, e.g. "time=123&uid=7";
        // requireNonNull throws if logged in but the user info is null.
        String randomStr = "time=" + System.currentTimeMillis();
        if (UserManager.Companion.getInstance().isLogin())
        {
            randomStr = randomStr + ("&uid=" + Objects.requireNonNull(UserManager.Companion.getInstance().getUserInfo()).getId());
        }

        return randomStr;
    }

    @Override
    protected int contentView() {
        return R.layout.home_live_scroll_layout;
    }

    @Override
    protected int title() {
        return 0;
    }
}
