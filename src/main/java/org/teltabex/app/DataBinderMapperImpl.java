/*
 * Resolves layout resources to their data binding classes. A layout id is first turned into a
 * small local code. A switch on that code checks that the root view's tag names the same layout
 * before the matching binding is built. Unknown layouts give null, and a missing or mismatched tag
 * throws. Reverse tables turn a tag back into a layout id and a property id into its name, and the
 * base adapters mapper is listed as the one dependency.
 */
package org.teltabex.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, which
   * getDataBinder reads as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYFINDPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYLIVE = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYPRAY = 6;

  private static final int LAYOUT_ACTIVITYUSERINFO = 7;

  private static final int LAYOUT_PHOTOLISTITEM = 8;

  private static final int LAYOUT_PRAYLISTITEM = 9;

  /**
   * Initial capacity 9 matches the nine layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_password, LAYOUT_ACTIVITYFINDPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pray, LAYOUT_ACTIVITYPRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_list_item, LAYOUT_PHOTOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pray_list_item, LAYOUT_PRAYLISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login maps to 4, so the view's tag must be
    // "layout/activity_login_0" to get an ActivityLoginBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new org.teltabex.app.databinding.ActivityAboutBindingImpl(component, view);
          }
          // Reached for any tag other than the exact string above, the same rule every case below
          // follows.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDPASSWORD: {
          if ("layout/activity_find_password_0".equals(tag)) {
            return new org.teltabex.app.databinding.ActivityFindPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new org.teltabex.app.databinding.ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new org.teltabex.app.databinding.ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new org.teltabex.app.databinding.ActivityModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRAY: {
          if ("layout/activity_pray_0".equals(tag)) {
            return new org.teltabex.app.databinding.ActivityPrayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pray is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new org.teltabex.app.databinding.ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOLISTITEM: {
          if ("layout/photo_list_item_0".equals(tag)) {
            return new org.teltabex.app.databinding.PhotoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photo_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRAYLISTITEM: {
          if ("layout/pray_list_item_0".equals(tag)) {
            return new org.teltabex.app.databinding.PrayListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pray_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids that are not in the lookup end here with null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Array overload: a null or empty array gives null, and only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layouts are listed here, so a known id with a tagged first view still falls through to
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0, the same "not found" value the layout lookup uses.
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag check, for example "layout/pray_list_item_0" gives
    // R.layout.pray_list_item.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id with no entry, for example 7.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The one dependency, whose count matches the list's initial capacity of 1.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Keys 0 to 6 mirror the BR constants and must be kept in step with them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "prayContent");
      sKeys.put(3, "tag");
      sKeys.put(4, "title");
      sKeys.put(5, "versionCode");
      sKeys.put(6, "versionName");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder checks, so both tables must change together when
     * a layout is added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_find_password_0", R.layout.activity_find_password);
      sKeys.put("layout/activity_live_0", R.layout.activity_live);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
      sKeys.put("layout/activity_pray_0", R.layout.activity_pray);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/photo_list_item_0", R.layout.photo_list_item);
      sKeys.put("layout/pray_list_item_0", R.layout.pray_list_item);
    }
  }
}
