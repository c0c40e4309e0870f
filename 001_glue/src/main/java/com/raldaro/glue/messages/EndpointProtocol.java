/*
 * Endpoint schemes with their lower-case wire text. fromString matches exactly, so "HTTPS" or null
 * throws IllegalArgumentException.
 */
package com.raldaro.glue.messages;

public enum EndpointProtocol {
   HTTP("http"),
HTTPS("https");

private final String value;

   private EndpointProtocol(String v){
this.value = v;
}

public String getValue(){
return this.value;
}

public static EndpointProtocol fromString(String v){
for (EndpointProtocol constant : EndpointProtocol.values()) {
if (constant.getValue().equals(v)) {
return constant;
}
}
throw new IllegalArgumentException("Unknown enum value: " +v);
}
}
