/*
 * Shows and hides a single loading dialog held in one static field. Both public calls funnel
 * through onMain, so the field is only read or written on the main thread and calls keep their
 * order. show first closes any earlier dialog, then builds a panel with a spinner and optional
 * text. close clears the field before dismissing and skips the dismiss when the owning activity is
 * already destroyed.
 */
package com.bralero.common.scan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One shared, non-cancelable loading dialog with an optional message. Both calls may come from
 * any thread; they run on the main thread, and closing when nothing is shown does nothing.
 */
public final class LoadingDialogUtil {
    /**
     * Posting to this handler orders calls from background threads behind each other, so a show
     * followed by a close still closes.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Dialog dialog;

    private LoadingDialogUtil() {
    }

    public static void showLoadingDialog(final Context context, final String message) {
        onMain(new Runnable() {
            @Override
            public void run() {
                show(context, message);
            }
        });
    }

    public static void closeLoadingDialog() {
        onMain(new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    /**
     * On the main thread the work runs at once rather than being posted, so a show there is
     * visible before the call returns.
     */
    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. An application context yields
     * null, and show then does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void show(Context context, String message) {
        Activity activity = findActivity(context);
        // A dialog cannot be attached to a finishing or destroyed activity's window, so the
        // request is dropped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Closing first keeps at most one dialog alive, since the field can hold only one.
        close();
        float density = activity.getResources().getDisplayMetrics().density;
        // The padding is 20 dp in pixels, for example 60 px at density 3; the text gets half of it
        // above.
        int pad = Math.round(20 * density);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(12 * density);
        panel.setBackground(background);
        panel.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, pad / 2, 0, 0);
            panel.addView(text);
        }
        Dialog created = new Dialog(activity);
        created.setContentView(panel);
        created.setCancelable(false);
        created.setCanceledOnTouchOutside(false);
        // getWindow can be null, so the transparent background is set only when a window exists.
        if (created.getWindow() != null) {
            created.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        created.show();
        dialog = created;
    }

    private static void close() {
        Dialog shown = dialog;
        // The field is cleared before the checks, so a dialog that was already hidden is forgotten
        // too.
        dialog = null;
        if (shown == null || !shown.isShowing()) {
            return;
        }
        Activity owner = shown.getOwnerActivity();
        // Falls back to unwrapping the dialog's context when no owner activity is recorded.
        if (owner == null) {
            owner = findActivity(shown.getContext());
        }
        // Dismissing on a destroyed activity's window can throw, so the dismiss happens only when
        // the owner is alive or unknown.
        if (owner == null || !owner.isDestroyed()) {
            shown.dismiss();
        }
    }
}
