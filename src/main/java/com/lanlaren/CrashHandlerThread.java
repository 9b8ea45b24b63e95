package com.lanlaren;

class CrashHandlerThread extends Thread {
    final CrashHandler crashHandler;
    CrashHandlerThread(CrashHandler paramCrashHandler) {
        this.crashHandler=paramCrashHandler;
    }

    public void run() {
        // Reads the Android ID and discards the result.
        this.crashHandler.getAndroidId();
    }
}
