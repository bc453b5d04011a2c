/*
 * An empty final class whose instances carry no state and no behaviour.
 */
package moblie.bikerenterz.serviceapis;

public final class EmptyApiStub75 {}
