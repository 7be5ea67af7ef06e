package com.ui;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Process helpers.
 */
public class SystemUtil {

    /**
     * The name of the process with the given pid, read from /proc/pid/cmdline, or null when it
     * cannot be read.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (processName != null) {
                // cmdline is NUL-terminated (and NUL-padded).
                int end = processName.indexOf('\0');
                if (end >= 0) {
                    processName = processName.substring(0, end);
                }
                processName = processName.trim();
                if (processName.isEmpty()) {
                    return null;
                }
            }
            return processName;
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
