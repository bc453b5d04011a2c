/*
 * Wraps the price reply: an error message, an optional error code and a GetPriceData body. It is a
 * Parcelable, so it can pass between Android components with the nested data included.
 */
package moblie.bikerenterz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPriceResponse implements Parcelable {

    private String errorMessage;
    private GetPriceData data;
    /**
     * This is boxed so that null can mean no code. The parcel code keeps that null by writing a
     * marker byte.
     */
    private Integer errorCode;


    public GetPriceResponse(Parcel in) {
        this.errorMessage = in.readString();
        this.data = in.readParcelable(GetPriceData.class.getClassLoader());
        // Reads the marker first. 0x00 gives null without reading anything more; any other byte is
        // followed by the int, matching writeToParcel.
        this.errorCode = in.readByte() == 0x00 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorMessage);
        dest.writeParcelable(this.data, flags);
        // For example, null writes the single byte 0x00, while 7 writes 0x01 and then the int 7.
        // Writing the Integer directly would fail on null when it is unboxed.
        if (this.errorCode == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.errorCode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetPriceResponse> CREATOR = new Creator<GetPriceResponse>() {
        @Override
        public GetPriceResponse createFromParcel(Parcel source) {
            return new GetPriceResponse(source);
        }

        @Override
        public GetPriceResponse[] newArray(int size) {
            return new GetPriceResponse[size];
        }
    };

    public GetPriceData getData() {
        return data;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(GetPriceData data) {
        this.data = data;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
