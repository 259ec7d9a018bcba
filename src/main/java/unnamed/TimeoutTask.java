/*
 * WxLaunchManager posts this with a delay; when it runs, the pending request is answered as
 * failed.
 */
package unnamed;

/** Fails the pending WeChat request when WeChat has not answered in time. */
public final class TimeoutTask implements Runnable {
    @Override
    public void run() {
        WxLaunchManager.finish(false, null);
    }
}
