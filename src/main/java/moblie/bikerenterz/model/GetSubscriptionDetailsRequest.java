package moblie.bikerenterz.model;

/**
 * Only used as a parameter type; nothing in the code builds or fills it.
 */
public class GetSubscriptionDetailsRequest {
}
