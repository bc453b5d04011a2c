/*
 * Models a ride-history reply as nested Android Parcelable classes. The outer response holds an
 * error code, an error message and a SmartRideData, which holds a list of RideListData records;
 * each record holds lists of ShareRideList and ExtensionListData entries. Each class writes fields
 * to a Parcel in writeToParcel and rebuilds them in a constructor that takes a Parcel, reached
 * through its static CREATOR. That constructor must read values in exactly the order, and with the
 * same types, that writeToParcel wrote them. Apart from that, the classes are plain holders whose
 * getters and setters store and return fields without checks or copies.
 */
package moblie.bikerenterz.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The only constructor takes a Parcel, so code that builds an instance directly must supply one;
 * fields can be changed afterwards through the setters.
 */
public class SmartRideHistoryResponse implements Parcelable {

    private int errorCode;
    private String errorMessage;
    private SmartRideData data;

    /**
     * Reads errorCode first and errorMessage second, the same order writeToParcel uses; reversing
     * the two reads would misread both values.
     */
    public SmartRideHistoryResponse(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();

    }

    /**
     * Writes errorCode as an int, then errorMessage as a string; writeString accepts null, and
     * readString returns null for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR
     * bit is not set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds the object
     * from a Parcel; createFromParcel hands the Parcel to the constructor above, and newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<SmartRideHistoryResponse> CREATOR = new Creator<SmartRideHistoryResponse>() {
        @Override
        public SmartRideHistoryResponse createFromParcel(Parcel in) {
            return new SmartRideHistoryResponse(in);
        }

        @Override
        public SmartRideHistoryResponse[] newArray(int size) {
            return new SmartRideHistoryResponse[size];
        }
    };

    /**
     * Returns the stored reference itself, not a copy.
     */
    public SmartRideData getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Stores the given object as is, null included; nothing checks it.
     */
    public void setData(SmartRideData data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Wraps the ride list so it can travel as one Parcelable; the list is its whole state.
     */
    public static class SmartRideData implements Parcelable {
        /**
         * The Parcel constructor replaces this raw ArrayList with whatever createTypedArrayList
         * returns.
         */
        private List<RideListData> rideList = new ArrayList();

        /**
         * createTypedArrayList reads a count, then that many RideListData through
         * RideListData.CREATOR; a count of -1, which writeTypedList writes for a null list, gives
         * back null rather than an empty list.
         */
        public SmartRideData(Parcel in) {
            rideList = in.createTypedArrayList(RideListData.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the count, then each element through its own writeToParcel
            // without a class name, which is why the reader must name RideListData.CREATOR; for
            // example, a list of two rides is written as 2 followed by an entry for each ride.
            dest.writeTypedList(rideList);
        }

        public static final Creator<SmartRideData> CREATOR = new Creator<SmartRideData>() {
            @Override
            public SmartRideData createFromParcel(Parcel in) {
                return new SmartRideData(in);
            }

            @Override
            public SmartRideData[] newArray(int size) {
                return new SmartRideData[size];
            }
        };

        /**
         * Returns the live list, so adding to or removing from it changes what the next
         * writeToParcel writes.
         */
        public List<RideListData> getRideList() {
            return this.rideList;
        }

        /**
         * Replaces the list reference; later writes use the new list, and passing null makes
         * writeTypedList write -1.
         */
        public void setRideList(List<RideListData> rideList) {
            this.rideList = rideList;
        }

        /**
         * One ride record; its Parcel layout is a flat sequence of its scalar fields, then its two
         * nested lists, then the extension count and flag.
         */
        public static class RideListData implements Parcelable {
            private String cityName;
            private String registrationNumber;
            private String manufacturerName;
            private String modelName;
            private String bikeImage;
            /**
             * Coordinates are doubles and go through writeDouble and readDouble; changing them to
             * float would mean changing both calls.
             */
            private double pickupLat;
            private double pickupLng;
            private String pickupArea;
            private String pickupName;
            private String pickupAddress;
            private double dropLat;
            private double dropLng;
            private String dropArea;
            private String dropAddress;
            /**
             * The ride dates are plain strings and are neither parsed nor checked here.
             */
            private String createdDate;
            private String startedDate;
            private String modifiedDate;
            private String finishedDate;
            private String completedDate;
            private String promocode;
            /**
             * Money fields mix float and double (settledAmount and outstandingAmount are double,
             * the rest float), and each read call must use the same width as its write: a
             * readDouble where writeFloat was used would take 8 bytes for a 4-byte value and
             * misalign every later field.
             */
            private float totalAmount;
            private double settledAmount;
            private float promocodeDiscounts;
            private float creditsUsed;
            private String status;
            private int otp;
            private String orderId;
            private double outstandingAmount;
            private float totalCashBack;
            private float totalTariff;
            private float totalDuration;
            private float totalPenalty;
            private float accessCost;
            private String rideType;
            /**
             * duration is an int, while totalDuration above is a float; they are separate stored
             * values, and neither is derived from the other here.
             */
            private int duration;
            /**
             * These lists must exist before the Parcel constructor body runs, because readList
             * adds decoded entries into the list it is given; field initializers run first, so the
             * constructor fills these empty lists.
             */
            private List<ShareRideList> sharedRides = new ArrayList<>();
            private List<ExtensionListData> extensions = new ArrayList<>();
            private int extensionCount;
            /**
             * Parcelled as an int: 1 for true, 0 for false.
             */
            private boolean extensionEnabled;

            /**
             * Reads every field in exactly the order writeToParcel writes them; a new field needs
             * its read and its write at the same position in both methods, otherwise every value
             * after that position is read from the wrong slot.
             */
            public RideListData(Parcel in) {
                cityName = in.readString();
                registrationNumber = in.readString();
                manufacturerName = in.readString();
                modelName = in.readString();
                bikeImage = in.readString();
                pickupLat = in.readDouble();
                pickupLng = in.readDouble();
                pickupArea = in.readString();
                pickupName = in.readString();
                pickupAddress = in.readString();
                dropLat = in.readDouble();
                dropLng = in.readDouble();
                dropArea = in.readString();
                dropAddress = in.readString();
                createdDate = in.readString();
                startedDate = in.readString();
                modifiedDate = in.readString();
                finishedDate = in.readString();
                completedDate = in.readString();
                promocode = in.readString();
                totalAmount = in.readFloat();
                settledAmount = in.readDouble();
                promocodeDiscounts = in.readFloat();
                creditsUsed = in.readFloat();
                status = in.readString();
                otp = in.readInt();
                orderId = in.readString();
                outstandingAmount = in.readDouble();
                totalCashBack = in.readFloat();
                totalTariff = in.readFloat();
                totalDuration = in.readFloat();
                totalPenalty = in.readFloat();
                accessCost = in.readFloat();
                rideType = in.readString();
                duration = in.readInt();
                // readList rebuilds each element from the class name that writeList stored with
                // it, resolving ShareRideList or ExtensionListData and its CREATOR through
                // RideListData's class loader, and appends the results to the list created by the
                // field initializer.
                in.readList(sharedRides, getClass().getClassLoader());
                in.readList(extensions, getClass().getClassLoader());
                extensionCount = in.readInt();
                // Only the exact value 1 counts as true, matching the 1 or 0 that writeToParcel
                // writes.
                extensionEnabled = in.readInt() == 1;
            }

            /**
             * The write order here defines the Parcel layout that the constructor above depends
             * on.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(cityName);
                dest.writeString(registrationNumber);
                dest.writeString(manufacturerName);
                dest.writeString(modelName);
                dest.writeString(bikeImage);
                dest.writeDouble(pickupLat);
                dest.writeDouble(pickupLng);
                dest.writeString(pickupArea);
                dest.writeString(pickupName);
                dest.writeString(pickupAddress);
                dest.writeDouble(dropLat);
                dest.writeDouble(dropLng);
                dest.writeString(dropArea);
                dest.writeString(dropAddress);
                dest.writeString(createdDate);
                dest.writeString(startedDate);
                dest.writeString(modifiedDate);
                dest.writeString(finishedDate);
                dest.writeString(completedDate);
                dest.writeString(promocode);
                dest.writeFloat(totalAmount);
                dest.writeDouble(settledAmount);
                dest.writeFloat(promocodeDiscounts);
                dest.writeFloat(creditsUsed);
                dest.writeString(status);
                dest.writeInt(otp);
                dest.writeString(orderId);
                dest.writeDouble(outstandingAmount);
                dest.writeFloat(totalCashBack);
                dest.writeFloat(totalTariff);
                dest.writeFloat(totalDuration);
                dest.writeFloat(totalPenalty);
                dest.writeFloat(accessCost);
                dest.writeString(rideType);
                dest.writeInt(duration);
                // Unlike writeTypedList for rideList, writeList stores each element through
                // writeValue together with its class name, so each element must be a type
                // writeValue can write, such as these Parcelable classes, or the write fails with
                // a RuntimeException.
                dest.writeList(sharedRides);
                dest.writeList(extensions);
                dest.writeInt(extensionCount);
                dest.writeInt(extensionEnabled ? 1 : 0);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used both by the platform and by SmartRideData, whose createTypedArrayList calls
             * createFromParcel once per ride.
             */
            public static final Creator<RideListData> CREATOR = new Creator<RideListData>() {
                @Override
                public RideListData createFromParcel(Parcel in) {
                    return new RideListData(in);
                }

                @Override
                public RideListData[] newArray(int size) {
                    return new RideListData[size];
                }
            };

            public float getAccessCost() {
                return this.accessCost;
            }

            public String getBikeImage() {
                return this.bikeImage;
            }

            public String getCityName() {
                return this.cityName;
            }

            public String getCompletedDate() {
                return this.completedDate;
            }

            public String getCreatedDate() {
                return this.createdDate;
            }

            public float getCreditsUsed() {
                return this.creditsUsed;
            }

            public String getDropAddress() {
                return this.dropAddress;
            }

            public String getDropArea() {
                return this.dropArea;
            }

            public double getDropLat() {
                return this.dropLat;
            }

            public double getDropLng() {
                return this.dropLng;
            }

            public int getDuration() {
                return this.duration;
            }


            /**
             * Returns the stored count, which is not computed from getExtensions().size(); nothing
             * here keeps the two in step.
             */
            public int getExtensionCount() {
                return this.extensionCount;
            }

            /**
             * Returns the live extensions list rather than a copy; changes made through it show up
             * in the next writeToParcel.
             */
            public List<ExtensionListData> getExtensions() {
                return this.extensions;
            }

            public String getFinishedDate() {
                return this.finishedDate;
            }

            public String getManufacturerName() {
                return this.manufacturerName;
            }

            public String getModelName() {
                return this.modelName;
            }

            public String getModifiedDate() {
                return this.modifiedDate;
            }

            public String getOrderId() {
                return this.orderId;
            }

            public int getOtp() {
                return this.otp;
            }

            public double getOutstandingAmount() {
                return this.outstandingAmount;
            }

            public String getPickupAddress() {
                return this.pickupAddress;
            }

            public String getPickupArea() {
                return this.pickupArea;
            }

            public double getPickupLat() {
                return this.pickupLat;
            }

            public double getPickupLng() {
                return this.pickupLng;
            }

            public String getPickupName() {
                return this.pickupName;
            }

            public String getPromocode() {
                return this.promocode;
            }

            public float getPromocodeDiscounts() {
                return this.promocodeDiscounts;
            }

            public String getRegistrationNumber() {
                return this.registrationNumber;
            }

            public String getRideType() {
                return this.rideType;
            }

            public double getSettledAmount() {
                return this.settledAmount;
            }

            /**
             * Like getExtensions, returns the list itself, so callers share it with this record.
             */
            public List<ShareRideList> getSharedRides() {
                return this.sharedRides;
            }

            public String getStartedDate() {
                return this.startedDate;
            }

            public String getStatus() {
                return this.status;
            }

            /**
             * Returns the stored total, which is not recomputed from tariff, penalty, discounts or
             * credits; each of those is set and parcelled on its own.
             */
            public float getTotalAmount() {
                return this.totalAmount;
            }

            public float getTotalCashBack() {
                return this.totalCashBack;
            }

            public float getTotalDuration() {
                return this.totalDuration;
            }

            public float getTotalPenalty() {
                return this.totalPenalty;
            }

            public float getTotalTariff() {
                return this.totalTariff;
            }

            public boolean isExtensionEnabled() {
                return this.extensionEnabled;
            }

            /**
             * Setters assign their argument as given, with no range or null checks, so negative
             * amounts or null strings are kept and parcelled as they are.
             */
            public void setAccessCost(float accessCost) {
                this.accessCost = accessCost;
            }

            public void setBikeImage(String bikeImage) {
                this.bikeImage = bikeImage;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setCompletedDate(String completedDate) {
                this.completedDate = completedDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public void setCreditsUsed(float creditsUsed) {
                this.creditsUsed = creditsUsed;
            }

            public void setDropAddress(String dropAddress) {
                this.dropAddress = dropAddress;
            }

            public void setDropArea(String dropArea) {
                this.dropArea = dropArea;
            }

            public void setDropLat(double dropLat) {
                this.dropLat = dropLat;
            }

            public void setDropLng(double dropLng) {
                this.dropLng = dropLng;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setExtensionCount(int extensionCount) {
                this.extensionCount = extensionCount;
            }

            public void setExtensionEnabled(boolean extensionEnabled) {
                this.extensionEnabled = extensionEnabled;
            }

            /**
             * Replaces the list reference; the given list is kept and shared, not copied.
             */
            public void setExtensions(List<ExtensionListData> extensions) {
                this.extensions = extensions;
            }

            public void setFinishedDate(String finishedDate) {
                this.finishedDate = finishedDate;
            }

            public void setManufacturerName(String manufacturerName) {
                this.manufacturerName = manufacturerName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public void setModifiedDate(String modifiedDate) {
                this.modifiedDate = modifiedDate;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setOtp(int otp) {
                this.otp = otp;
            }

            public void setOutstandingAmount(double outstandingAmount) {
                this.outstandingAmount = outstandingAmount;
            }

            public void setPickupAddress(String pickupAddress) {
                this.pickupAddress = pickupAddress;
            }

            public void setPickupArea(String pickupArea) {
                this.pickupArea = pickupArea;
            }

            public void setPickupLat(double pickupLat) {
                this.pickupLat = pickupLat;
            }

            public void setPickupLng(double pickupLng) {
                this.pickupLng = pickupLng;
            }

            public void setPickupName(String pickupName) {
                this.pickupName = pickupName;
            }

            public void setPromocode(String promocode) {
                this.promocode = promocode;
            }

            public void setPromocodeDiscounts(float promocodeDiscounts) {
                this.promocodeDiscounts = promocodeDiscounts;
            }

            public void setRegistrationNumber(String registrationNumber) {
                this.registrationNumber = registrationNumber;
            }

            public void setRideType(String rideType) {
                this.rideType = rideType;
            }

            public void setSettledAmount(double settledAmount) {
                this.settledAmount = settledAmount;
            }

            /**
             * Same as setExtensions: the given list becomes this record's list without copying.
             */
            public void setSharedRides(List<ShareRideList> sharedRides) {
                this.sharedRides = sharedRides;
            }

            public void setStartedDate(String startedDate) {
                this.startedDate = startedDate;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTotalAmount(float totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setTotalCashBack(float totalCashBack) {
                this.totalCashBack = totalCashBack;
            }

            public void setTotalDuration(float totalDuration) {
                this.totalDuration = totalDuration;
            }

            public void setTotalPenalty(float totalPenalty) {
                this.totalPenalty = totalPenalty;
            }

            public void setTotalTariff(float totalTariff) {
                this.totalTariff = totalTariff;
            }

            /**
             * One shared-ride entry inside a ride; its fields go to the Parcel in declaration
             * order.
             */
            public static class ShareRideList implements Parcelable {
                private String shareRideId;
                /**
                 * fromDate and toDate are longs, unlike the string dates of RideListData.
                 */
                private long fromDate;
                private long toDate;
                private float hours;
                private float totalAmount;
                private float amount;
                private float bonus;

                /**
                 * Reads shareRideId, then the two longs, then the four floats, in the same order
                 * writeToParcel uses.
                 */
                public ShareRideList(Parcel in) {
                    shareRideId = in.readString();
                    fromDate = in.readLong();
                    toDate = in.readLong();
                    hours = in.readFloat();
                    totalAmount = in.readFloat();
                    amount = in.readFloat();
                    bonus = in.readFloat();
                }

                /**
                 * Found by readList in RideListData through the class name that writeList stored.
                 */
                public static final Creator<ShareRideList> CREATOR = new Creator<ShareRideList>() {
                    @Override
                    public ShareRideList createFromParcel(Parcel in) {
                        return new ShareRideList(in);
                    }

                    @Override
                    public ShareRideList[] newArray(int size) {
                        return new ShareRideList[size];
                    }
                };

                /**
                 * Keep this order in step with the constructor above; both sides handle the same
                 * seven values.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(shareRideId);
                    dest.writeLong(fromDate);
                    dest.writeLong(toDate);
                    dest.writeFloat(hours);
                    dest.writeFloat(totalAmount);
                    dest.writeFloat(amount);
                    dest.writeFloat(bonus);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public float getAmount() {
                    return this.amount;
                }

                public float getBonus() {
                    return this.bonus;
                }

                public long getFromDate() {
                    return this.fromDate;
                }

                /**
                 * hours is stored as given and is not computed from fromDate and toDate.
                 */
                public float getHours() {
                    return this.hours;
                }


                public String getShareRideId() {
                    return this.shareRideId;
                }

                public long getToDate() {
                    return this.toDate;
                }

                /**
                 * The stored total is independent of amount and bonus; setting either leaves it
                 * unchanged.
                 */
                public float getTotalAmount() {
                    return this.totalAmount;
                }

                public void setAmount(float amount) {
                    this.amount = amount;
                }

                public void setBonus(float bonus) {
                    this.bonus = bonus;
                }

                public void setFromDate(long fromDate) {
                    this.fromDate = fromDate;
                }

                public void setHours(float hours) {
                    this.hours = hours;
                }


                public void setShareRideId(String shareRideId) {
                    this.shareRideId = shareRideId;
                }

                public void setToDate(long toDate) {
                    this.toDate = toDate;
                }

                public void setTotalAmount(float totalAmount) {
                    this.totalAmount = totalAmount;
                }
            }

            /**
             * One extension of a ride; unlike in RideListData, its createdDate is a long, not a
             * string.
             */
            public static class ExtensionListData implements Parcelable {
                private String orderId;
                private float extensionAmount;
                private float discountedExtensionAmount;
                private float extensionPenalty;
                private float totalExtensionAmount;
                private long createdDate;
                private long fromDate;
                private long toDate;
                private String unit;
                private int duration;

                /**
                 * Reads the order ID, four floats, three longs, the unit and the duration,
                 * matching the order in writeToParcel.
                 */
                public ExtensionListData(Parcel in) {
                    orderId = in.readString();
                    extensionAmount = in.readFloat();
                    discountedExtensionAmount = in.readFloat();
                    extensionPenalty = in.readFloat();
                    totalExtensionAmount = in.readFloat();
                    createdDate = in.readLong();
                    fromDate = in.readLong();
                    toDate = in.readLong();
                    unit = in.readString();
                    duration = in.readInt();
                }

                public static final Creator<ExtensionListData> CREATOR = new Creator<ExtensionListData>() {
                    @Override
                    public ExtensionListData createFromParcel(Parcel in) {
                        return new ExtensionListData(in);
                    }

                    @Override
                    public ExtensionListData[] newArray(int size) {
                        return new ExtensionListData[size];
                    }
                };

                /**
                 * A field added here needs a matching read at the same position in the
                 * constructor.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(orderId);
                    dest.writeFloat(extensionAmount);
                    dest.writeFloat(discountedExtensionAmount);
                    dest.writeFloat(extensionPenalty);
                    dest.writeFloat(totalExtensionAmount);
                    dest.writeLong(createdDate);
                    dest.writeLong(fromDate);
                    dest.writeLong(toDate);
                    dest.writeString(unit);
                    dest.writeInt(duration);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public long getCreatedDate() {
                    return this.createdDate;
                }

                public float getDiscountedExtensionAmount() {
                    return this.discountedExtensionAmount;
                }

                /**
                 * duration is an int and unit is a separate free string; nothing here checks that
                 * they fit together.
                 */
                public int getDuration() {
                    return this.duration;
                }

                public float getExtensionAmount() {
                    return this.extensionAmount;
                }

                public float getExtensionPenalty() {
                    return this.extensionPenalty;
                }

                public long getFromDate() {
                    return this.fromDate;
                }


                public String getOrderId() {
                    return this.orderId;
                }

                public long getToDate() {
                    return this.toDate;
                }

                /**
                 * Returns the stored total; it is not derived from extensionAmount,
                 * discountedExtensionAmount or extensionPenalty.
                 */
                public float getTotalExtensionAmount() {
                    return this.totalExtensionAmount;
                }


                public String getUnit() {
                    return this.unit;
                }

                public void setCreatedDate(long createdDate) {
                    this.createdDate = createdDate;
                }

                public void setDiscountedExtensionAmount(float discountedExtensionAmount) {
                    this.discountedExtensionAmount = discountedExtensionAmount;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setExtensionAmount(float extensionAmount) {
                    this.extensionAmount = extensionAmount;
                }

                public void setExtensionPenalty(float extensionPenalty) {
                    this.extensionPenalty = extensionPenalty;
                }

                public void setFromDate(long fromDate) {
                    this.fromDate = fromDate;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public void setToDate(long toDate) {
                    this.toDate = toDate;
                }

                /**
                 * Setting the parts above leaves this total unchanged, so it changes only through
                 * this setter.
                 */
                public void setTotalExtensionAmount(float totalExtensionAmount) {
                    this.totalExtensionAmount = totalExtensionAmount;
                }


                /**
                 * Accepts any string, null included.
                 */
                public void setUnit(String unit) {
                    this.unit = unit;
                }

            }
        }

    }
}
