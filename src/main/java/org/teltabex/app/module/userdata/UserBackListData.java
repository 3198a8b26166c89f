/*
 * Wraps the backed-up items of one type in an untyped list, so that every type can use the same
 * field.
 */
package org.teltabex.app.module.userdata;

import java.io.Serializable;
import java.util.List;

public class UserBackListData implements Serializable {
    private static final long serialVersionUID = 112212L;
    public List<?> list;

    @Override
    public String toString() {
        return "UserBackListData{" +
                "list=" + list +
                '}';
    }
}
