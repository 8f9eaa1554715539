/*
 * Runs a command as a separate process and collects its standard output line by line. Runtime.exec
 * splits the string on whitespace, so no shell syntax is interpreted.
 */
package com.pridelix.broadband.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ShellCommandRunner {

    /**
     * Runs the command and returns the lines it printed, once it has ended.
     */
    public static List<String> execute(String command) throws IOException {
        Process process = Runtime.getRuntime().exec(command);
        List<String> lines = new ArrayList<>();
        // Output is read to its end before waitFor, so the process is not left blocked on a full
        // output pipe while this thread waits.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the lines already read are still returned.
            Thread.currentThread().interrupt();
        } finally {
            process.destroy();
        }
        return lines;
    }
}
