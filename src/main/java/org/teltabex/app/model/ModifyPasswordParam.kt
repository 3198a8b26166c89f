/*
 * Carries an old and a new password, both nullable, as one plain holder.
 */
package org.teltabex.app.model

class ModifyPasswordParam(
        var oldPassword: String?,
        var newPassword: String?
)
