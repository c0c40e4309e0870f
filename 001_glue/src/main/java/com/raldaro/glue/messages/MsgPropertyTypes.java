/*
 * Property value types, each tied to a capitalized type name; fromString maps a name back to its
 * constant with a case-sensitive match and throws IllegalArgumentException for unknown or null
 * text.
 */
package com.raldaro.glue.messages;

public enum MsgPropertyTypes {

	STRING("String"),

	INTEGER("Integer"),

	FLOAT("Float"),

	BOOLEAN("Boolean");

	private final String value;

	private MsgPropertyTypes(final String text) {
		this.value = text;
	}

	public String getValue() {
		return this.value;
	}

	public static MsgPropertyTypes fromString(final String text) {
		for (final MsgPropertyTypes c : MsgPropertyTypes.values()) {
			if (c.value.equals(text)) {
				return c;
			}
		}
		throw new IllegalArgumentException("Unknown enum value: " + text);
	}
}
