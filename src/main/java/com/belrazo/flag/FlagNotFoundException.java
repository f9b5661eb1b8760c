/*
 * Unchecked exception carrying the name of a missing flag. The message is built on each getMessage
 * call, so "x" gives "Flag x does not exist" and a null name prints "null".
 */
package com.belrazo.flag;

/**
 * Thrown when a flag does not exist.
 */
public class FlagNotFoundException extends RuntimeException
{
    private String flagName;

    /**
     * Initializes e new instance...
     *
     * @param flagName The name of a Flag that does not exist.
     */
    public FlagNotFoundException(String flagName)
    {
        this.flagName = flagName;
    }

    /**
     * Retrieves a string that tells why an exception was thrown.
     *
     * @return A description of what happened.
     */
    @Override
    public String getMessage()
    {
        return "Flag " + flagName + " does not exist";
    }

}
