/*
 * Two-method contract for showing and hiding a tab host.
 */
package org.teltabex.app.view;

public interface ChangeVisible {
	void showTabHost();
	void hideTabHost();
}
