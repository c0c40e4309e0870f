/*
 * Concrete JAXB type for the 1.1 MetricObservation XML type; it adds no fields and takes every
 * attribute and default from Observation_v1_1.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetricObservation", namespace = "urn:X-quest.com:glue/simulator/1.1")
public class MetricObservation_v1_1
        extends Observation_v1_1
        implements Serializable {

}
