/*
 * Sends every log call through one routine that copies the message to the floating window, to
 * CrashHandler's log and to Android logcat under one tag. Each level method (v, i, d, w, e) has
 * overloads for a single value or a description-plus-value pair. Each one turns its argument into
 * text with toString and hands it to log with its level letter. The two context helpers reach the
 * running Application by reflection, so code without a Context, such as ToastRunnable, can still
 * get one. All state is static, so no instance is ever created.
 */
package com.lanlaren;

import android.app.Application;
import android.content.Context;

import com.lanlaren.fw.FloatManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class Log {

    /**
     * Sink signature that matches log: a level letter and a message in, an int out.
     */
    public interface Handler {
        int log(String level, String str);
    }

    /**
     * Logcat tag shared by every level; changing it changes how the output must be filtered in
     * logcat.
     */
    private static String TAG = "AGC";
    public static Handler[] handlers = new Handler[] {

    };

    /**
     * Returns what android.util.Log returns for the chosen priority, the number of bytes written.
     * The float-window step runs first, and its errors are swallowed, so it cannot stop the rest.
     * level must not be null, because a switch on a null String throws NullPointerException.
     */
    public static int log(String level, String str) {
        try {
            /**
             * Log for FloatWindow
             */
            FloatManager.getInstance().log(level, str);
        } catch (Throwable e) {
            // handle any errors (in case any null pointers slip through)
        }

        // CrashHandler runs outside any try, so a throw here skips logcat. It receives the raw
        // level and message, so an unknown level reaches it without the "level: " prefix added
        // below.
        CrashHandler.writeLog(level, str);

        // Only the exact lower-case letters match; "D" or "debug" fall to the default branch.
        switch (level) {
            case "v":
                return android.util.Log.v(TAG, str);
            case "d":
                return android.util.Log.d(TAG, str);
            case "i":
                return android.util.Log.i(TAG, str);
            case "w":
                return android.util.Log.w(TAG, str);
            case "e":
                return android.util.Log.e(TAG, str);
            // Unknown levels go to info priority with the level kept as a prefix, e.g.
            // log("trace", "x") prints "trace: x".
            default:
                return android.util.Log.i(TAG, level + ": " + str);
        }
    }

    /**
     * Returns the application context of a package context built for this app's own package. It
     * returns null when reflection or the package lookup fails, so callers must cope with null.
     */
    public static Context getAppContext() {
        try {
            Context context = getApplication();
            // CONTEXT_INCLUDE_CODE asks for a context that can also load this package's code, not
            // only its resources.
            return context.createPackageContext(context.getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the process's initial Application through the hidden AppGlobals class. Reflection
     * failures surface as the declared checked exceptions rather than being caught here.
     */
    public static Application getApplication() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // getInitialApplication is static, so the receiver is null and no arguments are passed.
        return (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null, (Object[]) null);
    }

    /**
     * Logs the current call stack at debug level; the new Exception is never thrown and only
     * records where s() was called from.
     */
    public static int s() {
        return d(android.util.Log.getStackTraceString(new Exception()));
    }

    /**
     * Primitive overloads box their argument into toString(Object), so v(3) logs "3" and v(true)
     * logs "true". Array overloads reach the same method and are expanded there.
     */
    public static int v(Object object) {
        return log("v", toString(object));
    }

    public static int v(double object) {
        return log("v", toString(object));
    }

    public static int v(float object) {
        return log("v", toString(object));
    }

    public static int v(int object) {
        return log("v", toString(object));
    }

    public static int v(long object) {
        return log("v", toString(object));
    }

    public static int v(boolean object) {
        return log("v", toString(object));
    }

    public static int v(boolean[] object) {
        return log("v", toString(object));
    }

    public static int v(int[] object) {
        return log("v", toString(object));
    }

    public static int v(double[] object) {
        return log("v", toString(object));
    }

    public static int v(float[] object) {
        return log("v", toString(object));
    }

    /**
     * Overload choice is made at compile time, but a String[] passed through v(Object) prints the
     * same, because toString checks the runtime type.
     */
    public static int v(Object[] object) {
        return log("v", toString(object));
    }

    /**
     * Two-argument forms join description and value with one space, e.g. v("width", 640) logs
     * "width 640".
     */
    public static int v(Object desc, Object object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, double object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, float object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, int object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, long object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, boolean object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, boolean[] object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, int[] object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, double[] object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, float[] object) {
        return log("v", toString(desc, object));
    }

    public static int v(Object desc, Object[] object) {
        return log("v", toString(desc, object));
    }


    /**
     * i, d, w and e repeat the v overloads exactly and differ only in the level letter passed to
     * log, which picks the logcat priority.
     */
    public static int i(Object object) {
        return log("i", toString(object));
    }

    public static int i(double object) {
        return log("i", toString(object));
    }

    public static int i(float object) {
        return log("i", toString(object));
    }

    public static int i(int object) {
        return log("i", toString(object));
    }

    public static int i(long object) {
        return log("i", toString(object));
    }

    public static int i(boolean object) {
        return log("i", toString(object));
    }

    public static int i(boolean[] object) {
        return log("i", toString(object));
    }

    public static int i(int[] object) {
        return log("i", toString(object));
    }

    public static int i(double[] object) {
        return log("i", toString(object));
    }

    public static int i(float[] object) {
        return log("i", toString(object));
    }

    public static int i(Object[] object) {
        return log("i", toString(object));
    }

    public static int i(Object desc, Object object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, double object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, float object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, int object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, long object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, boolean object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, boolean[] object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, int[] object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, double[] object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, float[] object) {
        return log("i", toString(desc, object));
    }

    public static int i(Object desc, Object[] object) {
        return log("i", toString(desc, object));
    }


    /**
     * Debug priority; s() also logs its stack traces here.
     */
    public static int d(Object object) {
        return log("d", toString(object));
    }

    public static int d(double object) {
        return log("d", toString(object));
    }

    public static int d(float object) {
        return log("d", toString(object));
    }

    public static int d(int object) {
        return log("d", toString(object));
    }

    public static int d(long object) {
        return log("d", toString(object));
    }

    public static int d(boolean object) {
        return log("d", toString(object));
    }

    public static int d(boolean[] object) {
        return log("d", toString(object));
    }

    public static int d(int[] object) {
        return log("d", toString(object));
    }

    public static int d(double[] object) {
        return log("d", toString(object));
    }

    public static int d(float[] object) {
        return log("d", toString(object));
    }

    public static int d(Object[] object) {
        return log("d", toString(object));
    }

    public static int d(Object desc, Object object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, double object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, float object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, int object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, long object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, boolean object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, boolean[] object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, int[] object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, double[] object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, float[] object) {
        return log("d", toString(desc, object));
    }

    public static int d(Object desc, Object[] object) {
        return log("d", toString(desc, object));
    }


    /**
     * Warning priority, the "w" branch of log.
     */
    public static int w(Object object) {
        return log("w", toString(object));
    }

    public static int w(double object) {
        return log("w", toString(object));
    }

    public static int w(float object) {
        return log("w", toString(object));
    }

    public static int w(int object) {
        return log("w", toString(object));
    }

    public static int w(long object) {
        return log("w", toString(object));
    }

    public static int w(boolean object) {
        return log("w", toString(object));
    }

    public static int w(boolean[] object) {
        return log("w", toString(object));
    }

    public static int w(int[] object) {
        return log("w", toString(object));
    }

    public static int w(double[] object) {
        return log("w", toString(object));
    }

    public static int w(float[] object) {
        return log("w", toString(object));
    }

    public static int w(Object[] object) {
        return log("w", toString(object));
    }

    public static int w(Object desc, Object object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, double object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, float object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, int object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, long object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, boolean object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, boolean[] object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, int[] object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, double[] object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, float[] object) {
        return log("w", toString(desc, object));
    }

    public static int w(Object desc, Object[] object) {
        return log("w", toString(desc, object));
    }


    /**
     * Error priority, the "e" branch of log.
     */
    public static int e(Object object) {
        return log("e", toString(object));
    }

    public static int e(double object) {
        return log("e", toString(object));
    }

    public static int e(float object) {
        return log("e", toString(object));
    }

    public static int e(int object) {
        return log("e", toString(object));
    }

    public static int e(long object) {
        return log("e", toString(object));
    }

    public static int e(boolean object) {
        return log("e", toString(object));
    }

    public static int e(boolean[] object) {
        return log("e", toString(object));
    }

    public static int e(int[] object) {
        return log("e", toString(object));
    }

    public static int e(double[] object) {
        return log("e", toString(object));
    }

    public static int e(float[] object) {
        return log("e", toString(object));
    }

    public static int e(Object[] object) {
        return log("e", toString(object));
    }

    public static int e(Object desc, Object object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, double object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, float object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, int object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, long object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, boolean object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, boolean[] object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, int[] object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, double[] object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, float[] object) {
        return log("e", toString(desc, object));
    }

    public static int e(Object desc, Object[] object) {
        return log("e", toString(desc, object));
    }

    /**
     * Null becomes "<null>". The primitive array types tested below and Object[] print element by
     * element through Arrays.toString. Anything else uses its own toString.
     */
    public static String toString(Object object) {
        if (object == null) {
            return "<null>";
        }
        // isArray is checked first because arrays do not override toString and would otherwise
        // print as a type-and-hash string.
        if (object.getClass().isArray()) {
            if (object instanceof int[]) {
                return Arrays.toString((int[]) object);
            } else if (object instanceof float[]) {
                return Arrays.toString((float[]) object);
            } else if (object instanceof double[]) {
                return Arrays.toString((double[]) object);
            } else if (object instanceof char[]) {
                return Arrays.toString((char[]) object);
            } else if (object instanceof boolean[]) {
                return Arrays.toString((boolean[]) object);
            } else if (object instanceof Object[]) {
                return Arrays.toString((Object[]) object);
            } else {
                return object.toString();
            }
        } else {
            return object.toString();
        }
    }


    /**
     * Either side may be null, e.g. toString("w", null) gives "w <null>".
     */
    public static String toString(Object desc, Object str) {
        return toString(desc) + " " + toString(str);
    }
}
