/*
 * Empty marker type that history code receives and then branches on by concrete class.
 */
package org.teltabex.app.module.more.widget.filemanger;

public interface HistoryDataProtocol {
}
