/*
 * Declares an empty class with no fields or methods.
 */
package org.teltabex.app.model;

public class CateMeta {
}
