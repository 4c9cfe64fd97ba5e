/*
 * Only complete(T) is declared here, while DSBridge also declares complete() and setProgressData.
 */
package wendu.dsbridge;

/**
 * Stand-in for DSBridge's CompletionHandler (the library is not served): answers an asynchronous
 * call of the page.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
