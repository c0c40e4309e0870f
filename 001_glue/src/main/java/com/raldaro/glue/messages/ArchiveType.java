/*
 * Archive formats and their wire text. fromString needs an exact, case-sensitive match and throws
 * IllegalArgumentException otherwise, null included.
 */
package com.raldaro.glue.messages;

public enum ArchiveType {
   VMPACK("vmpack"),
TARBALL("tarball");

private final String value;

   private ArchiveType(String v){
this.value = v;
}

public String getValue(){
return this.value;
}

public static ArchiveType fromString(String v){
for (ArchiveType constant : ArchiveType.values()) {
if (constant.getValue().equals(v)) {
return constant;
}
}
throw new IllegalArgumentException("Unknown enum value: " +v);
}
}
