/*
 * Builds a CustomDialog from a caller-supplied layout, using chained setters that store texts and
 * click listeners in fields. create inflates the layout and writes each non-null text into the
 * view with a fixed id. It then wires the matching listener, so a tap calls it with the dialog and
 * the DialogInterface button constant. Setters only take effect if called before create, except
 * that listeners are read from the builder's fields at the moment a button is tapped.
 */
package com.pridelix.broadband.router.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridelix.broadband.R;

public class DialogBuilder {
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private String neutralText;
    /**
     * Package-private and read at tap time by the click handlers, so replacing a listener on this
     * builder after create changes what an existing dialog calls.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    DialogInterface.OnClickListener neutralListener;
    private int iconResId;
    private Drawable iconDrawable;
    private int titlePadding;
    private int messagePadding;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Resolves a string resource id through the context and casts the result to String.
     */
    public DialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    /**
     * Resource-id variant; stores the resolved label and its listener, replacing any earlier
     * positive button.
     */
    public DialogBuilder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
        this.positiveText = (String) context.getText(positiveButtonText);
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
        this.positiveText = positiveButtonText;
        this.positiveListener = listener;
        return this;
    }

    /**
     * The layout must contain views with ids title, negativeButton, positiveButton and message for
     * every text that was set, because their lookups are cast and used directly.
     */
    public CustomDialog create(int layout) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CustomDialog dialog = new CustomDialog(context, R.style.dialog_1);
        View layout2 = inflater.inflate(layout, null);
        dialog.addContentView(layout2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (title != null) {
            TextView titleView = (TextView) layout2.findViewById(R.id.title);
            titleView.setText(title);
            if (iconDrawable != null) {
                titleView.setCompoundDrawablePadding(
                        titlePadding);
                titleView.setCompoundDrawablesWithIntrinsicBounds(
                        iconDrawable, null, null, null);

            }
        }
        // A button whose text is null keeps whatever text the layout gives it, and without a
        // listener a tap on it does nothing.
        if (negativeText != null) {
            ((TextView) layout2.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((TextView) layout2.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The handler only forwards the tap with BUTTON_NEGATIVE; it does not
                        // dismiss the dialog.
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
        }
        if (positiveText != null) {
            ((TextView) layout2.findViewById(R.id.positiveButton)).setText(positiveText);
            if (positiveListener != null) {
                ((TextView) layout2.findViewById(R.id.positiveButton))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });

            }
        }
        if (neutralText != null) {
            TextView neturalButton = ((TextView) layout2.findViewById(R.id.neturalButton));
            neturalButton.setText(neutralText);
            // The neutral button is switched to VISIBLE only when neutral text exists.
            neturalButton.setVisibility(View.VISIBLE);

            if (neutralListener != null) {
                ((TextView) layout2.findViewById(R.id.neturalButton))
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                            }
                        });

            }
        }
        if (message != null) {
            TextView messageView = (TextView) layout2.findViewById(R.id.message);
            messageView.setText(message);
            // When set, the same padding is applied on all four sides.
            if (messagePadding != 0) {
                messageView.setPadding(messagePadding, messagePadding, messagePadding, messagePadding);
            }
        }

        if (iconDrawable != null) {
            ((ImageView) layout2.findViewById(R.id.icon)).setImageResource(iconResId);
        }
        dialog.setContentView(layout2);
        // With cancelable false, the back key does not close the dialog, so one of the button
        // listeners has to dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public DialogBuilder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
        this.negativeText = (String) context.getText(negativeButtonText);
        this.negativeListener = listener;
        return this;
    }

    /**
     * String variant for labels already resolved; a null label leaves the negative button's layout
     * text unchanged.
     */
    public DialogBuilder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {

        this.negativeText = negativeButtonText;
        this.negativeListener = listener;
        return this;
    }
}
