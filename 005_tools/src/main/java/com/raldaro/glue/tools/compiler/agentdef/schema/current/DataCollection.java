/*
 * JAXB binding for an agent's data-collection block: the ordered Collector entries and the
 * enable-cron switch. It is reached through Agent.getDataCollection. accept visits only this node,
 * not its collectors.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataCollection", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "collector"
})
public class DataCollection implements Serializable
{

    // Each collector element becomes one Collector in document order. The getter creates an empty
    // list when none were read and returns the live list.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected List<Collector> collector;
    // Cron units are allowed only when this is true; an absent attribute reads as false.
    @XmlAttribute(name = "enable-cron")
    protected Boolean enableCron;

    public List<Collector> getCollector() {
        if (collector == null) {
            collector = new ArrayList<Collector>();
        }
        return this.collector;
    }

    public boolean isEnableCron() {
        if (enableCron == null) {
            return false;
        }
        return enableCron;
    }

    public void setEnableCron(Boolean value) {
        this.enableCron = value;
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
