/*
 * Acts as one Consumer whose behaviour depends on type: type 0 forwards configuration changes to a
 * fragment coordinator, and any other type routes processing input packets to the stage's blocking
 * executor. Both the target and the accepted value are cast according to type, so they must match
 * it.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.util.Consumer;

public final class ConsumerDispatcher implements Consumer {

  public final int type;

  public final Object target;

  public ConsumerDispatcher(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    try {
      switch (this.type) {
        case 0: {
          FragmentCoordinator coordinator = (FragmentCoordinator) this.target;
          Configuration configuration = (Configuration) value;
          // Configuration changes are dropped unless the parent is added.
          if (coordinator.isParentAdded()) {
            coordinator.dispatchConfigurationChanged(false, configuration);
          }
          return;
        }
        default: {
          ProcessingStage stage = (ProcessingStage) this.target;
          ProcessingStage.InputPacket packet = (ProcessingStage.InputPacket) value;
          // Packets whose request was aborted are not processed; their image is closed here so it
          // is released.
          if (packet.getProcessingRequest().callback.aborted) {
            packet.getImageProxy().close();
          } else {
            stage.blockingExecutor.execute(new ProcessingTask(2, stage, packet));
          }
          return;
        }
      }
    } catch (Throwable thrown) {
      // Any throwable is rethrown unchanged without being declared.
      throw rethrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
