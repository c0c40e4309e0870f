package com.raldaro.glue.common.util.deployment;

/**
 * Progress and outcome of one deployment, shared between the deploying thread and its observers.
 * Both setComplete and cancelDeployment must release waitForResult, otherwise a waiter on a
 * cancelled deployment would block.
 */
public interface DeploymentProgress
{
    /**
     * @return <code>true</code> if the deployment was cancelled after this deployer was
     *         instantiated.
     */
    boolean isCancelled();

    /**
     * Asynchronously cancels the deployment process
     */
    void cancelDeployment();

    /**
     * @return the percentage complete (number between 0 and 100) at which the deployer considers
     *         the entire deployment to be completed.
     */
    int getProgress();

    /**
     * Sets the deployment progress with respect to the remaining bytes and the total bytes
     * 
     * @param totalBytes
     *            Number of bytes that are in the entire deployment archive
     * @param remainingBytes
     *            Number of bytes currently remaining to be deployed
     */
    void setProgress(int totalBytes, int remainingBytes);

    /**
     * @return <code>true</code> if the deployer was completely finished with the deployment process
     *         of the archive.
     */
    boolean isComplete();

    /**
     * This should be set by the deployer when deployment is complete, or if it failed.
     */
    void setComplete();

    /**
     * Sets a status message describing what the file deployer is currently doing.
     * 
     * @param msg
     *            the status message as a human-readable (localized) string.
     */
    void setStatusMessage(String msg);

    /**
     * @return The status message previously specified by the file deployer.
     */
    String getStatusMessage();

    /**
     * Blocks the calling thread until the deployment (in another thread) has completed (either
     * cancelled or finished).
     */
    void waitForResult();

}
