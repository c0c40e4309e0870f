package com.raldaro.glue.common.util.deployment;

/**
 * Thrown when a deployment archive cannot be validated, deployed or undeployed.
 */
public class DeploymentException extends Exception
{
    /**
     * Keep this fixed unless the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1L;

    public DeploymentException(String message)
    {
        super(message);
    }

    public DeploymentException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DeploymentException(Throwable cause)
    {
        super(cause);
    }
}
