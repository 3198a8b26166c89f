/*
 * Holds a package-private nested list of BibleManager values without accessors.
 */
package org.teltabex.app.model;

import java.util.List;

import org.teltabex.app.provider.BibleManager;

public class Volume {
    List<List<BibleManager>> volumes;
}
