/*
 * Enumerates submission states, each tied to a lowercase string; fromString maps such a string
 * back to its constant.
 */
package com.raldaro.glue.messages;

public enum SubmissionStatus
{
    UNKNOWN("unknown"),
    ACCEPTED("accepted"),
    DROPPED("dropped"),
    IN_PROGRESS("in_progress");

    private String mValue;

    SubmissionStatus(String value)
    {
        mValue = value;
    }

    public String getValue()
    {
        return mValue;
    }

    public static SubmissionStatus fromString(String value)
    {
        for (SubmissionStatus status : SubmissionStatus.values())
        {
            if (status.getValue().equals(value))
            {
                return status;
            }
        }
        // Matching is exact and case-sensitive, so "ACCEPTED" or null ends up here.
        throw new IllegalArgumentException("Unknown enum value: " + value);
    }
}
