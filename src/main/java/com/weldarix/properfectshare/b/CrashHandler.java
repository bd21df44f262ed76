/*
 * Records an uncaught exception's stack trace to crash.log in the app's private files directory
 * and then ends the process. The constructor only prepares the file, so the handler takes effect
 * once it is installed as a thread's uncaught-exception handler. Each crash overwrites the log
 * left by the previous one.
 */
package com.weldarix.properfectshare.b;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Null when constructed without a Context.
     */
    private File logFile;

    public CrashHandler(Context context) {
        if(context != null) {
            File dir = context.getFilesDir();
            logFile = new File(dir, "crash.log");
            if(!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        FileWriter writer = null;
        PrintWriter printWriter = null;
        try {
            // FileWriter without an append flag truncates the file, so only the latest crash is
            // kept.
            writer = new FileWriter(logFile);
            printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(printWriter != null) {
                printWriter.close();
            }
            if(writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only reached when writing the log did not fail with an unexpected error
        System.exit(1);
    }
}
