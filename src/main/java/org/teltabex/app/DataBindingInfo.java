/*
 * Declares an empty public class with no fields or methods.
 */
package org.teltabex.app;

public class DataBindingInfo {
}
