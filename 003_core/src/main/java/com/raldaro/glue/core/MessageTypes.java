package com.raldaro.glue.core;

/**
 * The message types exchanged with the native launcher.
 */
public enum MessageTypes {
    CONNECTION_CHECK(1),
    LIST_CERTIFICATES(2),
    ADD_CERTIFICATE(3),
    DELETE_CERTIFICATE(4),
    OOP_RESTART_REQUEST(5);
    
    /** Message type value. */
    private final int value;
    
    /**
     * Construct an enum based on the offset.
     * @param offset from the base message type.
     */
    MessageTypes(int offset) {
        // Values start at 10001, so CONNECTION_CHECK is 10002 and OOP_RESTART_REQUEST is 10006;
        // the offsets must stay stable as the launcher sees these numbers.
        this.value = 10001 + offset;
    }
    
    /**
     * Get the specific message type of the message.
     * @return type of the message.
     */
    public int getType() {
        return this.value;
    }
}
