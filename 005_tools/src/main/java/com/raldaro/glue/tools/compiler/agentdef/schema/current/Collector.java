/*
 * JAXB binding for one scheduled collector inside data-collection. It holds a name, the name of
 * the method to call, an interval value with its unit, and an optional fast-mode child. Its
 * anonymous type means it appears only as a child element of DataCollection. The value stays a raw
 * string because how it reads depends on unit, so the code that reads it does the parsing.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fastMode"
})
public class Collector implements Serializable
{

    // Null when the fast-mode element is absent.
    @XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected FastMode fastMode;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Only the method name is stored; nothing here checks that such a method exists.
    @XmlAttribute(name = "method-name", required = true)
    protected String methodName;
    // A count of units, or a cron expression when the unit is cron.
    @XmlAttribute(name = "value", required = true)
    protected String value;
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits unit;

    public FastMode getFastMode() {
        return fastMode;
    }

    public void setFastMode(FastMode value) {
        this.fastMode = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String value) {
        this.methodName = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CollectorIntervalUnits getUnit() {
        return unit;
    }

    public void setUnit(CollectorIntervalUnits value) {
        this.unit = value;
    }

    // Visits only this collector; the fast-mode child is not visited from here.
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
