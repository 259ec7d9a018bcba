// Stands in for the transport runtime's work scheduler.
package unnamed;

/**
 * Declares no methods, unlike the transport runtime's WorkScheduler, which declares schedule.
 */
public interface WorkScheduler {
}
