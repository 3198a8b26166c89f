/*
 * Connects DayCard's seven text-view fields to views in an inflated layout and later detaches
 * them. The constructor lets the base binding bind its own views first, then looks up each id in
 * source and assigns it to the card. unbind reverses this, clearing this class's fields before the
 * base fields, and it may run only once.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import org.teltabex.app.R;

public class DayCard_ViewBinding extends AbsCardView_ViewBinding {
  /**
   * Holds the card until unbind; null means the bindings have already been cleared.
   */
  private DayCard target;

  public DayCard_ViewBinding(DayCard target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type; the quoted field name
    // is the description it uses in that failure message.
    target.textViewFestival = Utils.findRequiredViewAsType(source, R.id.text_festival, "field 'textViewFestival'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textViewDate'", TextView.class);
    target.textViewHoliday = Utils.findRequiredViewAsType(source, R.id.text_holiday, "field 'textViewHoliday'", TextView.class);
    target.textViewChinaDate = Utils.findRequiredViewAsType(source, R.id.text_china_date, "field 'textViewChinaDate'", TextView.class);
    target.textViewColor = Utils.findRequiredViewAsType(source, R.id.text_color, "field 'textViewColor'", TextView.class);
    target.textViewSolarTerms = Utils.findRequiredViewAsType(source, R.id.text_solar_terms, "field 'textViewSolarTerms'", TextView.class);
    target.textViewWeek = Utils.findRequiredViewAsType(source, R.id.text_week, "field 'textViewWeek'", TextView.class);
  }

  @Override
  public void unbind() {
    DayCard target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewFestival = null;
    target.textViewDate = null;
    target.textViewHoliday = null;
    target.textViewChinaDate = null;
    target.textViewColor = null;
    target.textViewSolarTerms = null;
    target.textViewWeek = null;

    // The base fields are cleared only after this subclass's own fields.
    super.unbind();
  }
}
