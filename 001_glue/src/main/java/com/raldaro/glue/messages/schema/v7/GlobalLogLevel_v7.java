package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IGlobalLogLevel;
import com.raldaro.glue.messages.IPackageLogOverride;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlobalLogLevel", namespace = "urn:X-quest.com:glue/messages/7", propOrder = {
    "packageOverride"
})
public class GlobalLogLevel_v7
    extends DownstreamContentBlock_v7
    implements Serializable, IGlobalLogLevel
{

    // Repeated element; each override becomes one entry in this list.
    @XmlElement(name = "package-override", namespace = "urn:X-quest.com:glue/messages/7")
    protected List<PackageLogOverride_v7> packageOverride;
    // Sent as an attribute, unlike AgentLogLevel's level element; null means absent.
    @XmlAttribute(name = "level")
    protected Integer level;

    /**
     * Gets the value of the packageOverride property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the packageOverride property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPackageOverride().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PackageLogOverride_v7 }
     */
    @Override
    public List<? extends IPackageLogOverride> getPackageOverride() {
        // Created lazily, so the list is never null.
        if (packageOverride == null) {
            packageOverride = new ArrayList<PackageLogOverride_v7>();
        }
        return this.packageOverride;
    }

    @Override
    public Integer getLevel() {
        return level;
    }

    @Override
    public void setLevel(Integer value) {
        this.level = value;
    }

    // The cast throws ClassCastException unless the value came from createPackageOverride or is
    // otherwise a PackageLogOverride_v7.
    @Override
    @SuppressWarnings("unchecked")
    public void addPackageOverride(IPackageLogOverride value) {
        ((List<PackageLogOverride_v7>) getPackageOverride()).add((PackageLogOverride_v7)value);
        
    }

    @Override
    public IPackageLogOverride createPackageOverride() {
        return new PackageLogOverride_v7();
    }

}
