/*
 * Loads the channel list for the home model's org and turns it into a ViewPager2 of channel pages
 * with matching tabs. The load runs on resume, is skipped once titles exist, and its subscription
 * is kept so that onPause can cancel it. homeModel must be set before the fragment resumes, or
 * nothing is requested.
 */
package org.teltabex.app.diocese;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.adapter.DioceseMainFragmentAdapter;
import org.teltabex.app.diocese.model.DioceseHomeModel;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.easter.api.model.response.ResultModel;

public class DiocesArticleFragment extends BaseFragment {
    ViewPager2 tableView;
    public int pageIndex = 1;
    TabLayout       tabLayout;
    public DioceseHomeModel homeModel;
    public List<NameIDJson> titleDateSource;
    private Disposable articleDisposable;

    public DiocesArticleFragment(){
    }

    public DiocesArticleFragment(int aPageIndex){
        pageIndex = aPageIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diocese_article_fragment_layout, container, false);
        tableView = (ViewPager2)view.findViewById(R.id.view_pager);
        tabLayout = (TabLayout)view.findViewById(R.id.tab_layout);
        return view;
    }

    /**
     * Existing tabs are removed before a new mediator is attached, because attaching is repeated
     * whenever a fresh channel list arrives. The mediator requires the pager adapter to be set
     * already, so this runs after setAdapter. Each tab's label is read from titleDateSource at its
     * position.
     */
    void configTitleLayoutView(){
        tabLayout.removeAllTabs();
        new TabLayoutMediator(tabLayout, tableView,
                (tab, position) -> tab.setText(titleDateSource.get(position).name)
        ).attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadArticleList();
    }

    @Override
    public void onPause() {
        // A pending request is dropped here; titleDateSource stays null, so the next resume
        // loads again.
        if(articleDisposable != null){
            articleDisposable.dispose();
            articleDisposable = null;
        }
        super.onPause();
    }

    /**
     * Returns early once the channels are loaded or while there is no home model to supply the org
     * id.
     */
    void loadArticleList(){
        if(titleDateSource != null ){
            return;
        }
        if(homeModel == null){
            return;
        }
        ApiManager.getInstence().getDataFullDataService().getOrgForChannleList(homeModel.orgMeta.id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultModel<List<NameIDJson>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // The disposable is stored so that onPause can cancel a request that is still
                // running.
                articleDisposable = d;
            }

            @Override
            public void onNext(@NonNull ResultModel<List<NameIDJson>> json) {
                if(json == null){
                    return;
                }
                // The channel list has to be stored before configTitleLayoutView, because the tab
                // labels are read from it. Each call builds a new adapter that pages through these
                // channels for this home model.
                titleDateSource = json.getContent();
                DioceseMainFragmentAdapter listAdapter = new DioceseMainFragmentAdapter(requireActivity());
                listAdapter.pageAction = 1;
                listAdapter.dataIdSource = titleDateSource;
                listAdapter.homeModel = homeModel;
                tableView.setAdapter(listAdapter);
                configTitleLayoutView();
            }

            // Failures are ignored. titleDateSource stays null, so the next onResume requests the
            // list again.
            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
