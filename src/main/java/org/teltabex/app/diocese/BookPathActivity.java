/*
 * Shows a book's contents as a vertical list split by category rows, with a horizontal bar of
 * category headers that follows the list as it scrolls and a full-screen popup grid of the same
 * headers. When no asset package is given, onResume fetches the book from the API by id. Otherwise
 * it builds the page from a LectionModel's LiveData. Both paths then call readHistoryModelAction
 * before configCurrentPageData, so a "recent" section read from PlanListFileManager is merged into
 * the page. Item taps add to that history, which is written back under the same key in onDestroy.
 */
package org.teltabex.app.diocese;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.activity.TextContentActivity;
import org.teltabex.app.adapter.LectionListAdapter;
import org.teltabex.app.common.Constants;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.diocese.model.BookPathModel;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.Lection;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.lection.LectionModel;
import org.teltabex.app.module.lection.LectionModelFactory;
import org.teltabex.app.module.lection.LectionTableActivity;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.musicv2.layout.PerScrollHoritalAdapter;
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;
import org.teltabex.app.musicv2.model.HandpickClassJson;
import org.teltabex.app.provider.PlanListFileManager;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Implements OnButtonItemClickListener so that the popup header grid reports taps back through
 * onClickItem.
 */
public class BookPathActivity  extends AbsMusicControlActivity implements OnButtonItemClickListener {
    private RecyclerView          tableView;
    private RecyclerView          segmentBar;
    private SegmentScrollAdapter  titleAdapter;
    /**
     * Comes from the "id" extra and is 0 when the activity is opened through the asset-package
     * entry point. It is used in the API request, the history storage key and the detail-page
     * link.
     */
    private int bookId =0;
    /**
     * Whether the header popup should be open. The expand icon toggles it, and every path that
     * closes the popup resets it to false.
     */
    private boolean               isShowAllSegment = false;
    private PopupWindow           popupWindow;
    private ImageView             exten_flag;
    private LectionListAdapter    lectionListAdapter;
    /**
     * Local lections from the asset package. It stays null on the API path, which is what routes
     * item taps to the news detail page instead of the local readers.
     */
    private List<Lection>         locationLectionList;
    private BookPathModel         currentPathModel;
    /**
     * Lections whose document flag is set. It is handed to the list adapter only when that adapter
     * is first created.
     */
    private List<Lection>         haveDocmentList;
    private int                   orgId;
    /**
     * Null when the activity is opened with a book id. Whether it is empty decides between API and
     * local loading, hides the program button, and chooses the history key format.
     */
    private String                assetPackage;
    PlanListFileManager           fileManager;
    /**
     * Passes no asset package, so onResume loads this book from the API by id.
     */
    public static void enterActivity(Context context, int  id,int  orgId){
        Intent intent = new Intent(context, BookPathActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * Uses the fixed "prayer" asset package, so the page is built locally and the id and org id
     * fall back to 0.
     */
    public static void enterActivity(Context context){
        Intent intent = new Intent(context, BookPathActivity.class);
        intent.putExtra("assetPackage", "prayer");
        context.startActivity(intent);
    }

    /**
     * Every LiveData emission rebuilds the whole page model from the lection list. Lections of
     * type 5 become category rows ("cate") and all others become tappable items, so a list of
     * [type 5 "A", type 1 "x"] gives a header row followed by one item.
     */
    void createPathData() {
        LectionModel mViewModer = ViewModelProviders.of(this, new LectionModelFactory(assetPackage)).get(LectionModel.class);
        LiveData<List<Lection>> observableData = mViewModer.getObservableData();
        observableData.observe(this, lections -> {
            List<BookPathModel.BookItemModel> list = new ArrayList<>();
            haveDocmentList = new ArrayList<>();
            for (Lection item : lections) {
                BookPathModel.BookItemModel model = new BookPathModel.BookItemModel();
                model.type = item.getType() == 5 ? "cate" : "item";
                model.title = item.getName();
                list.add(model);
                if(item.document){
                    haveDocmentList.add(item);
                }
            }
            // The list is kept so that taps can be matched back to a lection by title. The history
            // must be merged before configCurrentPageData runs so that its rows appear in the
            // table.
            locationLectionList = lections;
            currentPathModel = new BookPathModel("常用经文","cate",list);
            readHistoryModelAction();
            setTitle(currentPathModel.title);
            configCurrentPageData(currentPathModel);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileManager = new PlanListFileManager(this);
        setContentView(R.layout.book_segment_header_list_layout);
        // Both ids default to 0 when the extra is missing, and assetPackage stays null.
        bookId = getIntent().getIntExtra("id",0);
        orgId = getIntent().getIntExtra("orgId",0);
        assetPackage = getIntent().getStringExtra("assetPackage");
        tableView = findViewById(R.id.recyclerview);
        tableView.setLongClickable(true);
        segmentBar = findViewById(R.id.segment);
        exten_flag = findViewById(R.id.exten_flag);
        exten_flag.setOnClickListener(v -> {
            changeExetenFlagState(true);
        });
        // Only when the scroll state changes is the first visible row mapped to its category, and
        // that category is then highlighted in the segment bar.
        tableView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(currentPathModel == null || currentPathModel.tableContent == null){
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if(layoutManager == null){
                    return;
                }
                int postion = layoutManager.findFirstVisibleItemPosition();
                scrollTableViewToChangeSegment(postion);
            }
        });
        tableView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Category rows are headers and do nothing when tapped.
                BookPathModel.BookItemModel model = currentPathModel.tableContent.get(position);
                if("cate".equals(model.type)){
                    return;
                }
                // The tapped item is recorded in the history, and the table is rebuilt, before the
                // target screen opens.
                addBookHistroyItem(model);
                Lection modelLection = null;
                // The matching lection is the first one with the same name as the row title, so
                // duplicate titles always resolve to the earliest lection.
                if(locationLectionList != null) {
                    for (Lection lection : locationLectionList) {
                        if(lection.getName().equals(model.title)){
                            modelLection = lection;
                            break;
                        }
                    }
                }
                if(modelLection != null){
                    // Lections that have a document open the table view. The others open the text
                    // reader with their asset file path.
                    if(modelLection.document){
                        Intent intent = new Intent(BookPathActivity.this, LectionTableActivity.class);
                        intent.putExtra("model",  modelLection);
                        startActivity(intent);
                    }else{
                        String title = modelLection.getName();
                        // assetPackage cannot be null here, because a lection is only found when
                        // locationLectionList was set by createPathData, and that runs only when
                        // an asset package is present.
                        if(assetPackage.equals("yaoliwenda")){
                            title = title + "-" + modelLection.headerTitle;
                        }
                        Intent intent = new Intent(BookPathActivity.this, TextContentActivity.class);
                        intent.putExtra("title",title);
                        intent.putExtra("asset_package", assetPackage);
                        intent.putExtra("file_path", modelLection.getFileName());
                        intent.putExtra("model", modelLection);
                        startActivity(intent);
                    }
                }else{
                    // When there is no local lection, as on the API path, the row's id is opened
                    // as a book page together with the book and org ids.
                    NewsDetailedActivity.openBookDiocese(BookPathActivity.this,model.id,bookId,orgId);
                }
            }

            @Override
            public void onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                super.onItemLongClick(adapter, view, position);
                if(currentPathModel == null || currentPathModel.tableContent == null){
                    return;
                }
                // Guards against a position that is past the end of the current rows.
                if(currentPathModel.tableContent.size() <= position){
                    return;
                }
                BookPathModel.BookItemModel tempModel =  currentPathModel.tableContent.get(position);
                if(tempModel.isHisotry){
                    // Only history rows get the delete menu. Subtracting 1 turns the table
                    // position into an index in historyModel.tableContent, which holds as long as
                    // the history header sits at row 0 and its items follow it directly.
                    showEditMenuAction(view, position - 1);
                }
            }
        });
        segmentBar.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        tableView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        segmentBar.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                scrollTableToSegmentIndex(position);
            }
        });
        View programButton = findViewById(R.id.program_button);
        // Hidden for asset-package pages, so it shows only for books loaded by id.
        if(!TextUtils.isEmpty(assetPackage)){
            programButton.setVisibility(View.GONE);
        }
        findViewById(R.id.program_close).setOnClickListener(v -> MainActivity.open(this,""));
        findViewById(R.id.program_share).setOnClickListener(v -> {
            if(currentPathModel == null){
                return;
            }
            // currentPathModel.id is the book id returned by the API, which gives a server page
            // link for this org and book.
            String params = "m=org&module=book&org_id="+orgId+"&id="+currentPathModel.id;
            String webpageUrl = Constants.SERVER+"/index.php?"+params;
            SocialShare.umShareWebLink(this,currentPathModel.title,currentPathModel.thumbnail,
                    currentPathModel.description,webpageUrl,currentPathModel.description);
        });
    }
    /**
     * Finds the category of the row at postion and highlights and centres that category in the
     * segment bar. The category is matched to a header by its title.
     */
    void scrollTableViewToChangeSegment(int postion){
        if(currentPathModel == null || currentPathModel.tableContent == null || currentPathModel.tableContent.isEmpty()){
            return;
        }
        BookPathModel.BookItemModel currentModel = currentPathModel.tableContent.get(0);
        // The scan walks back from one row past postion down to row 0, so a header that sits just
        // below the first visible row already counts. For example, if row 3 is the first visible
        // row and row 4 is a "cate" row, row 4's category is chosen. If no category row is found,
        // row 0 is used.
        for (int kk = postion + 1; kk > -1; kk--) {
            if(currentPathModel.tableContent.size() > kk){
                BookPathModel.BookItemModel tm = currentPathModel.tableContent.get(kk);
                if("cate".equals(tm.type)){
                    currentModel = tm;
                    break;
                }
            }
        }
        List<BookPathModel> titleList = currentPathModel.getSemgentListHeader();
        for (int kk = 0; kk < titleList.size(); kk++) {
            BookPathModel tm = titleList.get(kk);
            if(tm.title.equals(currentModel.title)){
                titleAdapter.setCurrentSelectedIndex(kk);
                LinearLayoutManager layoutManager = (LinearLayoutManager) segmentBar.getLayoutManager();
                if(layoutManager == null){
                    return;
                }
                View childView = segmentBar.getChildAt(kk);
                int offset = 0;
                if(childView != null){
                    int itemW = childView.getWidth();
                    int width = TextLayoutUtil.getScreenWidth(AppContext.getInstance());
                    // This offset centres the chip on screen. With a screen 1080 px wide and a
                    // chip 200 px wide, the offset is 540 − 100 = 440. If there is no child view,
                    // the offset stays 0 and the chip is aligned to the start.
                    offset =  width/2 - itemW/2;
                }
                layoutManager.scrollToPositionWithOffset(kk,offset);
                break;
            }
        }
    }

    private void showEditMenuAction(View view,int postion){
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.edit_delete_menu, popupMenu.getMenu());//装载XML资源文件
        // Only delete is offered.
        popupMenu.getMenu().findItem(R.id.action_edit).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean result = true;
                switch (item.getItemId()) {
                    case R.id.action_delete:
                        // The position is an index into the stored history list. Passing null
                        // afterwards pushes the shortened history back into the page and redraws
                        // the list without recording a new item.
                        historyModel.tableContent.remove(postion);
                        addBookHistroyItem(null);
                        break;
                    case R.id.action_edit:

                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });
        popupMenu.show();
    }

    /**
     * Holds the recent-items section. It is read once by readHistoryModelAction and must be
     * non-null before addBookHistroyItem or the delete menu runs.
     */
    BookPathModel historyModel;
    /**
     * The order matters: update the history, merge it into the current page model, then rebuild
     * both adapters from that model.
     */
    void addBookHistroyItem(BookPathModel.BookItemModel itemModel){
        historyModel.addHistoryItem(itemModel);
        currentPathModel.addHistoryItem(historyModel);
        configCurrentPageData(currentPathModel);
    }

    /**
     * Runs only once per activity, because later calls return while a history is already loaded.
     */
    void readHistoryModelAction(){
        if(historyModel != null){
            return;
        }
        String key;
        // The key must match the one in saveHistoryModelAction. Book 12 uses "book_id_12", and the
        // asset package "prayer" uses "prayer_location".
        if(TextUtils.isEmpty(assetPackage)){
            key = "book_id_"+bookId;
        }else{
            key = assetPackage+"_location";
        }
        String planCon =fileManager.readPlans(key);
        if(!TextUtils.isEmpty(planCon)){
            Gson gson = new Gson();
            historyModel = gson.fromJson(planCon,BookPathModel.class);
        }
        // Stored text that is missing or parses to null falls back to an empty history with a
        // fixed title.
        if(historyModel == null){
            historyModel = new  BookPathModel("最近使用","cate",null);
        }
        // The id is forced to -1 on every load.
        historyModel.id = -1;
        currentPathModel.addHistoryItem(historyModel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The history is persisted only when the activity is destroyed, so changes made before a
        // process kill without onDestroy are not saved.
        saveHistoryModelAction();
    }

    private void saveHistoryModelAction(){
        if(historyModel == null){
            return;
        }
        Gson gson = new Gson();
        String docker = gson.toJson(historyModel);
        if(TextUtils.isEmpty(docker)){
            docker = "";
        }
        String key;
        if(TextUtils.isEmpty(assetPackage)){
            key = "book_id_"+bookId;
        }else{
            key = assetPackage+"_location";
        }
        fileManager.savePlans(docker,key);
    }


    /**
     * Selects the header at index and scrolls the list so that the category row with the same
     * title is at the top.
     */
    private void scrollTableToSegmentIndex(int index){
        titleAdapter.setCurrentSelectedIndex(index);
        List<BookPathModel> titleList = currentPathModel.getSemgentListHeader();
        BookPathModel targetModel = titleList.get(index);
        if(targetModel == null){
            return;
        }
        List<Lection> dataList = lectionListAdapter.getData();
        int scrollResut = 0;
        for (int kk = 0; kk < dataList.size(); kk++) {
            Lection lection = dataList.get(kk);
            // Table rows are built with the row title as their name, so a header title finds its
            // category row. The first match wins, and if nothing matches the list scrolls to row
            // 0.
            if(lection.getName().equals(targetModel.title)){
                scrollResut = kk;
                break;
            }
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) tableView.getLayoutManager();
        if(layoutManager == null){
            return;
        }
        int offset = 0;
        layoutManager.scrollToPositionWithOffset(scrollResut,offset);
    }

    private void changeExetenFlagState(boolean isclick){
        // A click flips the open state. A call with false only applies the current state to the
        // popup and the icon.
        if(isclick){
            isShowAllSegment = !isShowAllSegment;
        }
        if(isShowAllSegment){
            showPopListAction();
            exten_flag.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.more_action_segment_up));
        }else{
            if(popupWindow != null){
                popupWindow.dismiss();
            }
            exten_flag.setImageDrawable(getResources().getDrawable(R.drawable.more_action_segment_down));
        }

    }

    private void showPopListAction(){
        if(currentPathModel == null){
            return;
        }
        View  view  = LayoutInflater.from(this).inflate(R.layout.segment_view_pop_v2_layout, null);
        // A new full-screen popup is created each time the popup opens. Its grid lists the page's
        // headers, with the header index as the item id.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The grid has three columns, so seven headers fill three rows.
        int strapCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, strapCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        view.findViewById(R.id.toolbar).setOnClickListener(v -> {
            popupWindow.dismiss();
            isShowAllSegment = false;
            changeExetenFlagState(false);
        });
        // Tapping either the toolbar or the background closes the popup and resets the icon.
        view.setOnClickListener(v -> {
            popupWindow.dismiss();
            isShowAllSegment = false;
            changeExetenFlagState(false);
        });
        List<DataItemForValueJsonType> dataSource  = new ArrayList<>();
        int index  = 0;
        for (BookPathModel row :currentPathModel.getSemgentListHeader()) {
            HandpickClassJson sessionClass = new HandpickClassJson(index,row.title);
            DataItemForValueJsonType item = new DataItemForValueJsonType(8);
            item.handpickJson = sessionClass;
            dataSource.add(item);
            index++;
        }
        PerScrollHoritalAdapter adapter = new PerScrollHoritalAdapter(dataSource);
        adapter.clickListener = this;
        adapter.pageType = 0;
        // The header currently selected in the bar is marked as selected in the grid.
        adapter.changeSelectedID(titleAdapter.getCurrentSelectedIndex());
        recyclerView.setAdapter(adapter);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page is loaded only while no model exists, so returning from a child screen keeps
        // the list and its scroll position.
        if(currentPathModel != null){
            return;
        }
        if(TextUtils.isEmpty(assetPackage)){
            loadHomeBookList();
        }else{
            createPathData();
        }

    }

    /**
     * Fetches the book contents on the io scheduler and applies them on the main thread.
     */
    private void loadHomeBookList(){
        ApiManager.getInstence().getDataFullDataService().getBookForPathList(bookId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultModel<BookPathModel>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResultModel<BookPathModel> json) {
                currentPathModel = json.getContent();
                // When the content is null, currentPathModel stays null, so the next onResume
                // requests the data again.
                if(currentPathModel == null){
                    return;
                }
                readHistoryModelAction();
                setTitle(currentPathModel.title);
                configCurrentPageData(currentPathModel);
            }

            // Errors are ignored and the page stays empty until the next resume retries.
            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Converts the page model rows into list rows and sets up or refreshes both the list adapter
     * and the header adapter.
     */
    private void configCurrentPageData(BookPathModel pathModel){
        int index  = 0;
        List<Lection> tableList  = new ArrayList<>();
        for (BookPathModel.BookItemModel row :pathModel.tableContent) {
            Lection  lection = new Lection(row.title,row.getCellType(),row.title);
            lection.isHiddenLine = false;
            lection.firstIndex = false;
            // firstIndex marks a row that follows a category row. isHiddenLine marks a row that
            // comes before a category row, or the last row. For [cate A, x, y, cate B, z], x is
            // first, y hides its line, and z is both first and hides its line.
            int beforIndex = index - 1;
            index++;
            if(beforIndex >= 0 && "cate".equals(pathModel.tableContent.get(beforIndex).type)){
                lection.firstIndex = true;
            }
            if(pathModel.tableContent.size() > index){
                BookPathModel.BookItemModel afterModel = pathModel.tableContent.get(index);
                if("cate".equals(afterModel.type)){
                    lection.isHiddenLine = true;
                }
            }else{
                lection.isHiddenLine = true;
            }
            tableList.add(lection);
        }
        // The first call creates both adapters. Later calls only swap their data, so
        // haveDocmentList is never handed over again.
        if(lectionListAdapter == null){
            lectionListAdapter = new LectionListAdapter(tableList);
            lectionListAdapter.haveDocuentList = haveDocmentList;
            tableView.setAdapter(lectionListAdapter);
            titleAdapter = new SegmentScrollAdapter(pathModel.getSemgentListHeader());
            segmentBar.setAdapter(titleAdapter);
        }else{
            lectionListAdapter.setNewData(tableList);
            titleAdapter.setNewData(pathModel.getSemgentListHeader());
        }
    }

    @Override
    public void onClickItem(RecyclerView.ViewHolder holder, Parcelable result, int pagePositon) {
        isShowAllSegment = false;
        changeExetenFlagState(false);
        if (tableView != null) {
            scrollTableToSegmentIndex(pagePositon);
        }
        if (segmentBar != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) segmentBar.getLayoutManager();
            if(layoutManager == null){
                return;
            }
            View childView = segmentBar.getChildAt(pagePositon);
            int offset = 0;
            if(childView != null){
                int itemW = childView.getWidth();
                int width = TextLayoutUtil.getScreenWidth(AppContext.getInstance());
                offset =  width/2 - itemW/2;
            }
            layoutManager.scrollToPositionWithOffset(pagePositon,offset);
        }
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void loadData() {
    }
}
