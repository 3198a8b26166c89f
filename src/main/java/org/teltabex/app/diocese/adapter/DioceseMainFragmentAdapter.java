/*
 * Supplies ViewPager2 pages for the diocese screens in one of three modes, chosen by which public
 * field is set: a book path list, a list of NameIDJson tabs, or a fixed three-page home.
 * createFragment and getItemCount check the fields in the same order, pathModel before
 * dataIdSource, so the page count and the pages built from it agree. The owner fills these fields
 * before the pager first asks for pages.
 */
package org.teltabex.app.diocese.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import org.teltabex.app.diocese.BookPathFragment;
import org.teltabex.app.diocese.DiocesArticleFragment;
import org.teltabex.app.diocese.DioceseMainFragment;
import org.teltabex.app.diocese.model.BookPathModel;
import org.teltabex.app.diocese.model.DioceseHomeModel;
import org.teltabex.app.model.newMusic.NameIDJson;

public class DioceseMainFragmentAdapter extends FragmentStateAdapter {
    public int pageAction = 0;
    public List<NameIDJson> dataIdSource;
    public List<BookPathModel> pathModel ;
    public DioceseHomeModel homeModel;
    public DioceseMainFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Book path mode builds one BookPathFragment per entry, with the position indexing
        // pathModel directly.
        if (pathModel!=null) {
            return new BookPathFragment(pathModel.get(position));
        }
        if (dataIdSource != null){
            DioceseMainFragment vi = new DioceseMainFragment(dataIdSource.get(position));
            vi.homeDataModel = homeModel;
            return vi;
        }
        // In fixed home mode, page 1 is the article list. Pages 0 and 2 fall through to a
        // DioceseMainFragment built from the position, and every page shares homeModel.
        if (position == 1){
            DiocesArticleFragment fragment = new DiocesArticleFragment(position);
            fragment.homeModel = this.homeModel;
            return fragment;
        }
        DioceseMainFragment vi = new DioceseMainFragment(position);
        vi.homeDataModel = this.homeModel;
        return vi;
    }

    @Override
    public int getItemCount() {
        if (this.pathModel != null){
            return pathModel.size();
        }
        // With pageAction 0 and no dataIdSource the count is always 3 (fixed home layout).
        if (pageAction == 0 && dataIdSource == null){
            return 3;
        }
        // Any pageAction other than 0 with no tab list and no path list yields no pages.
        if (dataIdSource == null) return 0;
        return dataIdSource.size();
    }
}
