/*
 * Holds two flags, incoming and outgoing, in a lazily created shared instance and calls one
 * registered listener whenever either is set. The setters store a value only while a listener is
 * registered, so setListener must come first or the value is dropped.
 */
package moblie.bikerenterz.interfaces;

public class DataTransfers {
    public boolean incoming,outgoing;
    public static DataTransfers instance;
    // Creating a listener for loose coupling
    public interface OnDataTransferListener {
        void onIncomingChanged();
        void onOutgoingChanged();
    }
    public OnDataTransferListener listener;


    public static DataTransfers getInstance() {
        if(instance==null)
            instance=new DataTransfers();
        return instance;

    }
    /**
     * The listener fires even when the new value equals the old one.
     */
    public void setIncoming(boolean incoming) {
        if(listener!=null)
        {
            this.incoming = incoming;
            notifyIncoming();
        }

    }
    public void setOutgoing(boolean outgoing) {
        if(listener!=null)
        {
            this.outgoing = outgoing;
            notifyOutgoing();
        }
    }
    public boolean isIncoming() {
        return incoming;
    }
    // Method to notify the observer of the change
    public final void notifyIncoming()
    {
        listener.onIncomingChanged();
    }
    public final void notifyOutgoing()
    {
        listener.onOutgoingChanged();
    }
    // Method to set the listener
    public void setListener(OnDataTransferListener listener)
    {
        this.listener = listener;
    }
}
