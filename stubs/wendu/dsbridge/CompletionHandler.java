// Stand-in for DSBridge-Android (wendu.dsbridge), which no Maven registry serves: the reply a
// native method gives to a JavaScript call.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
