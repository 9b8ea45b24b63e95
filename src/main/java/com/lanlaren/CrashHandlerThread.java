/*
 * Background thread whose run calls getAndroidId on its handler and discards the value.
 */
package com.lanlaren;

class CrashHandlerThread extends Thread {
    final CrashHandler crashHandler;
    CrashHandlerThread(CrashHandler crashHandler) {
        this.crashHandler=crashHandler;
    }

    public void run() {
        this.crashHandler.getAndroidId();
    }
}
