/*
 * The constructor finds the start and end of the command, instance and host once, and each getter
 * cuts its substring from the raw line when called.
 */
package com.raldaro.glue.core.jfogbank.na;

/**
 * Wraps the request data sent to the NA protocol handler.  The input data format is:
 * &lt;begin&gt;command data [instance name@host name] [data].
 *
 */
class NARequest
{
    public final char   BEGIN       = '\002';
    
    private final String mInput;

    private final int    mCommandBegin;

    private final int    mCommandEnd;

    private final int    mInstanceBegin;

    private final int    mInstanceEnd;

    private final int    mHostBegin;

    private final int    mHostEnd;


    public NARequest(String input) {
        mInput = input;
        // Without a BEGIN character, indexOf gives -1, so the command starts at index 0.
        mCommandBegin = input.indexOf(BEGIN) + 1;
        int commandEnd = input.indexOf(' ', mCommandBegin);

        mCommandEnd = (commandEnd == -1 ? input.length() : commandEnd);

        // Only the first '@' counts. For "\002ECHO hi inst@h more" the command is ECHO, the
        // instance inst, the host h, and the data "hi  more".
        int atIndex = input.indexOf('@');

        // Without '@', the data runs from the command to the end of the line, while
        // getInstanceName and getHostName throw StringIndexOutOfBoundsException because of the -1
        // bounds.
        if (atIndex == -1) {
            mInstanceBegin = input.length();
            mInstanceEnd = -1;
            mHostBegin = -1;
            mHostEnd = input.length();
        }
        else {
            mInstanceBegin = input.lastIndexOf(' ', atIndex) + 1;
            mInstanceEnd = atIndex;
            mHostBegin = atIndex + 1;

            int hostEnd = input.indexOf(' ', mHostBegin);

            mHostEnd = (hostEnd == -1 ? input.length() : hostEnd);
        }
    }


    public String getCommand() {
        return mInput.substring(mCommandBegin, mCommandEnd);
    }


    public String getInstanceName() {
        return mInput.substring(mInstanceBegin, mInstanceEnd);
    }


    public String getHostName() {
        return mInput.substring(mHostBegin, mHostEnd);
    }


    public String getData() {
        // Math.min covers a command that runs to the end of the input, where mCommandEnd + 1 would
        // exceed the length.
        return mInput.substring(Math.min(mCommandEnd + 1, mInstanceBegin), mInstanceBegin) + mInput.substring(mHostEnd);
    }
    
    public String getInput() {
        return mInput;
    }
}
