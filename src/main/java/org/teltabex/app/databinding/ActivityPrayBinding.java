/*
 * Holds typed references to the prayer-wall layout's views and gives callers the static ways to
 * build them: inflate creates activity_pray through ViewDataBinding.inflateInternal, and bind
 * wraps a tree that is already inflated. The non-deprecated overloads add DataBindingUtil's
 * default component and delegate to the deprecated ones. A concrete subclass looks up each view
 * and passes it to the protected constructor; the fields are final, so the references stay fixed
 * for the binding's life.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.teltabex.app.R;

/**
 * Data-binding base for the prayer-wall screen: the notice banner, the refreshable list and the
 * send button. Every field is set once in the constructor.
 */
public abstract class ActivityPrayBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonSend;

  @NonNull
  public final TextView prayNotiText;

  @NonNull
  public final LinearLayout prayTipText;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Pull-to-refresh container; its spinner keeps showing until setRefreshing(false) is called on
   * it.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters are in alphabetical order of field name, which is the order a subclass must pass
   * the views in; _localFieldCount counts observed fields, not views.
   */
  protected ActivityPrayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonSend, TextView prayNotiText, LinearLayout prayTipText, RecyclerView recyclerview,
      SwipeRefreshLayout swiperefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSend = buttonSend;
    this.prayNotiText = prayNotiText;
    this.prayTipText = prayTipText;
    this.recyclerview = recyclerview;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrayBinding>inflateInternal(inflater, R.layout.activity_pray, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPrayBinding>inflateInternal(inflater, R.layout.activity_pray, null, false, component);
  }

  /**
   * Creates no views; view must be the root of a tree already inflated from activity_pray.
   */
  public static ActivityPrayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_pray.
    return (ActivityPrayBinding)bind(component, view, R.layout.activity_pray);
  }
}
