// Stands in for Play services' ApiException: a failed call's status.
package unnamed;

import com.google.android.gms.common.api.Status;

public class ServiceApiException extends Exception {
    public final Status status;

    public ServiceApiException(Status status) {
        super(status.statusCode + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
