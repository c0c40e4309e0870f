/*
 * Holds a request to run a process as a JAXB message body: an ordered argument list, optional
 * environment entries, a working directory and a privilege flag, all bound to the 1.0 messages
 * namespace. The getters create the lists lazily and return the live list, so additions to it
 * appear in the marshalled output. Because the environment getter has a wildcard type, which
 * blocks adds at compile time, entries are built with createEnvironment and appended with
 * addEnvironment.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IEnvironment;
import com.raldaro.glue.messages.IRemoteProcessExec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoteProcessExec", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "arguments",
    "environment"
})
public class RemoteProcessExec
    extends DownstreamContentBlock
    implements Serializable, IRemoteProcessExec
{

    // Written before the environment elements, following the propOrder given on the type.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected List<String> arguments;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<Environment> environment;
    // Null leaves the attribute out when marshalled, and the getter then reports "." instead of
    // null.
    @XmlAttribute(name = "currentWorkingDirectory")
    protected String currentWorkingDirectory;
    // Boxed so that an absent attribute stays null, distinct from an explicit false.
    // isElevatePrivileges folds null to false.
    @XmlAttribute(name = "elevatePrivileges")
    protected Boolean elevatePrivileges;

    // Creates the list on first use so callers never see null. The result is the field itself, not
    // a copy.
    public List<String> getArguments() {
        if (arguments == null) {
            arguments = new ArrayList<String>();
        }
        return this.arguments;
    }

    public List<? extends IEnvironment> getEnvironment() {
        if (environment == null) {
            environment = new ArrayList<Environment>();
        }
        return this.environment;
    }

    public String getCurrentWorkingDirectory() {
        if (currentWorkingDirectory == null) {
            return ".";
        } else {
            return currentWorkingDirectory;
        }
    }

    public void setCurrentWorkingDirectory(String value) {
        this.currentWorkingDirectory = value;
    }

    public boolean isElevatePrivileges() {
        if (elevatePrivileges == null) {
            return false;
        } else {
            return elevatePrivileges;
        }
    }

    public void setElevatePrivileges(Boolean value) {
        this.elevatePrivileges = value;
    }

    // Accepts only this package's Environment, so any other IEnvironment implementation throws
    // ClassCastException. The raw List cast gets past the wildcard type of getEnvironment.
    public void addEnvironment(IEnvironment value) {
        ((List) this.getEnvironment()).add((Environment) value);
    }

    // Returns a detached entry that is not in the list until it is passed to addEnvironment.
    public IEnvironment createEnvironment() {
        return new Environment();
    }

}
