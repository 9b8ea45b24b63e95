/*
 * Error screen opened after a crash. It reads the stack trace from the intent, shows its layout
 * and starts the upload at once. NetworkUtil reports back through the static uploadDone, which
 * stores the link and posts a toast on the main thread. copyText refuses until that link is set,
 * then copies it to the clipboard and finishes. closeApp and appInfo take a View, the form used by
 * layout click handlers.
 */
package com.lanlaren;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.lanlaren.net.NetworkUtil;

/**
 * Error screen shown after a crash; uploads the stack trace passed in the intent.
 */

public class DefaultErrorActivity extends Activity {
    public static final String EXTRA_STACK_TRACE = "EXTRA_STACK_TRACE";
    /**
     * Static so uploadDone, which has no activity instance, can store the link for copyText.
     */
    public static String uploadLogsLink="";

    public String logs="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so a link from an earlier crash cannot be copied before this upload completes.
        uploadLogsLink = "";
        // Null when the intent carries no EXTRA_STACK_TRACE.
        logs = getIntent().getStringExtra(EXTRA_STACK_TRACE);
        setContentView(R.layout.agc_activity_default_error);
        uploadLogs(null);
    }

    public void closeApp(View view) {
        //exit
        Process.killProcess(Process.myPid());

    }

    public void copyText(View view) {
        // An empty link means the upload has not completed or failed, so a toast is shown and
        // nothing is copied.
        if (uploadLogsLink.isEmpty()){
         Toast.makeText(this,"请上传完日志后再操作。",Toast.LENGTH_SHORT).show();
         return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label",uploadLogsLink);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this,"复制成功："+uploadLogsLink,Toast.LENGTH_SHORT).show();
        finish();
    }

    public void appInfo(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * NetworkUtil calls this when the upload ends. A null or empty link means the upload failed.
     */
    public static void uploadDone(String link) {
        boolean uploaded = link != null && !link.isEmpty();
        if (uploaded)
            uploadLogsLink = link;
        // Posting to the main looper lets the toast be shown even when uploadDone is called off
        // the UI thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(uploaded
                ? new ToastRunnable("Logs uploaded: " + link, "i")
                : new ToastRunnable("Log upload failed.", "e"));
    }

    private void uploadLogs(View view) {
        NetworkUtil.uploadLogs(logs);

    }
}
