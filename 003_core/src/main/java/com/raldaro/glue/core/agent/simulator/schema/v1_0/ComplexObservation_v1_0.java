/*
 * Concrete JAXB type for the ComplexObservation XML type; it adds nothing and inherits every
 * attribute and default from Observation_v1_0.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ComplexObservation", namespace = "urn:X-quest.com:glue/simulator/1.0")
public class ComplexObservation_v1_0 extends Observation_v1_0 implements Serializable {

}
