// Stand-in for Minecraft's Text: a literal, or a key translated from the loaded lang file (the key
// itself when the file lacks it), with its formatting.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String content;
    private final boolean translatable;
    public class_124 formatting;

    private class_2561(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String literal) { return new class_2561(literal, false); }
    public static class_2561 method_43471(String key) { return new class_2561(key, true); }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public String getString() { return translatable ? LANGUAGE.getOrDefault(content, content) : content; }
}
