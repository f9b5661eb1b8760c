/*
 * Unchecked exception carrying the numeric id of a flag that cannot be overridden. getMessage
 * builds the text on demand, so id 7 gives "Flag with id 7 is not overridable".
 */
package com.belrazo.flag;

/**
 * Thrown when a flag is not overridable.
 */
public class FlagNotOverridableException extends RuntimeException
{
    private int flagId;

    /**
     * Initializes e new instance...
     *
     * @param flagId The Id of a Flag that can not be overriden.
     */
    public FlagNotOverridableException(int flagId)
    {
        this.flagId = flagId;
    }

    /**
     * Retrieves a string that tells why an exception was thrown.
     *
     * @return A description of what happened.
     */
    @Override
    public String getMessage()
    {
        return "Flag with id " + flagId + " is not overridable";
    }

}
