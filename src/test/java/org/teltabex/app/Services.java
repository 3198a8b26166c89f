/*
 * deliver() compares Robolectric's list of started intents with how many times each intent was
 * handed on before. It resolves each new intent and passes it to a Keeper, one per service class.
 * A Keeper gets its service either by binding, for the player and download services whose binders
 * expose the instance, or by building it directly, and it queues intents until the service exists.
 * All state is static and is reset whenever the application object changes.
 */
package org.teltabex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import org.teltabex.app.music.MusicDownloadService;
import org.teltabex.app.music.MusicService;

/**
 * Test helper: the app's started services as Android runs them. Robolectric creates a service
 * when it is bound (robolectric.bindRealServices, set in the pom's surefire argLine) but only
 * records the intents of startService; here each started intent is resolved to the app's service
 * as Android resolves it (by its component, or by its action through the manifest), that service
 * is created and kept running as Android keeps it, and each intent the app starts it with (its
 * own calls, the notification's buttons, the media keys) reaches its onStartCommand on the main
 * thread. Backend.await() delivers them.
 */
public final class Services {
    /** The services the app binds too (the player's and the downloads'): the started one is the bound one. */
    private static final List<String> BOUND = List.of(MusicService.class.getName(), MusicDownloadService.class.getName());
    /**
     * One Keeper per service class name, created by the first start or get() for that class.
     */
    private static final Map<String, Keeper> kept = new HashMap<>();
    /** How many times each started intent (the app may start one twice) has been handed on. */
    private static final Map<Intent, Integer> delivered = new IdentityHashMap<>();
    private static Application application;
    /**
     * Start ids share one counter across all services; it keeps increasing and is never reset.
     */
    private static int startId;

    private Services() {
    }

    /**
     * Hands the intents started since to their services; the record of started services stays as
     * it is, for tests that read it.
     */
    static void deliver() {
        Application app = RuntimeEnvironment.getApplication();
        // A new application object means a new test, so keepers and counts from the previous test
        // are dropped rather than reused.
        if (app != application) {
            kept.clear();
            delivered.clear();
            application = app;
        }
        // Intent doesn't override equals, so objects are keyed by identity, and the same object
        // listed twice counts as two starts.
        Map<Intent, Integer> seen = new IdentityHashMap<>();
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            // Counts this object's occurrences so far in the list: an intent started twice gets
            // times 1, then 2. If delivered holds 1, only the second occurrence is handed on.
            int times = seen.merge(intent, 1, Integer::sum);
            if (times <= delivered.getOrDefault(intent, 0)) {
                continue;
            }
            delivered.put(intent, times);
            // Resolves by component, or by action through the manifest; intents for other
            // packages, or that resolve to nothing, are counted but never delivered.
            ResolveInfo service = app.getPackageManager().resolveService(intent, 0);
            if (service != null && app.getPackageName().equals(service.serviceInfo.packageName)) {
                keeper(service.serviceInfo.name).start(intent);
            }
        }
    }

    /** The running service of the type, started (created) if need be. */
    public static <T extends Service> T get(Class<T> type) {
        deliver();
        Keeper keeper = keeper(type.getName());
        // Runs the looper until binding or creation has produced the instance; if ten seconds pass
        // first, the cast of null returns null.
        Backend.await(() -> keeper.service != null);
        return type.cast(keeper.service);
    }

    /** Stops the services this test started (each is destroyed once nothing else binds it). */
    public static void stopAll() {
        // Bound services are released by unbinding, which destroys them when nothing else binds
        // them; built ones are destroyed through their controller.
        kept.values().forEach(keeper -> {
            if (keeper.controller == null) {
                application.unbindService(keeper);
            } else {
                keeper.controller.destroy();
            }
        });
        kept.clear();
        // A condition that is already true makes await run one round, so the unbind and destroy
        // callbacks posted to the looper run before the next test.
        Backend.await(() -> true);
    }

    private static Keeper keeper(String className) {
        return kept.computeIfAbsent(className, name -> {
            Keeper keeper = new Keeper();
            if (BOUND.contains(name)) {
                // BIND_AUTO_CREATE makes the real service get created; its instance arrives later
                // in onServiceConnected, on the main looper.
                application.bindService(new Intent().setClassName(application, name), keeper, Context.BIND_AUTO_CREATE);
            } else {
                // Other services are built and created at once, so their intents are delivered
                // immediately.
                keeper.create(name);
            }
            return keeper;
        });
    }

    /** Holds a started service: its binding keeps it alive, its intents wait until it is up. */
    private static final class Keeper implements ServiceConnection {
        private final List<Intent> waiting = new ArrayList<>();
        private Service service;
        /** Set for a service that nothing binds: created as Android creates a started one. */
        private ServiceController<? extends Service> controller;

        void create(String name) {
            try {
                // create() runs onCreate only; onStartCommand comes later through flush.
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service = controller.get();
        }

        void start(Intent intent) {
            // Queues the intent first, so intents keep their order whether or not the service is
            // up yet.
            waiting.add(intent);
            if (service != null) {
                flush();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Only these two binder types are recognised; any other binder leaves service null and
            // its intents waiting.
            if (binder instanceof MusicService.MusicBinder) {
                service = ((MusicService.MusicBinder) binder).getService();
            } else if (binder instanceof MusicDownloadService.MusicDownloadBinder) {
                service = ((MusicDownloadService.MusicDownloadBinder) binder).getService();
            }
            flush();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later intents queue until a reconnection sets the service again.
            service = null;
        }

        private void flush() {
            if (service == null) {
                return;
            }
            // Copies and clears the queue before delivering, so the list being iterated never
            // changes during onStartCommand.
            List<Intent> intents = new ArrayList<>(waiting);
            waiting.clear();
            // Flags 0 marks a first delivery, and each call takes the next start id from the
            // shared counter: 1, 2, 3 across all services.
            intents.forEach(intent -> service.onStartCommand(intent, 0, ++startId));
        }
    }
}
