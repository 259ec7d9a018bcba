// Stands in for the executor a dispatcher is started with; dispatch targets run through it.
package unnamed;

public interface TargetExecutor extends java.util.concurrent.Executor {
}
