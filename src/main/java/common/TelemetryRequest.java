/*
 * A Parcelable pair of method name and status. writeToParcel and CREATOR must keep the same order,
 * string then int, or the reading side takes the status from the wrong bytes.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

// one report: which method was called and the status it ended with
public class TelemetryRequest implements Parcelable {
    public final String method;
    public final int status;

    public TelemetryRequest(String method, int status) {
        this.method = method;
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<TelemetryRequest> CREATOR = new Creator<TelemetryRequest>() {
        @Override
        public TelemetryRequest createFromParcel(Parcel source) {
            return new TelemetryRequest(source.readString(), source.readInt());
        }

        @Override
        public TelemetryRequest[] newArray(int size) {
            return new TelemetryRequest[size];
        }
    };
}
