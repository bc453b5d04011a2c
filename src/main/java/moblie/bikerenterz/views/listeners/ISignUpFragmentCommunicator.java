/*
 * Declares no methods, so implementing it adds no obligations.
 */
package moblie.bikerenterz.views.listeners;

public interface ISignUpFragmentCommunicator
{
}
