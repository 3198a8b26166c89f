/*
 * Shows the user's stored notes or marks, read from FileNoteManger as list type 1 or 2, in a
 * RecyclerView. updateTableListSource turns the raw list in orginList into what is shown. It
 * filters by the chosen template, sorts by time or by template, chapter and section, and refreshes
 * the title, the empty placeholder and the header label. onCreate, onResume, the segment toggles
 * and the filter result reload or reuse orginList and then call it. Tapping a note opens a popup
 * to edit, delete or read it, while tapping a mark opens the reader.
 */
package org.teltabex.app.module.bible.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.provider.BibleManager;

public class BibleNotesActivity extends AbsMusicControlActivity {


    TextView noPlaceTextLabel;
    RecyclerView tableList;
    NotesListAdapter listAdapter;
    /**
     * True lists notes (list type 1), false lists marks (type 2); taken from the "type" extra and
     * flipped by the segment toggles.
     */
    boolean actityTypeIsNoteList = true;
    /**
     * Index of the first visible row last used for the header label; starting at 0 matches the
     * label updateTableListSource sets from the first row.
     */
    private int currentRowIndex = 0;

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recycler_view_location_data_acitvity);
        // Extras: "show" reveals the note/mark segment, "index" names a template to scroll to
        // once, and "type" picks notes or marks.
        showSegment = getIntent().getBooleanExtra("show", false);
        this.noPlaceTextLabel = this.findViewById(R.id.placeText);
        firstScrollIndex = getIntent().getIntExtra("index", -1);
        this.actityTypeIsNoteList   = getIntent().getBooleanExtra("type", true);
        this.tableList = this.findViewById(R.id.recyclerview);
        this.tableList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.tableList.setLongClickable(true);
        this.filterLabel = this.findViewById(R.id.filter);
        this.sortLabel   = this.findViewById(R.id.sort_action);
        this.bibleTitleLabel = this.findViewById(R.id.bible_title);
        LinearLayoutManager tableLayout = (LinearLayoutManager) this.tableList.getLayoutManager();

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no template filter and time sorting, rows from many books are interleaved,
                // so the header keeps a fixed label instead of following the scroll.
                if (template == -1 && isSortOnTime) {
                    if (actityTypeIsNoteList) {
                        bibleTitleLabel.setText("全部笔记");
                    } else {
                        bibleTitleLabel.setText("全部划线");
                    }
                    return;
                }

                if (tableLayout == null) return;
                int currentIndex = tableLayout.findFirstVisibleItemPosition();
                // Updates only when the first visible row changes; findFirstVisibleItemPosition
                // gives -1 when nothing is visible, and that case is skipped.
                if (currentRowIndex != currentIndex && currentIndex >= 0) {
                    currentRowIndex = currentIndex;
                    NewBibleNoteModel model = listAdapter.getData().get(currentIndex);
                    bibleTitleLabel.setText(model.getBibleFullTitleForOnly());
                }
            }
        };
        this.tableList.addOnScrollListener(onScrollListener);
        BibleNotesActivity thisContext = this;
        this.filterLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BibleListActivity.startFilterListActivity(thisContext);
            }
        });

        this.sortLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between time order and scripture order and rebuilds the list at once.
                isSortOnTime = !isSortOnTime;
                updateTableListSource();
                sortLabel.setText(isSortOnTime ? "按时间" : "按章节");
            }
        });

        if (actityTypeIsNoteList) {
            setTitle("我的笔记");
        } else {
            setTitle("我的划线");
        }

        this.registerForContextMenu(this.tableList);
        // Child-view clicks from the quick adapter: notes open the action popup, while marks go
        // straight to the reader at their template, chapter and section.
        this.tableList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (listAdapter == null) return;

                // Ignores positions outside the current adapter data.
                if (position >= 0 && position < listAdapter.getData().size()) {
                    NewBibleNoteModel model = listAdapter.getItem(position);
                    if (model == null) {
                        return;
                    }
                    if (actityTypeIsNoteList) {
                        showPopWindonAlert(model, position);
                    } else {
                        BibleReadActivity.startRead(thisContext, model.template, model.chapter, model.section);
                    }
                }

            }
        });

        View segmentView = this.findViewById(R.id.top_segment);
        noteView         = this.findViewById(R.id.note);
        markView         = this.findViewById(R.id.mark);
        // Without the "show" extra the type from the "type" extra is kept; with it, the note side
        // is selected first, which also loads and displays the data.
        if (showSegment) {
            segmentView.setVisibility(View.VISIBLE);

            changeSemgentTextColor(0);

            noteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeSemgentTextColor(0);
                }
            });
            markView.setOnClickListener(view-> changeSemgentTextColor(1));
        }
    }


    TextView bibleTitleLabel;
    private boolean isSortOnTime = false;
    TextView filterLabel;
    TextView sortLabel;
    private TextView noteView;
    private TextView markView;

    boolean showSegment = false;
    /**
     * Switches the list type, reloads orginList for it and rebuilds the view, then writes both
     * counts into the segment labels. The selected type's count comes from orginList, and the
     * other type is read again from FileNoteManger.
     */
    void changeSemgentTextColor(int index) {


        int blue = DrawableTintColor.getColor(R.color.mainTitleBar);
        int text_black = DrawableTintColor.getColor(R.color.new_title_color);

        if (index == 0) {
            noteView.setTextColor(blue);
            markView.setTextColor(text_black);
            actityTypeIsNoteList = true;
        } else {
            actityTypeIsNoteList = false;
            markView.setTextColor(blue);
            noteView.setTextColor(text_black);
        }

        orginList = FileNoteManger.readAllBibleNotes(this, getListType());
        updateTableListSource();

        if (actityTypeIsNoteList) {
            List<NewBibleNoteModel> readBibleNotes = FileNoteManger.readAllBibleNotes(this, 2);
            noteView.setText("笔记（"+orginList.size()+")");
            markView.setText("划线（"+readBibleNotes.size()+")");
        } else {
            List<NewBibleNoteModel> readBibleNotes = FileNoteManger.readAllBibleNotes(this, 1);
            noteView.setText("笔记（"+readBibleNotes.size()+")");
            markView.setText("划线（"+orginList.size()+")");
        }
    }

    private int getListType() {
        // 1 selects notes and 2 selects marks in every FileNoteManger call here.
        return actityTypeIsNoteList ? 1 :2;
    }


    /**
     * Request code for the template filter; BibleListActivity also finishes with this same value
     * as its result code.
     */
    static final int filterTypeInt = 11111;
    /**
     * -1 means no template filter; any other value lists only entries of that template.
     */
    int template = -1;
    /**
     * Unfiltered, unsorted entries of the current list type as last read from FileNoteManger.
     */
    List<NewBibleNoteModel> orginList;
    void updateTableListSource() {
        if (this.noPlaceTextLabel != null) {
            this.noPlaceTextLabel.setVisibility(View.GONE);
        }
        if(orginList == null) {
            orginList = new ArrayList<>();
        }
        // The count comes from orginList before filtering, so with 10 stored entries of which 3
        // match the template, the title still shows (10).
        String count = "("+orginList.size()+")";
        // With the segment visible, the counts appear on the segment labels, so the window title
        // is cleared.
        if (!showSegment) {
            if (actityTypeIsNoteList) {
                this.setTitle("我的笔记" + count);
            } else {
                this.setTitle("我的划线" + count);
            }
        } else {
            this.setTitle("");
        }

        Predicate<NewBibleNoteModel> filterRules = bibleModel -> {
            // Besides the template check, an entry needs a positive section and chapter and a
            // template of 0 or more; an entry with chapter 0 is never shown.
            return (template == -1 || bibleModel.template == template) && bibleModel.section > 0 & bibleModel.template > -1 & bibleModel.chapter > 0;
        };

        List<NewBibleNoteModel> dataSources = orginList.stream().filter(filterRules).collect(Collectors.toList());

        // Scripture order compares template, then chapter, then section, all ascending: (2, 3, 5)
        // comes before (2, 4, 1), which comes before (3, 1, 1).
        Collections.sort(dataSources, new Comparator<NewBibleNoteModel>() {
            @Override
            public int compare(NewBibleNoteModel o1, NewBibleNoteModel o2) {
                if (isSortOnTime) {
                    // When sorting by time, newest comes first; entries with no time go last.
                    if (o1.updateTimes == null || o2.updateTimes==null) {
                        // Two nulls give 0 by reference equality; a single null sorts after the
                        // non-null one.
                        return o1.updateTimes == o2.updateTimes ? 0 : (o1.updateTimes == null ? 1 : -1);
                    }
                    // The arguments are swapped so that later times sort first.
                    return o2.updateTimes.compareTo(o1.updateTimes);
                } else {
                    if (o1.template == o2.template) {
                        if (o1.chapter == o2.chapter) {
                            return Integer.valueOf(o1.section).compareTo(o2.section);
                        }
                        return Integer.valueOf(o1.chapter).compareTo(o2.chapter);
                    }

                    return Integer.valueOf(o1.template).compareTo(o2.template);
                }
            }
        });

        // The adapter is created once and afterwards only given new data, so the RecyclerView
        // keeps the same adapter across rebuilds.
        if(this.listAdapter == null) {
            this.listAdapter = new NotesListAdapter(dataSources);
            this.tableList.setAdapter(this.listAdapter);
        } else {
            this.listAdapter.setNewData(dataSources);
            this.listAdapter.notifyDataSetChanged();
        }
        // Copied into the adapter so its rows render for the current list type.
        this.listAdapter.actityTypeIsNoteList = actityTypeIsNoteList;

        // noPlaceTextLabel was hidden at the top of this method and is shown again only when
        // nothing passes the filter.
        if (dataSources.isEmpty()) {
            this.noPlaceTextLabel.setVisibility(View.VISIBLE);
            if (actityTypeIsNoteList) {
                this.noPlaceTextLabel.setText("暂无笔记");
            } else {
                this.noPlaceTextLabel.setText("暂无划线");
            }
        }

        // One-time scroll to the first row of the template named by the "index" extra; resetting
        // to -1 keeps later rebuilds from jumping back. A value of 0 never scrolls.
        if (firstScrollIndex > 0) {
            for (int index = 0; index < dataSources.size(); index ++) {
                NewBibleNoteModel model = dataSources.get(index);
                if (model.template == firstScrollIndex) {
                    this.tableList.scrollToPosition(index);
                    break;
                }
            }
            firstScrollIndex = -1;
        }

        // The header shows a fixed label for unfiltered time order, the first row's title for
        // unfiltered scripture order, and the template title from BibleManager when filtered.
        if (template == -1) {
            if (this.isSortOnTime) {
                if (actityTypeIsNoteList) {
                    bibleTitleLabel.setText("全部笔记");
                } else {
                    bibleTitleLabel.setText("全部划线");
                }
            } else if(!dataSources.isEmpty()) {
                NewBibleNoteModel model = dataSources.get(0);
                bibleTitleLabel.setText(model.getBibleFullTitleForOnly());
            }
        } else {
            BibleManager manger = BibleManager.getInstance();
            String bibleTemplateTitle = manger.getBibleTemplateTitle(template);
            bibleTitleLabel.setText(bibleTemplateTitle);
        }
    }

    PopupWindow popupWindow;
    void showPopWindonAlert(NewBibleNoteModel model, int position) {
        // A tap while the popup is showing only closes it, so repeated taps toggle the popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        // Full-screen popup; tapping the view with id empty dismisses it.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View viewInflater = this.getLayoutInflater().inflate(R.layout.bible_note_content_pop_layout, null);

        TextView bibleContent = viewInflater.findViewById(R.id.bible_content);
        bibleContent.setText(model.getBibleTextAttribute());
        ((TextView)viewInflater.findViewById(R.id.bible_title)).setText(model.getBibleFullTitle());
        ((TextView)viewInflater.findViewById(R.id.note_content)).setText(model.noteContent);

        viewInflater.findViewById(R.id.empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(viewInflater);
        popupWindow.showAtLocation(this.tableList, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        TextView edit               = viewInflater.findViewById(R.id.edit);
        TextView delete             = viewInflater.findViewById(R.id.delete);
        TextView look_bible         = viewInflater.findViewById(R.id.look_bible);
        BibleNotesActivity thisCntext = this;
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                EditBibleNoteActivity.startActivity(thisCntext, model);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Deletes the entry by its key from storage and reloads orginList so later
                // rebuilds match, then removes the row at the position captured when the popup
                // opened.
                FileNoteManger.deleteItemModel(thisCntext, model.getOnlyKey(),getListType());
                orginList = FileNoteManger.readAllBibleNotes(thisCntext, getListType());
                listAdapter.remove(position);
                listAdapter.notifyItemChanged(position);
            }
        });

        look_bible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                BibleReadActivity.startRead(thisCntext, model.template, model.chapter, model.section);
            }
        });

        bibleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                BibleReadActivity.startRead(thisCntext, model.template, model.chapter, model.section);
            }
        });
    }

    /**
     * The edit item is hidden for marks; onContextItemSelected also ignores edit unless notes are
     * listed.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        this.getMenuInflater().inflate(R.menu.note_mark_menu_action, menu);
        MenuItem itemEdit = menu.findItem(R.id.edit);
        if (!actityTypeIsNoteList) {
            itemEdit.setVisible(false);
        }
    }

    /**
     * Template number from the "index" extra; -1 means no initial scroll.
     */
    int firstScrollIndex= -1;


    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so changes made while another screen was in front show up.
        this.orginList = FileNoteManger.readAllBibleNotes(this, this.getListType());
        updateTableListSource();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The menu info can be null, in which case the selection is left unhandled.
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo());
        if (adapterContextMenuInfo == null) {
            return false;
        }
        int position  = adapterContextMenuInfo.position;
        List<NewBibleNoteModel> data = this.listAdapter.getData();
        // The position is checked against the current data so that a stale menu position cannot
        // index past the end.
        if (data.size() > position) {
            NewBibleNoteModel newBibleNoteModel = data.get(position);
            if (item.getItemId() == R.id.delete) {
                FileNoteManger.deleteItemModel(this, newBibleNoteModel.getOnlyKey(),getListType());
                this.listAdapter.remove(position);
                this.listAdapter.notifyItemChanged(position);
                // Both segment counts are read again from storage after the delete.
                if (actityTypeIsNoteList) {
                    int size = FileNoteManger.readAllBibleNotes(this, 1).size();
                    List<NewBibleNoteModel> markDatas = FileNoteManger.readAllBibleNotes(this, 2);
                    noteView.setText("笔记（" + size + ")");
                    markView.setText("划线（" + markDatas.size() + ")");
                } else {

                    List<NewBibleNoteModel> markDatas = FileNoteManger.readAllBibleNotes(this, 1);
                    int size = FileNoteManger.readAllBibleNotes(this, 2).size();

                    noteView.setText("笔记（" + markDatas.size() + ")");
                    markView.setText("划线（" + size + ")");

                }

            } else if (item.getItemId() == R.id.edit) {
                if (actityTypeIsNoteList) {
                    EditBibleNoteActivity.startActivity(this, newBibleNoteModel);
                }
            }


        }

        return super.onContextItemSelected(item);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets the freshly read list straight on the adapter without filtering or sorting; Android
        // calls onResume right after this, and onResume rebuilds the filtered, sorted list.
        if (requestCode == EditBibleNoteActivity.editFinishedInt) {
            List<NewBibleNoteModel> mListview = FileNoteManger.readAllBibleNotes(this,getListType());
            this.listAdapter.setNewData(mListview);
            this.listAdapter.notifyDataSetChanged();
        } else if (requestCode == filterTypeInt) {
            int newValue = -1;
            // The done item in BibleListActivity finishes without data, so newValue stays -1 and
            // the template filter is cleared; a template pick returns its number.
            if (data != null) {
                newValue = data.getIntExtra("template",-1);
            }
            // Rebuilds only when the filter value actually changes.
            if (newValue != this.template) {
                this.template = newValue;
                this.updateTableListSource();
            }
        }
    }

    @Override
    protected void loadData() {

    }
}
