/*
 * Lists three smart vehicle kinds as enum constants, in declared order.
 */
package moblie.bikerenterz.smart_commute;

public enum SmartEnumData {

    Scooter,
    eCycle,
    Ice,
}
