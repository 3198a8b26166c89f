/*
 * Holds the new password, phone and verification code for a reset.
 */
package org.teltabex.app.model

class ForgetPasswordParam(
    var newPassword: String?,
    var phone: String?,
    var verifyCode: String?
)
