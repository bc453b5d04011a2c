/*
 * Wraps a reply that holds an error code, an error message, and a data object whose only content
 * is a list of issue items.
 */
package moblie.bikerenterz.model;

import java.util.ArrayList;

import moblie.bikerenterz.views.kotlin.reportissue.IssueModel;

public class ReportIssueResponse {

    /**
     * A primitive int, so it reads 0 until setErrorCode is called.
     */
    private int errorCode;
    private String errorMessage;
    private ReasonModel data;

    public ReportIssueResponse() {
    }

    public ReasonModel getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setData(ReasonModel reportIssueReasonResModel) {
        data = reportIssueReasonResModel;
    }

    public void setErrorCode(int errcode) {
        errorCode = errcode;
    }

    public void setErrorMessage(String errmsg) {
        errorMessage = errmsg;
    }

    /**
     * A non-static inner class, so creating one requires an enclosing ReportIssueResponse
     * instance.
     */
    public class ReasonModel {

        private ArrayList<IssueModel> reason;

        public ReasonModel() {
        }

        /**
         * Returns the stored list itself, or null until it is set, so changes made to the returned
         * list show up here.
         */
        public ArrayList<IssueModel> getReason() {
            return reason;
        }

        public void setReason(ArrayList<IssueModel> reason) {
            this.reason = reason;
        }
    }
}
