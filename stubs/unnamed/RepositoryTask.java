// Stands in for CameraX's CameraRepository deinit listener: a released camera leaves the set, the last one completes deinit.
package unnamed;

public final class RepositoryTask implements Runnable {
    public final CameraRepository repository;
    public final CameraInternal camera;

    public RepositoryTask(int kind, CameraRepository repository, CameraInternal camera) {
        this.repository = repository;
        this.camera = camera;
    }

    @Override
    public void run() {
        synchronized (repository.camerasLock) {
            repository.releasingCameras.remove(camera);
            if (repository.releasingCameras.isEmpty()) {
                repository.deinitCompleter.set(null);
                repository.deinitCompleter = null;
                repository.deinitFuture = null;
            }
        }
    }
}
