/*
 * Carries the inputs for a return-slot lookup: an auth token, a booking type, a city, a delivery
 * coordinate and a date range. Each value has a plain getter and setter with no checks.
 */
package moblie.bikerenterz.model;

 public class GetReturnSlotsRequest {
     private String authToken;
     private String bookingType;
     private String cityName;
     /**
      * The two coordinates are primitive doubles, so a request whose setters were never called
      * sends 0.0 for each rather than leaving them out.
      */
     private double deliveryLocLatitude;
     private double deliveryLocLongitude;
     /**
      * Both dates are free-form strings, and nothing here enforces a format or requires fromDate
      * to come before toDate.
      */
     private String fromDate;
     private String toDate;

     public String getAuthToken() {
         return authToken;
     }

     public String getBookingType() {
         return bookingType;
     }

     public String getCityName() {
         return cityName;
     }

     public double getDeliveryLocLatitude() {
         return deliveryLocLatitude;
     }

     public double getDeliveryLocLongitude() {
         return deliveryLocLongitude;
     }

     public String getFromDate() {
         return fromDate;
     }

     public String getToDate() {
         return toDate;
     }

     public void setAuthToken(String authToken) {
         this.authToken = authToken;
     }

     public void setBookingType(String bookingType) {
         this.bookingType = bookingType;
     }

     public void setCityName(String cityName) {
         this.cityName = cityName;
     }

     public void setDeliveryLocLatitude(double deliveryLocLatitude) {
         this.deliveryLocLatitude = deliveryLocLatitude;
     }

     public void setDeliveryLocLongitude(double deliveryLocLongitude) {
         this.deliveryLocLongitude = deliveryLocLongitude;
     }

     public void setFromDate(String fromDate) {
         this.fromDate = fromDate;
     }

     public void setToDate(String toDate) {
         this.toDate = toDate;
     }
 }
