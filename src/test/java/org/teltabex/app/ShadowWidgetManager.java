/*
 * Handles the provider form of updateAppWidget by looking up the widget ids the parent shadow
 * holds for that provider. It then passes them to the id-array form, so each bound widget gets the
 * views.
 */
package org.teltabex.app;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Robolectric's widget manager with the one update it leaves out: views sent for a provider
 * (updateAppWidget(ComponentName, RemoteViews)) go to every widget of that provider, as the home
 * screen's widget service does. Registered for every test in robolectric.properties.
 */
@Implements(AppWidgetManager.class)
public class ShadowWidgetManager extends ShadowAppWidgetManager {

    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
