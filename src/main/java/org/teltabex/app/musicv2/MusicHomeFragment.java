/*
 * Hosts the music home screen, with a search button, four tab labels and a four-page ViewPager2.
 * Tab clicks, page callbacks and type-0 item clicks from the pages all go through
 * didSelectedIndex, which moves the pager and restyles the labels. The selected index is kept in a
 * static field so a recreated fragment reopens on the same tab. On each resume the bottom player
 * view is handed to the host activity.
 */
package org.teltabex.app.musicv2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.GlobalSearchActivity;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.StatusBarUtil;

public class MusicHomeFragment extends BaseFragment implements View.OnClickListener, OnButtonItemClickListener {
  private ViewPager2 contentPage;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.home_music_layout_v2, container, false);
    StatusBarUtil.setPaddingWithStatusbar(view);
    // Night theme uses a translucent status bar; otherwise the status bar is switched to light
    // mode.
    if (SettingsStoreUtils.isNightTheme(requireContext())) {
      StatusBarUtil.setTranslucentNoFull(this.requireActivity(), 0, null);
    }else{
      StatusBarUtil.setLightMode(this.requireActivity());
    }
    View btn = view.findViewById(R.id.search);
    btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), GlobalSearchActivity.class);
        // Opens global search limited to the track category.
        intent.putExtra("category", "track");
        view.getContext().startActivity(intent);
      }
    });
    this.contentPage = view.findViewById(R.id.view_pager);
    this.playerBotm = view.findViewById(R.id.float_bottom_layout_view);
    // Swiping is disabled, so pages change only through didSelectedIndex.
    this.contentPage.setUserInputEnabled(false);
    this.contentPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    MusicHomeV2Adapter adapter = new MusicHomeV2Adapter(this);
    // The listener is set before setAdapter so each page fragment receives it when created.
    adapter.listener = this;
    this.contentPage.setAdapter(adapter);

    // Each label's tag, parsed as an int, is its page index, so every tag must be numeric or
    // parseInt throws.
    this.listViews = new ArrayList<TextView>();
    TextView commentBtn = view.findViewById(R.id.comment);
    TextView musicBtn = view.findViewById(R.id.music);
    TextView shareBtn = view.findViewById(R.id.share);
    TextView listenBtn = view.findViewById(R.id.listen);
    this.listViews.add(commentBtn);
    this.listViews.add(musicBtn);
    this.listViews.add(shareBtn);
    this.listViews.add(listenBtn);

    // select the last used tab
    didSelectedIndex(currentIndex);

    commentBtn.setOnClickListener(this);
    musicBtn.setOnClickListener(this);
    shareBtn.setOnClickListener(this);
    listenBtn.setOnClickListener(this);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    ((AbsMusicControlActivity)this.getBaseActivity()).resetBottomPlayerView(this.playerBotm);
  }

  private List<TextView> listViews;
  private View playerBotm;
  private static int currentIndex = 0;

  void isAddOnPageChangeCallback(boolean isAdd){
    if(isAdd){
      this.contentPage.registerOnPageChangeCallback(this.callback);
    }else{
      this.contentPage.unregisterOnPageChangeCallback(this.callback);
    }
  }

  /**
   * Registered only by onClick, after a programmatic switch.
   */
  ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
    @Override
    public void onPageSelected(int position) {
      super.onPageSelected(position);
      didSelectedIndex(position);
    }
  };

  void didSelectedIndex(int idx){
    currentIndex = idx;
    this.contentPage.setCurrentItem(idx);
    for (TextView it  : listViews) {
      int itidx = Integer.parseInt(it.getTag().toString());
      {
        Typeface font = Typeface.defaultFromStyle(Typeface.NORMAL);
        int color = DrawableTintColor.getColor(R.color.text_titleColor);
        int fontSize = 16;
        // The selected label is 17sp bold in the title bar colour; the others are 16sp normal in
        // the text colour.
        if(itidx == idx){
          fontSize = 17;
          color = DrawableTintColor.getColor(R.color.mainTitleBar);
          font = Typeface.defaultFromStyle(Typeface.BOLD);
        }
        it.setTextSize(fontSize);
        it.setTextColor(color);
        it.setTypeface(font);
      }
    }
  }

  @Override
  public void onClick(View v) {
    // The callback is detached during the programmatic switch so onPageSelected does not run
    // didSelectedIndex a second time, then attached again.
    this.isAddOnPageChangeCallback(false);
    didSelectedIndex(Integer.parseInt(v.getTag().toString()));
    this.isAddOnPageChangeCallback(true);
  }

  @Override
  public void onClickItem(RecyclerView.ViewHolder view, Parcelable model, int position) {
    OnButtonClickType meta = (OnButtonClickType)model;
    // Only type 0 actions switch pages, using position as the page index.
    if(meta.type == 0){
      didSelectedIndex(position);
    }
  }
}
