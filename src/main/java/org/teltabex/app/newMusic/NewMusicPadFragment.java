/*
 * Builds the music home screen, with a vertical content list on one tab and a lazily created child
 * RadioListFragment on the other. onCreateView wires the views, selects tab 0 and requests the
 * category list (type 2) into dataSource. onResume requests the index content (type "1") and sets
 * it as tableList's adapter, and it stops requesting after the first non-null result. The child
 * fragment gets whatever list dataSource holds when tab 1 is first opened, so the category request
 * has to finish before that point for the tab to get the categories. changePlayState shows or
 * hides the playing indicator after the view exists.
 */
package org.teltabex.app.newMusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.fragment.RadioListFragment;
import org.teltabex.app.model.AudioCategerJson;
import org.teltabex.app.model.newMusic.MusicDataConentJson;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.HttpCachedCallback;
import org.teltabex.app.utils.HttpCachedRequest;
import org.teltabex.app.utils.StatusBarUtil;
import org.teltabex.app.view.MusicStatusView;

/**
 * Home screen of the music pad with two tabs: tab 0 shows the list in tableList, tab 1 shows an
 * embedded RadioListFragment that is created the first time the tab is opened.
 */
public class NewMusicPadFragment extends BaseFragment {

    /**
     * Set when the index content arrives; onResume skips loading while this is non-null.
     */
    NewMusicPadAdapter padAdapte;
    /**
     * Read only inside onCreateView to decide whether the indicator starts visible; later changes
     * go through changePlayState, which does not update this field.
     */
    public boolean isPlaying = false;
    TextView leftLabel;
    TextView rightLabel;
    View leftLine;
    View rightLine;
    /**
     * Null until tab 1 is first selected, then kept and shown or hidden on later tab switches.
     */
    RadioListFragment audioFrame;
    /**
     * Category list from loadAudioList; stays null until that request returns a non-null result.
     */
    List<NameIDJson> dataSource;
    public static NewMusicPadFragment newInstance() {
        return new NewMusicPadFragment();
    }

    RecyclerView tableList;
    private MusicStatusView musicStatusView;
    public NewMusicPadFragment() {

    }

    /**
     * Views are looked up here and kept in fields, so changeTitleIndex and changePlayState depend
     * on this having run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_music_pad_layout, container, false);
        ButterKnife.bind(this, view);
        StatusBarUtil.setMargin(view);
        tableList = view.findViewById(R.id.content_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        tableList.setLayoutManager(linearLayoutManager);

        musicStatusView = view.findViewById(R.id.state_flag);
        musicStatusView.setmLineColor(R.color.new_title_color);
        // The animation is started even when the indicator is hidden next, so it is already
        // running if changePlayState(true) shows it.
        musicStatusView.startAnimation();
        if(!isPlaying){
            musicStatusView.setVisibility(View.GONE);
        }
        musicStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewMusicPadActivity.class);
                startActivity(intent);
            }
        });

        leftLabel = view.findViewById(R.id.left_label);
        rightLabel = view.findViewById(R.id.right_label);
        leftLine = view.findViewById(R.id.bottom_left);
        rightLine = view.findViewById(R.id.bottom_right);
        leftLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTitleIndex(0);
            }
        });
        rightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTitleIndex(1);
            }
        });
        // At creation audioFrame is still null, so this only styles the labels and underlines for
        // tab 0.
        changeTitleIndex(0);
        loadAudioList();
        return view;
    }

    /**
     * Only 0 and 1 are meaningful; any other value hides both underlines and gives both labels the
     * normal colour. Example: the first call with 1 creates and adds the child, then the block
     * below hides tableList and shows the child.
     */
    void changeTitleIndex(int index){
        leftLine.setVisibility(index == 0 ? View.VISIBLE:View.INVISIBLE);
        rightLine.setVisibility(index == 1 ? View.VISIBLE:View.INVISIBLE);
        int selectedColor = getResources().getColor(R.color.mainTitleBar);
        int normalColor = getResources().getColor(R.color.new_title_color);
        leftLabel.setTextColor(index == 0 ? selectedColor : normalColor);
        rightLabel.setTextColor(index == 1 ? selectedColor : normalColor);

        // The child is configured before it is added, because its fields are read later by the
        // child itself.
        if(index == 1 && audioFrame == null){
            audioFrame = RadioListFragment.newInstance();
            audioFrame.isSheetList = true;
            audioFrame.dataSource = dataSource;
            audioFrame.isOldLayout = true;

            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, audioFrame).commit();
        }
        // Tabs are switched by hiding and showing the same child instead of removing it, so its
        // state survives switching back to tab 0.
        if(audioFrame != null){
            if(index == 0) {
                tableList.setVisibility(View.VISIBLE);
                getChildFragmentManager().beginTransaction().hide(audioFrame).commit();
            }else{
                tableList.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().show(audioFrame).commit();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // A failed load leaves padAdapte null, so the next onResume tries again.
        if(padAdapte != null)
            return;
        loadData(false);
    }

    /**
     * Returns early when called before onCreateView has set musicStatusView.
     */
    public void changePlayState(boolean isPlaying){
        if(musicStatusView == null){
            return;
        }
        if(isPlaying){
            musicStatusView.setVisibility(View.VISIBLE);
        }else{
            musicStatusView.setVisibility(View.GONE);
        }
    }
    private void loadAudioList(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", 2);
        addRequest(HttpCachedRequest.getObject(AppUtils.getTestUrl("music/category"), requestParams, false, new HttpCachedCallback<AudioCategerJson>() {
            @Override
            public void onFinish(AudioCategerJson obj) {
                // A null result leaves dataSource as it was.
                if(obj == null)
                    return;
                dataSource = obj.content;
            }
        }));
    }
    /**
     * The waiting progress is stopped on both the null and the success path.
     */
    private void loadData(boolean isFetch){
        startWaitingProgress();
        RequestParams requestParams = new RequestParams();
        requestParams.put("type", "1");
        addRequest(HttpCachedRequest.getObject(AppUtils.getTestUrl("music/index"), requestParams, isFetch, new HttpCachedCallback<MusicDataConentJson>() {
            @Override
            public void onFinish(MusicDataConentJson obj) {
                if(obj == null){
                    stopWaitingProgress();
                    return;
                }
                // A new adapter is built from the returned content on each successful response.
                padAdapte = new NewMusicPadAdapter(obj.content);
                tableList.setAdapter(padAdapte);
                stopWaitingProgress();

            }
        }));
    }
}
