/*
 * A checked exception that the JSON helper raises when reference data breaks its rules, such as
 * duplicate identifiers or row numbers.
 */
package com.belsarix.androidx.forms.data.legacy;

public class ResourceException extends Exception
{
    public ResourceException() {super();}

    public ResourceException(String s)
    {
        super(s);
    }
}
