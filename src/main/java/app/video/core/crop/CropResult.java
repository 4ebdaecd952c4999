/*
 * Carries the Uri of the saved cropped picture back from the crop screen as a Parcelable result
 * extra. The Uri is written as a nested Parcelable and read back with Uri's class loader, which
 * Parcel needs to rebuild it.
 */
package app.video.core.crop;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** The cropped picture that CropImageActivity saved. */
public class CropResult implements Parcelable {
    public final Uri uri;

    public CropResult(Uri uri) {
        this.uri = uri;
    }

    protected CropResult(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
        @Override
        public CropResult createFromParcel(Parcel in) {
            return new CropResult(in);
        }

        @Override
        public CropResult[] newArray(int size) {
            return new CropResult[size];
        }
    };
}
