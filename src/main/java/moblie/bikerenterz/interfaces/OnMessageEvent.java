/*
 * A single no-argument callback that an implementer receives when triggered.
 */
package moblie.bikerenterz.interfaces;

public interface OnMessageEvent {
    void onMessageTriggered();
}
