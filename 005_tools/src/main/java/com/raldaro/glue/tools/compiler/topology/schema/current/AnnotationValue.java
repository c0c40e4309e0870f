package com.raldaro.glue.tools.compiler.topology.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for AnnotationValue complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AnnotationValue">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>anySimpleType">
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnnotationValue", propOrder = {
    "content"
})
public class AnnotationValue implements Serializable {

    // The element's text becomes this string on unmarshal and is written back as text on marshal;
    // there are no child elements or attributes.
    @XmlValue
    protected String content;

    /**
     * Gets the value of the content property.
     * 
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     */
    public void setContent(String value) {
        this.content = value;
    }

    // Double dispatch: the visitor's AnnotationValue overload is chosen at compile time here, so
    // no instanceof checks are needed.
    public void accept(Visitor v) {
        v.visit(this);
    }
    
}
