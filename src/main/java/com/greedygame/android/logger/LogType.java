/*
 * The three severity levels of a log message: debug, info and error.
 */
package com.greedygame.android.logger;

enum LogType {
    DEBUG, INFO, ERROR
}
