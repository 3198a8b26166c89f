/*
 * Connects MediaSession and MediaController within one process. createSession builds a Record,
 * whose two dynamic proxies implement the ISession and ISessionController binder interfaces. Calls
 * on the session proxy store the playback state and metadata, and fan them, events and destruction
 * out to every registered controller callback. Calls on the controller proxy register callbacks,
 * read the stored state and forward media buttons; any other call is mapped by name onto the
 * matching ISessionCallback method. Unhandled calls get a default value, and both proxies answer
 * asBinder with the record's one Binder.
 */
package org.teltabex.app;

import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Process;
import android.view.KeyEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;

/**
 * The phone's media session service, which Robolectric leaves out (its sessions and controllers
 * are unconnected recorders): each MediaSession gets a session record that hands a controller's
 * commands (play, pause, next, seek, ...) to the session's callback, and the session's playback
 * state and metadata to the controllers' callbacks, as the system does between processes.
 * Registered for every test in robolectric.properties, with ShadowLinkedMediaController.
 */
@Implements(MediaSessionManager.class)
public class ShadowMediaSessions extends ShadowMediaSessionManager {

    @Implementation
    protected ISession createSession(MediaSession.CallbackStub callback, String tag, Bundle sessionInfo) {
        // Only the session proxy is returned; the controller proxy is reached through the
        // session's getController call.
        return new Record(callback, tag).session;
    }

    /** One session: its state, its controllers' callbacks, and the two binder faces. */
    private static final class Record {
        private final ISessionCallback callback;
        private final String tag;
        /**
         * Returned by asBinder on both proxies, so the session and its controller share one binder
         * identity.
         */
        private final Binder binder = new Binder();
        /**
         * Controller callbacks in registration order; a callback that registers twice is kept
         * twice.
         */
        private final List<ISessionControllerCallback> controllers = new ArrayList<>();
        /**
         * Null until the session's first setPlaybackState, and controllers then read null as is.
         */
        private PlaybackState state;
        private MediaMetadata metadata;
        private final ISession session;
        private final ISessionController controller;

        Record(ISessionCallback callback, String tag) {
            this.callback = callback;
            this.tag = tag;
            session = proxy(ISession.class, this::onSession);
            controller = proxy(ISessionController.class, this::onController);
        }

        private Object onSession(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "getController":
                    return controller;
                case "setPlaybackState":
                    state = (PlaybackState) args[0];
                    // Iterating a copy lets a callback register or unregister during the notice
                    // without a ConcurrentModificationException; the same holds for the loops
                    // below.
                    for (ISessionControllerCallback c : new ArrayList<>(controllers)) c.onPlaybackStateChanged(state);
                    return null;
                case "setMetadata":
                    metadata = (MediaMetadata) args[0];
                    for (ISessionControllerCallback c : new ArrayList<>(controllers)) c.onMetadataChanged(metadata);
                    return null;
                case "sendEvent":
                    for (ISessionControllerCallback c : new ArrayList<>(controllers)) c.onEvent((String) args[0], (Bundle) args[1]);
                    return null;
                case "destroySession":
                    for (ISessionControllerCallback c : new ArrayList<>(controllers)) c.onSessionDestroyed();
                    // Emptied after the notice, so later state changes reach no controller, though
                    // the record still answers calls.
                    controllers.clear();
                    return null;
                default:
                    return none(method);
            }
        }

        private Object onController(Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "registerCallback":
                    // The callback is the second argument; the first is not used here.
                    controllers.add((ISessionControllerCallback) args[1]);
                    return null;
                case "unregisterCallback":
                    // Matched by binder rather than by object, and every entry with that binder is
                    // removed.
                    controllers.removeIf(c -> c.asBinder() == ((ISessionControllerCallback) args[0]).asBinder());
                    return null;
                case "getPlaybackState":
                    return state;
                case "getMetadata":
                    return metadata;
                case "getTag":
                    return tag;
                case "getPackageName":
                    return Process.myUid() + "";
                case "sendMediaButton":
                    // Wrapped in an ACTION_MEDIA_BUTTON intent with this process's pid and uid as
                    // the caller.
                    callback.onMediaButtonFromController((String) args[0], Process.myPid(), Process.myUid(),
                            new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) args[1]));
                    // Reports the button as delivered.
                    return true;
                default:
                    return command(method, args);
            }
        }

        /** A command (pause(pkg), seekTo(pkg, pos), ...) as the callback's onPause(pkg, pid, uid), onSeekTo(pkg, pid, uid, pos). */
        private Object command(Method method, Object[] args) throws Exception {
            String name = method.getName();
            // Derives the callback name. skipToQueueItem maps to onSkipToTrack, a send name drops
            // send (sendCustomAction to onCustomAction), and any other name gets on and a capital
            // (seekTo to onSeekTo).
            String target = name.equals("skipToQueueItem") ? "onSkipToTrack"
                    : name.startsWith("send") ? "on" + name.substring(4)
                    : "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
            int count = args == null ? 0 : args.length;
            for (Method m : ISessionCallback.class.getMethods()) {
                // The callback takes the controller's arguments plus pid and uid, hence two more
                // parameters. A command with no arguments never matches and is dropped.
                if (m.getName().equals(target) && m.getParameterCount() == count + 2 && count > 0) {
                    // The layout is the first argument, then pid and uid, then the remaining
                    // arguments; seekTo(pkg, 5000) becomes onSeekTo(pkg, pid, uid, 5000).
                    Object[] values = new Object[count + 2];
                    values[0] = args[0];
                    values[1] = Process.myPid();
                    values[2] = Process.myUid();
                    System.arraycopy(args, 1, values, 3, count - 1);
                    m.invoke(callback, values);
                    // The command itself returns a default value, and the callback's own result is
                    // discarded.
                    return none(method);
                }
            }
            // With no matching callback method, the command is ignored.
            return none(method);
        }

        private Object none(Method method) {
            // Both proxies reach here for asBinder through their default cases.
            if (method.getName().equals("asBinder")) return binder;
            Class<?> type = method.getReturnType();
            // Primitive return types need a non-null value, or the proxy would fail when unboxing;
            // every other type gets null.
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            return null;
        }

        private interface Handler {
            Object handle(Method method, Object[] args) throws Exception;
        }

        /**
         * Object's own methods are answered here: identity equality, identity hash, and the
         * interface's simple name as toString. All other calls go to the handler.
         */
        private static <T extends IInterface> T proxy(Class<T> type, Handler handler) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? p == args[0] : method.getName().equals("hashCode")
                            ? System.identityHashCode(p) : type.getSimpleName();
                }
                try {
                    return handler.handle(method, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }));
        }
    }
}
