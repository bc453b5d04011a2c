/*
 * Holds the text for a help screen: four numbered instructions and a ride status message, each a
 * plain string with a getter and setter. The class is Serializable and holds only strings, so Java
 * serialization can write it whole.
 */
package moblie.bikerenterz.model;

import java.io.Serializable;

public class HelpScreenData implements Serializable {
    /**
     * The instructions are four separate fields rather than a list, so showing them in order means
     * reading One, Two, Three and Four explicitly. Any of them may be null.
     */
    private String instructionFour;
    private String instructionOne;
    private String instructionThree;
    private String instructionTwo;
    private String rideStatusMessage;

    public String getInstructionFour() {
        return instructionFour;
    }

    public String getInstructionOne() {
        return instructionOne;
    }

    public String getInstructionThree() {
        return instructionThree;
    }

    public String getInstructionTwo() {
        return instructionTwo;
    }

    public String getRideStatusMessage() {
        return rideStatusMessage;
    }

    public void setInstructionFour(String instructionFour) {
        this.instructionFour = instructionFour;
    }

    public void setInstructionOne(String instructionOne) {
        this.instructionOne = instructionOne;
    }

    public void setInstructionThree(String instructionThree) {
        this.instructionThree = instructionThree;
    }

    public void setInstructionTwo(String instructionTwo) {
        this.instructionTwo = instructionTwo;
    }

    public void setRideStatusMessage(String rideStatusMessage) {
        this.rideStatusMessage = rideStatusMessage;
    }

}
