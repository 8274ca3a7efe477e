// Stand-in helper: the JSON the game's servers write and read (no server of the game by itself).
package stubs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes maps, lists, strings, numbers and booleans as JSON, and reads flat JSON objects.
 * Numbers are written as strings: the client reads most values through libGDX's Json into a
 * HashMap, where a JSON number would turn into a Float ("201.0").
 */
final class Json {
  private Json() {
  }

  /** A map in insertion order from key, value, key, value ... */
  static Map<String, Object> obj(Object... keysAndValues) {
    Map<String, Object> map = new LinkedHashMap<>();
    // A trailing key with no value after it is dropped.
    for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
      map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
    }
    return map;
  }

  static String write(Object value) {
    StringBuilder out = new StringBuilder();
    write(out, value);
    return out.toString();
  }

  private static void write(StringBuilder out, Object value) {
    if (value instanceof Map) {
      out.append('{');
      boolean first = true;
      for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
        if (!first) {
          out.append(',');
        }
        first = false;
        quote(out, String.valueOf(e.getKey()));
        out.append(':');
        write(out, e.getValue());
      }
      out.append('}');
    } else if (value instanceof List) {
      out.append('[');
      boolean first = true;
      for (Object item : (List<?>) value) {
        if (!first) {
          out.append(',');
        }
        first = false;
        write(out, item);
      }
      out.append(']');
    } else if (value instanceof Boolean) {
      out.append(value);
    } else if (value == null) {
      out.append("null");
    } else {
      quote(out, String.valueOf(value));
    }
  }

  private static void quote(StringBuilder out, String s) {
    out.append('"');
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '"': out.append("\\\""); break;
        case '\\': out.append("\\\\"); break;
        case '\n': out.append("\\n"); break;
        case '\r': out.append("\\r"); break;
        case '\t': out.append("\\t"); break;
        default:
          if (c < 0x20) {
            out.append(String.format("\\u%04x", (int) c));
          } else {
            out.append(c);
          }
      }
    }
    out.append('"');
  }

  /**
   * Reads a flat JSON object ({"a":"1","b":2,"c":true}) into key -> text; nested values are
   * skipped. Returns an empty map for anything else.
   */
  static Map<String, String> readFlat(String text) {
    Map<String, String> map = new LinkedHashMap<>();
    int[] pos = {0};
    skipSpace(text, pos);
    if (pos[0] >= text.length() || text.charAt(pos[0]) != '{') {
      return map;
    }
    pos[0]++;
    while (true) {
      skipSpace(text, pos);
      if (pos[0] >= text.length() || text.charAt(pos[0]) == '}') {
        return map;
      }
      if (text.charAt(pos[0]) == ',') {
        pos[0]++;
        continue;
      }
      String key = readString(text, pos);
      skipSpace(text, pos);
      if (pos[0] < text.length() && text.charAt(pos[0]) == ':') {
        pos[0]++;
      }
      skipSpace(text, pos);
      if (pos[0] >= text.length()) {
        return map;
      }
      char c = text.charAt(pos[0]);
      if (c == '"') {
        map.put(key, readString(text, pos));
      } else if (c == '{' || c == '[') {
        skipNested(text, pos);
      } else {
        int start = pos[0];
        // Unquoted values are kept as their raw text up to the next comma or closing brace, so 2
        // reads as "2" and true as "true" rather than as a number or boolean.
        while (pos[0] < text.length() && ",}".indexOf(text.charAt(pos[0])) < 0) {
          pos[0]++;
        }
        String raw = text.substring(start, pos[0]).trim();
        // Unlike a full JSON reader, which would keep the key with a null value, a JSON null
        // leaves the key out of the map.
        if (!raw.equals("null")) {
          map.put(key, raw);
        }
      }
    }
  }

  private static void skipSpace(String text, int[] pos) {
    while (pos[0] < text.length() && Character.isWhitespace(text.charAt(pos[0]))) {
      pos[0]++;
    }
  }

  private static String readString(String text, int[] pos) {
    StringBuilder out = new StringBuilder();
    pos[0]++;
    while (pos[0] < text.length()) {
      char c = text.charAt(pos[0]++);
      if (c == '"') {
        break;
      }
      if (c == '\\' && pos[0] < text.length()) {
        char e = text.charAt(pos[0]++);
        switch (e) {
          case 'n': out.append('\n'); break;
          case 'r': out.append('\r'); break;
          case 't': out.append('\t'); break;
          case 'b': out.append('\b'); break;
          case 'f': out.append('\f'); break;
          case 'u':
            out.append((char) Integer.parseInt(text.substring(pos[0], Math.min(pos[0] + 4, text.length())), 16));
            pos[0] += 4;
            break;
          default: out.append(e);
        }
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }

  private static void skipNested(String text, int[] pos) {
    int depth = 0;
    while (pos[0] < text.length()) {
      char c = text.charAt(pos[0]);
      if (c == '"') {
        readString(text, pos);
        continue;
      }
      pos[0]++;
      if (c == '{' || c == '[') {
        depth++;
      } else if ((c == '}' || c == ']') && --depth == 0) {
        return;
      }
    }
  }
}
