/*
 * Five package-private constants naming float states; no fields or behaviour.
 */
package org.teltabex.app.activity;

enum FloatStateAction {
    initAction,
    visible,
    invisible,
    fullscreen,
    small
}
