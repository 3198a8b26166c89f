/*
 * A plain holder whose three public fields are set by the constructor. Being Serializable lets it
 * travel as an Intent extra and be read back on the receiving side.
 */
package org.teltabex.app;

import java.io.Serializable;

/**
 * A local notification to post later: its title, text and the in-app link opened by a tap (an
 * empty link opens the main screen). Carried by the alarm intent under "json".
 */
public class PostMessageJson implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String content;
    public String uri;

    public PostMessageJson(String title, String content, String uri) {
        this.title = title;
        this.content = content;
        this.uri = uri;
    }
}
