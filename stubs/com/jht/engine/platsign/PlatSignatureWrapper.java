// Stand-in for the platform signature (licence) check that MainActivity calls; it always refuses.
package com.jht.engine.platsign;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public class PlatSignatureWrapper {
    public interface OnVerify {
        void onError(boolean isAllOK);
    }

    public PlatSignatureWrapper(Activity activity) {
    }

    /** Reports a failed check, posted on the main looper. */
    public void start(OnVerify onVerify) {
        new Handler(Looper.getMainLooper()).post(() -> onVerify.onError(false));
    }

    /** Shows a dialog that cannot be cancelled; its only button runs onClick. */
    public static void showDialog(Activity activity, String title, String message, String button, Runnable onClick) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, (dialog, which) -> onClick.run())
                .setCancelable(false)
                .show();
    }
}
