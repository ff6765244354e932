/*
 * Wraps another AdView2 and forwards setValue and getView to it, timing each forwarded call the
 * same way as the rest of the package.
 */
package unnamed;

import android.widget.TextView;

public class TextDisplayDecorator extends NativeAdWrapper2 implements AdView2{
     
    public TextDisplayDecorator(AdView2 wrapped) {
        super(wrapped);
         this.wrapped = wrapped; 
    }
    /**
     * Passed to the superclass constructor and also kept here; both overrides forward through this
     * field, so a null wrapped view makes them throw.
     */
    public final AdView2 wrapped; 
    
    @Override
    public void setValue(int value) {
        long startTime = System.currentTimeMillis();
        wrapped.setValue(value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009695L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    @Override
    public TextView getView() {
        long startTime = System.currentTimeMillis();
        TextView result = wrapped.getView();
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009695L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
}
