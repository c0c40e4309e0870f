package com.raldaro.glue.common.util;

import com.raldaro.common.unit.Unit;

public class NegotiatedResourceHelper {

    /**
     * Parses memory value from a command line argument in the form of "-Xmx2048m", "-Xss4m"
     * 
     * @param arg command line argument
     * @param scaleTo unit to which the final value should be scaled to
     * @return long value representing memory
     */
    public static long parseMemoryValue(String arg, Unit scaleTo) {
        double scale = 1.0d;
        // Only a trailing g or m is scaled; any other suffix keeps a scale of 1.0, and that last
        // character is still dropped.
        String units = Character.toString(arg.charAt(arg.length() - 1));
        if (units.compareToIgnoreCase("g") == 0) {
            scale = Unit.GIGABYTE.getScaleToUnit(scaleTo);
        } else if (units.compareToIgnoreCase("m") == 0) {
            scale = Unit.MEGABYTE.getScaleToUnit(scaleTo);
        }

        // Skips a fixed four-character prefix such as "-Xmx", so "-Xmx2048m" parses 2048; a
        // shorter prefix like "-Xss4m" yields an empty string and fails.
        long size = Long.parseLong(arg.substring(4, arg.length() - 1));
        return (long) (size * scale);
    }
}
