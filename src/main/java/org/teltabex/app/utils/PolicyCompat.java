/*
 * Creates a Window through reflection on hidden framework classes, which are not part of the
 * public SDK. createWindow calls the PhoneWindow constructor that takes a Context. makeNewWindow
 * instead calls a static factory on the policy manager class. Any reflection failure is rethrown
 * as a RuntimeException that names the class involved.
 */
package org.teltabex.app.utils;

import android.content.Context;
import android.view.Window;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PolicyCompat {
    private static final String POLICY_MANAGER_CLASS_NAME = "com.android.internal.policy.PolicyManager";
    private static final String PHONE_WINDOW_CLASS_NAME = "com.android.internal.policy.PhoneWindow";

    /**
     * The private constructor prevents instances; callers use the static methods only.
     */
    private PolicyCompat() {
    }

    /**
     * 通过反射创建 PhoneWindow
     *
     * @param context The context to use
     * @return The new Window instance
     */
    private static Window createPhoneWindow(Context context) {
        try {
            Class<?> cls = Class.forName(PHONE_WINDOW_CLASS_NAME);
            Constructor<?> constructor = cls.getConstructor(Context.class);
            return (Window) constructor.newInstance(context);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(PHONE_WINDOW_CLASS_NAME + " could not be loaded", e);
        } catch (Exception e) {
            throw new RuntimeException(PHONE_WINDOW_CLASS_NAME + " class could not be instantiated", e);
        }
    }

    private static Window makeNewWindow(Context context) {
        try {
            Class<?> cls = Class.forName(POLICY_MANAGER_CLASS_NAME);
            Method method = cls.getMethod("makeNewWindow", Context.class);
            return (Window) method.invoke(null, context);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(POLICY_MANAGER_CLASS_NAME + " could not be loaded", e);
        } catch (Exception e) {
            throw new RuntimeException(POLICY_MANAGER_CLASS_NAME + ".makeNewWindow could not be invoked", e);
        }
    }

    public static Window createWindow(Context context) {
        return createPhoneWindow(context);
    }

}
