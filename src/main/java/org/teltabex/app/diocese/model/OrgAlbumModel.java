/*
 * Wraps a list of album items under the field name worklist.
 */
package org.teltabex.app.diocese.model;

import java.util.List;

import org.teltabex.app.musicv2.model.AlbumBaseItemJson;

/**
 * 系列活动列表
 */
public class OrgAlbumModel {
    public List<AlbumBaseItemJson> worklist;
}
