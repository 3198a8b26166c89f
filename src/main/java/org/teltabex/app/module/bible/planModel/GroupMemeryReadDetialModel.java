/*
 * Holds one member together with a read flag and a read count.
 */
package org.teltabex.app.module.bible.planModel;

/**
 * 成员阅读情况
 */
public class GroupMemeryReadDetialModel {
    public GroupForMemeryModel member;
    public boolean alreadyRead;
    public int readCount;
}
