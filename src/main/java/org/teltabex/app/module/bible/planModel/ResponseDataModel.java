/*
 * Declares no fields or methods, so instances carry only what Object provides.
 */
package org.teltabex.app.module.bible.planModel;

public class ResponseDataModel {
}
