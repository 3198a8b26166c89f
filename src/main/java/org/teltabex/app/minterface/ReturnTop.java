/*
 * Declares one callback with no arguments and no result, for implementers to run on request.
 */
package org.teltabex.app.minterface;

/**
 * 返回顶部接口
 */
public interface ReturnTop {
    void returnTop();
}
