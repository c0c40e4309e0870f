/*
 * Concrete JAXB type for the MetricObservation XML type; it adds no fields and takes every
 * attribute and default from Observation_v1_0.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetricObservation", namespace = "urn:X-quest.com:glue/simulator/1.0")
public class MetricObservation_v1_0
        extends Observation_v1_0
        implements Serializable {

}
