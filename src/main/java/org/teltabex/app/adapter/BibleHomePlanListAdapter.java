/*
 * Binds a list of reading plans to RecyclerView rows, each showing a cover image, title, total
 * days, read time and a progress bar of days read. Row taps and close-button taps both go to one
 * OnButtonItemClickListener. The listener tells them apart by whether the holder argument is null.
 * The public isFinishedItem flag applies to every row at once: when it is set, each bind follows
 * configView with a full bar and a hidden close button.
 */
package org.teltabex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.BiblePlanReadingInfo;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.utils.ImageUtils;

public class BibleHomePlanListAdapter extends
        RecyclerView.Adapter<BibleHomePlanListAdapter.HomePlanListHomeView> {

    /**
     * The caller's list is used as given, not copied, so changes the caller makes show up once the
     * adapter is notified.
     */
    private List<BiblePlanReadingInfo> dataSource;
    private OnButtonItemClickListener listener;

    private ImageUtils.DisplayConfig mDisplayConfig = new ImageUtils.DisplayConfig();
    public boolean isFinishedItem = false;

    public BibleHomePlanListAdapter(List<BiblePlanReadingInfo> dataSource, OnButtonItemClickListener listener) {
        // A null source becomes an empty list, so getItemCount and the click handlers never see
        // null.
        if (dataSource == null){
            this.dataSource= new ArrayList<>();
        }else {
            this.dataSource = dataSource;
        }

        this.listener = listener;
    }

    @Override
    public HomePlanListHomeView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bible_home_plan_item, parent, false);

        HomePlanListHomeView holder = new HomePlanListHomeView(view);
        // Listeners are attached once per created holder and read the position at click time,
        // because a recycled holder moves between rows.
        view.setOnClickListener(v->{
            int position = holder.getAdapterPosition();
            // NO_POSITION comes back when the row was removed or not yet laid out; the click is
            // dropped rather than indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) return;
            listener.onClickItem(holder, dataSource.get(position), position);
        });

        holder.btnClose.setOnClickListener(v->{
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The close button passes a null holder, which is how the listener tells it apart from
            // a row tap on the same item.
            listener.onClickItem(null, dataSource.get(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HomePlanListHomeView holder, int position) {
        holder.configView(this.dataSource.get(position));
        // This runs after configView so that the finished state overwrites the per-plan progress
        // and count text.
        holder.configIsReadFinishedState(this.isFinishedItem);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }

    public static class HomePlanListHomeView extends RecyclerView.ViewHolder {
        private ImageView leftImage;
        private TextView titleLabel;
        private TextView dayCount;
        private ProgressBar bar;
        private TextView readTime;
        private TextView readCount;
        private BiblePlanReadingInfo itemModel;
        public TextView btnClose;

        public HomePlanListHomeView(View itemView) {
            super(itemView);
            leftImage = (ImageView) itemView.findViewById(R.id.left_image);
            titleLabel = (TextView) itemView.findViewById(R.id.title_label);
            dayCount = (TextView) itemView.findViewById(R.id.day_count);
            bar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            readTime = (TextView) itemView.findViewById(R.id.read_time);
            readCount = (TextView) itemView.findViewById(R.id.read_count);
            btnClose = (TextView) itemView.findViewById(R.id.btn_close);
        }

        public void configIsReadFinishedState(boolean isFinished){
            if (isFinished){
                // A max and progress of 1 fill the bar whatever allDay is, and the read count
                // becomes a fixed finished label. When isFinished is false the method changes
                // nothing.
                this.bar.setMax(1);
                this.bar.setProgress(1);
                this.readCount.setText("已读完");
                this.btnClose.setVisibility(View.GONE);
            }
        }

        public void configView(BiblePlanReadingInfo userPlan) {
            ImageUtils.display(this.leftImage, userPlan.imageURL);
            this.titleLabel.setText(userPlan.title);
            this.dayCount.setText("共" + userPlan.allDay + "天");
            // Appending "" makes a String, so setText shows the value as text instead of taking a
            // numeric overload.
            this.readTime.setText(userPlan.homeReadTime() + "");
            this.readCount.setText("已读" + userPlan.getDay() + "天");
            // Progress is days read out of allDay; for allDay 30 and getDay() 12 the bar is 12/30
            // full.
            this.bar.setMax(userPlan.allDay);
            this.bar.setProgress(userPlan.getDay());
        }
    }
}
