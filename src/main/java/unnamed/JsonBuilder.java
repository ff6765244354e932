/*
 * Collects named values in insertion order and writes them out as a single JSON object text. put
 * checks numbers when they are stored. toString writes each value through valueToString, and a
 * nested JsonBuilder, JSONObject or JSONArray is written as its own JSON text.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object that keeps its keys in the order they were put. */
public class JsonBuilder {

    /** The JSON null value. */
    public static final Object NULL = JSONObject.NULL;

    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public JsonBuilder() {
    }

    public JsonBuilder put(String name, Object value) throws JSONException {
        if (name == null) throw new JSONException("Names must be non-null");
        // A null value removes the name instead of storing it, so put(name, null) deletes an
        // earlier entry; store NULL to write an explicit JSON null.
        if (value == null) {
            values.remove(name);
            return this;
        }
        // numberToString throws for NaN and infinite numbers, so such a value is refused here
        // before it is stored.
        if (value instanceof Number) JSONObject.numberToString((Number) value);
        values.put(name, value);
        return this;
    }

    public JsonBuilder putInt(String name, int value) throws JSONException {
        return put(name, value);
    }

    public JsonBuilder putObject(String name, JsonBuilder value) throws JSONException {
        return put(name, value);
    }

    static String valueToString(Object value) throws JSONException {
        if (value == null || value == NULL) return "null";
        if (value instanceof Number) return JSONObject.numberToString((Number) value);
        if (value instanceof Boolean || value instanceof JsonBuilder
                || value instanceof JSONObject || value instanceof JSONArray) return value.toString();
        // Any other value, such as a String, is written as its toString text, quoted and escaped.
        return JSONObject.quote(value.toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        try {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                // Length above one means an entry follows the opening brace, so a comma separates
                // it from the previous entry.
                if (sb.length() > 1) sb.append(',');
                sb.append(JSONObject.quote(e.getKey())).append(':').append(valueToString(e.getValue()));
            }
        } catch (JSONException e) {
            // If any value fails to convert, the result is null rather than partial text.
            return null;
        }
        return sb.append('}').toString();
    }
}
