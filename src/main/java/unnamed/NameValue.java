/*
 * Mutable pair of a name string and a value string, both starting empty; the constructor and
 * setters store whatever they are given, null included.
 */
package unnamed;

public class NameValue {
    private String name = "";
    private String value = "";

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
