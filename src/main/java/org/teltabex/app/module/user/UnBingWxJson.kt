/*
 * Holds one nullable integer, code, which starts at zero.
 */
package org.teltabex.app.module.user

class UnBingWxJson {

    var code : Int? = 0;
}
