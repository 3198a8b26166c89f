/*
 * Binds the views of R.layout.fragment_more: a LinearLayout root and sixteen required children.
 * Most children are RelativeLayout rows; the rest are a LinearLayout, an ImageView and a TextView.
 * Either inflate overload inflates the layout, optionally attaches it, and hands it to bind, which
 * resolves every child by id in a fixed order. The binding is built only after all sixteen lookups
 * succeed, so its public fields are final and never null; on the first miss bind throws with that
 * view's resource name.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout about;

  @NonNull
  public final RelativeLayout catechism;

  @NonNull
  public final RelativeLayout donateUs;

  @NonNull
  public final RelativeLayout downloadManager;

  @NonNull
  public final RelativeLayout favorite;

  @NonNull
  public final RelativeLayout history;

  @NonNull
  public final RelativeLayout kuaisoujiaotang;

  @NonNull
  public final RelativeLayout lection;

  /**
   * The only LinearLayout child; a view with this id of another type throws ClassCastException in
   * bind.
   */
  @NonNull
  public final LinearLayout settingLogin;

  @NonNull
  public final RelativeLayout settings;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final RelativeLayout shop;

  /**
   * With userNickname, one of only two children that are not layouts.
   */
  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final RelativeLayout yaoliwenda;

  private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout about,
      @NonNull RelativeLayout catechism, @NonNull RelativeLayout donateUs,
      @NonNull RelativeLayout downloadManager, @NonNull RelativeLayout favorite,
      @NonNull RelativeLayout history, @NonNull RelativeLayout kuaisoujiaotang,
      @NonNull RelativeLayout lection, @NonNull LinearLayout settingLogin,
      @NonNull RelativeLayout settings, @NonNull RelativeLayout share,
      @NonNull RelativeLayout shop, @NonNull ImageView userIcon,
      @NonNull RelativeLayout userInfo, @NonNull TextView userNickname,
      @NonNull RelativeLayout yaoliwenda) {
    this.rootView = rootView;
    this.about = about;
    this.catechism = catechism;
    this.donateUs = donateUs;
    this.downloadManager = downloadManager;
    this.favorite = favorite;
    this.history = history;
    this.kuaisoujiaotang = kuaisoujiaotang;
    this.lection = lection;
    this.settingLogin = settingLogin;
    this.settings = settings;
    this.share = share;
    this.shop = shop;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
    this.userNickname = userNickname;
    this.yaoliwenda = yaoliwenda;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      // Sixteen lookups follow, each setting id first and leaving the block on null, so the later
      // lookups are skipped once one fails. Each lookup searches the views below rootView.
      id = R.id.about;
      RelativeLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.catechism;
      RelativeLayout catechism = ViewBindings.findChildViewById(rootView, id);
      if (catechism == null) {
        break missingId;
      }

      id = R.id.donate_us;
      RelativeLayout donateUs = ViewBindings.findChildViewById(rootView, id);
      if (donateUs == null) {
        break missingId;
      }

      id = R.id.download_manager;
      RelativeLayout downloadManager = ViewBindings.findChildViewById(rootView, id);
      if (downloadManager == null) {
        break missingId;
      }

      id = R.id.favorite;
      RelativeLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.history;
      RelativeLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.kuaisoujiaotang;
      RelativeLayout kuaisoujiaotang = ViewBindings.findChildViewById(rootView, id);
      if (kuaisoujiaotang == null) {
        break missingId;
      }

      id = R.id.lection;
      RelativeLayout lection = ViewBindings.findChildViewById(rootView, id);
      if (lection == null) {
        break missingId;
      }

      id = R.id.setting_login;
      LinearLayout settingLogin = ViewBindings.findChildViewById(rootView, id);
      if (settingLogin == null) {
        break missingId;
      }

      id = R.id.settings;
      RelativeLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shop;
      RelativeLayout shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_info;
      RelativeLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all sixteen views were found.
      id = R.id.yaoliwenda;
      RelativeLayout yaoliwenda = ViewBindings.findChildViewById(rootView, id);
      if (yaoliwenda == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Most share the RelativeLayout
      // type, so swapping two of them would still compile and bind the wrong views.
      return new FragmentMoreBinding((LinearLayout) rootView, about, catechism, donateUs,
          downloadManager, favorite, history, kuaisoujiaotang, lection, settingLogin, settings,
          share, shop, userIcon, userInfo, userNickname, yaoliwenda);
    }
    // For example, with about through favorite present and history missing, id is R.id.history, so
    // the message names that resource rather than any later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
