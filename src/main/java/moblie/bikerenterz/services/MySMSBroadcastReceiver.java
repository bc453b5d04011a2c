package moblie.bikerenterz.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moblie.bikerenterz.interfaces.SMSHandaling;

/**
 * Receives the SMS Retriever broadcast and hands the six-digit code found in the message to the
 * handler. A timed-out retriever or a message without such a code hands on nothing.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {
    private SMSHandaling smsHandler;

    public void setSmsHandler(SMSHandaling smsHandler) {
        this.smsHandler = smsHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                Matcher matcher = Pattern.compile("\\d{6}").matcher(message);
                if (matcher.find() && smsHandler != null) {
                    smsHandler.onSmsReceived(matcher.group());
                }
            }
        }
    }
}
