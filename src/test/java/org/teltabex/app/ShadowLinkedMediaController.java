package org.teltabex.app;

import android.media.session.MediaController;

import org.robolectric.annotation.Implements;

/**
 * Lets MediaController be the platform's own, talking to its session through ShadowMediaSessions,
 * in place of Robolectric's recording one. Registered for every test in robolectric.properties.
 */
@Implements(MediaController.class)
public class ShadowLinkedMediaController {
}
