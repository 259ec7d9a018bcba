// Stands in for the camerax plugin's VideoRecordEventListener: told of each recording event.
package io.flutter.plugins.camerax;

import unnamed.VideoRecordEvent;

public interface VideoRecordEventListener {
    void onEvent(VideoRecordEvent event);
}
