/*
 * Lists four ride status values; ordinal() and values() follow their declaration order.
 */
package moblie.bikerenterz.views.kotlin.commuteConnected.ICEngine;

public enum ICERideStatusType {
    READY_FOR_DELIVERY, ONGOING_RIDE, READY_FOR_RETURN, END_RIDE
}
