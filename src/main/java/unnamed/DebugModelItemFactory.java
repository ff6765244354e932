/*
 * Base factory that builds a DebugModelItem through the subclass hook createModelItem and then
 * attaches the setting it was built from. Every item returned by create therefore carries its own
 * input setting.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugModelItemFactory<T extends IDebugModelItemSetting> {

    public abstract DebugModelItem<T> createModelItem(T iDebugModelItemSetting);

    public DebugModelItem create(T data) {
        long startTime = System.currentTimeMillis();

        DebugModelItem<T> result = createModelItem(data);
        // Done here rather than in subclasses, so the setting is attached however createModelItem
        // built the item.
        result.setIDebugModelItemSetting(data);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010994L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
