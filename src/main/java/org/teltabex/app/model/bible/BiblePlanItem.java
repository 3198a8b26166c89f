/*
 * Holds a titled plan entry and its list of BiblePlanSection items, exposed as public fields with
 * plain getters and a debug string.
 */
package org.teltabex.app.model.bible;

import java.util.List;

public class BiblePlanItem {

    public String title;
    public List<BiblePlanSection> plans;

    public String getTitle() {
        return title;
    }

    public List<BiblePlanSection> getPlans() {
        return plans;
    }

    @Override
    public String toString() {
        return "BiblePlanItem{" +
                "title='" + title + '\'' +
                ", plans=" + plans +
                '}';
    }
}
