package backend;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in helper: a tiny JSON reader for the flat objects the app sends (RegistrationForm's
 * JSON) and a writer for the replies (maps, lists, strings, numbers and null).
 */
final class Json {
    private final String text;
    private int pos;

    private Json(String text) {
        this.text = text;
    }

    /**
     * Reads one flat JSON object. String values come back unescaped, null as null, and any other
     * value (number, true, false) as its text. An empty or non-object body gives an empty map.
     */
    static Map<String, String> parse(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        Json p = new Json(body == null ? "" : body.trim());
        if (!p.text.startsWith("{")) {
            return map;
        }
        p.pos = 1;
        p.skipSpace();
        if (p.text.charAt(p.pos) == '}') {
            return map;
        }
        while (true) {
            p.skipSpace();
            String key = p.readString();
            p.skipSpace();
            p.pos++; // ':'
            p.skipSpace();
            map.put(key, p.readValue());
            p.skipSpace();
            if (p.text.charAt(p.pos++) == '}') {
                return map;
            }
        }
    }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private String readValue() {
        if (text.charAt(pos) == '"') {
            return readString();
        }
        int start = pos;
        while (pos < text.length() && text.charAt(pos) != ',' && text.charAt(pos) != '}') {
            pos++;
        }
        String raw = text.substring(start, pos).trim();
        return raw.equals("null") ? null : raw;
    }

    private String readString() {
        StringBuilder b = new StringBuilder();
        pos++; // opening quote
        while (true) {
            char c = text.charAt(pos++);
            if (c == '"') {
                return b.toString();
            }
            if (c != '\\') {
                b.append(c);
                continue;
            }
            char e = text.charAt(pos++);
            switch (e) {
                case 'n': b.append('\n'); break;
                case 't': b.append('\t'); break;
                case 'r': b.append('\r'); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'u':
                    b.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
                    pos += 4;
                    break;
                default: b.append(e); break; // \" \\ \/
            }
        }
    }

    /**
     * Writes a value: null as JSON null, numbers bare, maps as objects, collections as arrays and
     * anything else as a JSON string.
     */
    static String write(Object value) {
        StringBuilder b = new StringBuilder();
        write(b, value);
        return b.toString();
    }

    private static void write(StringBuilder b, Object value) {
        if (value == null) {
            b.append("null");
        } else if (value instanceof Number) {
            b.append(value);
        } else if (value instanceof Map) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                b.append(sep);
                quote(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
                sep = ",";
            }
            b.append('}');
        } else if (value instanceof Collection) {
            b.append('[');
            String sep = "";
            for (Object item : (Collection<?>) value) {
                b.append(sep);
                write(b, item);
                sep = ",";
            }
            b.append(']');
        } else {
            quote(b, value.toString());
        }
    }

    private static void quote(StringBuilder b, String s) {
        b.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
            }
        }
        b.append('"');
    }
}
