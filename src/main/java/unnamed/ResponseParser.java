package unnamed;

/**
 * Turns a content request's response ({@code S}, the JSON object the server answered) into its result ({@code T});
 * JsonRequest hands the parsed result to its success listener.
 */
public interface ResponseParser<T, S> {
    T parse(S source);
}
