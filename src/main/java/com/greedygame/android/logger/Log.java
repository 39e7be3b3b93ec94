/*
 * Holds one log entry with its level, message and a timestamp taken when it is created. It prints
 * as timestamp, bracketed level, then message.
 */
package com.greedygame.android.logger;

import java.util.Date;

class Log {

    final LogType logType;
    final String msg;
    private final String ts;


    public Log(String msg) {
        this(LogType.DEBUG, msg);
    }

    public Log(LogType l, String msg) {
        this.logType = l;
        this.msg = msg;
        this.ts = new Date().toString();
    }

    public String toString() {
        String s = new StringBuilder(ts)
                .append(" [").append(this.logType.toString()).append("] ")
                .append(this.msg).toString();
        return s;
    }

    /**
     * Equality ignores the timestamp, so any entry with the same level and text matches; this is
     * how the logger recognises its shutdown marker.
     */
    public boolean equals(Object o) {
        if (o instanceof Log) {
            Log l = (Log) o;
            return msg.equals(l.msg) && logType == l.logType;
        } else {
            return false;
        }
    }

}
