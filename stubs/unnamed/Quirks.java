// Stands in for CameraX's Quirks: the quirks that apply, looked up by class.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Quirks {
    public final List<Object> quirks;

    public Quirks(List<?> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    public boolean contains(Class<?> quirkClass) {
        return get(quirkClass) != null;
    }

    public Object get(Class<?> quirkClass) {
        List<Object> all = getAll(quirkClass);
        return all.isEmpty() ? null : all.get(0);
    }

    public List<Object> getAll(Class<?> quirkClass) {
        List<Object> found = new ArrayList<>();
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                found.add(quirk);
            }
        }
        return found;
    }
}
