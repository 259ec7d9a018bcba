// Stands in for a dispatch target added with a priority.
package unnamed;

public interface PrioritizedTarget extends DispatchTarget {
}
