/*
 * Maps each callback parameter type to its lower-case wire text. fromString does an exact,
 * case-sensitive match over values() and throws IllegalArgumentException otherwise, null included.
 */
package com.raldaro.glue.messages;

public enum AgentCallbackType {
   STRING("string"),
INT("int"),
LONG("long"),
DOUBLE("double"),
BOOLEAN("boolean");

private final String value;

   private AgentCallbackType(String v){
this.value = v;
}

public String getValue(){
return this.value;
}

public static AgentCallbackType fromString(String v){
for (AgentCallbackType constant : AgentCallbackType.values()) {
if (constant.getValue().equals(v)) {
return constant;
}
}
throw new IllegalArgumentException("Unknown enum value: " +v);
}
}
