package unnamed;

import androidx.annotation.Nullable;

/** The outcome of a model request: the parsed model, or a failure without one. */
public final class ApiResult<T> {
    @Nullable
    public final T data;
    public final boolean success;

    private ApiResult(@Nullable T data, boolean success) {
        this.data = data;
        this.success = success;
    }

    public static <T> ApiResult<T> of(T data) {
        return new ApiResult<>(data, true);
    }

    public static <T> ApiResult<T> failed() {
        return new ApiResult<>(null, false);
    }
}
