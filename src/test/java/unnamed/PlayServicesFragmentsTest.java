/*
 * Checks, under Robolectric, several pieces of a Play services client layer. Parcel records must
 * read back through their CREATORs, including a hand-built record with an unknown field. A
 * FeatureRegisterOperation must complete or fail its TaskCompletionSource and clear its entry in a
 * PendingCallTracker. A StateKeyRequest must remove a listener from a ConnectedClient, and
 * ModuleInstallApiClient must answer availability checks. Every result is read through resultOf,
 * so each test relies on the task having delivered its value by the time resultOf attaches its
 * listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.api.Status;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesFragmentsTest {
    /**
     * The one-element array lets the lambda store the value. The array is read as soon as
     * addListener returns, so this sees only a value delivered during that call; otherwise it
     * returns null.
     */
    private static Object resultOf(ResultTask<?> task) {
        Object[] result = new Object[1];
        task.addListener(Runnable::run, value -> result[0] = value);
        return result[0];
    }

    /**
     * Wraps a runner in a FeatureRegisterOperation with first argument 0, autoResolve off and a
     * mapper that overrides nothing. The last check of the second test shows that a builder left
     * at its defaults, with 2 and a null mapper, is refused.
     */
    private static FeatureRegisterOperation operation(RemoteCallRunner call, TaskCompletionSource<Object> source) {
        RemoteCall.Builder<Object> builder = new RemoteCall.Builder<>();
        builder.runner = call;
        builder.autoResolve = false;
        return new FeatureRegisterOperation(0, builder.build(), source, new StatusExceptionMapper() {});
    }

    @Test
    public void parcelsComeBackWithTheirFields() {
        Parcel parcel = Parcel.obtain();
        // 5_000_000_000L is beyond int range, so the id comes back intact only if it is written
        // and read as a long.
        new ParcelData(1, 2, 3, 4, 5_000_000_000L).writeToParcel(parcel, 0);
        new VersionedPayload(3, new PayloadData("payload")).writeToParcel(parcel, 0);
        // A record with an unknown field 9 and only field 2 set.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        // Field 9 carries 8 bytes holding a long, which the reader must skip by that size; field 2
        // carries a 4-byte int.
        ParcelWriter.writeFieldHeader(parcel, 9, 8);
        parcel.writeLong(-1);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(7);
        ParcelWriter.finishHeader(parcel, start);
        // Rewinds the parcel: the three records must be read back in the order they were written.
        parcel.setDataPosition(0);

        ParcelData data = (ParcelData) ParcelData.CREATOR.createFromParcel(parcel);
        // Each field is boxed by its own type, so this also pins the first four as int (Integer 1
        // never equals Long 1) and id as long.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5_000_000_000L), Arrays.asList(data.first, data.second, data.third, data.fourth, data.id));
        VersionedPayload payload = VersionedPayload.CREATOR.createFromParcel(parcel);
        assertEquals(3, payload.version);
        assertEquals("payload", payload.payload.value);
        // Fields absent from the record come back as 0, and skipping field 9 leaves field 2 read
        // correctly as 7.
        ParcelData sparse = (ParcelData) ParcelData.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList(0, 7, 0, 0, 0L), Arrays.asList(sparse.first, sparse.second, sparse.third, sparse.fourth, sparse.id));
        parcel.recycle();
    }

    @Test
    public void callResultCompletesTheTaskAndFailuresFailIt() throws Exception {
        ConnectedClient connected = new ConnectedClient(new ServiceApi.Client() {});
        PendingCallTracker tracker = new PendingCallTracker();
        TaskCompletionSource<Object> done = new TaskCompletionSource<>();
        FeatureRegisterOperation call = operation((client, source) -> source.setResult(client), done);
        // Passing true records the source as pending in the tracker, mapped to TRUE, until the
        // call completes.
        call.registerListener(tracker, true);
        assertEquals(Boolean.TRUE, tracker.pendingCalls.get(done));
        // runTask hands the connected client to the runner, which completes the task with that
        // same instance; completion also empties the tracker.
        call.runTask(connected);
        assertSame(connected.client, resultOf(done.task));
        assertTrue(tracker.pendingCalls.isEmpty());

        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        // The task is failed before runTask, so the runner never runs: "late" is never delivered,
        // resultOf gives null, and the exception keeps code 8.
        operation((client, source) -> source.setResult("late"), failed).failWithStatus(new Status(8, "internal"));
        assertEquals(8, ((ServiceApiException) failed.task.getException()).status.statusCode);
        assertNull(resultOf(failed.task));

        TaskCompletionSource<Object> resolvable = new TaskCompletionSource<>();
        // A PendingIntent must state its mutability when the app targets Android 12 or later.
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A null runner is enough because failWithStatus never runs it; a status carrying a
        // resolution yields a ResolvableServiceException.
        operation(null, resolvable).failWithStatus(new Status(6, "resolve", resolution));
        assertTrue(resolvable.task.getException() instanceof ResolvableServiceException);

        TaskCompletionSource<Object> remote = new TaskCompletionSource<>();
        // The RemoteException does not escape runTask; instead the task fails with status code 19.
        operation((client, source) -> { throw new RemoteException("gone"); }, remote).runTask(connected);
        assertEquals(19, ((ServiceApiException) remote.task.getException()).status.statusCode);

        ApiCallSpec autoResolving = new RemoteCall.Builder<>().build();
        assertThrows(IllegalArgumentException.class, () -> new FeatureRegisterOperation(2, autoResolving, new TaskCompletionSource<>(), null));
    }

    @Test
    public void unregisteringAListenerRemovesItAndCompletesTheTaskWithTrue() throws Exception {
        ConnectedClient connected = new ConnectedClient(new ServiceApi.Client() {});
        ListenerKey key = new ListenerKey();
        connected.listeners.put(key, new RegisteredListener());
        TaskCompletionSource<Object> removed = new TaskCompletionSource<>();
        // A key that is present has its listener deleted, and the task completes with TRUE.
        new StateKeyRequest(key, removed).runTask(connected);
        assertTrue(connected.listeners.isEmpty());
        assertEquals(Boolean.TRUE, resultOf(removed.task));

        TaskCompletionSource<Object> absent = new TaskCompletionSource<>();
        // Removing the same key again, now absent, completes with FALSE rather than failing.
        new StateKeyRequest(key, absent).runTask(connected);
        assertEquals(Boolean.FALSE, resultOf(absent.task));
    }

    @Test
    public void moduleAvailability() {
        ModuleInstallApiClient client = new ModuleInstallApiClient(RuntimeEnvironment.getApplication(), ModuleInstallApiClient.API, null, new ApiClientBase.Settings());
        // A module asking for no features is available at once, with status 0.
        AvailabilityResult result = (AvailabilityResult) resultOf(client.checkAvailability(() -> new ApiFeature[0]));
        assertTrue(result.available);
        assertEquals(0, result.status);
        // Checking no modules at all is refused, and so is a null module.
        assertThrows(IllegalArgumentException.class, client::checkAvailability);
        assertThrows(NullPointerException.class, () -> client.checkAvailability((ModuleApi) null));
        // Features to install need Play services, which this device has not: SERVICE_MISSING.
        ResultTask<?> install = client.checkAvailability(() -> new ApiFeature[] {new ApiFeature("barcode", 1)});
        assertEquals(1, ((ServiceApiException) install.getException()).status.statusCode);
    }
}
