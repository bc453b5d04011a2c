package moblie.bikerenterz.model;

/**
 * List element of SmartRideUserStatusData.pendingOAList; no code reads its members.
 */
public class PendingOAListData {
}
