/*
 * Holds the selection state for the verse sections of one `TextView`. Each section span registers
 * itself through `addObserve`, toggles itself on tap, and reports back through
 * `addSelectedSection` or `removeSelectedSection`. The listener hears when a selection starts and
 * when it empties.
 */
package org.teltabex.app.common.biblebookshow;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.teltabex.app.model.BibleSection;

public class BibleSectionObservable  {

    private boolean selectable = false;
    private final ArrayList<BibleTextClickObserve> observes = new ArrayList<>();
    private final ArrayList<BibleSection> selectedSections = new ArrayList<>();
    private final HashMap<BibleSection, List<Object>> decorators = new HashMap<>();
    private final TextView textView;
    private final BibleTextSelectedListener clickListener;

    public BibleSectionObservable(TextView textView, BibleTextSelectedListener selectedListener) {
        this.textView = textView;
        this.clickListener = selectedListener;
    }

    /**
     * Each section's span registers here, so clearing the selection also removes its decorators.
     */
    void addObserve(BibleTextClickObserve observe) {
        observes.add(observe);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if(!selectable) {
            clearSelectedSections();
        }
    }

    /**
     * The listener is told `true` on every call, even when the section was already in the list.
     */
    public void addSelectedSection(BibleSection selectedSection) {
        if(!selectedSections.contains(selectedSection)) {
            selectedSections.add(selectedSection);
        }
        if(clickListener != null) {
            clickListener.onTextSelectedChanged(true);
        }
    }

    /**
     * Emptying the selection also leaves selectable mode, so later taps are ignored until
     * `setSelectable(true)` is called again.
     */
    public void removeSelectedSection(BibleSection removedSection) {
        selectedSections.remove(removedSection);
        if(selectedSections.isEmpty()) {
            this.selectable = false;
            if(clickListener != null) {
                clickListener.onTextSelectedChanged(false);
            }
        }
    }

    /**
     * With no `TextView` it returns without clearing the list. Otherwise each span drops its
     * decorators and calls back `removeSelectedSection`, which may end selectable mode and tell
     * the listener `false` before the final clear.
     */
    public void clearSelectedSections() {
        if(this.textView == null) {
            return;
        }
        for(BibleTextClickObserve observe : observes) {
            observe.setSelected(textView, false);
        }
        selectedSections.clear();
    }

    public boolean isSectionSelected(BibleSection bibleSection) {
        return selectedSections.contains(bibleSection);
    }



}
