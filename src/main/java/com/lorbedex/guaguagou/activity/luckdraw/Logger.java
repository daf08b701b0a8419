/*
 * Logs through android.util.Log under one shared tag, prefixing each message with the calling
 * thread and the caller's file and line. One static instance serves every caller. The static debug
 * flag gates every level except e, which always logs. Each public method builds its prefix by
 * walking the current stack in getFunctionName, and error lists an exception's own frames itself
 * rather than passing the throwable to Log.
 */
package com.lorbedex.guaguagou.activity.luckdraw;

import android.util.Log;

public class Logger {
    /**
     * Eager singleton; the private constructor keeps it the only instance, so setTag changes the
     * tag for every caller.
     */
    private static Logger instance = new Logger();
    /**
     * Static and on by default, so setDebug switches logging off for the whole process.
     */
    private static boolean debug = true;
    private String tag = "LuckPan";

    private Logger() {
    }

    public static Logger getLogger() {
        return instance;
    }

    /**
     * Describes the first stack frame outside this class and Thread as "[thread(id): file:line]".
     */
    private String getFunctionName() {
        // Frames for getStackTrace itself, for Thread and for every Logger method are skipped, so
        // the first remaining frame is the code that called i, d, w, e or error.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            return "[" + Thread.currentThread().getName() + "("
                    + Thread.currentThread().getId() + "): " +
                    st.getFileName() + ":"
                    + st.getLineNumber() + "]";
        }

        return null;
    }


    private String createMessage(String msg) {
        String functionName = getFunctionName();
        // Falls back to the bare message when no caller frame was found.
        String message = (functionName == null) ? msg
                : (functionName + " - " + msg);
        return message;
    }

    public void i(String message) {
        if (debug) {
            message = createMessage(message);
            Log.i(tag, message);
        }
    }

    public void v(String message) {
        if (debug) {
            message = createMessage(message);
            Log.v(tag, message);
        }
    }

    public void d(String message) {
        if (debug) {
            message = createMessage(message);
            Log.d(tag, message);
        }
    }

    /**
     * Not gated by debug, so errors still reach the log after setDebug(false).
     */
    public void e(String message) {
        message = createMessage(message);
        Log.e(tag, message);
    }



    public void error(Exception e) {
        if (debug) {
            StringBuffer sb = new StringBuffer();
            String functionName = getFunctionName();
            StackTraceElement[] sts = e.getStackTrace();

            if (functionName != null) {
                sb.append(functionName + " - " + e + "\r\n");
            } else {
                sb.append(e + "\r\n");
            }
            if (sts != null && sts.length > 0) {
                for (StackTraceElement st : sts) {
                    if (st != null) {
                        sb.append("[ " + st.getFileName() + ":"
                                + st.getLineNumber() + " ]\r\n");
                    }
                }
            }
            Log.e(tag, sb.toString());
        }
    }

    public void w(String message) {
        if (debug) {
            message = createMessage(message);
            Log.w(tag, message);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }
    public static boolean isDebug(){
        return debug;
    }

}
