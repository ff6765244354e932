/*
 * Provides the identity for the BaseContentInitializer and AppContextProvider contracts. It
 * returns a decoded name from codeName and the fixed integer 3001 from getCode. Neither method
 * reads or keeps any state.
 */
package com.talratra.guang.content.base;

import unnamed.AppContextProvider;
import unnamed.BaseContentInitializer;
import unnamed.StringDecoder;

public final class ContentBaseModule extends BaseContentInitializer implements AppContextProvider {
    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204015311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value is a literal, so every call gets the same code.
        return 3001;
    }
}
