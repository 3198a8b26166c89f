/*
 * Plain holder for a baptismal name and an integer gender code.
 */
package org.teltabex.app.module.more.widget.model;

public class BaptismalNameModel {
    public String name;// 圣名
    public int gender;
}
