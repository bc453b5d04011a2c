/*
 * Carries a ride-plan catalogue: an error code and message, plus a data block. The data block
 * holds advance-booking limits in minutes, access costs for short and long rides, lists of short
 * and long ride plans, and a list of add-on packs. The plan classes are non-static inner classes
 * of RidePlansData, which is itself an inner class of the response. A plan object therefore exists
 * only tied to a RidePlansData, and that in turn only tied to a response. Accessors only store and
 * return values; no price or discount is computed here.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class SmartRideGetRidePlansResponse {

    private RidePlansData data;
    private int errorCode;
    private String errorMessage;

    public RidePlansData getData(){return data;}

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(RidePlansData data){this.data = data;}

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Code outside the response creates this as response.new RidePlansData(). The response's data
     * field stays null until setData is called, so check it before reading any plans.
     */
    public class RidePlansData {
        /**
         * These three minute values are independent ints that default to 0, and no ordering
         * between them is checked in this class.
         */
        private int advanceBookingIntervalMins,advanceLongRideBookingMins,maxAdvanceBookingMins;
        private float longRideAccessCost,shortRideAccessCost;
        /**
         * Both lists use the ShortRidePlans type, so long and short plans share one shape. Both
         * stay null until set, unlike addOnnPlans below.
         */
        private ArrayList<ShortRidePlans> longRidePlans,shortRidePlans;
        /**
         * Starts as an empty list, so getAddOnnPlans returns an empty list rather than null when
         * no packs were supplied. Calling setAddOnnPlans(null) replaces the list and removes that
         * guarantee.
         */
        private ArrayList<SuperPackPlans> addOnnPlans = new ArrayList<>();

        public ArrayList<SuperPackPlans> getAddOnnPlans(){return addOnnPlans;}

        public int getAdvanceBookingIntervalMins() {
            return advanceBookingIntervalMins;
        }

        public int getAdvanceLongRideBookingMins() {
            return advanceLongRideBookingMins;
        }

        public float getLongRideAccessCost(){return longRideAccessCost;}

        public ArrayList<ShortRidePlans> getLongRidePlans() {
            return longRidePlans;
        }

        public int getMaxAdvanceBookingMins() {
            return maxAdvanceBookingMins;
        }

        public float getShortRideAccessCost(){return shortRideAccessCost;}

        public ArrayList<ShortRidePlans> getShortRidePlans() {
            return shortRidePlans;
        }

        /**
         * Stores the passed list itself, so later changes the caller makes to it appear here.
         */
        public void setAddOnnPlans(ArrayList<SuperPackPlans> addOnnPlans){this.addOnnPlans = addOnnPlans;}

        public void setAdvanceBookingIntervalMins(int advanceBookingIntervalMins) {
            this.advanceBookingIntervalMins = advanceBookingIntervalMins;
        }

        public void setAdvanceLongRideBookingMins(int advanceLongRideBookingMins) {
            this.advanceLongRideBookingMins = advanceLongRideBookingMins;
        }

        public void setLongRideAccessCost(float longRideAccessCost){this.longRideAccessCost = longRideAccessCost;}

        public void setLongRidePlans(ArrayList<ShortRidePlans> longRidePlans) {
            this.longRidePlans = longRidePlans;
        }

        public void setMaxAdvanceBookingMins(int maxAdvanceBookingMins) {
            this.maxAdvanceBookingMins = maxAdvanceBookingMins;
        }

        public void setShortRideAccessCost(float shortRideAccessCost){this.shortRideAccessCost = shortRideAccessCost;}

        public void setShortRidePlans(ArrayList<ShortRidePlans> shortRidePlans) {
            this.shortRidePlans = shortRidePlans;
        }

        /**
         * Created as ridePlansData.new SuperPackPlans(). price is a whole-number int here, while
         * ShortRidePlans amounts are double, so comparing the two promotes price to double.
         */
        public class SuperPackPlans{
            private String addonId,addonName,category,longDescription,shortDescription;
            private double maxAllowedDailyDuration,maxAllowedDuration;
            private int maxDailyRides,price;
            private long endDate,startDate;

            public  String getAddonId() {
                return addonId;
            }

            public String getAddonName() {
                return addonName;
            }

            public String getCategory() {
                return category;
            }

            public long getEndDate() {
                return endDate;
            }

            public String getLongDescription() {
                return longDescription;
            }

            public double getMaxAllowedDailyDuration(){return maxAllowedDailyDuration;}

            public double getMaxAllowedDuration(){return maxAllowedDuration;}

            public int getMaxDailyRides() {
                return maxDailyRides;
            }

            public int getPrice() {
                return price;
            }

            public String getShortDescription(){return shortDescription;}

            public long getStartDate() {
                return startDate;
            }

            public void setAddonId(String addonId){this.addonId = addonId;}

            public void setAddonName(String addonName){this.addonName = addonName;}

            public void setCategory(String category) {
                this.category = category;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public void setLongDescription(String longDescription) {
                this.longDescription = longDescription;
            }

            public void setMaxAllowedDailyDuration(double maxAllowedDailyDuration){this.maxAllowedDailyDuration = maxAllowedDailyDuration;}

            public void setMaxAllowedDuration(double maxAllowedDuration){this.maxAllowedDuration = maxAllowedDuration;}

            public void setMaxDailyRides(int maxDailyRides) {
                this.maxDailyRides = maxDailyRides;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setShortDescription(String shortDescription) {
                this.shortDescription = shortDescription;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }
        }

        /**
         * This type is used for both the short and the long plan lists, and is created as
         * ridePlansData.new ShortRidePlans().
         */
        public class ShortRidePlans {
            /**
             * discountedAmount is stored apart from amount and is not derived from it here. For
             * example, a plan with amount 100.0 and discountedAmount never set reads a discounted
             * price of 0.0.
             */
            private double amount,discountedAmount;
            private String unit;
            /**
             * value and unit are set separately. A plan with value 30 and unit never set therefore
             * has a null unit.
             */
            private int value;
            /**
             * Starts as an empty list, so getAddOnnIds never returns null unless
             * setAddOnnIds(null) is called. The setter keeps the caller's list object rather than
             * a copy.
             */
            private List<String> addOnnIds = new ArrayList<>();

            public List<String> getAddOnnIds(){return addOnnIds;}

            public double getAmount(){return amount;}

            public double getDiscountedAmount(){return discountedAmount;}

            public String getUnit() {
                return unit;
            }

            public int getValue() {
                return value;
            }

            public void setAddOnnIds(List<String> addOnnIds){this.addOnnIds = addOnnIds;}

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setDiscountedAmount(double discountedAmount) {
                this.discountedAmount = discountedAmount;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

    }
}
