/*
 * Contract for verse observers: they receive updates and report their selection state and id.
 */
package org.teltabex.app.common.biblebookshow;

/**
 * 观察者接口
 *
 */
public interface BibleObserver {

	void update(BibleObservable observable, Object data);
	/**
	 * 判断是否被选择
	 */
	boolean getIsSelect();
	/**
	 * 获取selectid
	 */
	int getSelectid();

}
