package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IUploadSupportBundleRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for UploadSupportBundleRequest complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UploadSupportBundleRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/4}DownstreamContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UploadSupportBundleRequest", namespace = "urn:X-quest.com:glue/messages/4")
public class UploadSupportBundleRequest_v4
        extends DownstreamContentBlock_v4
        implements Serializable, IUploadSupportBundleRequest
{

}
