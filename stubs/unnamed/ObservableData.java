// Stand-in for androidx LiveData: observers added forever.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ObservableData {
    final List<Object> observers = new ArrayList<>();

    public void observeForever(Object observer) {
        // Adds without dispatching; androidx delivers any set value at once.
        observers.add(observer);
    }
}
