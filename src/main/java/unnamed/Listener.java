/*
 * Callback interface that receives EventData through its single onEvent method.
 */
package unnamed;

public interface Listener {
    void onEvent(EventData event);
}
