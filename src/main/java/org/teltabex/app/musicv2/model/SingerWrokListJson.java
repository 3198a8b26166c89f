/*
 * Singers as a single list of metadata.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class SingerWrokListJson {
    public List<SingerMetaJson> list;
}
