/*
 * Wraps update info from UpdateUtil in a public, reassignable field.
 */
package org.teltabex.app.message;

import org.teltabex.app.utils.UpdateUtil;

public class UpdateAppMessage {
    public UpdateUtil.AppInfo appInfo;

    public UpdateAppMessage(UpdateUtil.AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
