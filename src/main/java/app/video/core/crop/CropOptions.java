/*
 * Carries the crop's output size and a flag in an Intent bundle as a Parcelable. The Parcel
 * constructor must read in exactly the order writeToParcel writes: width, height, then the flag as
 * one byte.
 */
package app.video.core.crop;

import android.os.Parcel;
import android.os.Parcelable;

/** How CropImageActivity crops: to outputWidth:outputHeight. */
public class CropOptions implements Parcelable {
    public int outputWidth;
    public int outputHeight;
    public boolean fixAspect;

    public CropOptions() {
    }

    protected CropOptions(Parcel in) {
        outputWidth = in.readInt();
        outputHeight = in.readInt();
        // The flag travels as a byte: 0 reads back as false, any other value as true.
        fixAspect = in.readByte() != 0;
    }

    /**
     * Rejects a zero or negative width or height, values that CropImageActivity divides by when it
     * works out the crop.
     */
    public void validate() {
        if (outputWidth <= 0 || outputHeight <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(outputWidth);
        dest.writeInt(outputHeight);
        dest.writeByte((byte) (fixAspect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            return new CropOptions(in);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };
}
