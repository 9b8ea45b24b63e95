package com.lanlaren.net;

import com.Lanlavia.Pref;
import com.lanlaren.DefaultErrorActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkUtil {
    /**
     * Posts the logs, off the main thread, to the address in pref_log_upload_url_key. The service
     * answers with a link; an empty address, null logs or any error end with no link.
     */
    public static void uploadLogs(String logs) {
        new Thread(() -> {
            String link = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(Pref.getStringValue("pref_log_upload_url_key")).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(logs.getBytes(StandardCharsets.UTF_8));
                }
                try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    link = in.readLine();
                }
            } catch (Exception e) {
                // Any failure leaves the link null.
            }
            DefaultErrorActivity.uploadDone(link);
        }).start();
    }
}
