/*
 * Unchecked exception with no fields or message, identified only by its type.
 */
package com.brasalio.photocopilottrial;

public final class CalcException extends RuntimeException
{
}
