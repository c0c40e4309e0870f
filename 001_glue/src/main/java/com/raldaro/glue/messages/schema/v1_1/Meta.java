/*
 * Holds the ordered field elements of a meta element for JAXB and exposes them through IMeta. The
 * list is created on first read, so callers always get a list to add to. addFields casts its
 * argument, so it only accepts the v1_1 Field class.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IField;
import com.raldaro.glue.messages.IMeta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "fields"
})
public class Meta implements Serializable, IMeta {

    // Stays null until first read or until unmarshalling fills it; each entry is written as one
    // field element, in list order.
    @XmlElement(name = "field", namespace = "urn:X-quest.com:glue/messages/1.1")
    protected List<Field> fields;

    /**
     * Gets the value of the fields property.
     *
     * @return never null List of {@link Field} types.
     */
    @Override
    public List<? extends IField> getFields() {
        // When there are no field elements, the result is an empty list rather than null, and
        // addFields works on a new instance.
        if (this.fields == null) {
            this.fields = new ArrayList<Field>();
        }
        // Returns the live list, not a copy, so a caller's changes alter what is marshalled.
        return this.fields;
    }

    /* javadoc inherited */
    @Override
    public void addFields(final IField value) { ((List<Field>) this.getFields()).add((Field) value); }

    /* javadoc inherited */
    @Override
    public IField createFields() { return new com.raldaro.glue.messages.schema.v1_1.Field(); }

}
