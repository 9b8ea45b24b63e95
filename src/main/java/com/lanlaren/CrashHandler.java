/*
 * Global uncaught-exception handler kept as a single eager instance. init installs it as the
 * default handler and keeps the previous one. It also points the log directory at the public
 * Downloads folder and gives Agc its log and database paths. On a crash, uncaughtException appends
 * a report to a daily crash file. If isForeground is set, it then opens DefaultErrorActivity with
 * the stack trace and kills the process; otherwise it passes the crash to the previous handler.
 * writeLog and logWriteToFile write to the same directory and return without writing until init
 * has set logFile.
 */
package com.lanlaren;

import agc.Agc;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import com.lanlaren.util.AgcUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Simple global uncaught exception handler (singleton).
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG                    = "CrashHandler";
    private static final String FILE_NAME              = "crash";
    private static final String LOG_FILE_NAME          = "log";
    //保存的文件名称时使用。
    private static final String FILE_NAME_SUFFIX       = ".txt";
    private static CrashHandler sInstance              = new CrashHandler();
    private static final boolean DEBUG                 = true;

    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private Context mContext;
    private String deviceToken;
    /**
     * Relative until init replaces it with the absolute Downloads-based directory, so crash
     * reports written before init go to this relative path.
     */
    private static String PATH="AGC_Logs/";
    private static String LOG_PATH="AGC_Logs/";
    //传给错误界面的堆栈信息最大长度
    private static final int MAX_STACK_TRACE_SIZE      = 131071;
    /**
     * Only read here: when true, a crash opens the error screen instead of going straight to the
     * previous handler.
     */
    public static boolean isForeground = false;

    /**
     * The log directory; it stays null until init, and the two log writers use null as the sign
     * that init has not run.
     */
    private static File logFile;

    /**
     * Private so getInstance is the only way to obtain the handler.
     */
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return sInstance;
    }

    public static void initHandler(Context context){
        getInstance().init(context);

    }
    public void init(Context context) {
        android.util.Log.d(TAG, "init path="+PATH);

        // AgcUtil is initialized before the handler is installed, so a crash inside AgcUtil.init
        // is not caught by this handler.
        AgcUtil.init(context);
        // The previous handler is kept in mDefaultCrashHandler and handed each crash that does not
        // open the error screen. A second init keeps it rather than this handler.
        if (Thread.getDefaultUncaughtExceptionHandler() != this)
            mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The application context lets the handler start activities and read package info
        // regardless of which component called init.
        mContext = context.getApplicationContext();
        // The thread calls getAndroidId, which reads mContext, so it must start after mContext is
        // assigned on the previous line.
        new CrashHandlerThread(this).start();
        PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/AGC.8.4/logs/";
        LOG_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/AGC.8.4/logs/";
        // Set only after LOG_PATH is final, so the log writers never see the relative default
        // directory.
        logFile = new File(LOG_PATH);
        android.util.Log.d(TAG, "init path======"+PATH);
        android.util.Log.d(TAG, "init LOG_PATH======"+LOG_PATH);
        Agc.configLogPath(LOG_PATH);
        Agc.configDatabasePath(context.getDatabasePath("data.db").getAbsolutePath());
    }

    /**
     * 将消息写入日志目录下的指定文件，覆盖原有内容。
     *
     * @param fileName 用什么名字保存，可以将不用的崩溃文件区分开
     * @param message  要保存的字符串消息
     */
    public static void logWriteToFile(String fileName, String message) {
        logWriteToFile(fileName, message, false);
    }

    //按日期写入带时间和级别的日志
    public static void writeLog(String level,String content) {
        if(logFile==null)
            return;
        if (!logFile.exists())
            logFile.mkdirs();
        // One log file per calendar day, named "log_" plus the yyyyMMdd date; timeMillis decides
        // which day's file is used.
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String timeString = dateFormat.format(new Date(timeMillis));
        String path=LOG_PATH + LOG_FILE_NAME+"_"+ timeString +FILE_NAME_SUFFIX;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm:ss");
            String timeString2 = dateFormat2.format(new Date());
            // Each line reads as time, upper-cased level, then text: level "warn" gives "HH:mm:ss
            // WARN text".
            content = timeString2+" "+ level.toUpperCase()+" "+content;
            // FileWriter with append true adds to the day's file rather than replacing it.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
            pw.println(content);
            pw.close();
    }catch (Exception e) {
        Log.e(TAG, "dump crash info failed");
    }
}

    /**
     * 将消息写入日志目录下的指定文件。
     *
     * @param fileName 文件名（不含后缀）
     * @param message  要保存的字符串消息
     * @param append   为true时追加到已有文件，否则覆盖
     */
    public static void logWriteToFile(String fileName, String message, boolean append) {
        if(logFile==null)
            return;
        if (!logFile.exists())
            logFile.mkdirs();
        // The file is LOG_PATH + fileName + ".txt", so the same fileName always maps to the same
        // file.
        String path=LOG_PATH + fileName+FILE_NAME_SUFFIX;
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // With append false the file is truncated, so only the latest message remains.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file, append)));
            pw.println(message);
            pw.close();
        } catch (Exception e) {
            Log.e(TAG, "dump crash info failed");
        }
    }


    /**
     * Writes the crash to the log directory and, if the app is in the foreground, shows the error screen.
     *  @param thread    Uncaught exceptions thread
     * @param throwable Uncaught exception
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // An IOException from creating the crash file skips the error screen and falls through
            // to the previous handler.
            dumpExceptionToSDCard(throwable);
            if (isForeground) {
                StringWriter stackTrace = new StringWriter();
                // The trace is captured as text so it can travel in the intent extra.
                throwable.printStackTrace(new PrintWriter(stackTrace));
                launchErrorActivity(stackTrace.toString());
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "e.printStackTrace()=" + e.toString());
        }
            // Reached after a background crash or an IOException, because the foreground path kills
            // the process. The previous handler then ends the process.
            throwable.printStackTrace();
            mDefaultCrashHandler.uncaughtException(thread, throwable);
    }

    public void launchErrorActivity(String stackTrace) {
        String result= stackTrace;
        // Keeps the extra within MAX_STACK_TRACE_SIZE: 131071 - 24 = 131047 characters plus the
        // 24-character " [stack trace too large]" marker gives exactly 131071.
        if(stackTrace.length()>MAX_STACK_TRACE_SIZE) {
            result= stackTrace.substring(0, MAX_STACK_TRACE_SIZE-24) + " [stack trace too large]";
        }
        Intent intent = new Intent(mContext, DefaultErrorActivity.class);
        intent.putExtra(DefaultErrorActivity.EXTRA_STACK_TRACE, result);
        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // removes the task's existing activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK );
        mContext.startActivity(intent);
        // Killing the process here means uncaughtException never reaches the previous handler on
        // the foreground path.
        Process.killProcess(Process.myPid());
    }

    /**
     * Appends to crash_yyyyMMdd.txt in PATH, so all crashes of one day share a file, each ending
     * with a dashed separator line.
     */
    private File dumpExceptionToSDCard(Throwable throwable) throws IOException {
        Log.w(TAG, "PATH=" + PATH+"\n收集到ex="+throwable.toString());
        File dir = new File(PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Both the header time and the file's date come from this one timeMillis, so they always
        // agree.
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString1 = dateFormat1.format(new Date(timeMillis));
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMMdd");
        String timeString2 = dateFormat2.format(new Date(timeMillis));
        File file = new File(PATH + FILE_NAME + "_" + timeString2 + FILE_NAME_SUFFIX);
        if (!file.exists()) {
            // A failure here throws IOException to uncaughtException, unlike errors while writing,
            // which the catch below only logs.
            file.createNewFile();
        }
        Log.w(TAG, "日志文件路径=" + file.getAbsolutePath());
        try {
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
            writer.print("Crash time: ");
            writer.println(timeString1);
            dumpPhoneInfo(writer);
            writer.println();
            throwable.printStackTrace(writer);
            writer.println("---------------------------------end----------------------------------");
            writer.println();

            writer.close();
        } catch (Exception e) {
            Log.e(TAG, "dump crash info failed");
        }
        return file;
    }

    /**
     * Writes one labelled line per item: app version name with version code in parentheses, OS
     * release joined to SDK level by "_", then Android ID, vendor, model and CPU ABI.
     */
    private void dumpPhoneInfo(PrintWriter writer) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        writer.print("App Version: ");
        writer.print(packageInfo.versionName);
        writer.print('(');
        writer.print(packageInfo.versionCode);
        writer.println(')');

        writer.print("OS Version: ");
        writer.print(Build.VERSION.RELEASE);
        writer.print("_");
        writer.println(Build.VERSION.SDK_INT);

        writer.print("Android ID: ");
        writer.println(getAndroidId());

        writer.print("Vendor: ");
        writer.println(Build.MANUFACTURER);

        writer.print("Model: ");
        writer.println(Build.MODEL);

        writer.print("CPU ABI: ");
        writer.println(Build.CPU_ABI);
    }

    /**
     * Package-private so CrashHandlerThread can call it.
     */
    String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
