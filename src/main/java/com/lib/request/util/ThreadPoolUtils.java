/*
 * One shared pool of three threads. Further tasks wait in its queue.
 */
package com.lib.request.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolUtils {
    public static final ExecutorService executor = Executors.newFixedThreadPool(3);
}
