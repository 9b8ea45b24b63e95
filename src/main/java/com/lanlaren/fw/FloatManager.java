package com.lanlaren.fw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Floating debug window: a text overlay on the activity showing the latest log lines.
 */
public class FloatManager {
    private static final int MAX_LINES = 20;
    private static final FloatManager instance = new FloatManager();

    /** The latest log lines, oldest first; changed on the main thread only. */
    public final LinkedList<String> lines = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView view;

    public static FloatManager getInstance() {
        return instance;
    }

    /**
     * Adds "level: text" from any thread. Lines are kept while no window is shown.
     */
    public void log(String level, String text) {
        handler.post(() -> {
            lines.add(level + ": " + text);
            if (lines.size() > MAX_LINES) {
                lines.removeFirst();
            }
            if (view != null) {
                view.setText(String.join("\n", lines));
            }
        });
    }

    public static void showFloat(Activity activity) {
        onDestroy(activity);
        TextView view = new TextView(activity);
        view.setTextSize(10);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x80000000);
        view.setText(String.join("\n", instance.lines));
        activity.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        instance.view = view;
    }

    public static void onDestroy(Context context) {
        TextView view = instance.view;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        instance.view = null;
    }
}
