/*
 * Single callback that hands an implementer the received text as a String.
 */
package moblie.bikerenterz.interfaces;

public interface SMSHandaling {
    public void onSmsReceived(String sms);
}
