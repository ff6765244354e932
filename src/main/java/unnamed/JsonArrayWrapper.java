/*
 * Holds a JSON array as a list of plain Java objects that can be built empty, parsed from text
 * through JsonTokener, or copied from a Collection or a Java array, with each copied element
 * passed through JsonBuilder.wrap. The get methods throw JSONException on a missing, null or
 * mismatched element. The opt methods return a fallback instead. Typed conversions go through
 * JsonTypeUtils. put pads the list with nulls to reach an index, and writeTo feeds every element
 * to a JSONStringer, which is how toString and toJsonString produce text.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

public class JsonArrayWrapper {
    /**
     * Elements in order; slots may hold null (padding left by put) or JsonBuilder.NULL, and the
     * tokener constructor adopts the parsed array's list as is rather than copying it.
     */
    private final List<Object> values;

    public JsonArrayWrapper() {
        this.values = new ArrayList<>();
    }

    public JsonArrayWrapper(String jsonString) throws JSONException {
        // The text must parse to a single array value, otherwise the tokener constructor throws.
        this(new JsonTokener(jsonString));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArrayWrapper(Collection copyFrom) {
        // A null collection gives an empty array; elements are added with addValue, so numbers are
        // not checked for finiteness here.
        this();
        if (copyFrom != null) {
            for (Object aCopyFrom : copyFrom) {
                addValue(JsonBuilder.wrap(aCopyFrom));
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArrayWrapper(Object array) throws JSONException {
        // The argument must be non-null since its class is read first; anything that is not a Java
        // array is rejected with its class in the message.
        if (!array.getClass().isArray()) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
        }

        // Array.getLength and Array.get work for primitive arrays too, boxing each element, so an
        // int[]{1, 2} becomes two Integer elements.
        int length = Array.getLength(array);
        this.values = new ArrayList<>(length);

        for (int i = 0; i < length; ++i) {
            addValue(JsonBuilder.wrap(Array.get(array, i)));
        }
    }

    public JsonArrayWrapper(JsonTokener readFrom) throws JSONException {
        // Exactly one value is read; only an array result is accepted, and its list becomes this
        // wrapper's storage.
        Object object = readFrom.nextValue();

        if (object instanceof JsonArrayWrapper) {
            this.values = ((JsonArrayWrapper) object).values;
            return;
        }
        throw JsonTypeUtils.buildTypeException(object,StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JsonArrayWrapper addBoolean(boolean value) {
        values.add(value);
        return this;
    }

    /**
     * The value goes through JsonTypeUtils.checkFinite, which may throw, and whatever it returns
     * is stored.
     */
    public JsonArrayWrapper addDouble(double value) throws JSONException {
        values.add(JsonTypeUtils.checkFinite(value));
        return this;
    }

    public JsonArrayWrapper addInt(int value) {
        values.add(value);
        return this;
    }

    public JsonArrayWrapper addLong(long value) {
        values.add(value);
        return this;
    }

    /**
     * Stores the value unchanged, with no finiteness check, unlike add.
     */
    public JsonArrayWrapper addValue(Object value) {
        values.add(value);
        return this;
    }

    /**
     * A null slot and an out-of-range index, negative included, both become JSONException; the
     * out-of-range message also carries the current size. JsonBuilder.NULL is non-null, so it is
     * returned.
     */
    public Object get(int index) throws JSONException {
        try {
            Object object = values.get(index);
            if (object == null) {
                throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return object;
        }
        catch (IndexOutOfBoundsException e) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each typed getter fetches with get, converts with JsonTypeUtils, treats a null conversion
     * result as a type mismatch, and reports the index and the raw value.
     */
    public boolean getBoolean(int index) throws JSONException {
        Object object = get(index);
        Boolean result = JsonTypeUtils.toBoolean(object);
        if (result == null) {
            throw JsonTypeUtils.buildMismatchException(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public double getDouble(int index) throws JSONException {
        Object object = get(index);
        Double result = JsonTypeUtils.toDouble(object);
        if (result == null) {
            throw JsonTypeUtils.buildMismatchException(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getInt(int index) throws JSONException {
        Object object = get(index);
        Integer result = JsonTypeUtils.toInt(object);
        if (result == null) {
            throw JsonTypeUtils.buildMismatchException(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No conversion is tried; only an element that already is a JsonArrayWrapper passes.
     */
    public JsonArrayWrapper getJSONArray(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof JsonArrayWrapper) {
            return (JsonArrayWrapper) object;
        }
        else {
            throw JsonTypeUtils.buildMismatchException(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JsonBuilder getJSONObject(int index) throws JSONException {
        Object object = get(index);
        if (object instanceof JsonBuilder) {
            return (JsonBuilder) object;
        }
        else {
            throw JsonTypeUtils.buildMismatchException(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(int index) throws JSONException {
        Object object = get(index);
        Long result = JsonTypeUtils.toLong(object);
        if (result == null) {
            throw JsonTypeUtils.buildMismatchException(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getString(int index) throws JSONException {
        Object object = get(index);
        String result = JsonTypeUtils.toStr(object);
        if (result == null) {
            throw JsonTypeUtils.buildMismatchException(index, object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True for an out-of-range index, a null slot, or the JsonBuilder.NULL marker.
     */
    public boolean isNull(int index) {
        Object value = opt(index);
        return value == null || value == JsonBuilder.NULL;
    }

    public String join(String separator) throws JSONException {
        JSONStringer stringer = new JSONStringer();
        // Opening and closing with Scope.NULL and an empty indent lets values be written without
        // array brackets around them.
        stringer.open(JSONStringer.Scope.NULL, "");

        for (int i = 0, size = values.size(); i < size; ++i) {
            if (i > 0) {
                // The separator is appended raw to the output, between encoded values and not
                // before the first.
                stringer.out.append(separator);
            }
            stringer.value(values.get(i));
        }

        stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");
        return stringer.out.toString();
    }

    public int length() {
        return values.size();
    }

    /**
     * Unlike get, an out-of-range index yields null instead of throwing.
     */
    public Object opt(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }

        return values.get(index);
    }

    /**
     * Defaults when absent or not convertible are false for optBoolean, NaN for optDouble, 0 for
     * optInt and optLong, and the empty string for optString.
     */
    public boolean optBoolean(int index) {
        return optBooleanOr(index, false);
    }

    public boolean optBooleanOr(int index, boolean fallback) {
        Object object = opt(index);
        Boolean result = JsonTypeUtils.toBoolean(object);
        return result != null ? result : fallback;
    }

    public double optDouble(int index) {
        return optDouble(index, Double.NaN);
    }

    public double optDouble(int index, double fallback) {
        Object object = opt(index);
        Double result = JsonTypeUtils.toDouble(object);
        return result != null ? result : fallback;
    }

    public int optInt(int index) {
        return optInt(index, 0);
    }

    public int optInt(int index, int fallback) {
        Object object = opt(index);
        Integer result = JsonTypeUtils.toInt(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns null unless the element already is a JsonBuilder; no conversion is attempted.
     */
    public JsonBuilder optJSONObject(int index) {
        Object object = opt(index);
        return object instanceof JsonBuilder ? (JsonBuilder) object : null;
    }

    public JsonArrayWrapper optJSONArray(int index) {
        Object object = opt(index);
        return object instanceof JsonArrayWrapper ? (JsonArrayWrapper) object : null;
    }

    public long optLong(int index) {
        return optLong(index, 0);
    }

    public long optLong(int index, long fallback) {
        Object object = opt(index);
        Long result = JsonTypeUtils.toLong(object);
        return result != null ? result : fallback;
    }

    public String optString(int index) {
        return optString(index, "");
    }

    public String optString(int index, String fallback) {
        Object object = opt(index);
        String result = JsonTypeUtils.toStr(object);
        return result != null ? result : fallback;
    }

    /**
     * The primitive overloads box the value and share the checks of put(int, Object).
     */
    public JsonArrayWrapper put(int index, boolean value) throws JSONException {
        return put(index, (Object) value);
    }

    public JsonArrayWrapper put(int index, double value) throws JSONException {
        return put(index, (Object) value);
    }

    public JsonArrayWrapper put(int index, int value) throws JSONException {
        return put(index, (Object) value);
    }

    public JsonArrayWrapper put(int index, long value) throws JSONException {
        return put(index, (Object) value);
    }

    /**
     * Every Number, integer types included, is checked through its double value before anything is
     * stored.
     */
    public JsonArrayWrapper put(int index, Object value) throws JSONException {
        if (value instanceof Number) {
            JsonTypeUtils.checkFinite(((Number) value).doubleValue());
        }
        // Pads with nulls up to the index, e.g. size 2 and index 5 adds nulls at 2 through 5, then
        // slot 5 is overwritten. A negative index skips the loop and set throws
        // IndexOutOfBoundsException.
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
        return this;
    }

    /**
     * Later elements shift down by one; an out-of-range index returns null instead of throwing.
     */
    public Object remove(int index) {
        if (index >= 0 && index < values.size()) {
            return values.remove(index);
        }
        return null;
    }

    /**
     * Same as addValue, except that numbers are first checked through their double value; returns
     * nothing, so it cannot be chained.
     */
    public void add(Object value) throws JSONException {
        if (value instanceof Number) {
            JsonTypeUtils.checkFinite(((Number) value).doubleValue());
        }
        addValue(value);
    }

    public JsonBuilder toJsonObject(JsonArrayWrapper names) throws JSONException {
        JsonBuilder result = new JsonBuilder();
        // Pairs names[i] with values[i] only up to the shorter length, e.g. 3 names and 2 values
        // give 2 entries; if either is empty the result is null, not an empty object.
        int length = Math.min(names.length(), values.size());
        if (length == 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            // Each name is converted with JsonTypeUtils.toStr, and each value is taken with opt.
            String name = JsonTypeUtils.toStr(names.opt(i));
            result.put(name, opt(i));
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the element lists in order, and hashCode uses the same list, so the
        // two agree.
        return o instanceof JsonArrayWrapper && ((JsonArrayWrapper) o).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // A JSONException while writing makes toString return null instead of throwing.
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        }
        catch (JSONException ex) {
            return null;
        }
    }

    public String toJsonString(int indentSpaces) throws JSONException {
        // indentSpaces is handed to the stringer to lay out the output.
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    /**
     * Writes the array brackets around every element in order; nested arrays and objects are
     * encoded by stringer.value.
     */
    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object value : values) {
            stringer.value(value);
        }
        stringer.endArray();
    }
}
