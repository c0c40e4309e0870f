/*
 * Progress states, each tied to a lowercase text value; fromString maps that text back to its
 * constant and throws IllegalArgumentException for any other text, null included, since the match
 * is exact and case-sensitive.
 */
package com.raldaro.glue.messages;

public enum InProgressState {

	COMPLETE("complete"),

	INPROGRESS("inprogress"),

	FAILED("failed");

	private final String value;

	private InProgressState(final String text) {
		this.value = text;
	}

	public String getValue() {
		return this.value;
	}

	public static InProgressState fromString(final String text) {
		for (final InProgressState c : InProgressState.values()) {
			if (c.value.equals(text)) {
				return c;
			}
		}
		throw new IllegalArgumentException("Unknown enum value: " + text);
	}
}
