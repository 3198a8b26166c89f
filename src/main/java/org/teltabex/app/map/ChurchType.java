/*
 * Maps each church detail section type to a fixed integer code; the codes skip 1 and 2, so they
 * are not ordinal positions.
 */
package org.teltabex.app.map;

enum ChurchType {
    image(0),
    massSunday(3),
    massVigil(4),
    massWeekly(5),
    catechismClass(6),
    churchVR(7),
    massInfoList(8),
    navigate_map(9)
    ;

    private final int value;
    // 构造方法，将整数值保存在变量中
    ChurchType(int value) {
        this.value = value;
    }

    // 返回整数值
    public int getValue() {
        return value;
    }
}
