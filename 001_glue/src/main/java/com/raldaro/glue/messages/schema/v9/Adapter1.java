/*
 * Converts SubmissionStatus values to and from their XML text for JAXB, using fromString and
 * getValue.
 */
package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.SubmissionStatus;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1 extends XmlAdapter<String, SubmissionStatus> {

    @Override
    public SubmissionStatus unmarshal(String value) {
        return SubmissionStatus.fromString(value);
    }

    @Override
    public String marshal(SubmissionStatus value) {
        // A null status maps to null and is never dereferenced.
        if (value == null) {
            return null;
        }
        return value.getValue();
    }
}
