/*
 * Shows a short toast of the message on the context from Log.getAppContext. The text is wrapped in
 * an HTML font tag, yellow for level "w" and red for "e"; other levels show plain text.
 */
package com.lanlaren;

import android.text.Html;

class ToastRunnable implements Runnable {
    final String message;
    final String level;

    ToastRunnable(String message, String level) {
        this.message = message;
        this.level = level;
    }

    public void run() {
        CharSequence msgChar = message;

        /**
         * Set Font color
         */
        String color = null;
        // level must be non-null for this String switch.
        switch (level) {
            case "w":
                color = "yellow";
                break;
            case "e":
                color = "red";
                break;
        }

        if (color != null) {
            msgChar = Html.fromHtml("<font color='" + color + "'>" + msgChar + "</font>");
        }

        android.widget.Toast.makeText(Log.getAppContext(), msgChar, android.widget.Toast.LENGTH_SHORT).show();
    }
}
