/*
 * Pairs a list of reading-plan records with a user count, as public fields.
 */
package org.teltabex.app.module.bible.newbible;

import java.util.List;

import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;

public class HomeBiblePlanModel {

    public List<MyReadingPlanMetaModel> recordList;
    public int userCount;
}
