/*
 * Holds the three fields of an old sheet record read back by Java serialization; it has no
 * behaviour.
 */
package org.teltabex.app.myplaylist;

import java.io.Serializable;

/**
 * A song sheet as the old index stored it, by Java serialization; only read when moving old data
 * to MySongSheetV2Json. dateTime is the sheet's id and the key of its song list.
 */
public class MySongSheetJson implements Serializable {
    public String name;
    public String logo;
    public String dateTime;
}
