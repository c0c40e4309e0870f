/*
 * Agent life-cycle states with their lower-case, underscored wire text. fromString does an exact,
 * case-sensitive match, so "Starting" or null throws IllegalArgumentException rather than mapping
 * to UNKNOWN.
 */
package com.raldaro.glue.messages;

public enum AgentState {
   UNKNOWN("unknown"),
NOT_RUNNING("not_running"),
STARTING("starting"),
STOPPING("stopping"),
COLLECTING_DATA("collecting_data"),
NOT_COLLECTING_DATA("not_collecting_data"),
START_FAILED("start_failed"),
DATA_COLLECTION_FAILED("data_collection_failed");

private final String mValue;

   private AgentState(String v){
mValue = v;
}

public String getValue(){
return mValue;
}

public static AgentState fromString(String v){
for (AgentState constant : AgentState.values()) {
if (constant.getValue().equals(v)) {
return constant;
}
}
throw new IllegalArgumentException("Unknown enum value: " +v);
}
}
