/*
 * Holds lists of added and removed items, each identified only by an id string.
 */
package org.teltabex.app.module.bible.widget;

import java.util.List;

public class BibleMarkOperationModel {

    public class OperationItemModel  {
        public String id;
    }

    public List<OperationItemModel> added;
    public List<OperationItemModel> removed;
}
