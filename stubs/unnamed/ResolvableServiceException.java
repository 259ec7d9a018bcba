// Stands in for Play services' ResolvableApiException: a failed call whose status carries a resolution.
package unnamed;

import com.google.android.gms.common.api.Status;

public class ResolvableServiceException extends ServiceApiException {
    public ResolvableServiceException(Status status) {
        super(status);
    }
}
