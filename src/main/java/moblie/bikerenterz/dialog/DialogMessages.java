/*
 * Shows a message in a full-width dialog with no title bar and one OK button; pressing OK closes
 * the dialog first and then calls the listener's onMessageTriggered.
 */
package moblie.bikerenterz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

import moblie.bikerenterz.R;
import moblie.bikerenterz.interfaces.OnMessageEvent;

public class DialogMessages extends Dialog {

    public TextView messageView;
    public TextView okButton;

    public OnMessageEvent listener;
    public Context context;
    public String message;

    public DialogMessages(Context context, String message, OnMessageEvent listener) {
        super(context);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before setContentView, since the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        Objects.requireNonNull(getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        messageView = findViewById(R.id.txt_payment_failed_message);
        okButton = findViewById(R.id.btn_ok);
        messageView.setText(message);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // listener is not null-checked, so the constructor must receive one.
                listener.onMessageTriggered();
            }
        });
    }
}
