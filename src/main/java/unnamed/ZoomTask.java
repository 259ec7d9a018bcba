/*
 * Applies a zoom ratio and publishes a future's outcome into an owner future. computeScale raises
 * the requested ratio to at least 1 and caps it at the controller's maximum when one is known. It
 * sets that ratio on the current scalable target and returns a CompletedFuture holding the ratio
 * used, or 0 when the control is unavailable. completeWith turns a future's result into a plain
 * value, a null marker, a FailedValue or a CancelledValue. It stores that in owner once and
 * completes owner only if a compare-and-set from null succeeds.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class ZoomTask extends FutureProducingTask {
	public final TaskFuture owner;
	public final ZoomRequest params;

	public ZoomTask(TaskFuture owner, ZoomRequest params) {
		super();
		this.owner = owner;
		this.params = params;
	}

	@Override
	public final CompletedFuture computeScale() {
		ZoomRequest params = this.params;
		ZoomController controller = params.controller;
		float ratio = params.ratio;
		ValueHolder holder = controller.holder;
		float applied = controller.maxRatio;
		// Ratios below 1 are raised to 1, so 0.5 becomes 1.0.
		if (ratio < 1.0f) {
			ratio = 1.0f;
		}
		// Stays 0 when the control is unavailable, so the result is 0.0.
		float usedRatio = 0.0f;
		// Keep the maximum only when it is known and the request exceeds it
		if (!(applied > 0.0f) || !(ratio > applied)) {
			// Example: a maximum of 4 with a request of 6 keeps 4; a request of 2.5 gives 2.5; a
			// maximum of 0 with a request of 6 gives 6.
			applied = ratio;
		}
		ControlHandle handle = (ControlHandle) holder.value;
		SharedConfig config = ConfigRegistry.shared;
		ControlSession session = (ControlSession) handle.binding.session;
		try {
			ZoomControl control = session.control;
			control.getClass();
			double requested = applied;
			ZoomTargetSource source = control.targetSource;
			if (source == null) {
				throw new ControlUnavailableException();
			}
			ZoomTarget target = source.currentTarget();
			// With no current target nothing is set, yet the applied ratio is still reported.
			if (target != null) {
				ScalableZoomTarget scalable = (ScalableZoomTarget) target;
				scalable.setRatio((float) requested);
			}
			usedRatio = applied;
		} catch (ControlUnavailableException ignored) {
		}
		Float result = usedRatio;
		return new CompletedFuture(result);
	}

	@Override
	public final void completeWith(CompletedFuture future) {
		TaskFuture owner = this.owner;
		future.getClass();
		// The owner is written at most once. If it already holds a value, future is not resolved at
		// all.
		if (owner.value != null) {
			return;
		}
		// Resolve the value of the given future, then publish it into the owner
		Object value;
		resolved: {
			// Trusted futures are read directly, without calling get().
			if ((Object) future instanceof TrustedBaseFuture) {
				value = ((BaseFuture) (Object) future).value;
				if (value instanceof CancelledValue) {
					CancelledValue cancelValue = (CancelledValue) value;
					// Interrupted cancellations are stored as non-interrupted ones, keeping the
					// cause or using the shared causeless value.
					if (cancelValue.interrupted) {
						Throwable cause = cancelValue.cause;
						if (cause != null) {
							value = new CancelledValue(cause, false);
						} else {
							value = CancelledValue.withoutCause;
						}
					}
				}
				Objects.requireNonNull(value);
				break resolved;
			}
			boolean cancelled = future.isCancelled();
			// When cancellation causes are not generated and future is cancelled, get() is skipped and
			// the shared causeless cancellation is used.
			if (!(!BaseFuture.generateCancellationCauses & cancelled)) {
				int interrupted = 0;
				Throwable e;
				while (true) {
					CancellationException cancellation;
					cancelledPath: {
						Throwable failure;
						failedPath: {
							Object futureValue;
							try {
								// An interruption during get() retries the wait and restores the
								// thread's interrupt flag afterwards.
								futureValue = future.get();
							} catch (InterruptedException ex) {
								interrupted = 1;
								continue;
							} catch (Throwable ex) {
								try {
									if (interrupted != 0) {
										Thread.currentThread().interrupt();
									}
									throw ex;
								} catch (ExecutionException rethrown) {
									e = rethrown;
									break;
								} catch (CancellationException rethrown) {
									cancellation = rethrown;
									break cancelledPath;
								} catch (Exception | Error rethrown) {
									failure = rethrown;
									break failedPath;
								}
							}
							try {
								if (false) {
									throw (ExecutionException) null;
								}
								if (interrupted != 0) {
									Thread.currentThread().interrupt();
								}
								// A future that reports cancelled but returns normally is recorded
								// as a cancellation carrying an IllegalArgumentException.
								if (cancelled) {
									value = new CancelledValue(new IllegalArgumentException("get() did not throw CancellationException, despite reporting isCancelled() == true: "
											.concat(String.valueOf(future))), false);
									break resolved;
								}
								if (futureValue == null) {
									// A null result becomes nullValue because a null owner value
									// means not yet set.
									value = BaseFuture.nullValue;
									break resolved;
								}
								value = futureValue;
								break resolved;
							} catch (ExecutionException ex) {
								e = ex;
								break;
							} catch (CancellationException ex) {
								cancellation = ex;
								break cancelledPath;
							} catch (Exception | Error ex) {
								failure = ex;
							}
						}
						value = new FailedValue(failure);
						break resolved;
					}
					// A CancellationException from a future that does not report cancelled is
					// stored as a failure.
					if (!cancelled) {
						value = new FailedValue(new IllegalArgumentException("get() threw CancellationException, despite reporting isCancelled() == false: "
								.concat(String.valueOf(future)), cancellation));
						break resolved;
					}
					value = new CancelledValue(cancellation, false);
					break resolved;
				}
				if (cancelled) {
					value = new CancelledValue(new IllegalArgumentException("get() did not throw CancellationException, despite reporting isCancelled() == true: "
							.concat(String.valueOf(future)), e), false);
				} else {
					// An ExecutionException stores its cause, unwrapping one layer.
					value = new FailedValue(e.getCause());
				}
			} else {
				value = CancelledValue.withoutCause;
				Objects.requireNonNull(value);
			}
		}
		// Only the thread whose compare-and-set wins completes the owner; a losing value is
		// discarded.
		if (BaseFuture.atomicHelper.compareAndSetValue(owner, null, value)) {
			BaseFuture.complete(owner);
		}
	}
}
