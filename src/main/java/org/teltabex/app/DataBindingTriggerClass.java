/*
 * Declares an empty class with no members or behavior.
 */
package org.teltabex.app;

public class DataBindingTriggerClass {
}
