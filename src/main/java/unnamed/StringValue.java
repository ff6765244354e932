/*
 * Holds one String, fixed at construction, as a ContentMeta value.
 */
package unnamed;

public class StringValue implements ContentMeta {
    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
