/*
 * Describes one subscription price plan: an amount, a model with its image, a unit paired with an
 * int value, and a list of add-ons. The fields are independent of each other and are filled
 * through setters.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPricePlans {

    /**
     * Starts as an empty list, so a fresh plan returns an empty list rather than null. setAddOnns
     * replaces the list outright and accepts null.
     */
    private List<AddOnnData> addOnns = new ArrayList<>();

    private double amount;

    private String bikeImage;

    private String model;

    private String unit;

    private int value;


    public List<AddOnnData> getAddOnns() {
        return addOnns;
    }

    public double getAmount() {
        return amount;
    }

    public String getBikeImage() {
        return bikeImage;
    }

    public String getModel() {
        return model;
    }

    public String getUnit() {
        return unit;
    }

    public int getValue() {
        return value;
    }

    public void setAddOnns(List<AddOnnData> addOnns) {
        this.addOnns = addOnns;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBikeImage(String bikeImage) {
        this.bikeImage = bikeImage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
