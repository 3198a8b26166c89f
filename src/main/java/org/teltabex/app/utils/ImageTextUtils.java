/*
 * Declares an empty class with no fields or methods.
 */
package org.teltabex.app.utils;

public class ImageTextUtils {
}
