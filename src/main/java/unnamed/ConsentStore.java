/*
 * Declares a store for consent data, with one string value, a set of tag definitions, an accepted
 * flag and a reset; only the contract is given here, and implementations decide the storage.
 */
package unnamed;

import java.util.Set;

public interface ConsentStore {

    void clearAll();

    String getValue();

    void setValue(String value);

    void addTags(Set<String> tagDefs);

    boolean hasTag(String tagDef);

    int removeTags(Set<String> tagDefs);

    boolean isAccepted();

    void setAccepted(boolean isAccept);

    String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
}
