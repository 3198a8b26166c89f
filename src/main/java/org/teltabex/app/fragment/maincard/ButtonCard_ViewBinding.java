/*
 * Assigns ButtonCard's four button views by id after the superclass binding has assigned the title
 * views, and fails if any is missing or is not a TextView. unbind nulls the four fields and then
 * calls the superclass unbind. Calling it a second time throws IllegalStateException.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import org.teltabex.app.R;

public class ButtonCard_ViewBinding extends AbsCardView_ViewBinding {
  private ButtonCard target;

  public ButtonCard_ViewBinding(ButtonCard target, View source) {
    super(target, source);

    this.target = target;

    target.mTextViewDaily = Utils.findRequiredViewAsType(source, R.id.textview_daily, "field 'mTextViewDaily'", TextView.class);
    target.mTextViewCalendar = Utils.findRequiredViewAsType(source, R.id.textview_calendar, "field 'mTextViewCalendar'", TextView.class);
    target.mTextViewLection = Utils.findRequiredViewAsType(source, R.id.textview_lection, "field 'mTextViewLection'", TextView.class);
    target.mTextViewPray = Utils.findRequiredViewAsType(source, R.id.textview_pray, "field 'mTextViewPray'", TextView.class);
  }

  @Override
  public void unbind() {
    ButtonCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDaily = null;
    target.mTextViewCalendar = null;
    target.mTextViewLection = null;
    target.mTextViewPray = null;

    // Runs after the subclass fields are cleared, so the title fields and the superclass binding's
    // target are released too.
    super.unbind();
  }
}
