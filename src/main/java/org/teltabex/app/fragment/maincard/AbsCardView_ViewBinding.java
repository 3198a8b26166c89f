/*
 * Assigns the three title views of an AbsCardView by id from the inflated card, and fails if any
 * is missing or has the wrong type; unbind sets those fields back to null.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.teltabex.app.R;

public class AbsCardView_ViewBinding implements Unbinder {
  private AbsCardView target;

  public AbsCardView_ViewBinding(AbsCardView target, View source) {
    this.target = target;

    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'mTextViewMore'", TextView.class);
  }

  @Override
  public void unbind() {
    AbsCardView target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTitle = null;
    target.mTextViewTitle = null;
    target.mTextViewMore = null;
  }
}
