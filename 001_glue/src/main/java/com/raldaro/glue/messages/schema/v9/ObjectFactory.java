package com.raldaro.glue.messages.schema.v9;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java class specified in the 9 schema.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.raldaro.glue.messages.schema.v9
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UpstreamEnvelope_v9 }
     */
    public UpstreamEnvelope_v9 createUpstreamEnvelope_v9() {
        // JAXB finds this registry by package, and each factory method here lets it build
        // instances of the matching type during unmarshalling.
        return new UpstreamEnvelope_v9();
    }

    /**
     * Create an instance of {@link Headers_v9 }
     */
    public Headers_v9 createHeaders_v9() {
        // Gives plain objects with all fields unset. Headers lists only appear through their lazy
        // getters.
        return new Headers_v9();
    }

    /**
     * Create an instance of {@link UpstreamMessages_v9 }
     */
    public UpstreamMessages_v9 createUpstreamMessages_v9() {
        return new UpstreamMessages_v9();
    }

    /**
     * Create an instance of {@link DownstreamEnvelope_v9 }
     */
    public DownstreamEnvelope_v9 createDownstreamEnvelope_v9() {
        return new DownstreamEnvelope_v9();
    }

    /**
     * Create an instance of {@link DownstreamMessages_v9 }
     */
    public DownstreamMessages_v9 createDownstreamMessages_v9() {
        return new DownstreamMessages_v9();
    }

    /**
     * Create an instance of {@link MapEntryType_v9 }
     */
    public MapEntryType_v9 createMapEntryType_v9() {
        return new MapEntryType_v9();
    }

    /**
     * Create an instance of {@link VerifiedSubmissionStatus_v9 }
     */
    public VerifiedSubmissionStatus_v9 createVerifiedSubmissionStatus_v9() {
        // A type that has a schema element but no factory method here can fail to be recognised
        // when the context is built from this package.
        return new VerifiedSubmissionStatus_v9();
    }

    /**
     * Create an instance of {@link MapType_v9 }
     */
    public MapType_v9 createMapType_v9() {
        return new MapType_v9();
    }

    /**
     * Create an instance of {@link VerifiedSubmissionQuery_v9 }
     */
    public VerifiedSubmissionQuery_v9 createVerifiedSubmissionQuery_v9() {
        return new VerifiedSubmissionQuery_v9();
    }

    /**
     * Create an instance of {@link PlaceHolder3_v9 }
     */
    public PlaceHolder3_v9 createPlaceHolder3_v9() {
        return new PlaceHolder3_v9();
    }

    /**
     * Create an instance of {@link TopologyData_v9 }
     */
    public TopologyData_v9 createTopologyData_v9() {
        return new TopologyData_v9();
    }

    /**
     * Create an instance of {@link CredentialDeleteLockbox_v9 }
     */
    public CredentialDeleteLockbox_v9 createCredentialDeleteLockbox_v9() {
        // Returns a lockbox whose required id is unset, so the caller must assign one before
        // marshalling.
        return new CredentialDeleteLockbox_v9();
    }
}
