/*
 * Maps three submission priority levels to lowercase text labels and back; the reverse lookup
 * matches labels without regard to case.
 */
package com.raldaro.glue.api.services;

public enum TopologySubmissionPriority {
    LOW("low"),
    NORMAL("normal"),
    HIGH("high");
    
    private final String mPriority;
    
    private TopologySubmissionPriority(String priority) {
      mPriority = priority;
    }

    public String getText() {
      return mPriority;
    }

    /**
     * Returns null for null or unknown text: "High" gives HIGH, while "urgent" gives null, so
     * callers must check.
     */
    public static TopologySubmissionPriority fromString(String priority) {
      if (priority != null) {
        for (TopologySubmissionPriority b : TopologySubmissionPriority.values()) {
          if (priority.equalsIgnoreCase(b.mPriority)) {
            return b;
          }
        }
      }
      return null;
    }
};
