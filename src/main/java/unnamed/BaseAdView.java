/*
 * Passes the data and optional listener straight to NativeAdBase and makes onBindView a no-op
 * apart from a timing check.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseAdView<T> extends NativeAdBase<T> {

    public BaseAdView(T mData, @Nullable AdListener4 adListener) {
        super(mData, adListener);
    }

    @Override
    public void onBindView(@NonNull ViewGroup container, @NonNull View clickView) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if(elapsed > 1716204009260L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
