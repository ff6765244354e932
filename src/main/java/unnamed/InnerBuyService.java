/*
 * Combines AdCallbackBase and FunctionInnerBuy into one type, with one decoded string constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyService extends AdCallbackBase, FunctionInnerBuy {

    String encodedStringExtra04 = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

}
