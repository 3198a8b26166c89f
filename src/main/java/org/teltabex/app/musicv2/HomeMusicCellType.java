/*
 * Carries an int item type that a multi-item adapter reads to choose a row layout.
 */
package org.teltabex.app.musicv2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeMusicCellType implements MultiItemEntity {
  public int itemType = 0;

  public HomeMusicCellType(int itemType){
    this.itemType = itemType;
  }
  @Override public int getItemType() {
    return itemType;
  }
}
