/*
 * An immutable piece made only through the three factory methods, which fix its type and replace
 * nulls. Content is never null, data is null for text and breaks, and data is never null for
 * annotations. Sections join pieces by their content, so a break adds "\n" and an annotation adds
 * its marker.
 */
package org.teltabex.app.model;

import java.io.Serializable;

/**
 * One piece of a section's content: plain text, a line break, or an annotation. An annotation's
 * content is the marker shown in the verse (for example "①", it may be empty) and its data is the
 * note text from the tips attribute, which may carry [br] and [jck]...[jcj] markup.
 */
public class BibleText implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum TextType {
        Text,
        Break,
        Annotation
    }

    private final TextType type;
    private final String content;
    private final String data;

    /**
     * Private, so every piece comes from a factory and its type and data always agree.
     */
    private BibleText(TextType type, String content, String data) {
        this.type = type;
        // Content is never null, so the pieces can be joined without checks.
        this.content = content == null ? "" : content;
        this.data = data;
    }

    public static BibleText createText(String content) {
        // A null content becomes an empty text piece.
        return new BibleText(TextType.Text, content, null);
    }

    public static BibleText createBreak() {
        // Its content is the newline itself, so joining the contents shows the break with no
        // special case.
        return new BibleText(TextType.Break, "\n", null);
    }

    /**
     * @param content the marker shown in the text
     * @param tips    the annotation itself; null becomes an empty note
     */
    public static BibleText createAnnotation(String content, String tips) {
        return new BibleText(TextType.Annotation, content, tips == null ? "" : tips);
    }

    public TextType getType() {
        return type;
    }

    public boolean isBreak() {
        return type == TextType.Break;
    }

    public boolean isAnnotation() {
        return type == TextType.Annotation;
    }

    public String getContent() {
        return content;
    }

    /**
     * The annotation text; null for plain text and breaks.
     */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BibleText{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
