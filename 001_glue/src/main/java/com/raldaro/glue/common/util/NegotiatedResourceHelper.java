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
        // A trailing g, m or k is scaled and dropped; a value with no suffix is taken as bytes.
        String units = Character.toString(arg.charAt(arg.length() - 1));
        int end = arg.length() - 1;
        if (units.compareToIgnoreCase("g") == 0) {
            scale = Unit.GIGABYTE.getScaleToUnit(scaleTo);
        } else if (units.compareToIgnoreCase("m") == 0) {
            scale = Unit.MEGABYTE.getScaleToUnit(scaleTo);
        } else if (units.compareToIgnoreCase("k") == 0) {
            scale = Unit.KILOBYTE.getScaleToUnit(scaleTo);
        } else if (Character.isDigit(arg.charAt(end))) {
            scale = Unit.BYTE.getScaleToUnit(scaleTo);
            end = arg.length();
        }

        // Skips a fixed four-character prefix such as "-Xmx", so "-Xmx2048m" parses 2048; a
        // shorter prefix like "-Xss4m" yields an empty string and fails.
        long size = Long.parseLong(arg.substring(4, end));
        return (long) (size * scale);
    }
}
