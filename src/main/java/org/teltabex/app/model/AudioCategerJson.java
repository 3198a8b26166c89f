/*
 * Wraps a public content list of NameIDJson entries. toString prints it as
 * AudioCategerJson{content=...}.
 */
package org.teltabex.app.model;

import java.io.Serializable;
import java.util.List;

import org.teltabex.app.model.newMusic.NameIDJson;

public class AudioCategerJson implements Serializable{
     public List<NameIDJson> content;

    @Override
    public String toString() {
        return "AudioCategerJson{" +
                "content=" + content +
                '}';
    }
}
