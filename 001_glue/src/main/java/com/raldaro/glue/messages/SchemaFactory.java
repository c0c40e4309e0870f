package com.raldaro.glue.messages;

/**
 * Versioned schema factory for accessing all versions of schema.
 *
 */
public abstract class SchemaFactory extends AbstractSchemaFactory {
    /**
     * Each version's factory is created once and shared.
     */
    private static final SchemaFactory_1_0 mFactory_1_0 = new SchemaFactory_1_0();
    private static final SchemaFactory_1_1 mFactory_1_1 = new SchemaFactory_1_1();
    private static final SchemaFactory_1_2 mFactory_1_2 = new SchemaFactory_1_2();
    private static final SchemaFactory_1_3 mFactory_1_3 = new SchemaFactory_1_3();

    public static final SchemaFactory getInstance() {
        return getInstance(SchemaVersion.LATEST);
    }

    public static final SchemaFactory getInstance(IHost host) {
        // valueOf throws IllegalArgumentException when the host reports a version name that is not
        // a constant of the enum.
        final SchemaVersion version = SchemaVersion.valueOf(host.getSchemaVersion());
        return getInstance(version);
    }

    public static final SchemaFactory getInstance(SchemaVersion version) {
        switch (version) {
        case V1_0:
            return mFactory_1_0;
        case V1_1:
            return mFactory_1_1;
        case V1_2:
            return mFactory_1_2;
        case V1_3:
        // LATEST must point to the same factory as the newest version; update both together when a
        // schema is added.
        case LATEST:
            return mFactory_1_3;
        default:
            throw new IllegalStateException("Unknown schema version, code not updated for message schema change");
        }
    }
}
