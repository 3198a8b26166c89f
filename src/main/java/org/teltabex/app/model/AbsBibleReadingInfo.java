/*
 * Common abstract Parcelable base, so plan readings and single readings can be handled as one
 * type.
 */
package org.teltabex.app.model;

import android.os.Parcelable;

public abstract class AbsBibleReadingInfo implements Parcelable {
}
