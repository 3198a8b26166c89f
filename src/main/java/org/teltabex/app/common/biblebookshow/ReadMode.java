/*
 * Holds read mode constants and one global, mutable current mode, which starts as paper mode.
 */
package org.teltabex.app.common.biblebookshow;

/**
 * 阅读模式处理类
 */
public class ReadMode {
	/**
	 * 纸式阅读模式
	 */
	public static final int READMODE_PAPER = 0x100;
	/**
	 * 已弃用的阅读模式
	 */
	@Deprecated
	public static final int READMODE_LIST = 0x101;
	
	public static int mReadMode = READMODE_PAPER;
}
