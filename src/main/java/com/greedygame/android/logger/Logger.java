/*
 * Runs one background thread that drains a bounded queue of log entries. It writes each entry to
 * Android's log and, while file writing is on, appends it to a log file. Code on any thread
 * enqueues entries through i, d and e on the shared instance, whose thread starts when the class
 * loads. The file's path and name are set first, then startLogging opens it, and
 * setFileWriteStatus decides whether the thread writes to it.
 */
package com.greedygame.android.logger;

import android.Manifest;

import com.greedygame.android.agent.GreedyGameAgent;
import com.greedygame.android.managers.PermissionManager;
import com.greedygame.android.utilities.FileUtils;
import com.greedygame.android.utilities.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class Logger extends Thread {

    private static final Logger mLogger = new Logger();
    private static final Log SHUTDOWN_REQ = new Log("GG_SHUTDOWN_PILL");
    /**
     * Capacity is 1000 entries. When the queue is full, log() blocks the calling thread in put
     * until the writer thread catches up.
     */
    private final BlockingQueue<Log> logQueue = new ArrayBlockingQueue(1000);
    /**
     * These static switches are shared by the single instance. d() checks isDebug at call time,
     * and the writer thread checks isFileWriteEnabled for each entry.
     */
    private static boolean isDebug = false;
    private static boolean isFileWriteEnabled = false;
    private String mLogFileName;
    private String mFilePath = null;
    private BufferedWriter mLogBufferedWriter;
    /**
     * This is set once the writer thread exits, so log() stops queueing entries that nothing will
     * take.
     */
    private volatile boolean loggerTerminated;

    private final String TAG = "GreedyGameAgent";

    private Logger() {
        this.start();
    }

    @Override
    public void run() {
        try {
            while (true) {
                Log logMsg = logQueue.take();
                // Any DEBUG entry whose text equals the marker also matches, because Log.equals
                // ignores the timestamp.
                if (logMsg.equals(SHUTDOWN_REQ)) {
                    break;
                }
                androidLog(logMsg);
                if(isFileWriteEnabled) {
                    writeLogFile(logMsg);
                }
            }
        } catch (InterruptedException e) {
            android.util.Log.e(TAG, "Writing to logFile Interrupted " + e.toString());
        } finally {
            loggerTerminated = true;
        }
    }

    public void setDebugLog(boolean status) {
        isDebug = status;
    }

    public void setFileWriteStatus(boolean status) {
        if (status == isFileWriteEnabled) return;
        isFileWriteEnabled = status;
        if (!status) {
            closeLogFile();
        }
    }

    private void androidLog(Log msg) {
        switch (msg.logType) {
            case INFO:
                android.util.Log.i(TAG, msg.msg);
                break;
            case ERROR:
                android.util.Log.e(TAG, msg.msg);
                break;
            case DEBUG:
                android.util.Log.i(TAG, msg.msg);
                break;
        }
    }

    public void i(String msg) {
        log(LogType.INFO, msg);
    }

    public void d(String msg) {
        if (isDebug) log(LogType.DEBUG, msg);
    }

    public void e(String msg) {
        log(LogType.ERROR, msg);
    }

    public void e(String msg,Exception e) {
        // Only the exception's message is kept, not its stack trace or type.
        log(LogType.ERROR, msg+" Exception:"+e.getMessage());
    }

    private void log(LogType l, String msg) {
        if (loggerTerminated) return;
        final Log log = new Log(l, msg);
        try {
            this.logQueue.put(log);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before failing, so the caller's thread still sees that
            // it was interrupted.
            Thread.currentThread().interrupt();
            throw new RuntimeException("Unexpected interruption from Log");
        }
    }

    public static com.greedygame.android.logger.Logger getLogger() {
        return mLogger;
    }

    private synchronized void createLogFile() {
        FileWriter logFileWriter;
        try {
            // Closing first releases any previous writer before the field is replaced.
            closeLogFile();
            String fullPath = FileUtils.createFile(GreedyGameAgent.getAppContext(),mFilePath,mLogFileName,PermissionManager.getInstance().has(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            File logFile = new File(fullPath);
            // Append mode means that reopening the same name continues the existing file instead
            // of truncating it.
            logFileWriter = new FileWriter(logFile.getAbsoluteFile(), true);
            mLogBufferedWriter = new BufferedWriter(logFileWriter);
            android.util.Log.i(TAG, "File created under "+fullPath);
        } catch (IOException e) {
            android.util.Log.e(TAG, "IO Exception while opening log file"+e.toString());
        } catch (NullPointerException e) {
            android.util.Log.e(TAG, "NPE while creating file for logging"+e.toString());
        }
    }

    private synchronized void writeLogFile(Log logMsg) {
        try {
            if (mLogBufferedWriter != null) {
                mLogBufferedWriter.write(logMsg.toString());
                mLogBufferedWriter.newLine();
                mLogBufferedWriter.flush();
            }
        } catch (IOException e) {
            android.util.Log.e(TAG, "IO Exception while writing log file");
            android.util.Log.e(TAG, e.toString());
            closeLogFile();
            mLogBufferedWriter = null;
        }
    }

    public void setLogFileName(String mLogFileName) {
        this.mLogFileName = mLogFileName;
    }

    /**
     * Returns true when there is no writer to close; only an IOException returns false.
     */
    public synchronized boolean closeLogFile() {
        try {
            if (mLogBufferedWriter != null) {
                mLogBufferedWriter.close();
            }
            return true;
        } catch (IOException e) {
            android.util.Log.e(TAG, "IO Exception while closing log file");
            android.util.Log.e(TAG, e.toString());
            mLogBufferedWriter = null;
            return false;
        }
    }

    public void refreshLogFile(String filename) {
        closeLogFile();
        mLogFileName = filename;
    }

    public void setFilePath(String path){
        closeLogFile();
        // An empty or null path keeps the previous directory, though the file is closed either
        // way.
        if(!StringUtils.isNullOrEmpty(path)){
            mFilePath = path;
        }
    }

    public void startLogging() {
        // Call this after setting the path and name, because createLogFile reads them when it
        // opens the file.
        createLogFile();
    }
}
