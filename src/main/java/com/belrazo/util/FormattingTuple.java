/*
 * Holds the outcome of formatting a message: the resulting text, the argument array and an
 * optional throwable, all set only by the constructors.
 */
package com.belrazo.util;

public class FormattingTuple
{
  /**
   * A shared tuple whose message, arguments and throwable are all null.
   */
  public static FormattingTuple NULL = new FormattingTuple(null);
  
  private String message;
  private Throwable throwable;
  private Object[] argArray;
  
  public FormattingTuple(String message)
  {
    this(message, null, null);
  }
  
  public Object[] getArgArray()
  {
    return argArray;
  }
  
  public String getMessage()
  {
    return message;
  }
  
  public Throwable getThrowable()
  {
    return throwable;
  }
  
  public FormattingTuple(String message, Object[] argArray, Throwable throwable)
  {
    this.message = message;
    this.throwable = throwable;
    this.argArray = argArray;
  }
}
