/*
 * Appends the id to the prefix; for example, prefix "cam_" and id 3 give "cam_3".
 */
package unnamed;

public final class StringHelper {
    /** The prefix followed by the id, e.g. a per-view channel name. */
    public static String concat(int id, String prefix) {
        return prefix + id;
    }
}
