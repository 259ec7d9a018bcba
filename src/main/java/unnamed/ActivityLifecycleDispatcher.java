/*
 * Receives every Android activity lifecycle callback for the application. For each one, it calls
 * LifecycleRegistry.ensureReady() and then walks the callbacks list of the singleton
 * LifecycleRegistry.Holder.instance. For every event except started and stopped, the walk only
 * casts each entry and null-checks it with getClass(), so no registered callback hears about those
 * events. onActivityStarted and onActivityStopped do the same walk and also keep startedCount, the
 * number of started but not yet stopped activities. Callbacks get onForeground when that count
 * rises from zero and onBackground when it falls back to zero.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

public final class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
	/**
	 * Count of activities whose onActivityStarted ran without a later onActivityStopped; zero
	 * means no activity is started. It is a public, unsynchronized int changed only by the started
	 * and stopped callbacks.
	 */
	public int startedCount;

	/**
	 * Same shape as the plain callbacks below: the activity and bundle are never passed on, and an
	 * empty callbacks list makes the loop run zero times.
	 */
	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		// getClass() throws NullPointerException when the holder has no instance, so a missing
		// registry fails here rather than at the list read.
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		// The size is read once, so entries added during the walk are not visited, and removing
		// entries during it can make get throw IndexOutOfBoundsException.
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			// A null entry makes the getClass() call below throw NullPointerException, and an
			// entry of another type fails the cast with ClassCastException.
			++index;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPostCreated(Activity activity, Bundle bundle) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPostDestroyed(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			++index;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPostPaused(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			++index;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPostResumed(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPostSaveInstanceState(Activity activity, Bundle bundle) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPostStarted(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPostStopped(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPreCreated(Activity activity, Bundle bundle) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPreDestroyed(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPrePaused(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPreResumed(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPreSaveInstanceState(Activity activity, Bundle bundle) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPreStarted(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			++index;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityPreStopped(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		while (index < size) {
			Object callback = callbacks.get(index);
			index++;
			((LifecycleCallback) callback).getClass();
		}
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		// index stays at zero for the foreground loop, while first drives the null-checking walk,
		// so the two loops do not share a position.
		int first = 0;
		while (first < size) {
			Object callback = callbacks.get(first);
			first++;
			((LifecycleCallback) callback).getClass();
		}
		// The first started activity also notifies the foreground transition
		if (startedCount == 0) {
			// The registry and its list are read again rather than reusing callbacks, so the
			// foreground loop uses the instance and list size current after the first walk.
			LifecycleRegistry current = LifecycleRegistry.Holder.instance;
			current.getClass();
			LifecycleRegistry.ensureReady();
			ArrayList<LifecycleCallback> currentCallbacks = current.callbacks;
			int currentSize = currentCallbacks.size();
			// Each registered callback receives the activity that started, in list order.
			while (index < currentSize) {
				Object callback = currentCallbacks.get(index);
				index++;
				((LifecycleCallback) callback).onForeground(activity);
			}
		}
		// The count rises only after every onForeground call returns. Example: starting A then B
		// gives A a zero count, so foreground fires and the count becomes 1; B then sees 1 and the
		// count becomes 2. If an onForeground call throws, the count stays at 0 and the next start
		// fires foreground again.
		startedCount++;
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		LifecycleRegistry registry = LifecycleRegistry.Holder.instance;
		registry.getClass();
		LifecycleRegistry.ensureReady();
		ArrayList<LifecycleCallback> callbacks = registry.callbacks;
		int size = callbacks.size();
		int index = 0;
		// As in onActivityStarted, first walks the list and index is kept for the background loop.
		int first = 0;
		while (first < size) {
			Object callback = callbacks.get(first);
			first++;
			((LifecycleCallback) callback).getClass();
		}
		// The last stopped activity also notifies the background transition
		if (--startedCount == 0) {
			LifecycleRegistry current = LifecycleRegistry.Holder.instance;
			current.getClass();
			LifecycleRegistry.ensureReady();
			ArrayList<LifecycleCallback> currentCallbacks = current.callbacks;
			int currentSize = currentCallbacks.size();
			while (index < currentSize) {
				Object callback = currentCallbacks.get(index);
				index++;
				((LifecycleCallback) callback).onBackground(activity);
			}
		}
	}
}
