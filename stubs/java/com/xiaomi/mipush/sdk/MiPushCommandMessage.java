/* Stand-in for Xiaomi push (not served): the result of a push command such as "register". */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of a push command: its name (e.g. "register"), its arguments (for "register", the
 * registration id) and a result code, 0 meaning success. Serializable so it can travel as a
 * broadcast extra (see {@link PushMessageReceiver}).
 */
public class MiPushCommandMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String command;
    private final ArrayList<String> commandArguments;
    /**
     * No reason text is kept, unlike the SDK's command message, which also reports one through
     * getReason.
     */
    private final long resultCode;

    /** Creates a result; a null argument list means no arguments. */
    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode) {
        this.command = command;
        this.commandArguments = commandArguments == null
                ? new ArrayList<>() : new ArrayList<>(commandArguments);
        this.resultCode = resultCode;
    }

    /** The command name. */
    public String getCommand() {
        return command;
    }

    /** The command's arguments; never null. */
    public List<String> getCommandArguments() {
        return commandArguments;
    }

    /** The result code; 0 is success. */
    public long getResultCode() {
        return resultCode;
    }
}
