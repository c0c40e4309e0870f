/*
 * Replaces a class of a library that is not part of this source: heap dumps of an IBM (J9)
 * VM, taken through that VM's own dump interface.
 */
package com.raldaro.common.util15;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Writes a heap dump of this VM through the com.ibm.jvm.Dump class that IBM and OpenJ9 VMs
 * carry. The class is looked up at run time, so this compiles and loads on any VM.
 */
public final class IBMHeapDump {

    private IBMHeapDump() {
    }

    /**
     * @param fileName the file to write the dump to
     * @throws IOException if the dump cannot be written or this VM has no IBM dump interface
     */
    public static void dumpHeap(String fileName) throws IOException {
        Class<?> dump;
        try {
            dump = Class.forName("com.ibm.jvm.Dump");
        } catch (ClassNotFoundException e) {
            throw new IOException("This VM has no IBM dump interface (com.ibm.jvm.Dump)", e);
        }
        try {
            Method m = dump.getMethod("heapDumpToFile", String.class);
            m.invoke(null, fileName);
        } catch (NoSuchMethodException e) {
            throw new IOException("This VM's dump interface cannot write a heap dump to a named file", e);
        } catch (IllegalAccessException e) {
            throw new IOException("Cannot call the IBM dump interface", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            throw new IOException("Heap dump to " + fileName + " failed: " + cause, cause);
        }
    }
}
