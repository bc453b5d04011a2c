/*
 * One-method callback that passes a String message to its implementer.
 */
package moblie.bikerenterz.interfaces;

public interface SendMessageToActivity {
    void sendMessage(String message);
}
