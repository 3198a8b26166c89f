/*
 * Inflates every XML file in the app's layout folder. When a generated view binding class exists
 * for a layout, the test calls that class's static inflate(LayoutInflater, ViewGroup, boolean) by
 * reflection. Otherwise it inflates the id from R.layout. Failures are collected instead of thrown
 * at once, so a single run reports every broken layout together.
 */
package org.teltabex.app.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;

/**
 * Every layout of the app inflates; those with a binding class inflate through it, which looks up each view
 * it binds by id and type, as the app's code does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesWithTheViewsItsBindingExpects() throws Exception {
        // A themed activity context, as the screens inflate them.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(MainActivity.class).create().get());
        // A parent lets layout params be resolved. Because attachToRoot is false, nothing is ever
        // added to it.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        List<String> failures = new ArrayList<>();
        int bound = 0;
        // The relative path is resolved against the working directory, so the test must run from
        // the module's directory. Anywhere else, list() returns null and the loop throws.
        String[] files = new File("src/main/res/layout").list();
        for (String file : files) {
            String name = file.replace(".xml", "");
            // This lookup sits outside the try, so a file with no matching R.layout field stops
            // the test at once instead of joining the failures.
            Field field = R.layout.class.getField(name);
            try {
                Class<?> binding = bindingClass(name);
                if (binding != null) {
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
                    assertTrue(inflate.invoke(null, inflater, parent, false) != null);
                    bound++;
                } else {
                    inflater.inflate(field.getInt(null), parent, false);
                }
            } catch (Throwable e) {
                // Method.invoke wraps any exception from inflate in an InvocationTargetException,
                // so the cause is reported when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Guards the name mapping. If bindingClass stopped finding classes, every layout would
        // fall back to plain inflation, and without this count the test would still pass.
        assertTrue(bound > 280);
    }

    /** The binding class named after the layout, as the build tool names them (a_b → ABBinding). */
    private static Class<?> bindingClass(String layout) {
        StringBuilder name = new StringBuilder();
        // For example, activity_main splits into activity and main and becomes ActivityMain,
        // giving ActivityMainBinding. Empty parts from doubled or leading underscores are skipped.
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            return Class.forName("org.teltabex.app.databinding." + name + "Binding");
        } catch (ClassNotFoundException e) {
            // A layout without a binding class returns null, which sends the caller to plain
            // inflation by resource id.
            return null;
        }
    }
}
