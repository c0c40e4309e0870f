/*
 * Maps each SchemaVersion to one shared factory for that schema, created once when the class
 * loads, so callers get the factory that matches a host's reported version. LATEST resolves to the
 * 10.1 factory, the same object returned for V10_1.
 */
package com.raldaro.glue.messages;

/**
 * Versioned schema factory for accessing all versions of schema.
 *
 */
public abstract class SchemaFactory extends AbstractSchemaFactory {
    /**
     * One instance per version, reused by every getInstance call; a new schema version needs a
     * field here and a case below.
     */
    private static final SchemaFactory_1_0 mFactory_1_0 = new SchemaFactory_1_0();
    private static final SchemaFactory_1_1 mFactory_1_1 = new SchemaFactory_1_1();
    private static final SchemaFactory_1_2 mFactory_1_2 = new SchemaFactory_1_2();
    private static final SchemaFactory_1_3 mFactory_1_3 = new SchemaFactory_1_3();
    private static final SchemaFactory_4 mFactory_4 = new SchemaFactory_4();
    private static final SchemaFactory_5 mFactory_5 = new SchemaFactory_5();
    private static final SchemaFactory_6 mFactory_6 = new SchemaFactory_6();
    private static final SchemaFactory_7 mFactory_7 = new SchemaFactory_7();
    private static final SchemaFactory_8 mFactory_8 = new SchemaFactory_8();
    private static final SchemaFactory_8_1 mFactory_8_1 = new SchemaFactory_8_1();
    private static final SchemaFactory_9 mFactory_9 = new SchemaFactory_9();
    private static final SchemaFactory_10 mFactory_10 = new SchemaFactory_10();
    private static final SchemaFactory_10_1 mFactory_10_1 = new SchemaFactory_10_1();

    public static final SchemaFactory getInstance() {
        // Same as asking for SchemaVersion.LATEST, which returns the 10.1 factory.
        return getInstance(SchemaVersion.LATEST);
    }

    public static final SchemaFactory getInstance(IHost host) {
        final SchemaVersion version = SchemaVersion.valueOf(host.getSchemaVersion());
        return getInstance(version);
    }

    public static final SchemaFactory getInstance(SchemaVersion version) {
        // A constant with no case here reaches default and throws IllegalStateException instead of
        // returning null; a null version throws NullPointerException at the switch.
        switch (version) {
        case V1_0:
            return mFactory_1_0;
        case V1_1:
            return mFactory_1_1;
        case V1_2:
            return mFactory_1_2;
        case V1_3:
            return mFactory_1_3;
        case V4:
            return mFactory_4;
        case V5:
            return mFactory_5;
        case V6:
            return mFactory_6;
        case V7:
            return mFactory_7;
        case V8:
            return mFactory_8;
        case V8_1:
            return mFactory_8_1;
        case V9:
            return mFactory_9;
        case V10:
            return mFactory_10;
        // V10_1 and LATEST share one case, so both return the same factory instance.
        case V10_1:
        case LATEST:
            return mFactory_10_1;
        default:
            throw new IllegalStateException("Unknown schema version, code not updated for message schema change");
        }
    }
}
