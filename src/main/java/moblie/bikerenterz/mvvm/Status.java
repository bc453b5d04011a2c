/*
 * Enumerates request outcome states: loading, success, error, failure, plus three success
 * variants.
 */
package moblie.bikerenterz.mvvm;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR,
    FAILURE,
    SUCCESS_LESS_500,
    SUCCESS_LESS_1000,
    SUCCESS_GREATER_1000
}
