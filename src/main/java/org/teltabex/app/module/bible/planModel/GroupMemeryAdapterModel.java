/*
 * Pairs a member record with a member reading-detail record in one object.
 */
package org.teltabex.app.module.bible.planModel;

public class GroupMemeryAdapterModel {
    public GroupForMemeryModel memeryModel;
    public GroupMemeryReadDetialModel detialModel;
}
